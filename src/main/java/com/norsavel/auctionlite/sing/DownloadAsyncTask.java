/*
 * Runs one download as an AsyncTask. onPreExecute shows the shared progress dialog on the main
 * thread, and doInBackground copies the URL's stream into downPath as name.ext on a worker thread.
 * onPostExecute then dismisses the dialog and reports the outcome in a message box. The background
 * step returns the saved path or null, and onPostExecute uses only that value.
 */
package com.norsavel.auctionlite.sing;

import android.content.Context;
import android.os.AsyncTask;

import com.dralevio.ringtong.utils.TooneTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the address given to execute into the SD card's download folder as name.ext, then
 * says where it went or that it failed.
 */
public class DownloadAsyncTask extends AsyncTask<String, Integer, String> {
	private Context context;
	private String name;
	private String ext;

	public DownloadAsyncTask(Context context, String name, String ext) {
		this.context = context;
		this.name = name;
		this.ext = ext;
	}

	@Override
	protected void onPreExecute() {
		ProgressUtils.showDialog(context);
	}

	@Override
	protected String doInBackground(String... params) {
		File file = new File(TooneTools.downPath, name + "." + ext);
		try {
			// Creates the download folder on first use; the parent here is downPath itself.
			file.getParentFile().mkdirs();
			InputStream is = new URL(params[0]).openStream();
			FileOutputStream fos = new FileOutputStream(file);
			byte buf[] = new byte[1024];
			int numread;
			while ((numread = is.read(buf)) > 0) {
				fos.write(buf, 0, numread);
			}
			fos.close();
			is.close();
			return file.getPath();
		} catch (Exception e) {
			e.printStackTrace();
			// Removes a partly written file, so a failed download leaves nothing under that name.
			file.delete();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String path) {
		ProgressUtils.dismissDialog();
		InfoMessage.showMessage(context, path != null ? "下载完成,保存路径：" + path
				: "下载失败");
	}
}
