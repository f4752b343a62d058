package com.dralevio.ringtong;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.cmsc.cmmusic.common.BillingStandIn;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import platform.PlatformServer;

/** The device and servers the app runs against under Robolectric. */
public final class Device {
	/** One SD card for the whole run, since TooneTools keeps its folders in static fields. */
	private static Path sdCard;
	private static PlatformServer server;

	private Device() {
	}

	/** Mounts an empty SD card, and lets MediaPlayer play any source for a second. */
	public static File mountSdCard() throws Exception {
		if (sdCard == null) {
			sdCard = Files.createTempDirectory("sdcard");
		}
		ShadowEnvironment.setExternalStorageDirectory(sdCard);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		deleteTree(new File(sdCard.toFile(), "dongfang"));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		BillingStandIn.setPaid(false);
		return sdCard.toFile();
	}

	/** Starts the stand-in platform server on a free port and points the app at it. */
	public static PlatformServer startServer() {
		server = PlatformServer.start(0);
		System.setProperty("platform.url", server.url());
		return server;
	}

	public static void stopServer() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** Runs the main looper until the condition holds, while background threads work. */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	private static void deleteTree(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteTree(child);
			}
		}
		file.delete();
	}
}
