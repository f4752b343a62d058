/*
 * Checks Splash in two storage states. With the card mounted, Splash starts MainActivity and
 * finishes, and a MainActivity built from that intent opens on tab 1. With external storage set to
 * removed, Splash shows an alert and starts nothing until the alert's positive button closes it.
 */
package com.dralevio.ringtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void mountedCardOpensMainActivityOnTheMusicTab() throws Exception {
		Device.mountSdCard();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// peek leaves the intent queued, so the next line can take it.
		Device.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		// Tab 1 is the tab MainActivity opens on when no currentTab extra is given.
		assertEquals(1, MainActivity.mTabHost.getCurrentTab());
	}

	@Test
	public void missingCardShowsTheDialogAndOkCloses() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("手机没有SD卡"));
		// The one-second pause lets any delayed start come due before the test checks that nothing
		// was started.
		Thread.sleep(1000);
		Device.waitUntil(() -> true);
		assertNull(shadowOf(splash).getNextStartedActivity());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Finishing may come after the click returns, so the test waits for it.
		Device.waitUntil(splash::isFinishing);
	}
}
