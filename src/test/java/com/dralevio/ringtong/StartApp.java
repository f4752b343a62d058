/*
 * Walks the app's start path in one run and prints each step it reaches. Splash comes first, then
 * a MainActivity built from the intent Splash started. Last comes a HomePageActivity built from a
 * copy of that intent with its class swapped. It waits for the home list's adapter and prints each
 * singer line, leaving out the adapter's last entry. The server is stopped in a finally block, so
 * it stops even when a step throws.
 */
package com.dralevio.ringtong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.eldedor.app.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test suite: its name is no test's):
 * starts the stand-in server, then the app from Splash to MainActivity and its home tab,
 * printing each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Device.mountSdCard();
		// Printing the url shows where the app's requests go in this run.
		System.out.println("stand-in server: " + Device.startServer().url());
		try {
			Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
			System.out.println("reached: Splash");
			// Waits for Splash's delayed start; peek leaves the intent for the next line to take.
			Device.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
			Intent main = shadowOf(splash).getNextStartedActivity();
			Robolectric.buildActivity(MainActivity.class, main).setup();
			System.out.println("reached: MainActivity, tab " + MainActivity.mTabHost.getCurrentTabTag());

			// The Intent copy constructor keeps main's extras, and setClass changes only the
			// target, so the home page gets what MainActivity got.
			Intent home = new Intent(main).setClass(splash, HomePageActivity.class);
			HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class, home).setup().get();
			ListView list = (ListView) page.findViewById(R.id.listViewMain);
			Device.waitUntil(() -> list.getAdapter() != null);
			System.out.println("reached: HomePageActivity, singers from the server:");
			// Stops one short of the count, leaving out the last adapter entry; for example, 6
			// entries print 5 lines.
			for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
				TextView line = (TextView) list.getAdapter().getView(i, null, list)
						.findViewById(R.id.textViewSingerDesc);
				System.out.println("  " + line.getText());
			}
			// The one assertion: the intent Splash started names MainActivity.
			assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		} finally {
			Device.stopServer();
		}
	}
}
