/*
 * Downloads the singer list with a blocking HTTP GET and turns the JSON reply into a
 * SingerInfosResult. The base address comes from a system property and falls back to a local port.
 * The whole body is buffered in memory, then return_code and the optional singerInfoList array are
 * copied field by field into SingerInfo objects. It does network I/O on the calling thread, so
 * Android callers must keep it off the main thread.
 */
package com.dralevio.ringtong.utils;

import com.dralevio.ringtong.domain.SingerInfo;
import com.dralevio.ringtong.domain.SingerInfosResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the singer list from the app's server (system property "platform.url").
 */
public class SingerInfosGeter {

	public static SingerInfosResult get() throws Exception {
		URL url = new URL(System.getProperty("platform.url",
				"http://127.0.0.1:8780") + "/singers");
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			InputStream is = conn.getInputStream();
			byte buf[] = new byte[1024];
			int numread;
			while ((numread = is.read(buf)) > 0) {
				out.write(buf, 0, numread);
			}
			is.close();
		} finally {
			conn.disconnect();
		}
		// The body is decoded as UTF-8 whatever charset the response declares; a body that is not
		// a JSON object throws JSONException out of get.
		JSONObject json = new JSONObject(out.toString("UTF-8"));
		SingerInfosResult result = new SingerInfosResult();
		// getString makes return_code required, so a reply without it throws. A missing list only
		// gives an empty list, and a missing row field becomes an empty string through optString.
		result.setReturn_code(json.getString("return_code"));
		JSONArray array = json.optJSONArray("singerInfoList");
		List<SingerInfo> list = new ArrayList<SingerInfo>();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			SingerInfo singer = new SingerInfo();
			singer.setImgUrl(item.optString("imgUrl"));
			singer.setDesc1(item.optString("desc1"));
			singer.setDesc2(item.optString("desc2"));
			list.add(singer);
		}
		result.setSingerInfoList(list);
		return result;
	}
}
