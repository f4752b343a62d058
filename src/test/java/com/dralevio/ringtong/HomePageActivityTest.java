/*
 * Drives HomePageActivity against the local server that Device starts, checking both the loaded
 * singer list and the failure path. The first test waits for the list to have an adapter and
 * laid-out rows. It then checks five singers (footers not counted), the loading view hidden, the
 * first row's two text lines, and its picture moving off the default drawable. The second test
 * starts and then stops the server before the screen opens, so the screen's request goes
 * unanswered. It then counts the toasts shown.
 */
package com.dralevio.ringtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldedor.app.player.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

	/**
	 * Runs after every test, including a failing one, so a server started by one test does not
	 * outlive it.
	 */
	@After
	public void stopServer() {
		Device.stopServer();
	}

	@Test
	public void singerListFillsFromTheServerWithPictureAndBothLines() throws Exception {
		Device.mountSdCard();
		Device.startServer();
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		ListView list = home.findViewById(R.id.listViewMain);
		// More than one child means rows are laid out, so the child taken at index 0 below is a
		// singer row.
		Device.waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 1);
		// Footer views count in the adapter, so they are taken off; for example, 5 singers plus 1
		// footer gives 6 minus 1.
		assertEquals(5, list.getAdapter().getCount() - list.getFooterViewsCount());
		assertEquals(View.GONE, home.findViewById(R.id.loading).getVisibility());
		View row = list.getChildAt(0);
		assertEquals("林晓风", ((TextView) row.findViewById(R.id.textViewSingerDesc)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.textViewNewSong)).getText().toString()
				.startsWith("温暖民谣唱作人"));
		ImageView picture = row.findViewById(R.id.imageViewHead);
		// The picture starts as ic_default and is replaced once its image arrives, so the test
		// waits for any other resource.
		Device.waitUntil(() -> shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.ic_default);
	}

	@Test
	public void unreachableServerShowsTheFailureToast() throws Exception {
		Device.mountSdCard();
		Device.startServer();
		// Stopping right after starting leaves no server to answer the screen's request.
		Device.stopServer();
		Robolectric.buildActivity(HomePageActivity.class).setup();
		Device.waitUntil(() -> "加载歌手信息列表失败!".equals(ShadowToast.getTextOfLatestToast()));
		// The pause and the looper drain let any later toast appear, so a count of one shows the
		// failure toast is not shown twice.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
