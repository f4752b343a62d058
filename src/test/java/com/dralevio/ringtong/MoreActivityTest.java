/*
 * Opens MoreActivity and works through its entries. open() clicks an entry, drains the main looper
 * so the click's work runs, and returns the next started intent. assertShows then builds that
 * intent's screen and checks its title and body text. The same test also puts two files in the
 * cache folder and checks that the clear-cache entry empties it and toasts. It ends by checking
 * that the exit entry finishes the activity.
 */
package com.dralevio.ringtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dralevio.ringtong.utils.TooneTools;
import com.eldedor.app.player.R;
import com.norsavel.auctionlite.sing.RecommActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
	/**
	 * Set by the test before open() is called; open() clicks on this instance.
	 */
	private MoreActivity more;

	@Test
	public void entriesOpenTheirScreensClearTheCacheAndExit() throws Exception {
		Device.mountSdCard();
		more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		assertEquals(RecommActivity.class.getName(), open(R.id.more_baoyue).getComponent().getClassName());
		assertShows(open(R.id.three_3), Copyright.class, "版权声明", "48小时内删除");
		assertShows(open(R.id.three_4), About.class, "关于我们", "示范软件工作室明星产品");

		// The cache folder is created first so the two files can be placed in it.
		File cache = new File(TooneTools.cachePath);
		cache.mkdirs();
		assertTrue(new File(cache, "60000000001.mp3").createNewFile());
		assertTrue(new File(cache, "60000000002.mp3").createNewFile());
		more.findViewById(R.id.three_2).performClick();
		// A count of zero shows both files were removed; the folder itself must still exist, or
		// list() would give null here.
		assertEquals(0, cache.list().length);
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

		more.findViewById(R.id.three_5).performClick();
		assertTrue(more.isFinishing());
	}

	private Intent open(int entry) {
		more.findViewById(entry).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedActivity takes the intent off Robolectric's queue, so each open() call
		// sees only what its own click started.
		return shadowOf(more).getNextStartedActivity();
	}

	private static void assertShows(Intent intent, Class<? extends Activity> screen, String title, String text) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		assertEquals(title, ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
		assertTrue(((TextView) activity.findViewById(R.id.textView1)).getText().toString().contains(text));
	}
}
