/*
 * Covers the sing screens against the local server. It tests the chart list and its song screen
 * with preview playback, and song search with load-more paging and new keywords. It also tests
 * that the search screen's play receiver goes away on destroy, and the monthly package screens
 * with the paid flag off and on. setUp keeps the server so expected audio addresses can be built
 * from its url. tearDown clears the paid flag, so a paid test cannot leak into the next one.
 * Private players are read by reflection through field().
 */
package com.norsavel.auctionlite.sing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cmsc.cmmusic.common.BillingStandIn;
import com.dralevio.ringtong.Device;
import com.dralevio.ringtong.utils.TooneTools;
import com.eldedor.app.player.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import platform.PlatformServer;

/** Charts, song search and the monthly package. */
@RunWith(RobolectricTestRunner.class)
public class SingScreensTest {
	/**
	 * The notice text that both unpaid checks look for inside the dialog message.
	 */
	private static final String NOT_MEMBER = "不是\"潮流乐声包\"用户";
	private PlatformServer server;

	@Before
	public void setUp() throws Exception {
		Device.mountSdCard();
		server = Device.startServer();
	}

	@After
	public void tearDown() {
		// The paid flag is cleared after every test, even a failing one, so the tests default to
		// unpaid.
		BillingStandIn.setPaid(false);
		Device.stopServer();
	}

	@Test
	public void chartOpensItsSongsAndPreviewPlaysInThePlayerBar() throws Exception {
		MusicListActivity charts = Robolectric.buildActivity(MusicListActivity.class).setup().get();
		ListView chartList = (ListView) charts.findViewById(R.id.music_list);
		Device.waitUntil(() -> chartList.getAdapter() != null);
		// Four charts are listed; row 2's name is checked by its text.
		assertEquals(4, chartList.getAdapter().getCount());
		assertEquals("热门振铃", text(row(chartList, 2), R.id.chartName));
		chartList.performItemClick(row(chartList, 0), 0, 0);
		Intent intent = shadowOf(charts).getNextStartedActivity();
		assertEquals(MusicInfoActivity.class.getName(), intent.getComponent().getClassName());
		// Tapping row 0 passes its chart code and name to MusicInfoActivity as extras.
		assertEquals("113", intent.getStringExtra("musicInfo"));
		assertEquals("热门彩铃", intent.getStringExtra("name"));

		MusicInfoActivity info = Robolectric.buildActivity(MusicInfoActivity.class, intent)
				.setup().get();
		ListView songs = (ListView) info.findViewById(R.id.music_info_list);
		Device.waitUntil(() -> songs.getAdapter() != null);
		assertEquals(30, songs.getAdapter().getCount());
		assertEquals("爱在黎明前的海岸", text(row(songs, 0), R.id.songName));
		row(songs, 0).findViewById(R.id.shiting).performClick();
		// The row's button opens a choice dialog, and item 0 plays the preview in this screen's
		// player bar.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// player is a private field, read by reflection; its mediaPlayer must start playing.
		MusicPlayer player = (MusicPlayer) field(info, "player");
		Device.waitUntil(() -> player.mediaPlayer.isPlaying());
		// MusicInfoActivity.url holds the address last played; song 60000000001 is the chart's
		// first row.
		assertEquals(server.url() + "/audio/60000000001.mp3", MusicInfoActivity.url);
		assertEquals(View.VISIBLE, info.findViewById(R.id.ll_play).getVisibility());
	}

	@Test
	public void searchFindsSongsAndLoadMoreAppendsTheNextPage() throws Exception {
		SearchSongActivity search = Robolectric.buildActivity(SearchSongActivity.class).setup().get();
		ListView songs = (ListView) search.findViewById(R.id.song_list);
		search.findViewById(R.id.search).performClick();
		// Pressing search with the field empty only toasts.
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		searchAndLoadMore(search, songs);
	}

