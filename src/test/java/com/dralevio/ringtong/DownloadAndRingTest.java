/*
 * Drives the chart screen RingCatalog under Robolectric against the server that Device starts,
 * then works the first row's dialogs. setUp mounts a fresh SD card, empties the favourites store,
 * opens chart 113 and waits until more than ten rows have loaded. tearDown turns payment off and
 * stops the server. pick clicks a row button, ticks a box in the dialog that opens, confirms, and
 * idles the main looper so posted work runs. The tests cover paid downloads through
 * DownloadManager, favourites stored once with the cached preview, setting the ringtone through a
 * MediaStore provider, row recycling, and the adapters' move.
 */
package com.dralevio.ringtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cmsc.cmmusic.common.BillingStandIn;
import com.cmsc.cmmusic.common.data.MusicInfo;
import com.dralevio.ringtong.adapter.MyFavouriteAdapter;
import com.dralevio.ringtong.adapter.RingTomeAdapter;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

import platform.PlatformServer;

/** A chart row's download dialog and set ring dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LegacyStorageRequest.class)
public class DownloadAndRingTest {
	/**
	 * Music id of the first row; it builds the expected download address and the cached and saved
	 * file names.
	 */
	private static final String FIRST = "60000000001";
	private PlatformServer server;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		Device.mountSdCard();
		server = Device.startServer();
		// Emptied so the favourite test starts with no stored songs.
		MusicEntryDao.getInstance(RuntimeEnvironment.getApplication()).deleleAllMusic();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RingCatalog.class)
				.putExtra("key", "113").putExtra("name", "热门彩铃");
		RingCatalog catalog = Robolectric.buildActivity(RingCatalog.class, intent).setup().get();
		list = (ListView) catalog.findViewById(R.id.listView);
		// Rows come from the server on a background thread, and waitUntil runs the main looper
		// until they are shown.
		Device.waitUntil(() -> list.getAdapter().getCount() > 10);
	}

	@After
	public void tearDown() {
		// Reset here as well, because fullSongDownloadNeedsPayment turns payment on.
		BillingStandIn.setPaid(false);
		Device.stopServer();
	}

	@Test
	public void fullSongDownloadNeedsPayment() throws Exception {
		DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.DOWNLOAD_SERVICE);
		// With payment off, the download shows a failure toast and queues nothing. After
		// setPaid(true), the same pick queues exactly one request for the first song's mp3 on the
		// server.
		pick(R.id.ring_item_button1, R.id.cb_call);
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
		assertEquals(0, shadowOf(manager).getRequestCount());

		BillingStandIn.setPaid(true);
		pick(R.id.ring_item_button1, R.id.cb_call);
		assertEquals(1, shadowOf(manager).getRequestCount());
		assertEquals(server.url() + "/download/" + FIRST + ".mp3",
				shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
	}

	@Test
	public void favouriteIsStoredOnceWithItsCachedPreview() throws Exception {
		// The favourite copies the cached preview into downPath, so equal lengths show that the
		// preview is the file that was saved.
		File cached = cachePreview();
		pick(R.id.ring_item_button1, R.id.cb_alarm);
		assertEquals("成功添加到我的收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(FIRST, MusicEntryDao.getInstance(RuntimeEnvironment.getApplication())
				.getMusicInfos().get(0).getMusicId());
		assertEquals(cached.length(), new File(TooneTools.downPath + FIRST + ".mp3").length());

		// A second pick of the same song must not add a row, so the store still holds one entry.
		pick(R.id.ring_item_button1, R.id.cb_alarm);
		assertEquals("已经添加到了我的收藏,无需重复添加", ShadowToast.getTextOfLatestToast());
		assertEquals(1, MusicEntryDao.getInstance(RuntimeEnvironment.getApplication())
				.getMusicInfos().size());
	}

	@Test
	public void setRingNeedsCachedPreviewAndChangesTheDefault() throws Exception {
		// inserted is static, so it is cleared before the provider is created; otherwise a uri
		// left by an earlier run could pass the check.
		MediaStoreStandIn.inserted = null;
		// Registering under the authority media makes the app's MediaStore calls reach this
		// provider.
		Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
		Context ctx = RuntimeEnvironment.getApplication();
		// Before a preview is cached, the set button only shows a toast and opens no dialog.
		row().findViewById(R.id.ring_item_button2).performClick();
		assertEquals("正在加载中,稍后再进行设置！", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());

		cachePreview();
		pick(R.id.ring_item_button2, R.id.cb_call);
		assertNotNull(MediaStoreStandIn.inserted);
		// The default ringtone must be the uri that the provider returned for the inserted file.
		assertEquals(MediaStoreStandIn.inserted,
				RingtoneManager.getActualDefaultRingtoneUri(ctx, RingtoneManager.TYPE_RINGTONE));
		assertEquals("设置来电铃声成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRecycledRowShowsTheNewSongsPlayCount() {
		MusicInfo counted = new MusicInfo();
		counted.setCount("12");
		// Row 0 has no count and row 1 has 12. Passing row 0's view back as convertView for row 1
		// checks that a recycled row shows the count again.
		RingTomeAdapter adapter = new RingTomeAdapter(list.getContext(), Arrays.asList(new MusicInfo(), counted));
		View row = adapter.getView(0, null, list);
		TextView count = (TextView) row.findViewById(R.id.item_playcnt);
		assertEquals(View.GONE, count.getVisibility());
		adapter.getView(1, row, list);
		assertEquals(View.VISIBLE, count.getVisibility());
		assertEquals("12", count.getText().toString());
	}

	@Test
	public void bothAdaptersMoveAFileIntoAFolderTheyCreate() throws Exception {
		new File(TooneTools.cachePath).mkdirs();
		File one = new File(TooneTools.cachePath + "one.mp3");
		File two = new File(TooneTools.cachePath + "two.mp3");
		assertTrue(one.createNewFile() && two.createNewFile());
		File dir = new File(TooneTools.downPath + "moved");
		// A null list is enough because move does not touch the rows. Each call must create its
		// target folder and leave the file inside it under its own name.
		assertTrue(new RingTomeAdapter(list.getContext(), null).move(one.getPath(), dir.getPath()));
		assertTrue(new File(dir, "one.mp3").exists());
		File dir2 = new File(TooneTools.downPath + "moved2");
		assertTrue(new MyFavouriteAdapter(list.getContext(), null, null).move(two.getPath(), dir2.getPath()));
		assertTrue(new File(dir2, "two.mp3").exists());
	}

	/** Taps the first song as a user does, which caches its preview. */
	private File cachePreview() throws Exception {
		File cached = new File(TooneTools.cachePath + FIRST + ".mp3");
		list.performItemClick(row(), 0, 0);
		// The wait needs both the cached file and the shared player, so it covers the download and
		// the start of playback.
		Device.waitUntil(() -> cached.exists() && TooneTools.mediaPlayer != null);
		return cached;
	}

	/** Clicks a button of the first row, checks one box of the dialog it opens and presses OK. */
	private void pick(int button, int box) {
		row().findViewById(button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(box).performClick();
		dialog.findViewById(R.id.set_ring_ok).performClick();
		// Runs work that the OK handler posted to the main thread before the caller checks toasts
		// or stores.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View row() {
		// Builds a fresh view on every call, so clicks always reach row 0's current buttons.
		return list.getAdapter().getView(0, null, list);
	}

	/** MediaStore for the test: no stored rows, every insert gets one uri, reads give the preview. */
	public static class MediaStoreStandIn extends ContentProvider {
		static Uri inserted;
		private String data;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			// An empty cursor means no existing row matches, so the app inserts a new one.
			return new MatrixCursor(new String[] { "_id" });
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			data = values.getAsString("_data");
			// Every insert returns id 7 under the given uri and remembers the file path, which
			// openFile later serves.
			return inserted = ContentUris.withAppendedId(uri, 7);
		}

		@Override
		public String getType(Uri uri) {
			return "audio/mpeg";
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// Opening any uri here gives the last inserted file read-only, so reading the new
			// ringtone yields the preview's bytes.
			return ParcelFileDescriptor.open(new File(data), ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}

		@Override
		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}
	}
}
