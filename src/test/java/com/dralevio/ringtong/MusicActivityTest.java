/*
 * Exercises MusicActivity's tab pages against the local server: the new and old lists that page,
 * the category tile that opens RingCatalog, keyword search with its back button, and tapping a
 * song to cache and play its preview. Each test opens a page through tab(), which finds the page
 * by its horizontal offset in the pager. loaded() then waits until a list holds more rows than
 * before. Two tests instead step the main looper with runThenAnswer, so that two fetches started
 * together have both answered before their results are handled. They then check that the list
 * shows only the right page.
 */
package com.dralevio.ringtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralevio.ringtong.utils.TooneTools;
import com.eldedor.app.player.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {
	/**
	 * Built fresh in setUp for every test.
	 */
	private MusicActivity music;

	@Before
	public void setUp() throws Exception {
		Device.mountSdCard();
		Device.startServer();
		// A finger puts a phone in touch mode; out of it, a list's selection follows its footer
		// and every page loads at once.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		// Built only after touch mode is on, so its lists start in touch mode.
		music = Robolectric.buildActivity(MusicActivity.class).setup().get();
	}

	@After
	public void stopServer() {
		Device.stopServer();
	}

	@Test
	public void newAndOldListsShowTenSongsAndScrollingToTheEndLoadsPageTwo() throws Exception {
		ListView list = tab(R.id.tab_new, 0).findViewById(R.id.listView);
		// With 0 rows before, loaded returns the first page's count: ten songs.
		assertEquals(10, loaded(list, 0));
		assertEquals("爱在黎明前的海岸", song(list, 0));
		// Reaching the last row fetches page two, so the next wait ends at twenty and row 10 is
		// page two's first song.
		scrollToEnd(list);
		assertEquals(20, loaded(list, 10));
		assertEquals("月光码头", song(list, 10));
		// Tapping the footer must leave MusicActivity.showPosition at -1.
		tapFooter(list);

		ListView old = tab(R.id.tab_old, 1).findViewById(R.id.listView);
		assertEquals(10, loaded(old, 0));
		assertEquals("爱的誓言石", song(old, 0));
	}

	@Test
	public void oldTabOpenedAfterTheSearchTabStartsWithItsFirstPage() throws Exception {
		GridView keywords = tab(R.id.tab_search, 3).findViewById(R.id.gridView4);
		// Waits for the search page's keyword grid to have cells before the old tab is opened.
		Device.waitUntil(() -> keywords.getAdapter().getCount() > 0);
		// Opening the tab fetches page 1; laying it out makes its re-armed scroll loader fetch page
		// 2 at the same time.
		music.findViewById(R.id.tab_old).performClick();
		// Runs one queued task, then sleeps so both fetches have answered; the check below then
		// needs exactly page 1's ten songs, in order, at the top.
		runThenAnswer(1);
		// The old tab is page 1, found at one pager width from the left.
		ListView old = page(1).findViewById(R.id.listView);
		loaded(old, 0);
		String[] first = { "爱的誓言石", "老街的钟声", "爱在天涯", "草原夜色", "爱是归途", "远行的马", "爱的守望者",
				"千里江风", "爱的小船", "竹林清音" };
		for (int i = 0; i < first.length; i++) {
			assertEquals(first[i], song(old, i));
		}
	}

	@Test
	public void aSecondSearchAfterBackShowsExactlyItsSongs() throws Exception {
		View page = tab(R.id.tab_search, 3);
		ListView results = page.findViewById(R.id.listView4);
		EditText text = page.findViewById(R.id.search_text);
		text.setText("爱");
		page.findViewById(R.id.search_btn).performClick();
		loaded(results, 0);
		// The back button is clicked and the text changed before the second search, so the new
		// results must stand alone.
		music.findViewById(R.id.comeback).performClick();
		text.setText("江");
		Device.waitUntil(() -> true);
		// The search fetches page 1; laying out the emptied list makes its scroll loader fetch page
		// 2 at the same time.
		page.findViewById(R.id.search_btn).performClick();
		// Two tasks run here before the pause, rather than one as in the old-tab test.
		runThenAnswer(2);
		// Exactly two rows shows that the second search's results replaced the first search's rows
		// rather than being added to them.
		assertEquals(2, loaded(results, 0));
		assertEquals("千里江风", song(results, 0));
		assertEquals("爱在江南", song(results, 1));
	}

	@Test
	public void categoryTileOpensRingCatalogForItsChartWhichPages() throws Exception {
		GridView tiles = tab(R.id.tab_classify, 2).findViewById(R.id.gridView);
		// performItemClick needs a view, so one is made from the adapter for cell 1.
		tiles.performItemClick(tiles.getAdapter().getView(1, null, tiles), 1, 1);
		Intent started = shadowOf(music).getNextStartedActivity();
		assertEquals(RingCatalog.class.getName(), started.getComponent().getClassName());
		// The tile's key and name travel as extras; RingCatalog then shows that name in its title
		// bar.
		assertEquals("114", started.getStringExtra("key"));
		assertEquals("新歌速递", started.getStringExtra("name"));

		RingCatalog catalog = Robolectric.buildActivity(RingCatalog.class, started).setup().get();
		assertEquals("新歌速递", ((TextView) catalog.findViewById(R.id.title_top_bar)).getText().toString());
		ListView list = catalog.findViewById(R.id.listView);
		assertEquals(10, loaded(list, 0));
		assertEquals("爱的誓言石", song(list, 0));
		scrollToEnd(list);
		assertEquals(20, loaded(list, 10));
		assertEquals("爱在江南", song(list, 10));
		tapFooter(list);
	}

	@Test
	public void searchTabKeywordsSearchesAndTheBackButton() throws Exception {
		View page = tab(R.id.tab_search, 3);
		GridView keywords = page.findViewById(R.id.gridView4);
		ListView results = page.findViewById(R.id.listView4);
		View searching = page.findViewById(R.id.linearLayout2);
		View back = music.findViewById(R.id.comeback);
		Device.waitUntil(() -> keywords.getAdapter().getCount() > 0);
		// Thirty keyword cells come from the server; cell 1 is reused below as a search that finds
		// one song.
		assertEquals(30, keywords.getAdapter().getCount());
		assertEquals("风里的爱人", keyword(keywords, 1).getText().toString());

		// Searching with the text field still empty only toasts the prompt.
		page.findViewById(R.id.search_btn).performClick();
		Device.waitUntil(() -> "请输入搜索关键字".equals(ShadowToast.getTextOfLatestToast()));

		((EditText) page.findViewById(R.id.search_text)).setText("爱");
		page.findViewById(R.id.search_btn).performClick();
		assertEquals(10, loaded(results, 0));
		for (int i = 0; i < 10; i++) {
			assertTrue(song(results, i).contains("爱"));
		}
		// While results show, the keyword grid is hidden and the back button shown; pressing back
		// reverses both.
		assertEquals(View.GONE, keywords.getVisibility());
		assertEquals(View.VISIBLE, back.getVisibility());

		back.performClick();
		assertEquals(View.VISIBLE, keywords.getVisibility());
		assertEquals(View.GONE, back.getVisibility());

		keywords.performItemClick(keyword(keywords, 1), 1, 1);
		// Tapping a keyword shows the searching layout at once; it hides when the answer arrives,
		// and then exactly one row matches.
		assertEquals(View.VISIBLE, searching.getVisibility());
		Device.waitUntil(() -> searching.getVisibility() == View.GONE);
		assertEquals(1, rows(results));
		assertEquals("风里的爱人", song(results, 0));
	}

	@Test
	public void tappingASongCachesAndPlaysItsPreviewAndThePlayButtonPausesAndResumes() throws Exception {
		ListView list = tab(R.id.tab_new, 0).findViewById(R.id.listView);
		loaded(list, 0);
		// Tapping row 3 shows TooneTools.dialog while the preview loads; once the shared player
		// plays, its file must be in the cache folder and the dialog must be hidden.
		list.performItemClick(list.getChildAt(3), 3, 3);
		assertTrue(TooneTools.dialog.isShowing());
		Device.waitUntil(() -> TooneTools.mediaPlayer != null && TooneTools.mediaPlayer.isPlaying());
		assertTrue(new File(TooneTools.cachePath + "60000000004.mp3").exists());
		assertFalse(TooneTools.dialog.isShowing());

		// The same row's play button toggles the shared TooneTools.mediaPlayer: the first press
		// pauses it and the second resumes it.
		playButton(list, 3).performClick();
		assertFalse(TooneTools.mediaPlayer.isPlaying());
		playButton(list, 3).performClick();
		assertTrue(TooneTools.mediaPlayer.isPlaying());
	}

	/** Clicks a tab button and gives its page. */
	private View tab(int button, int index) throws Exception {
		music.findViewById(button).performClick();
		Device.waitUntil(() -> true);
		return page(index);
	}

	/** Gives a tab's page (pages lie side by side, a pager width apart). */
	private View page(int index) {
		// A page is the child whose left edge equals index times the pager width; for example, in
		// a 480-pixel pager, page 3 sits at 1440.
		ViewPager pager = music.findViewById(R.id.tabpager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == index * pager.getWidth()) {
				return pager.getChildAt(i);
			}
		}
		// Reached when no child sits at that offset, so the test fails with the page index.
		throw new AssertionError("no page " + index);
	}

	/** Runs the screen's next tasks, then lets the fetches they started answer before it handles a page. */
	private static void runThenAnswer(int tasks) throws InterruptedException {
		for (int i = 0; i < tasks; i++) {
			// runOneTask runs only the main looper's next task, so results posted by the fetches
			// stay queued while the sleep gives both fetches time to answer.
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		Thread.sleep(500);
	}

	/** Taps the loading row under the songs, which plays nothing. */
	private static void tapFooter(ListView list) {
		// The footer's position is the one right after the last song, which equals rows(list); no
		// view is passed.
		list.performItemClick(null, rows(list), rows(list));
		assertEquals(-1, MusicActivity.showPosition);
	}

	private static int rows(ListView list) {
		// Footers count in the adapter, so they are taken off; for example, ten songs plus a
		// loading footer give 11 minus 1, which is 10.
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	/** Waits until the list holds more than the given rows, and gives how many it holds. */
	private static int loaded(ListView list, int before) throws Exception {
		// Waiting for more than a given count, not for a fixed one, lets the same helper wait for
		// page one (before is 0) or page two (before is 10).
		Device.waitUntil(() -> rows(list) > before);
		return rows(list);
	}

	private static String song(ListView list, int row) {
		// A fresh row view is built from the adapter, so rows scrolled out of sight can still be
		// read.
		View view = list.getAdapter().getView(row, null, list);
		return ((TextView) view.findViewById(R.id.item_song_name)).getText().toString();
	}

	private static TextView keyword(GridView grid, int cell) {
		return grid.getAdapter().getView(cell, null, grid).findViewById(R.id.textView1);
	}

	private static void scrollToEnd(ListView list) {
		// getCount includes the footer, so scrolling goes on until the footer is visible, for at
		// most twenty scrolls of one list height each.
		for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			list.scrollListBy(list.getHeight());
		}
	}

	private static View playButton(ListView list, int row) throws Exception {
		Device.waitUntil(() -> true);
		// The list holds child views only for visible rows, so the child index is the row minus
		// the first visible position.
		return list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.play);
	}
}
