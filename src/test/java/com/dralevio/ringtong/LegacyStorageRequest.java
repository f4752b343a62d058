package com.dralevio.ringtong;

import android.app.DownloadManager;
import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * A download request on the app's device: targeting SDK 10, the app runs on legacy external
 * storage, where any public folder is a destination; Robolectric's request allows only the
 * standard ones.
 */
@Implements(DownloadManager.Request.class)
public class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
	@RealObject
	private DownloadManager.Request request;

	@Implementation
	@Override
	protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
		// Any directory type resolves to its public folder, standard or not, with subPath placed
		// under it.
		setDestinationFromBase(Environment.getExternalStoragePublicDirectory(dirType), subPath);
		// Returns the real request so calls chained on it keep working.
		return request;
	}
}
