/*
 * Shows the welcome layout and reads dual-SIM info, then branches on whether external storage is
 * present. Without it, a modal dialog appears, and its button finishes the activity. With it, a
 * worker thread runs initCmmEnv and posts the resulting Hashtable to mUIHandler, while a timer
 * calls goPlay after 888 ms to open MainActivity. The two run independently, and the handler only
 * shows a toast when the result is null or its code is not "0". getProvidersName classifies the
 * SIM by the prefix of its subscriber ID.
 */
package com.dralevio.ringtong;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.cmsc.cmmusic.init.InitCmmInterface;
import com.dralevio.ringtong.utils.SimTools;
import com.dralevio.ringtong.utils.TooneTools;
import com.eldedor.app.player.R;

import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

public class Splash extends Activity {
	public TelephonyManager telephonyManager = null;
	private Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);

		SimTools.getMTKDoubleSIMInfo(this);
		if (!TooneTools.checkSDAvaibable()) {
			showError("手机没有SD卡,请检查后重试");
		} else {
			init();
			timer = new Timer();
			// goPlay runs on the timer thread after 888 ms, whether or not the init thread has
			// finished; leaving the splash first cancels it (onDestroy).
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					goPlay();
				}
			}, 888);
		}
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	private void init() {
		new Thread(new InitEnvThread()).start();
	}

	/**
	 * Bound to the main looper because it is created with the activity, so the worker thread's
	 * result is handled on the UI thread.
	 */
	Handler mUIHandler = new Handler() {
		public void handleMessage(Message msg) {
			String code = "";
			String desc = "";
			switch (msg.what) {
			case 0:
				if (msg.obj == null) {
					Toast.makeText(Splash.this, "结果 = null", Toast.LENGTH_SHORT)
							.show();
					return;
				}

				Hashtable<String, String> result = (Hashtable<String, String>) msg.obj;
				// Only the "code" and "desc" keys are used; if either is missing it stays empty,
				// so a result without a code shows a toast with an empty or given description.
				for (String key : result.keySet()) {
					String value = result.get(key);
					if ("code".equals(key)) {
						code = value;
						continue;
					}
					if ("desc".equals(key)) {
						desc = value;
						continue;
					}
				}

				if ("0".equals(code)) {
				} else {
					Toast.makeText(Splash.this, desc,
							Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
		}
	};

	class InitEnvThread extends Thread {
		public void run() {
			super.run();
			// prepare gives this worker thread a message queue before initCmmEnv runs, and loop at
			// the end keeps the thread running its queue instead of exiting.
			Looper.prepare();

			Hashtable<String, String> result = InitCmmInterface
					.initCmmEnv(Splash.this);

			Message m = new Message();
			m.what = 0;
			m.obj = result;
			mUIHandler.sendMessage(m);

			Looper.loop();
		}
	}

	public void showError(String str) {
		new AlertDialog.Builder(this).setTitle("温馨提示").setMessage(str)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Splash.this.finish();
					}
				}).setCancelable(false).create().show();
	}

	/**
	 * Called from the timer thread; finishing the splash removes it from the back stack.
	 */
	public void goPlay() {
		Intent intent = new Intent();
		intent.setClass(Splash.this, MainActivity.class);
		startActivity(intent);
		this.finish();
	}

	public String getProvidersName() {
		String ProvidersName = null;

		// A null or empty subscriber ID, or a prefix matching none of the four checks, returns
		// null.
		String IMSI = telephonyManager.getSubscriberId();
		if (IMSI != null && !"".equals(IMSI)) {
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
				ProvidersName = "中国移动";
			} else if (IMSI.startsWith("46001")) {
				ProvidersName = "中国联通";
			} else if (IMSI.startsWith("46003")) {
				ProvidersName = "中国电信";
			}
		} else {
			ProvidersName = null;
		}
		return ProvidersName;
	}
}
