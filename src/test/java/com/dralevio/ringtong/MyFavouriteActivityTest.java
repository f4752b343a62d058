/*
 * Checks the favourites screen over songs stored through MusicEntryDao. setUp empties the store
 * and adds the same three entries for every test, each with a listen address under the server's
 * audio path. Each test then writes the files it needs into the download or cache folder with
 * write() before open() builds the activity and keeps its list. The tests cover deleting with
 * confirmation and playing a downloaded file. They also cover copying a cached file into downloads
 * before playing, continuing a download, its failure toast, and batch delete with per-row boxes.
 */
package com.dralevio.ringtong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.dralevio.ringtong.utils.TooneTools;
import com.eldedor.app.player.R;
import com.telratia.ringtone.dao.MusicEntryDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import platform.PlatformServer;

/** The favourites tab lists, plays, continues downloads and deletes one or a batch. */
@RunWith(RobolectricTestRunner.class)
public class MyFavouriteActivityTest {
	/**
	 * The three stored song ids, in insert order; row names, file names and listen paths are all
	 * built from them.
	 */
	private static final String[] IDS = { "60000000001", "60000000002", "60000000003" };
	private PlatformServer server;
	private MyFavouriteActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		Device.mountSdCard();
		// Kept so the listen addresses can be built from its url.
		server = Device.startServer();
		MusicEntryDao dao = MusicEntryDao.getInstance(RuntimeEnvironment.getApplication());
		// Emptied first so the list holds only the three songs added below.
		dao.deleleAllMusic();
		for (String id : IDS) {
			MusicInfo song = new MusicInfo();
			song.setMusicId(id);
			song.setSongName("song " + id);
			// For example, the second song gets the server url followed by /audio/60000000002.mp3.
			song.setCrbtListenDir(server.url() + "/audio/" + id + ".mp3");
			dao.addMusicInfo(song);
		}
	}

	@After
	public void tearDown() {
		Device.stopServer();
	}

	@Test
	public void listsStoredSongsAndDeletesARowAndItsFileOnlyWhenConfirmed() throws Exception {
		// Only the first song gets a downloaded file, so its removal can be checked.
		File song = write(TooneTools.downPath, IDS[0]);
		open();
		assertEquals("song " + IDS[0],
				((TextView) row(0).findViewById(R.id.item_song_name)).getText().toString());
		assertEquals(3, list.getAdapter().getCount());

		// Cancelling the dialog must leave all three rows and the file in place.
		deleteFirstRow().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(song.exists());

		AlertDialog dialog = deleteFirstRow();
		assertEquals("确认删除1首音乐?", shadowOf(dialog).getMessage().toString());
		// Confirming removes the row and its downloaded file, which moves song 2 to the top.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("song " + IDS[1],
				((TextView) row(0).findViewById(R.id.item_song_name)).getText().toString());
		assertFalse(song.exists());
	}

	private AlertDialog deleteFirstRow() {
		// The delete button is clicked on a row view made by the adapter; after the looper drains,
		// its confirmation is the latest alert dialog.
		row(0).findViewById(R.id.ring_item_button1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void tapPlaysCachedSongFromDownloadsOrContinuesTheDownload() throws Exception {
		// Song 1 has only a cached file and song 2 has no file at all, which sets up the two paths
		// tested below.
		File cached = write(TooneTools.cachePath, IDS[0]);
		open();
		list.performItemClick(row(0), 0, 0);
		File copy = new File(TooneTools.downPath + IDS[0] + ".mp3");
		// Tapping a song that is only cached copies the cache file byte for byte into the download
		// folder and plays the copy, not the cached file.
		assertArrayEquals(Files.readAllBytes(cached.toPath()), Files.readAllBytes(copy.toPath()));
		assertTrue(TooneTools.mediaPlayer.isPlaying());
		assertEquals(DataSource.toDataSource(copy.getPath()),
				shadowOf(TooneTools.mediaPlayer).getDataSource());

		list.performItemClick(row(1), 1, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Song 2 has no file, so a dialog asks to continue the download; confirming it fetches the
		// song into the cache folder and plays that file.
		assertTrue(shadowOf(dialog).getMessage().toString()
				.startsWith("您收藏的歌曲还有部分没有下载完"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		File preview = new File(TooneTools.cachePath + IDS[1] + ".mp3");
		Device.waitUntil(() -> TooneTools.mediaPlayer != null && TooneTools.mediaPlayer.isPlaying());
		assertTrue(preview.length() > 0);
		assertEquals(DataSource.toDataSource(preview.getPath()),
				shadowOf(TooneTools.mediaPlayer).getDataSource());
	}

	@Test
	public void aFailedDownloadSaysSoAndCanBeContinuedAgain() throws Exception {
		open();
		// Stopped after the screen opens, so the list still shows while the download a tap starts
		// gets no answer.
		Device.stopServer();
		// Two rounds show that one failure does not block a retry; each round must toast the
		// failure and hide TooneTools.dialog. The resets make the next round wait for its own
		// toast and dialog.
		for (int attempt = 0; attempt < 2; attempt++) {
			list.performItemClick(row(2), 2, 2);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(shadowOf(dialog).getMessage().toString().startsWith("您收藏的歌曲还有部分没有下载完"));
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Device.waitUntil(() -> "播放失败!".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(TooneTools.dialog.isShowing());
			ShadowToast.reset();
			ShadowAlertDialog.reset();
		}
	}

	@Test
	public void batchDeleteRemovesPickedRowsAndTheirFiles() throws Exception {
		// All three songs are given downloaded files, so which ones get deleted can be checked.
		for (String id : IDS) {
			write(TooneTools.downPath, id);
		}
		open();
		View bar = activity.findViewById(R.id.bottombar);
		click(R.id.batch_delete);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.delete).getVisibility());
		click(R.id.deleteBtn);
		// In batch mode with nothing ticked, delete only toasts.
		assertEquals("请选择要删除的铃声", ShadowToast.getTextOfLatestToast());

		check(0);
		click(R.id.cancelBtn);
		// Cancel leaves batch mode and hides the boxes. The tick on row 0 must not survive it:
		// delete again only toasts, and all three rows stay.
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(View.GONE, row(0).findViewById(R.id.delete).getVisibility());
		ShadowToast.reset();
		click(R.id.deleteBtn);
		assertEquals("请选择要删除的铃声", ShadowToast.getTextOfLatestToast());
		assertEquals(3, list.getAdapter().getCount());

		click(R.id.batch_delete);
		check(0);
		check(1);
		check(2);
		// Row 2 is ticked twice, which unticks it. So only songs 1 and 2 are deleted with their
		// files, and song 3 remains as the single row.
		check(2);
		click(R.id.deleteBtn);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("song " + IDS[2],
				((TextView) row(0).findViewById(R.id.item_song_name)).getText().toString());
		assertFalse(new File(TooneTools.downPath + IDS[0] + ".mp3").exists());
		assertFalse(new File(TooneTools.downPath + IDS[1] + ".mp3").exists());
		assertTrue(new File(TooneTools.downPath + IDS[2] + ".mp3").exists());
	}

	private void open() {
		activity = Robolectric.buildActivity(MyFavouriteActivity.class).setup().get();
		list = (ListView) activity.findViewById(R.id.listView);
	}

	private View row(int position) {
		// Builds a fresh row view from the adapter rather than reading the list's laid-out
		// children.
		return list.getAdapter().getView(position, null, list);
	}

	/** Toggles a row's delete box as the user does. */
	private void check(int position) {
		row(position).findViewById(R.id.delete).performClick();
		// Drained so the work posted by the click runs before the test checks its result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static File write(String folder, String id) throws Exception {
		new File(folder).mkdirs();
		// The folder must end with a separator, since the path is joined by plain concatenation;
		// for example, downPath followed by 60000000001.mp3.
		File file = new File(folder + id + ".mp3");
		// The content is short text, not audio; the copy check only compares bytes.
		Files.write(file.toPath(), ("mp3 of " + id).getBytes("UTF-8"));
		return file;
	}
}
