/*
 * Tests XmlPullParserUtils on song and chart responses. Each test wraps a body in a UTF-8 Response
 * document through stream, whose close override records whether the parser closed its input. The
 * song test checks that each of fifteen tags reaches its own getter, that a second item starts
 * with fresh fields, and the result code and message. The chart test checks code and name pairs.
 * The last test covers an empty list and a null stream.
 */
package com.cmsc.cmmusic.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cmsc.cmmusic.common.data.ChartInfo;
import com.cmsc.cmmusic.common.data.ChartListRsp;
import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.MusicListRsp;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XmlPullParserUtilsTest {
	/**
	 * The order matches fields, so the two lists compare element by element. Each value is its tag
	 * name plus a suffix, so two fields swapped by the parser would show up.
	 */
	private static final List<String> TAGS = Arrays.asList("musicId", "count", "crbtValidity", "price", "songName",
			"singerName", "singerId", "ringValidity", "songValidity", "albumPicDir", "singerPicDir", "crbtListenDir",
			"ringListenDir", "songListenDir", "lrcDir");
	/**
	 * Set by the stream's close override. JUnit makes a new instance for each test, so it starts
	 * false every time.
	 */
	private boolean closed;

	@Test
	public void musicsCarryEveryFieldOfTheirOwnItemAndTheResult() throws Exception {
		StringBuilder item = new StringBuilder("<MusicInfo>");
		List<String> values = new ArrayList<String>();
		for (String tag : TAGS) {
			values.add(tag + "值");
			item.append('<').append(tag).append('>').append(tag).append("值</").append(tag).append('>');
		}
		// The second item spells SongName with a capital S, and the test still expects that text
		// as the song name.
		MusicListRsp rsp = XmlPullParserUtils.getMusics(stream("<resCode>000000</resCode><resMsg>成功</resMsg>"
				+ "<resCounter>2</resCounter>" + item + "</MusicInfo><MusicInfo><musicId>2</musicId>"
				+ "<SongName>雨</SongName></MusicInfo>"));
		assertEquals("000000", rsp.getResCode());
		assertEquals("成功", rsp.getResMsg());
		assertEquals(2, rsp.getMusics().size());
		assertEquals(values, fields(rsp.getMusics().get(0)));
		MusicInfo second = rsp.getMusics().get(1);
		// The second item has no singerName, so null here shows that values are not carried over
		// from the first item.
		assertEquals(Arrays.asList("2", "雨", null), Arrays.asList(second.getMusicId(), second.getSongName(),
				second.getSingerName()));
		// Only the song test checks that the input was closed.
		assertTrue(closed);
	}

	@Test
	public void chartsCarryCodeAndNameAndTheResult() throws Exception {
		ChartListRsp rsp = XmlPullParserUtils.getChartInfo(stream("<resCode>000000</resCode><resMsg>ok</resMsg>"
				+ "<resCounter>2</resCounter><ChartInfo><chartCode>113</chartCode><chartName>新歌榜</chartName>"
				+ "</ChartInfo><ChartInfo><chartCode>114</chartCode><chartName>老歌榜</chartName></ChartInfo>"));
		assertEquals("000000", rsp.getResCode());
		assertEquals("ok", rsp.getResMsg());
		List<String> charts = new ArrayList<String>();
		for (ChartInfo chart : rsp.getChartInfos()) {
			charts.add(chart.getChartCode() + " " + chart.getChartName());
		}
		assertEquals(Arrays.asList("113 新歌榜", "114 老歌榜"), charts);
	}

	@Test
	public void noItemGivesAnEmptySongListAndNoStreamGivesNull() throws Exception {
		MusicListRsp rsp = XmlPullParserUtils.getMusics(stream("<resCode>999002</resCode><resMsg>无数据</resMsg>"
				+ "<resCounter>0</resCounter>"));
		assertEquals("999002", rsp.getResCode());
		assertEquals("无数据", rsp.getResMsg());
		assertTrue(rsp.getMusics().isEmpty());
		// A null stream gives null from both parsers, not an exception.
		assertNull(XmlPullParserUtils.getMusics(null));
		assertNull(XmlPullParserUtils.getChartInfo(null));
	}

	private InputStream stream(String body) {
		byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Response>" + body + "</Response>")
				.getBytes(StandardCharsets.UTF_8);
		// The data is read as normal; only close is overridden, so the test can see whether the
		// parser closes its input.
		return new ByteArrayInputStream(xml) {
			@Override
			public void close() {
				closed = true;
			}
		};
	}

	private static List<String> fields(MusicInfo m) {
		return Arrays.asList(m.getMusicId(), m.getCount(), m.getCrbtValidity(), m.getPrice(), m.getSongName(),
				m.getSingerName(), m.getSingerId(), m.getRingValidity(), m.getSongValidity(), m.getAlbumPicDir(),
				m.getSingerPicDir(), m.getCrbtListenDir(), m.getRingListenDir(), m.getSongListenDir(), m.getLrcDir());
	}
}