	@Test
	public void closingTheSearchScreenUnregistersItsPlayReceiver() {
		// setup followed by destroy runs the whole lifecycle. Afterwards, no registered receiver
		// may still filter for ACTION_PLAY.
		Robolectric.buildActivity(SearchSongActivity.class).setup().destroy();
		for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			assertFalse(receiver.getIntentFilter().hasAction(SearchSongActivity.ACTION_PLAY));
		}
	}

	@Test
	public void searchRowPreviewsInTheViewerAndThePlayerBar() throws Exception {
		SearchSongActivity search = Robolectric.buildActivity(SearchSongActivity.class).setup().get();
		ListView songs = (ListView) search.findViewById(R.id.song_list);
		searchAndLoadMore(search, songs);
		// Row 31 falls in the page appended by load-more, so previewing works on rows added later
		// too.
		songs.performItemClick(row(songs, 31), 31, 31);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("振铃试听", dialog.getListView().getAdapter().getItem(1));
		// Item 1 of the choice dialog opens the preview in a viewer: an ACTION_VIEW intent whose
		// data is the song's audio address.
		shadowOf(dialog).clickOnItem(1);
		// The view intent may be started after the click returns, so the test waits with peek
		// before taking it.
		Device.waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
		Intent view = shadowOf(search).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(server.url() + "/audio/60000000059.mp3", view.getDataString());

		// The row's own 试听 button plays in this screen's player bar.
		row(songs, 0).findViewById(R.id.shiting).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		MusicPlayer player = (MusicPlayer) field(search, "player");
		Device.waitUntil(() -> player.mediaPlayer.isPlaying());
		assertEquals(server.url() + "/audio/60000000001.mp3", SearchSongActivity.url);
		assertEquals(View.VISIBLE, search.findViewById(R.id.ll_play).getVisibility());
	}

	@Test
	public void aNewKeywordShowsOnlyItsOwnSongs() throws Exception {
		SearchSongActivity search = Robolectric.buildActivity(SearchSongActivity.class).setup().get();
		ListView songs = (ListView) search.findViewById(R.id.song_list);
		searchAndLoadMore(search, songs);
		((EditText) search.findViewById(R.id.edit_song)).setText("江");
		search.findViewById(R.id.search).performClick();
		// A new keyword replaces all 36 rows rather than adding to them: two rows here, then zero
		// for a keyword with no match.
		Device.waitUntil(() -> rows(songs) == 2);
		assertEquals("千里江风", text(row(songs, 0), R.id.songName));
		assertEquals("爱在江南", text(row(songs, 1), R.id.songName));
		((EditText) search.findViewById(R.id.edit_song)).setText("无此歌");
		search.findViewById(R.id.search).performClick();
		Device.waitUntil(() -> rows(songs) == 0);
	}

	@Test
	public void unpaidPackageShowsTheNotice() throws Exception {
		RecommActivity recomm = Robolectric.buildActivity(RecommActivity.class).setup().get();
		recomm.findViewById(R.id.btn_new).performClick();
		// The alert appears after the click returns, so the test waits for it.
		Device.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(message().contains(NOT_MEMBER));

		// Reset so the next message() reads the list screen's alert and not the one above.
		ShadowAlertDialog.reset();
		// isOpen "no" opens the list in its unpaid state.
		Intent intent = new Intent(recomm, RecommListActivity.class).putExtra("isOpen", "no");
		RecommListActivity songs = Robolectric.buildActivity(RecommListActivity.class, intent)
				.setup().get();
		ListView list = (ListView) songs.findViewById(R.id.lv);
		row(list, 0).findViewById(R.id.dinggou).performClick();
		assertTrue(message().contains(NOT_MEMBER));
	}

	@Test
	public void paidOrderOpensTheListAndCancelBringsOrderBack() throws Exception {
		BillingStandIn.setPaid(true);
		RecommActivity first = Robolectric.buildActivity(RecommActivity.class).setup().get();
		first.findViewById(R.id.btn_order).performClick();
		Intent intent = shadowOf(first).getNextStartedActivity();
		assertEquals(RecommListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("yes", intent.getStringExtra("isOpen"));
		// After the order, the same screen hides the order button and shows the unorder button.
		assertEquals(View.GONE, first.findViewById(R.id.btn_order).getVisibility());
		assertEquals(View.VISIBLE, first.findViewById(R.id.btn_unorder).getVisibility());

		// Opened again, its status query finds the order; then cancel.
		RecommActivity again = Robolectric.buildActivity(RecommActivity.class).setup().get();
		View order = again.findViewById(R.id.btn_order);
		View unorder = again.findViewById(R.id.btn_unorder);
		// A second RecommActivity shows the unorder button only after its status query answers, so
		// the test waits on its visibility.
		Device.waitUntil(() -> unorder.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, order.getVisibility());
		unorder.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancelling swaps the two buttons back once the looper has drained.
		assertEquals(View.VISIBLE, order.getVisibility());
		assertEquals(View.GONE, unorder.getVisibility());
	}

	@Test
	public void paidPackageDownloadSavesTheSongAndSaysWhere() throws Exception {
		BillingStandIn.setPaid(true);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommListActivity.class)
				.putExtra("isOpen", "yes");
		RecommListActivity songs = Robolectric.buildActivity(RecommListActivity.class, intent).setup().get();
		row((ListView) songs.findViewById(R.id.lv), 2).findViewById(R.id.dinggou).performClick();
		// The expected file is the song name plus .mp3 in downPath; the message must name exactly
		// that path.
		File saved = new File(TooneTools.downPath, "放不掉你的温柔.mp3");
		// The test waits for a message with the expected opening, then compares the whole text
		// against the saved path.
		Device.waitUntil(() -> message().startsWith("下载"));
		assertEquals("下载完成,保存路径：" + saved.getPath(), message());
		assertTrue(saved.length() > 0);
	}

	/** Searches "爱" (30 of 36 songs on page 1), then "加载更多" appends page 2. */
	private void searchAndLoadMore(SearchSongActivity search, ListView songs) throws Exception {
		((EditText) search.findViewById(R.id.edit_song)).setText("爱");
		search.findViewById(R.id.search).performClick();
		// The adapter is null until the first result arrives, so it is checked before rows().
		Device.waitUntil(() -> songs.getAdapter() != null && rows(songs) == 30);
		// Position 30 is the load-more row just after page one's 30 songs; clicking it adds 6
		// more, for 36 in all.
		row(songs, 30).findViewById(R.id.loadMoreButton).performClick();
		Device.waitUntil(() -> rows(songs) == 36);
		assertEquals("爱在黎明前的海岸", text(row(songs, 0), R.id.songName));
	}

	private static int rows(ListView list) {
		// Footers count in the adapter, so they are taken off to give song rows only.
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	private static View row(ListView list, int position) {
		// A fresh row view is built from the adapter, so rows out of sight can still be read and
		// clicked.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static Object field(Activity activity, String name) throws Exception {
		// getDeclaredField finds only fields declared on the activity's own class, not inherited
		// ones; setAccessible lets a private field be read.
		Field field = activity.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(activity);
	}
}
