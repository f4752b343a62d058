// Stand-in for the music platform SDK's catalogue queries: GETs from the stand-in platform
// server (system property platform.url) and parses the answer with XmlPullParserUtils.
// Any failure gives null.
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.data.ChartListRsp;
import com.cmsc.cmmusic.common.data.MusicListRsp;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class MusicQueryInterface {

	public static ChartListRsp getChartInfo(Context context, int page, int size) {
		try {
			return XmlPullParserUtils.getChartInfo(get("/charts?page=" + page + "&size=" + size));
		} catch (Exception e) {
			return null;
		}
	}

	public static MusicListRsp getMusicsByChartId(Context context, String chartId, int page,
			int size) {
		try {
			return XmlPullParserUtils.getMusics(get("/chart?id=" + URLEncoder.encode(chartId, "UTF-8")
					+ "&page=" + page + "&size=" + size));
		} catch (Exception e) {
			return null;
		}
	}

	// key arrives URL-encoded by the caller and goes into the query as given; type is not used.
	public static MusicListRsp getMusicsByKey(Context context, String key, String type, int page,
			int size) {
		try {
			return XmlPullParserUtils.getMusics(get("/search?key=" + key + "&page=" + page
					+ "&size=" + size));
		} catch (Exception e) {
			return null;
		}
	}

	private static InputStream get(String path) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(
				System.getProperty("platform.url", "http://127.0.0.1:8780") + path).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		return conn.getInputStream();
	}
}
