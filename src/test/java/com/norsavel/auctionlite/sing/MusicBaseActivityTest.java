/*
 * Checks the radio group shared by four sing screens. Each screen opens with its own button
 * checked. Clicking any other button starts the screen that button picks, while the group stays on
 * the screen's own button. own maps each screen to its button's index in BUTTONS, and PICKED maps
 * a button index to the activity it starts. MusicInfoActivity owns button 0, as MusicListActivity
 * does.
 */
package com.norsavel.auctionlite.sing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;

import com.dralevio.ringtong.Device;
import com.eldedor.app.player.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicBaseActivityTest {
	private static final int[] BUTTONS = { R.id.radio_button0, R.id.radio_button1, R.id.radio_button2 };
	private static final Class<?>[] PICKED = { MusicListActivity.class, SearchSongActivity.class,
			RecommActivity.class };

	@After
	public void stopServer() {
		// Runs after the test, even a failing one, so the server does not outlive it.
		Device.stopServer();
	}

	@Test
	public void eachSingScreensRadioGroupOpensTheScreenPickedAndStaysOnItsOwn() throws Exception {
		Device.mountSdCard();
		Device.startServer();
		Class<?>[] screens = { MusicListActivity.class, SearchSongActivity.class, RecommActivity.class,
				MusicInfoActivity.class };
		// For example, s = 3: MusicInfoActivity must open with button 0 checked, and buttons 1 and
		// 2 then start SearchSongActivity and RecommActivity.
		int[] own = { 0, 1, 2, 0 };
		for (int s = 0; s < screens.length; s++) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), screens[s])
					.putExtra("musicInfo", "113").putExtra("name", "新歌榜");
			Activity screen = Robolectric.buildActivity(screens[s].asSubclass(Activity.class), intent).setup().get();
			RadioGroup group = (RadioGroup) screen.findViewById(R.id.main_radio);
			assertEquals(BUTTONS[own[s]], group.getCheckedRadioButtonId());
			for (int b = 0; b < BUTTONS.length; b++) {
				// The screen's own button is skipped; only the others start a screen.
				if (b != own[s]) {
					screen.findViewById(BUTTONS[b]).performClick();
					shadowOf(Looper.getMainLooper()).idle();
					assertEquals(PICKED[b].getName(),
							shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
					// The group stays on the screen's own button after the click, not on the one
					// just pressed.
					assertEquals(BUTTONS[own[s]], group.getCheckedRadioButtonId());
				}
			}
		}
	}
}
