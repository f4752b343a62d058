/*
 * Returns a carrier name when a subscriber ID starts with either of two listed prefixes, and an
 * empty string otherwise. The default ID is checked first, and slot 1 is tried only when that
 * check fails.
 */
package com.dralevio.ringtong.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/***
 * sim 卡 工具类
 * 
 * 
 */
public class SimTools {
	/***
	 * MTK双卡信息
	 * 
	 */
	public static String getMTKDoubleSIMInfo(Context context) {
		String ProvidersName = "";
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String IMSI = tm.getSubscriberId();
		if (IMSI != null
				&& !"".equals(IMSI)
				&& (IMSI.startsWith("46000") || IMSI
						.startsWith("46002"))) {
			ProvidersName = "中国移动";
		} else {
			String IMSI2;
			try {
				// Calls getSubscriberIdGemini by reflection, so a device without that method
				// throws here and the result stays empty. Concatenation turns a null return into
				// the text null, which fails the prefix test.
				IMSI2 = "" + tm.getClass()
						.getMethod("getSubscriberIdGemini", int.class)
						.invoke(tm, 1);
				if (IMSI2 != null
						&& !"".equals(IMSI2)
						&& (IMSI2.startsWith("46000") || IMSI2
								.startsWith("46002"))) {
					ProvidersName = "中国移动";
				}
			} catch (Exception e) {
				// 非MTK双卡设备时忽略
			}

		}
		return ProvidersName;
	}

}
