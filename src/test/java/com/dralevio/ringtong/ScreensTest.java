/*
 * Opens each listed activity class in turn, giving every one the same intent extras, and checks
 * that each put at least one view into its content frame. The extras are the ones other tests show
 * these screens receiving: key, musicInfo, name and isOpen. So any screen that needs one finds it.
 * Each assertion's message is the screen's simple name, so a failure names the screen.
 */
package com.dralevio.ringtong;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.norsavel.auctionlite.sing.MusicInfoActivity;
import com.norsavel.auctionlite.sing.MusicListActivity;
import com.norsavel.auctionlite.sing.RecommActivity;
import com.norsavel.auctionlite.sing.RecommListActivity;
import com.norsavel.auctionlite.sing.SearchSongActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Runs after the test, even a failing one, so the server does not outlive it.
	 */
	@After
	public void stopServer() {
		Device.stopServer();
	}

	@Test
	public void everyActivityOpensShowingItsLayout() throws Exception {
		Device.mountSdCard();
		Device.startServer();
		Class<?>[] screens = { Splash.class, MainActivity.class, HomePageActivity.class, MusicActivity.class,
				MyFavouriteActivity.class, MoreActivity.class, RingCatalog.class, About.class, Copyright.class,
				MusicListActivity.class, MusicInfoActivity.class, SearchSongActivity.class, RecommActivity.class,
				RecommListActivity.class };
		for (Class<?> screen : screens) {
			// For example, key and name suit RingCatalog, musicInfo suits MusicInfoActivity, and
			// isOpen suits RecommListActivity.
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("key", "116")
					.putExtra("musicInfo", "113").putExtra("name", "新歌榜").putExtra("isOpen", "yes");
			// asSubclass turns the Class<?> into an Activity class for buildActivity; an entry
			// that is not an activity would throw ClassCastException.
			Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
			ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
			assertTrue(screen.getSimpleName(), content.getChildCount() > 0);
		}
	}
}
