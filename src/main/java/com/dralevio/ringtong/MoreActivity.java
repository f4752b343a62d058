/*
 * Serves a menu screen whose five rows all route clicks through one shared onClick. Three rows
 * open other screens, one empties the preview cache folder and shows a toast, and one closes the
 * screen. delAllFile walks a folder recursively and delFile removes one path; both are static and
 * touch no activity state.
 */
package com.dralevio.ringtong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dralevio.ringtong.utils.TooneTools;
import com.eldedor.app.player.R;
import com.norsavel.auctionlite.sing.RecommActivity;

import java.io.File;

/**
 * Fourth tab: monthly package, clearing the preview cache, copyright, about and exit.
 */
public class MoreActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_function);
		// All five rows share this activity as their listener and onClick tells them apart by view
		// id, so any row added here needs a matching case.
		findViewById(R.id.more_baoyue).setOnClickListener(this);
		findViewById(R.id.three_2).setOnClickListener(this);
		findViewById(R.id.three_3).setOnClickListener(this);
		findViewById(R.id.three_4).setOnClickListener(this);
		findViewById(R.id.three_5).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_baoyue:
			startActivity(new Intent(this, RecommActivity.class));
			break;
		case R.id.three_2:
			delAllFile(TooneTools.cachePath);
			// The toast appears whatever delAllFile managed to delete, since delAllFile reports
			// nothing back.
			Toast.makeText(this, "缓存已清除", Toast.LENGTH_SHORT).show();
			break;
		case R.id.three_3:
			startActivity(new Intent(this, Copyright.class));
			break;
		case R.id.three_4:
			startActivity(new Intent(this, About.class));
			break;
		case R.id.three_5:
			// Inside MainActivity a tab's finish() finishes the TabActivity too.
			finish();
			break;
		}
	}

	/**
	 * Deletes the file at path, or every file in the folder at path.
	 */
	public static void delAllFile(String path) {
		File file = new File(path);
		File[] files = file.listFiles();
		// listFiles gives null for a plain file or a missing path, which makes this the base case:
		// the path is deleted, with no effect when it is absent, and recursion stops. A folder
		// itself is never deleted, so the folder tree and any empty folders remain.
		if (files == null) {
			file.delete();
			return;
		}
		for (File child : files) {
			delAllFile(child.getPath());
		}
	}

	public static void delFile(String path) {
		new File(path).delete();
	}
}
