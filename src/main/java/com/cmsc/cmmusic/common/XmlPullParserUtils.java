/*
 * Turns XML response streams into response objects, with one static method per response shape.
 * Each method decodes the stream as UTF-8 and walks parser events until END_DOCUMENT. On each
 * start tag it matches the tag name case-insensitively against known field names and copies the
 * element text into a setter. Where a response holds repeated records, a current-record variable
 * is replaced by each container start tag and appended to a lazily created list. Each method
 * closes its stream in a finally block and returns null for a null stream, except the OrderResult
 * pair. Parse and I/O exceptions pass through to the caller.
 */
package com.cmsc.cmmusic.common;

import android.util.Log;

import com.cmsc.cmmusic.common.data.AccountInfo;
import com.cmsc.cmmusic.common.data.AlbumInfo;
import com.cmsc.cmmusic.common.data.AlbumListRsp;
import com.cmsc.cmmusic.common.data.BizInfo;
import com.cmsc.cmmusic.common.data.ChartInfo;
import com.cmsc.cmmusic.common.data.ChartListRsp;
import com.cmsc.cmmusic.common.data.ClubUserInfo;
import com.cmsc.cmmusic.common.data.CrbtListRsp;
import com.cmsc.cmmusic.common.data.CrbtOpenCheckRsp;
import com.cmsc.cmmusic.common.data.CrbtPrelistenRsp;
import com.cmsc.cmmusic.common.data.DownloadResult;
import com.cmsc.cmmusic.common.data.DownloadRsp;
import com.cmsc.cmmusic.common.data.GetUserInfoRsp;
import com.cmsc.cmmusic.common.data.LoginResult;
import com.cmsc.cmmusic.common.data.MVInfo;
import com.cmsc.cmmusic.common.data.MVMonthPolicy;
import com.cmsc.cmmusic.common.data.MVOrderInfo;
import com.cmsc.cmmusic.common.data.MemberOpenPolicy;
import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.MusicInfoResult;
import com.cmsc.cmmusic.common.data.MusicListRsp;
import com.cmsc.cmmusic.common.data.OrderPolicy;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.OwnRingBackgroundMusicRsp;
import com.cmsc.cmmusic.common.data.OwnRingRsp;
import com.cmsc.cmmusic.common.data.PaymentUserInfo;
import com.cmsc.cmmusic.common.data.QueryResult;
import com.cmsc.cmmusic.common.data.RegistResult;
import com.cmsc.cmmusic.common.data.RegistRsp;
import com.cmsc.cmmusic.common.data.Result;
import com.cmsc.cmmusic.common.data.ServiceExInfo;
import com.cmsc.cmmusic.common.data.SingerInfo;
import com.cmsc.cmmusic.common.data.SingerInfoRsp;
import com.cmsc.cmmusic.common.data.SmsLoginAuthResult;
import com.cmsc.cmmusic.common.data.SongMonthInfo;
import com.cmsc.cmmusic.common.data.SongOpenPolicy;
import com.cmsc.cmmusic.common.data.SongRecommendContentIds;
import com.cmsc.cmmusic.common.data.SongRecommendResult;
import com.cmsc.cmmusic.common.data.StreamRsp;
import com.cmsc.cmmusic.common.data.TagInfo;
import com.cmsc.cmmusic.common.data.TagListRsp;
import com.cmsc.cmmusic.common.data.ToneInfo;
import com.cmsc.cmmusic.common.data.TransferResult;
import com.cmsc.cmmusic.common.data.UserInfo;
import com.cmsc.cmmusic.init.SmsLoginInfoRsp;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Holds no fields. Each method builds its own parser through XmlPullParserFactory.newInstance(),
 * so calls share no parser state and can be made in any order.
 */
public class XmlPullParserUtils {

	/**
	 * Reads resCode, resMsg and mobile into a new SmsLoginInfoRsp. Tags are matched at any depth,
	 * and a repeated tag overwrites the earlier value, so the last occurrence wins. An empty but
	 * well-formed document yields an object with nothing set; null comes back only when the stream
	 * itself is null.
	 */
	static SmsLoginInfoRsp getSmsLoginInfo(InputStream result)
			throws XmlPullParserException, IOException {
		// Returning before a parser exists lets a caller tell "no stream" apart from "stream with
		// no recognised fields". There is nothing to close on this path.
		if (result == null) {
			return null;
		}
		SmsLoginInfoRsp smsLoginInfo = new SmsLoginInfoRsp();
		// The try starts after the result object is built so the finally block closes the stream
		// both on success and when parsing throws; the exception still reaches the caller after
		// the close.
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			// Passing the charset explicitly makes the parser decode the bytes as UTF-8 rather
			// than detecting the encoding itself.
			parser.setInput(result, "UTF-8");
			// Right after setInput the parser reports START_DOCUMENT, so the first pass through
			// the loop matches no case and real work begins after the first next().
			int eventType = parser.getEventType();
			// The loop stops when next() reports END_DOCUMENT. A truncated or malformed document
			// makes next() or nextText() throw XmlPullParserException, which leaves through the
			// finally block.
			while (XmlPullParser.END_DOCUMENT != eventType) {
				// getName returns null for non-tag events such as TEXT and START_DOCUMENT. The
				// name is only dereferenced inside the tag cases, so those events pass through the
				// switch without effect.
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						// nextText returns the element's text and leaves the parser on that
						// element's END_TAG, so the next() below moves past it. An element with
						// child elements here would make nextText throw instead.
						smsLoginInfo.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						smsLoginInfo.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("mobile")) {
						smsLoginInfo.setMobile(parser.nextText());
					}
					break;
				}
				// Advancing only at the bottom means each pass handles one event. Field reads
				// above have already consumed their text and end tag, so those end tags never
				// reach the switch.
				eventType = parser.next();
			}
		} finally {
			// result is non-null here because of the early return. A failing close is swallowed so
			// it cannot replace an exception already leaving the try block.
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		return smsLoginInfo;
	}

	/**
	 * Same flat pattern as getSmsLoginInfo, producing a DownloadResult. The streamUrl element is
	 * stored through setDownUrl, so the address ends up in the download-URL field of the result.
	 */
	static DownloadResult getRingPrelisten(InputStream result)
			throws XmlPullParserException, IOException {
		if (result == null) {
			return null;
		}
		DownloadResult downloadResult = new DownloadResult();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						downloadResult.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						downloadResult.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("streamUrl")) {
						downloadResult.setDownUrl(parser.nextText());
					}
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		return downloadResult;
	}

	/**
	 * Copies resCode, resMsg and streamUrl into a StreamRsp. Tags outside this set are skipped
	 * without reading their text, and the loop still visits their child elements, so a matching
	 * tag nested inside an unknown element is also picked up.
	 */
	static StreamRsp getStream(InputStream result) throws IOException,
			XmlPullParserException {
		if (result == null) {
			return null;
		}
		StreamRsp streamInfo = new StreamRsp();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						streamInfo.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						streamInfo.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("streamUrl")) {
						streamInfo.setStreamUrl(parser.nextText());
					}
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		return streamInfo;
	}

	/**
	 * Builds an AlbumListRsp with a list of AlbumInfo records. An AlbumInfo start tag creates a
	 * fresh record, the field tags after it fill that record, and the matching end tag appends it.
	 * For example, two AlbumInfo elements each with albumId and name give a two-item list in
	 * document order. resCounter is kept as the text received and is not compared with the list
	 * size.
	 */
	static AlbumListRsp getAlbums(InputStream result) throws IOException,
			XmlPullParserException {
		if (result == null) {
			return null;
		}
		// album is the record being filled. It must be non-null before any albumId, name,
		// description, language, singerName, singerId or imgUrl start tag, so those tags are
		// expected inside an AlbumInfo element.
		AlbumInfo album = null;
		// Stays null until the first AlbumInfo end tag. With no AlbumInfo element, setAlbumInfos
		// is never called and the response keeps the list value it was constructed with.
		ArrayList<AlbumInfo> albums = null;
		AlbumListRsp albumInfos = new AlbumListRsp();

		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						albumInfos.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						albumInfos.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("resCounter")) {
						albumInfos.setResCounter(parser.nextText());
					} else if (name.equalsIgnoreCase("AlbumInfo")) {
						// nextText is not called for a container tag because the element has
						// children. The parser stays on this start tag and walks into the children
						// on the following passes.
						album = new AlbumInfo();
					} else if (name.equalsIgnoreCase("albumId")) {
						album.setAlbumId(parser.nextText());
					} else if (name.equalsIgnoreCase("name")) {
						album.setName(parser.nextText());
					} else if (name.equalsIgnoreCase("description")) {
						album.setDescription(parser.nextText());
					} else if (name.equalsIgnoreCase("language")) {
						album.setLanguage(parser.nextText());
					} else if (name.equalsIgnoreCase("singerName")) {
						album.setSingerName(parser.nextText());
					} else if (name.equalsIgnoreCase("singerId")) {
						album.setSingerId(parser.nextText());
					} else if (name.equalsIgnoreCase("imgUrl")) {
						album.setImgUrl(parser.nextText());
					}
					break;
				// Container end tags arrive here because their start tags never call nextText. End
				// tags of field elements were consumed by nextText and do not show up in this
				// case.
				case XmlPullParser.END_TAG:
					if (name.equalsIgnoreCase("AlbumInfo")) {
						// The list is created and attached to the response once, on the first
						// finished record. Later records go into the same list object, so no
						// further setter call is needed.
						if (albums == null) {
							albums = new ArrayList<AlbumInfo>();
							albumInfos.setAlbumInfos(albums);
						}
						// The same reference is appended at its end tag and only replaced at the
						// next AlbumInfo start tag, so each record is added once.
						albums.add(album);
					}
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (Exception e) {
				}
			}
		}
		return albumInfos;
	}

	/**
	 * Same list pattern as getAlbums for MusicInfo records in a MusicListRsp. Each of the fifteen
	 * field tags, from musicId to lrcDir, is copied as text into the current record. Unlike
	 * getMusicInfo it does not read hasDolby, so that field stays unset on list items.
	 */
	static MusicListRsp getMusics(InputStream result) throws IOException,
			XmlPullParserException {
		if (result == null) {
			return null;
		}
		// Field tags are matched at any depth, so any nested element reusing a name such as price
		// or count also writes into the current record; each needs a MusicInfo start tag before
		// it.
		MusicInfo music = null;
		ArrayList<MusicInfo> musics = null;
		MusicListRsp musicInfos = new MusicListRsp();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						musicInfos.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						musicInfos.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("resCounter")) {
						musicInfos.setResCounter(parser.nextText());
					} else if (name.equalsIgnoreCase("MusicInfo")) {
						music = new MusicInfo();
					} else if (name.equalsIgnoreCase("musicId")) {
						music.setMusicId(parser.nextText());
					} else if (name.equalsIgnoreCase("count")) {
						music.setCount(parser.nextText());
					} else if (name.equalsIgnoreCase("crbtValidity")) {
						music.setCrbtValidity(parser.nextText());
					} else if (name.equalsIgnoreCase("price")) {
						music.setPrice(parser.nextText());
					} else if (name.equalsIgnoreCase("songName")) {
						music.setSongName(parser.nextText());
					} else if (name.equalsIgnoreCase("singerName")) {
						music.setSingerName(parser.nextText());
					} else if (name.equalsIgnoreCase("singerId")) {
						music.setSingerId(parser.nextText());
					} else if (name.equalsIgnoreCase("ringValidity")) {
						music.setRingValidity(parser.nextText());
					} else if (name.equalsIgnoreCase("songValidity")) {
						music.setSongValidity(parser.nextText());
					} else if (name.equalsIgnoreCase("albumPicDir")) {
						music.setAlbumPicDir(parser.nextText());
					} else if (name.equalsIgnoreCase("singerPicDir")) {
						music.setSingerPicDir(parser.nextText());
					} else if (name.equalsIgnoreCase("crbtListenDir")) {
						music.setCrbtListenDir(parser.nextText());
					} else if (name.equalsIgnoreCase("ringListenDir")) {
						music.setRingListenDir(parser.nextText());
					} else if (name.equalsIgnoreCase("songListenDir")) {
						music.setSongListenDir(parser.nextText());
					} else if (name.equalsIgnoreCase("lrcDir")) {
						music.setLrcDir(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if (name.equalsIgnoreCase("MusicInfo")) {
						if (musics == null) {
							musics = new ArrayList<MusicInfo>();
							musicInfos.setMusics(musics);
						}
						musics.add(music);
					}
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (Exception e) {
				}
			}
		}
		return musicInfos;
	}

	/**
	 * List pattern for ChartInfo records in a ChartListRsp. Each record carries only chartCode and
	 * chartName, alongside the top-level resCode, resMsg and resCounter.
	 */
	static ChartListRsp getChartInfo(InputStream result) throws IOException,
			XmlPullParserException {
		if (result == null) {
			return null;
		}
		// chart must be set by a ChartInfo start tag before a chartCode or chartName tag is read.
		ChartInfo chart = null;
		ArrayList<ChartInfo> charts = null;
		ChartListRsp chartInfos = new ChartListRsp();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						chartInfos.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						chartInfos.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("resCounter")) {
						chartInfos.setResCounter(parser.nextText());
					} else if (name.equalsIgnoreCase("ChartInfo")) {
						chart = new ChartInfo();
					} else if (name.equalsIgnoreCase("chartCode")) {
						chart.setChartCode(parser.nextText());
					} else if (name.equalsIgnoreCase("chartName")) {
						chart.setChartName(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if (name.equalsIgnoreCase("ChartInfo")) {
						if (charts == null) {
							charts = new ArrayList<ChartInfo>();
							chartInfos.setChartInfos(charts);
						}
						charts.add(chart);
					}
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (Exception e) {
				}
			}
		}
		return chartInfos;
	}

	/**
	 * Parses a single SingerInfo record rather than a list; the SingerInfo end tag stores the
	 * current record on the response. With two SingerInfo elements the second end tag replaces the
	 * first, so the last one is returned. Without any SingerInfo element setSingerInfo is never
	 * called.
	 */
	static SingerInfoRsp getSingerInfo(InputStream result)
			throws XmlPullParserException, IOException {
		if (result == null) {
			return null;
		}
		// singer must be created by the SingerInfo start tag before any of the thirteen field
		// tags. Every field, including birthday and height, is stored as raw text with no parsing.
		SingerInfo singer = null;
		SingerInfoRsp singerInfo = new SingerInfoRsp();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						singerInfo.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						singerInfo.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("SingerInfo")) {
						singer = new SingerInfo();
					} else if (name.equalsIgnoreCase("singerId")) {
						singer.setSingerId(parser.nextText());
					} else if (name.equalsIgnoreCase("name")) {
						singer.setName(parser.nextText());
					} else if (name.equalsIgnoreCase("englishName")) {
						singer.setEnglishName(parser.nextText());
					} else if (name.equalsIgnoreCase("country")) {
						singer.setCountry(parser.nextText());
					} else if (name.equalsIgnoreCase("sex")) {
						singer.setSex(parser.nextText());
					} else if (name.equalsIgnoreCase("bloodType")) {
						singer.setBloodType(parser.nextText());
					} else if (name.equalsIgnoreCase("astro")) {
						singer.setAstro(parser.nextText());
					} else if (name.equalsIgnoreCase("birthday")) {
						singer.setBirthday(parser.nextText());
					} else if (name.equalsIgnoreCase("birthCity")) {
						singer.setBirthCity(parser.nextText());
					} else if (name.equalsIgnoreCase("imgUrl")) {
						singer.setImgUrl(parser.nextText());
					} else if (name.equalsIgnoreCase("nickName")) {
						singer.setNickName(parser.nextText());
					} else if (name.equalsIgnoreCase("height")) {
						singer.setHeight(parser.nextText());
					} else if (name.equalsIgnoreCase("startPlace")) {
						singer.setStartPlace(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if (name.equalsIgnoreCase("SingerInfo")) {
						singerInfo.setSingerInfo(singer);
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		return singerInfo;
	}

	/**
	 * List pattern for TagInfo records in a TagListRsp. hasChild is stored as the text received,
	 * with no conversion to a boolean, and imgUrl and description are copied unchanged.
	 */
	static TagListRsp getTags(InputStream result) throws IOException,
			XmlPullParserException {
		if (result == null) {
			return null;
		}
		// tag must be set by a TagInfo start tag before tagId, name, description, hasChild or
		// imgUrl appear.
		TagInfo tag = null;
		ArrayList<TagInfo> tags = null;
		TagListRsp tagListRsp = new TagListRsp();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();

			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						tagListRsp.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						tagListRsp.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("resCounter")) {
						tagListRsp.setResCounter(parser.nextText());
					} else if (name.equalsIgnoreCase("TagInfo")) {
						tag = new TagInfo();
					} else if (name.equalsIgnoreCase("tagId")) {
						tag.setTagId(parser.nextText());
					} else if (name.equalsIgnoreCase("name")) {
						tag.setName(parser.nextText());
					} else if (name.equalsIgnoreCase("description")) {
						tag.setDescription(parser.nextText());
					} else if (name.equalsIgnoreCase("hasChild")) {
						tag.setHasChild(parser.nextText());
					} else if (name.equalsIgnoreCase("imgUrl")) {
						tag.setImgUrl(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if (name.equalsIgnoreCase("TagInfo")) {
						if (tags == null) {
							tags = new ArrayList<TagInfo>();
							tagListRsp.setTagInfos(tags);
						}
						tags.add(tag);
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (Exception e) {
				}
			}
		}
		return tagListRsp;
	}

	/**
	 * Flat parse of resCode, resMsg, mobile and name into a QueryResult. No record types are
	 * involved, so only the START_TAG case does work and every other event falls to default.
	 */
	static QueryResult queryCPMonth(InputStream result)
			throws XmlPullParserException, IOException {
		if (result == null) {
			return null;
		}

		QueryResult queryResult = new QueryResult();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();

			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						queryResult.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						queryResult.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("mobile")) {
						queryResult.setMobile(parser.nextText());
					} else if (name.equalsIgnoreCase("name")) {
						queryResult.setName(parser.nextText());
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		return queryResult;
	}

	/**
	 * List pattern for ToneInfo records in a CrbtListRsp; the list is declared as List but created
	 * as an ArrayList. It reads no resCounter. Timing fields such as timeType, startTime, endTime
	 * and toneValidDay are kept as text.
	 */
	static CrbtListRsp getCrbtBox(InputStream result) throws IOException,
			XmlPullParserException {
		if (result == null) {
			return null;
		}
		// tone must be created by a ToneInfo start tag before any of its thirteen field tags.
		// Case-insensitive matching means toneID also matches a tag spelled toneId.
		ToneInfo tone = null;
		List<ToneInfo> tones = null;
		CrbtListRsp crbtInfos = new CrbtListRsp();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						crbtInfos.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						crbtInfos.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("ToneInfo")) {
						tone = new ToneInfo();
					} else if (name.equalsIgnoreCase("toneID")) {
						tone.setToneID(parser.nextText());
					} else if (name.equalsIgnoreCase("toneName")) {
						tone.setToneName(parser.nextText());
					} else if (name.equalsIgnoreCase("toneNameLetter")) {
						tone.setToneNameLetter(parser.nextText());
					} else if (name.equalsIgnoreCase("singerName")) {
						tone.setSingerName(parser.nextText());
					} else if (name.equalsIgnoreCase("singerNameLetter")) {
						tone.setSingerNameLetter(parser.nextText());
					} else if (name.equalsIgnoreCase("price")) {
						tone.setPrice(parser.nextText());
					} else if (name.equalsIgnoreCase("toneValidDay")) {
						tone.setToneValidDay(parser.nextText());
					} else if (name.equalsIgnoreCase("info")) {
						tone.setInfo(parser.nextText());
					} else if (name.equalsIgnoreCase("tonePreListenAddress")) {
						tone.setTonePreListenAddress(parser.nextText());
					} else if (name.equalsIgnoreCase("toneType")) {
						tone.setToneType(parser.nextText());
					} else if (name.equalsIgnoreCase("timeType")) {
						tone.setTimeType(parser.nextText());
					} else if (name.equalsIgnoreCase("startTime")) {
						tone.setStartTime(parser.nextText());
					} else if (name.equalsIgnoreCase("endTime")) {
						tone.setEndTime(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if (name.equalsIgnoreCase("ToneInfo")) {
						if (tones == null) {
							tones = new ArrayList<ToneInfo>();
							crbtInfos.setToneInfos(tones);
						}
						tones.add(tone);
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		return crbtInfos;
	}

	/**
	 * Flat response with streamUrl, price, invalidDate and mobile besides the result code and
	 * message. Values are copied as text, so price and invalidDate are not turned into numbers or
	 * dates here.
	 */
	static CrbtPrelistenRsp getCrbtPrelisten(InputStream result)
			throws IOException, XmlPullParserException {
		if (result == null) {
			return null;
		}
		CrbtPrelistenRsp crbtPrelistenRsp = new CrbtPrelistenRsp();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						crbtPrelistenRsp.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						crbtPrelistenRsp.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("streamUrl")) {
						crbtPrelistenRsp.setStreamUrl(parser.nextText());
					} else if (name.equalsIgnoreCase("price")) {
						crbtPrelistenRsp.setPrice(parser.nextText());
					} else if (name.equalsIgnoreCase("invalidDate")) {
						crbtPrelistenRsp.setInvalidDate(parser.nextText());
					} else if (name.equalsIgnoreCase("mobile")) {
						crbtPrelistenRsp.setMobile(parser.nextText());
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		return crbtPrelistenRsp;
	}

	/**
	 * Flat response reading downUrl and downloadKey independently; nothing here checks that both
	 * are present or belong together.
	 */
	static DownloadRsp getDownloadRsp(InputStream result) throws IOException,
			XmlPullParserException {
		if (result == null) {
			return null;
		}
		DownloadRsp downloadRsp = new DownloadRsp();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						downloadRsp.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						downloadRsp.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("downUrl")) {
						downloadRsp.setDownUrl(parser.nextText());
					} else if (name.equalsIgnoreCase("downloadKey")) {
						downloadRsp.setDownloadKey(parser.nextText());
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		return downloadRsp;
	}

	/**
	 * Flat RegistRsp with isExistent, isVerified, registerMode and mobile. All are kept as strings
	 * rather than booleans or enums.
	 */
	static RegistRsp getRegistResult(InputStream result) throws IOException,
			XmlPullParserException {
		if (result == null) {
			return null;
		}
		RegistRsp registResult = new RegistRsp();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						registResult.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						registResult.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("isExistent")) {
						registResult.setIsExistent(parser.nextText());
					} else if (name.equalsIgnoreCase("isVerified")) {
						registResult.setIsVerified(parser.nextText());
					} else if (name.equalsIgnoreCase("registerMode")) {
						registResult.setRegisterMode(parser.nextText());
					} else if (name.equalsIgnoreCase("mobile")) {
						registResult.setMobile(parser.nextText());
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		return registResult;
	}

	/**
	 * Reads a different result type than getRegistResult: a RegistResult holding only resCode,
	 * resMsg and identityID. Apart from the result code and message, the two tag sets do not
	 * overlap, so the method must match the expected document.
	 */
	static RegistResult getRegistResult1(InputStream result) throws IOException,
			XmlPullParserException {
		if (result == null) {
			return null;
		}
		RegistResult registResult = new RegistResult();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						registResult.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						registResult.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("identityID")) {
						registResult.setIdentityID(parser.nextText());
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		return registResult;
	}

	/**
	 * Flat TransferResult with balance and tradeNum as text. balance is not parsed, so its
	 * formatting is exactly what the document held.
	 */
	static TransferResult getTransferResult(InputStream result)
			throws IOException, XmlPullParserException {
		if (result == null) {
			return null;
		}
		TransferResult transferResult = new TransferResult();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						transferResult.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						transferResult.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("balance")) {
						transferResult.setBalance(parser.nextText());
					} else if (name.equalsIgnoreCase("tradeNum")) {
						transferResult.setTradeNum(parser.nextText());
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		return transferResult;
	}

	/**
	 * List pattern keyed on orderInfo elements, each becoming an MVOrderInfo with serviceId, name
	 * and type. The list is attached through setmVOrderInfos on the first orderInfo end tag, and
	 * mobile is read at any depth into the policy.
	 */
	static MVMonthPolicy getMvMonthPolicy(InputStream result)
			throws IOException, XmlPullParserException {
		if (result == null) {
			return null;
		}
		// mvOrderInfo must be set by an orderInfo start tag before serviceId, name or type.
		// Case-insensitive matching also accepts OrderInfo.
		MVOrderInfo mvOrderInfo = null;
		ArrayList<MVOrderInfo> mvOrderInfos = null;
		MVMonthPolicy orderPolicy = new MVMonthPolicy();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();

			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						orderPolicy.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						orderPolicy.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("mobile")) {
						orderPolicy.setMobile(parser.nextText());
					} else if (name.equalsIgnoreCase("orderInfo")) {
						mvOrderInfo = new MVOrderInfo();
					} else if (name.equalsIgnoreCase("serviceId")) {
						mvOrderInfo.setServiceId(parser.nextText());
					} else if (name.equalsIgnoreCase("name")) {
						mvOrderInfo.setName(parser.nextText());
					} else if (name.equalsIgnoreCase("type")) {
						mvOrderInfo.setType(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if (name.equalsIgnoreCase("orderInfo")) {
						if (mvOrderInfos == null) {
							mvOrderInfos = new ArrayList<MVOrderInfo>();
							orderPolicy.setmVOrderInfos(mvOrderInfos);
						}
						mvOrderInfos.add(mvOrderInfo);
					}
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		return orderPolicy;
	}

	/**
	 * Collects AccountInfo records into a list and builds a PaymentUserInfo from a UserInfo
	 * element. accountName, accountType and verified need an AccountInfo start tag before them,
	 * and identityID needs a UserInfo start tag.
	 */
	static LoginResult getLoginResult(InputStream result) throws IOException,
			XmlPullParserException {
		if (result == null) {
			return null;
		}
		// accountInfo is never reset to null once set, so after the first AccountInfo element
		// every later account-field tag writes into the most recent account.
		AccountInfo accountInfo = null;
		ArrayList<AccountInfo> accountInfos = null;
		PaymentUserInfo userInfo = null;
		LoginResult loginResult = new LoginResult();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						loginResult.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						loginResult.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("AccountInfo")) {
						accountInfo = new AccountInfo();
					}
					// 其余字段分别赋值到accountInfo与userInfo中
					else if (name.equalsIgnoreCase("accountName")) {
						accountInfo.setAccountName(parser.nextText());
					} else if (name.equalsIgnoreCase("accountType")) {
						accountInfo.setAccountType(parser.nextText());
					} else if (name.equalsIgnoreCase("verified")) {
						accountInfo.setVerified(parser.nextText());
					} else if (name.equalsIgnoreCase("createTime")) {
						// createTime and updateTime are routed to the current account if one
						// exists, otherwise to the user info. If neither exists, nextText is not
						// called and the loop steps through the text event without storing it.
						if (accountInfo != null) {
							accountInfo.setCreateTime(parser.nextText());
						} else if (userInfo != null) {
							userInfo.setCreateTime(parser.nextText());
						}
					} else if (name.equalsIgnoreCase("updateTime")) {
						if (accountInfo != null) {
							accountInfo.setUpdateTime(parser.nextText());
						} else if (userInfo != null) {
							userInfo.setUpdateTime(parser.nextText());
						}
					} else if (name.equalsIgnoreCase("UserInfo")) {
						userInfo = new PaymentUserInfo();
					} else if (name.equalsIgnoreCase("identityID")) {
						userInfo.setIdentityID(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if (name.equalsIgnoreCase("AccountInfo")) {
						// The account list is created and attached on the first AccountInfo end
						// tag; each later end tag appends the current record to the same list.
						if (accountInfos == null) {
							accountInfos = new ArrayList<AccountInfo>();
							loginResult.setAccountInfoList(accountInfos);
						}
						accountInfos.add(accountInfo);
					} else if (name.equalsIgnoreCase("PaymentUserInfo")) {
						loginResult.setUserInfo(userInfo);
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		return loginResult;
	}

	/**
	 * Builds a list of SongRecommendContentIds wrappers. Each wrapper stores the text of its
	 * contentIds element through setContentId as one string. If a wrapper held several contentIds
	 * elements, each would overwrite the previous one, leaving the last.
	 */
	static SongRecommendResult getSongRecommendResult(InputStream result)
			throws IOException, XmlPullParserException {
		if (result == null) {
			return null;
		}
		SongRecommendContentIds singRecommendContentIds = null;
		ArrayList<SongRecommendContentIds> singRecommendContentIdsList = null;
		SongRecommendResult songRecommendResult = new SongRecommendResult();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						songRecommendResult.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						songRecommendResult.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("SongRecommendContentIds")) {
						// A new wrapper is made at each SongRecommendContentIds start tag and
						// appended at its end tag; contentIds needs such a start tag before it.
						singRecommendContentIds = new SongRecommendContentIds();
					} else if (name.equalsIgnoreCase("contentIds")) {
						singRecommendContentIds.setContentId(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if (name.equalsIgnoreCase("SongRecommendContentIds")) {
						if (singRecommendContentIdsList == null) {
							singRecommendContentIdsList = new ArrayList<SongRecommendContentIds>();
							songRecommendResult
									.setSongRecommendContentIds(singRecommendContentIdsList);
						}
						singRecommendContentIdsList.add(singRecommendContentIds);
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		return songRecommendResult;
	}

	/**
	 * Minimal parse reading only resCode and resMsg into a Result. Every other tag is skipped, so
	 * any response carrying these two tags can be read this way.
	 */
	static Result getResult(InputStream result) throws IOException,
			XmlPullParserException {
		if (result == null) {
			return null;
		}
		Result simpleResult = new Result();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();

			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						simpleResult.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						simpleResult.setResMsg(parser.nextText());
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		return simpleResult;
	}

	/**
	 * Single-record form of getMusics. The MusicInfo end tag stores the current record on
	 * MusicInfoResult, and this parser also reads hasDolby. If several MusicInfo elements appear,
	 * the last one is kept.
	 */
	static MusicInfoResult getMusicInfo(InputStream result) throws IOException,
			XmlPullParserException {
		if (result == null) {
			return null;
		}
		// music must be created by the MusicInfo start tag before any of the sixteen field tags.
		MusicInfo music = null;
		MusicInfoResult musicInfoRsp = new MusicInfoResult();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						musicInfoRsp.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						musicInfoRsp.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("MusicInfo")) {
						music = new MusicInfo();
					} else if (name.equalsIgnoreCase("musicId")) {
						music.setMusicId(parser.nextText());
					} else if (name.equalsIgnoreCase("count")) {
						music.setCount(parser.nextText());
					} else if (name.equalsIgnoreCase("crbtValidity")) {
						music.setCrbtValidity(parser.nextText());
					} else if (name.equalsIgnoreCase("price")) {
						music.setPrice(parser.nextText());
					} else if (name.equalsIgnoreCase("songName")) {
						music.setSongName(parser.nextText());
					} else if (name.equalsIgnoreCase("singerName")) {
						music.setSingerName(parser.nextText());
					} else if (name.equalsIgnoreCase("singerId")) {
						music.setSingerId(parser.nextText());
					} else if (name.equalsIgnoreCase("ringValidity")) {
						music.setRingValidity(parser.nextText());
					} else if (name.equalsIgnoreCase("songValidity")) {
						music.setSongValidity(parser.nextText());
					} else if (name.equalsIgnoreCase("albumPicDir")) {
						music.setAlbumPicDir(parser.nextText());
					} else if (name.equalsIgnoreCase("singerPicDir")) {
						music.setSingerPicDir(parser.nextText());
					} else if (name.equalsIgnoreCase("crbtListenDir")) {
						music.setCrbtListenDir(parser.nextText());
					} else if (name.equalsIgnoreCase("ringListenDir")) {
						music.setRingListenDir(parser.nextText());
					} else if (name.equalsIgnoreCase("songListenDir")) {
						music.setSongListenDir(parser.nextText());
					} else if (name.equalsIgnoreCase("lrcDir")) {
						music.setLrcDir(parser.nextText());
					} else if (name.equalsIgnoreCase("hasDolby")) {
						music.setHasDolby(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if (name.equalsIgnoreCase("MusicInfo")) {
						musicInfoRsp.setMusicInfo(music);
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		return musicInfoRsp;
	}

	/**
	 * Unlike the other methods, this overload returns an object even for a null stream. The
	 * two-argument form returns without touching its target, so the result is a fresh OrderResult
	 * with nothing set.
	 */
	static OrderResult getOrderResult(InputStream result) throws IOException,
			XmlPullParserException {
		OrderResult orderResult = new OrderResult();
		// Parsing is delegated so the same loop can fill either a new object or one supplied by
		// the caller.
		getOrderResult(result, orderResult);
		return orderResult;
	}

	/**
	 * Fills a supplied OrderResult instead of creating one, so fields absent from the stream keep
	 * whatever the object already held. orderResult must be non-null whenever the stream holds a
	 * recognised tag.
	 */
	static void getOrderResult(InputStream result, OrderResult orderResult)
			throws IOException, XmlPullParserException {
		// With a null stream there is nothing to parse or close, and the passed object is left as
		// it was.
		if (result == null) {
			return;
		}
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						orderResult.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						orderResult.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("downUrl")) {
						orderResult.setDownUrl(parser.nextText());
					} else if (name.equalsIgnoreCase("serviceId")) {
						orderResult.setServiceId(parser.nextText());
					} else if (name.equalsIgnoreCase("price")) {
						orderResult.setPrice(parser.nextText());
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {

				}
			}
		}
	}

	/**
	 * One UserInfo record with nine text fields, attached to GetUserInfoRsp on the UserInfo end
	 * tag. Names are compared in full, so imageUrl, imageUrl2 and imageUrl3 go to separate
	 * setters.
	 */
	static GetUserInfoRsp getUserInfo(InputStream result) throws IOException,
			XmlPullParserException {
		if (result == null) {
			return null;
		}
		// userInfo must be set by a UserInfo start tag before uid or any other field tag. With
		// several UserInfo elements, the last one ends up on the response.
		UserInfo userInfo = null;
		GetUserInfoRsp userInfoResult = new GetUserInfoRsp();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						userInfoResult.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						userInfoResult.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("UserInfo")) {
						userInfo = new UserInfo();
					} else if (name.equalsIgnoreCase("uid")) {
						userInfo.setUid(parser.nextText());
					} else if (name.equalsIgnoreCase("username")) {
						userInfo.setUsername(parser.nextText());
					} else if (name.equalsIgnoreCase("memLevel")) {
						userInfo.setMemLevel(parser.nextText());
					} else if (name.equalsIgnoreCase("email")) {
						userInfo.setEmail(parser.nextText());
					} else if (name.equalsIgnoreCase("imageUrl")) {
						userInfo.setImageUrl(parser.nextText());
					} else if (name.equalsIgnoreCase("imageUrl2")) {
						userInfo.setImageUrl2(parser.nextText());
					} else if (name.equalsIgnoreCase("imageUrl3")) {
						userInfo.setImageUrl3(parser.nextText());
					} else if (name.equalsIgnoreCase("spaceUrl")) {
						userInfo.setSpaceUrl(parser.nextText());
					} else if (name.equalsIgnoreCase("mbUrl")) {
						userInfo.setMbUrl(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if (name.equalsIgnoreCase("UserInfo")) {
						userInfoResult.setUserInfo(userInfo);
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		return userInfoResult;
	}

	/**
	 * Flat response whose only extra field is musicUrl, stored through the setter spelled
	 * setmusicUrl.
	 */
	static OwnRingBackgroundMusicRsp getOwnRingBackgroundMusicRsp(
			InputStream result) throws IOException, XmlPullParserException {
		if (result == null) {
			return null;
		}
		OwnRingBackgroundMusicRsp ownRingBackgroundMusicRsp = new OwnRingBackgroundMusicRsp();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						ownRingBackgroundMusicRsp.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						ownRingBackgroundMusicRsp.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("musicUrl")) {
						ownRingBackgroundMusicRsp.setmusicUrl(parser
								.nextText());
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		return ownRingBackgroundMusicRsp;
	}

	/**
	 * Flat response reading crbtId and listenUrl alongside the result code and message.
	 */
	static OwnRingRsp getOwnRingRsp(InputStream result) throws IOException,
			XmlPullParserException {
		if (result == null) {
			return null;
		}
		OwnRingRsp ownRingRsp = new OwnRingRsp();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						ownRingRsp.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						ownRingRsp.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("crbtId")) {
						ownRingRsp.setCrbtId(parser.nextText());
					} else if (name.equalsIgnoreCase("listenUrl")) {
						ownRingRsp.setListenUrl(parser.nextText());
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		return ownRingRsp;
	}

	/**
	 * Flat ServiceExInfo filled from seventeen possible tags. resCode and resMsg are tested after
	 * the content tags, but each name matches only one branch, so the order of the chain does not
	 * change the result. Besides parsing, it writes two debug log entries through
	 * android.util.Log.
	 */
	static ServiceExInfo getServiceExRsp(InputStream result)
			throws XmlPullParserException, IOException {
		if (result == null) {
			return null;
		}
		ServiceExInfo serviceExInfo = new ServiceExInfo();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			// Logs result.toString(), the stream object's own string form. No bytes are read, so
			// the parser still receives the whole stream.
			Log.d("resultStream", result.toString());
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("contentId")) {
						serviceExInfo.setContentId(parser.nextText());
					} else if (name.equalsIgnoreCase("serviceId")) {
						serviceExInfo.setServiceId(parser.nextText());
					} else if (name.equalsIgnoreCase("cpId")) {
						serviceExInfo.setCpId(parser.nextText());
					} else if (name.equalsIgnoreCase("cpName")) {
						serviceExInfo.setCpName(parser.nextText());
					} else if (name.equalsIgnoreCase("serviceName")) {
						serviceExInfo.setServiceName(parser.nextText());
					} else if (name.equalsIgnoreCase("copyright_id")) {
						serviceExInfo.setCopyright_id(parser.nextText());
					} else if (name.equalsIgnoreCase("prodType")) {
						serviceExInfo.setProdType(parser.nextText());
					} else if (name.equalsIgnoreCase("channelSubName")) {
						serviceExInfo.setChannelSubName(parser.nextText());
					} else if (name.equalsIgnoreCase("appName")) {
						serviceExInfo.setAppName(parser.nextText());
					} else if (name.equalsIgnoreCase("phoneNum")) {
						serviceExInfo.setPhoneNum(parser.nextText());
					} else if (name.equalsIgnoreCase("copyrightName")) {
						serviceExInfo.setCopyrightName(parser.nextText());
					} else if (name.equalsIgnoreCase("price")) {
						serviceExInfo.setPrice(parser.nextText());
					} else if (name.equalsIgnoreCase("noticeBefore")) {
						serviceExInfo.setNoticeBefore(parser.nextText());
					} else if (name.equalsIgnoreCase("noticeAfter")) {
						serviceExInfo.setNoticeAfter(parser.nextText());
					} else if (name.equalsIgnoreCase("resCode")) {
						serviceExInfo.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						serviceExInfo.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("monLevel")) {
						serviceExInfo.setMonLevel(parser.nextText());
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		// Reached only when the try block completed, so a parse exception skips this log entry
		// even though the stream was closed.
		Log.d("serviceExInfo", serviceExInfo.toString());
		return serviceExInfo;
	}

	/**
	 * Flat response reading a token alongside resCode and resMsg. The token is stored as the raw
	 * element text.
	 */
	static SmsLoginAuthResult getSmsLoginAuthResult(InputStream result)
			throws IOException, XmlPullParserException {
		if (result == null) {
			return null;
		}
		SmsLoginAuthResult smsLoginAuthResult = new SmsLoginAuthResult();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						smsLoginAuthResult.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						smsLoginAuthResult.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("token")) {
						smsLoginAuthResult.setToken(parser.nextText());
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		return smsLoginAuthResult;
	}

	/**
	 * Flat response reading price, description and mobile besides the result code and message, all
	 * as text.
	 */
	static CrbtOpenCheckRsp getCrbtOpenCheckResult(InputStream result)
			throws XmlPullParserException, IOException {
		if (result == null) {
			return null;
		}
		CrbtOpenCheckRsp crbtOpenCheckRsp = new CrbtOpenCheckRsp();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						crbtOpenCheckRsp.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						crbtOpenCheckRsp.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("price")) {
						crbtOpenCheckRsp.setPrice(parser.nextText());
					} else if (name.equalsIgnoreCase("description")) {
						crbtOpenCheckRsp.setDescription(parser.nextText());
					} else if (name.equalsIgnoreCase("mobile")) {
						crbtOpenCheckRsp.setMobile(parser.nextText());
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		return crbtOpenCheckRsp;
	}

	/**
	 * List of SongMonthInfo records, each with type and typeDesc, plus top-level mobile. The list
	 * is created and attached on the first SongMonthInfo end tag, and type or typeDesc need a
	 * SongMonthInfo start tag before them.
	 */
	static SongOpenPolicy querySongOpenPolicy(InputStream result)
			throws IOException, XmlPullParserException {
		if (result == null) {
			return null;
		}
		SongOpenPolicy songOpenPolicy = new SongOpenPolicy();
		SongMonthInfo songMonthInfo = null;
		ArrayList<SongMonthInfo> songMonthInfos = null;
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						songOpenPolicy.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						songOpenPolicy.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("mobile")) {
						songOpenPolicy.setMobile(parser.nextText());
					} else if (name.equalsIgnoreCase("SongMonthInfo")) {
						songMonthInfo = new SongMonthInfo();
					} else if (name.equalsIgnoreCase("type")) {
						songMonthInfo.setType(parser.nextText());
					} else if (name.equalsIgnoreCase("typeDesc")) {
						songMonthInfo.setTypeDesc(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if (name.equalsIgnoreCase("SongMonthInfo")) {
						if (songMonthInfos == null) {
							songMonthInfos = new ArrayList<SongMonthInfo>();
							songOpenPolicy.setSongMonthInfos(songMonthInfos);
						}
						songMonthInfos.add(songMonthInfo);
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		return songOpenPolicy;
	}

	/**
	 * The widest parser: one pass fills an OrderPolicy with top-level fields, lists of BizInfo,
	 * ClubUserInfo and SongMonthInfo records, and single MusicInfo, AlbumInfo and MVInfo objects.
	 * Unlike the other list parsers, it attaches each list and appends each record at the
	 * container's start tag, so a record is listed before its fields are filled. Shared tag names
	 * such as description, singerName, price and name are routed by which holder objects have
	 * already been opened.
	 */
	static OrderPolicy getOrderPolicy(InputStream result) throws IOException,
			XmlPullParserException {
		if (result == null) {
			return null;
		}
		// Each of these holders points at the most recently opened record of its kind and stays
		// non-null until the method returns. Routing of shared tags therefore depends on
		// everything earlier in the document, not only on the enclosing element.
		BizInfo bizInfo = null;
		ArrayList<BizInfo> bizInfos = null;
		MusicInfo musicInfo = null;
		AlbumInfo albumInfo = null;
		MVInfo mvInfo = null;
		ClubUserInfo clubUserInfo = null;
		ArrayList<ClubUserInfo> clubUserInfos = null;
		SongMonthInfo songMonthInfo = null;
		ArrayList<SongMonthInfo> songMovthInfos = null;
		OrderPolicy orderPolicy = new OrderPolicy();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						orderPolicy.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						orderPolicy.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("mobile")) {
						orderPolicy.setMobile(parser.nextText());
					} else if (name.equalsIgnoreCase("monLevel")) {
						orderPolicy.setMonLevel(parser.nextText());
					} else if (name.equalsIgnoreCase("BizInfo")
							|| (name.equalsIgnoreCase("BizInfoMon"))) {
						// BizInfo and BizInfoMon elements both become BizInfo entries in the same
						// list, in document order. For example, one BizInfo followed by two
						// BizInfoMon elements gives a three-entry list.
						if (bizInfos == null) {
							bizInfos = new ArrayList<BizInfo>();
							orderPolicy.setBizInfos(bizInfos);
						}
						bizInfo = new BizInfo();
						bizInfos.add(bizInfo);
					} else if (name.equalsIgnoreCase("bizCode")) {
						// bizCode, hold2, bizType, originalPrice, salePrice, payType and resource
						// need a BizInfo or BizInfoMon start tag earlier in the document, because
						// bizInfo is used here without a check.
						bizInfo.setBizCode(parser.nextText());
					} else if (name.equalsIgnoreCase("hold2")) {
						bizInfo.setHold2((parser.nextText()));
					} else if (name.equalsIgnoreCase("bizType")) {
						bizInfo.setBizType(parser.nextText());
					} else if (name.equalsIgnoreCase("originalPrice")) {
						bizInfo.setOriginalPrice(parser.nextText());
					} else if (name.equalsIgnoreCase("salePrice")) {
						bizInfo.setSalePrice(parser.nextText());
					} else if (name.equalsIgnoreCase("payType")) {
						bizInfo.setPayType(parser.nextText());
					} else if (name.equalsIgnoreCase("description")
							|| name.equalsIgnoreCase("desc")) {
						// A description or desc tag goes to the current BizInfo once any exists;
						// before the first one, it becomes the policy's openrb description. For
						// example, desc, then BizInfo, then description sends the first text to
						// the policy and the second to the BizInfo.
						if (bizInfo != null) {
							bizInfo.setDescription(parser.nextText());
						} else {
							orderPolicy.setOpenrbDescription(parser.nextText());
						}
					} else if (name.equalsIgnoreCase("resource")) {
						bizInfo.setResource((parser.nextText()));
					} else if (name.equalsIgnoreCase("MusicInfo")) {
						// The new MusicInfo is attached at once, so the policy holds it even if
						// the element has no fields. A second MusicInfo element replaces the first
						// on the policy.
						musicInfo = new MusicInfo();
						orderPolicy.setMusicInfo(musicInfo);
					} else if (name.equalsIgnoreCase("AlbumInfo")) {
						// Same as MusicInfo: the album is attached immediately, and from here on
						// it becomes a candidate target for singerName, price and name.
						albumInfo = new AlbumInfo();
						orderPolicy.setAlbumInfo(albumInfo);
					} else if (name.equalsIgnoreCase("songName")) {
						// songName needs a MusicInfo start tag before it.
						musicInfo.setSongName(parser.nextText());
					} else if (name.equalsIgnoreCase("singerName")) {
						// singerName prefers the music record, then the MV record, then the album.
						// When a MusicInfo and an mvInfo are both open, every singerName goes to
						// the music record. If none is open, the text is left unread.
						if (musicInfo != null) {
							musicInfo.setSingerName(parser.nextText());
						} else if (mvInfo != null) {
							mvInfo.setSingerName(parser.nextText());
						} else if (albumInfo != null) {
							albumInfo.setSingerName(parser.nextText());
						}
					} else if (name.equalsIgnoreCase("price")) {
						// price follows the same music, MV, album order and falls back to the
						// policy's openrb price only while none of the three is open. For example,
						// a price before any record goes to the policy, and a price after an
						// AlbumInfo with no music or MV goes to the album.
						if (musicInfo != null) {
							musicInfo.setPrice(parser.nextText());
						} else if (mvInfo != null) {
							mvInfo.setPrice(parser.nextText());
						} else if (albumInfo != null) {
							albumInfo.setPrice(parser.nextText());
						} else {
							orderPolicy.setOpenrbPrice(parser.nextText());
						}
					} else if (name.equalsIgnoreCase("downUrl")) {
						// downUrl and downUrlL are distinct names under full-name comparison, so
						// each reaches its own setter.
						orderPolicy.setDownUrl(parser.nextText());
					} else if (name.equalsIgnoreCase("downUrlL")) {
						orderPolicy.setDownUrlL(parser.nextText());
					} else if (name.equalsIgnoreCase("invalidDate")) {
						orderPolicy.setInvalidDate(parser.nextText());
					} else if (name.equalsIgnoreCase("restTimes")) {
						orderPolicy.setRestTimes(parser.nextText());
					} else if (name.equalsIgnoreCase("crbtValidity")) {
						// crbtValidity needs a MusicInfo start tag before it.
						musicInfo.setCrbtValidity(parser.nextText());
					} else if (name.equalsIgnoreCase("ClubUserInfo")) {
						// ClubUserInfo records are created and listed at the start tag; memLevel
						// and memDesc then fill the latest one and need one to exist.
						if (clubUserInfos == null) {
							clubUserInfos = new ArrayList<ClubUserInfo>();
							orderPolicy.setClubUserInfos(clubUserInfos);
						}
						clubUserInfo = new ClubUserInfo();
						clubUserInfos.add(clubUserInfo);
					} else if (name.equalsIgnoreCase("memLevel")) {
						clubUserInfo.setMemLevel(parser.nextText());
					} else if (name.equalsIgnoreCase("memDesc")) {
						clubUserInfo.setMemDesc(parser.nextText());
					} else if (name.equalsIgnoreCase("SongMonthInfo")) {
						// songMovthInfos collects SongMonthInfo records; type and typeDesc write
						// into the most recent one and need one to exist.
						if (songMovthInfos == null) {
							songMovthInfos = new ArrayList<SongMonthInfo>();
							orderPolicy.setSongMonthInfos(songMovthInfos);
						}
						songMonthInfo = new SongMonthInfo();
						songMovthInfos.add(songMonthInfo);
					} else if (name.equalsIgnoreCase("type")) {
						songMonthInfo.setType(parser.nextText());
					} else if (name.equalsIgnoreCase("typeDesc")) {
						songMonthInfo.setTypeDesc(parser.nextText());
					} else if (name.equalsIgnoreCase("userMonType")) {
						orderPolicy.setMonthType(parser.nextText());
					} else if (name.equalsIgnoreCase("name")) {
						// name goes to the album once one is open, otherwise to the policy's CP
						// name. A name tag after any AlbumInfo therefore never reaches setCpName.
						if (albumInfo != null) {
							albumInfo.setName(parser.nextText());
						} else {
							orderPolicy.setCpName(parser.nextText());
						}
					} else if (name.equalsIgnoreCase("mvInfo")) {
						// Matching is case-insensitive, so an MVInfo tag also opens an MV record;
						// it is attached to the policy straight away.
						mvInfo = new MVInfo();
						orderPolicy.setMvInfo(mvInfo);
					} else if (name.equalsIgnoreCase("mvName")) {
						mvInfo.setMvName(parser.nextText());
					} else if (name.equalsIgnoreCase("sum")) {
						orderPolicy.setSum(parser.nextText());
					}
					break;
				// Nothing happens on end tags because every record and list was already attached
				// when its start tag was seen.
				case XmlPullParser.END_TAG:
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
			// Runs after the loop finishes, so it is skipped when parsing throws; the finally
			// block still closes the stream. bizInfo here is only the last BizInfo opened; the
			// whole list is logged entry by entry below.
			Logger.i(
					"TAG",
					"resCode:" + orderPolicy.getResCode()
							+ "\n " + "resMsg:" + orderPolicy.getResMsg()
							+ "\n" + " mobile:"
							+ orderPolicy.getMobile() + "\n"
							+ " BizInfo:" + bizInfo + "\n" + "MusicInfo:"
							+ musicInfo + "\n" + "downUrl:"
							+ orderPolicy.getDownUrl() + "\n" + "downUrlL:"
							+ orderPolicy.getDownUrlL() + "\n " + "invalidDate:"
							+ orderPolicy.getInvalidDate() + "\n"
							+ "monthType:" + orderPolicy.getMonthType()
							+ "\n" + "MVInfo:" + orderPolicy.getMvInfo()
							+ "userMonType:" + orderPolicy.getUserMonType());
			// Each BizInfo is written through Logger.i using its toString form; the loop runs only
			// when at least one entry was parsed.
			if (bizInfos != null && bizInfos.size() > 0) {
				for (BizInfo bizInfo1 : bizInfos) {
					Logger.i("TAG",bizInfo1.toString());
				}
			}
			if (musicInfo != null) {
				Logger.i("TAG",musicInfo.toString());
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		return orderPolicy;
	}

	/**
	 * ClubUserInfo list like the one in getOrderPolicy, but records are appended and the list
	 * attached on the end tag, and mobile is read at any depth. memLevel and memDesc need a
	 * ClubUserInfo start tag before them.
	 */
	static MemberOpenPolicy queryMemberOpenPolicy(InputStream result)
			throws IOException, XmlPullParserException {
		if (result == null) {
			return null;
		}
		ClubUserInfo clubUserInfo = null;
		ArrayList<ClubUserInfo> clubUserInfos = null;
		MemberOpenPolicy memberOpenPolicy = new MemberOpenPolicy();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(result, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("resCode")) {
						memberOpenPolicy.setResCode(parser.nextText());
					} else if (name.equalsIgnoreCase("resMsg")) {
						memberOpenPolicy.setResMsg(parser.nextText());
					} else if (name.equalsIgnoreCase("mobile")) {
						memberOpenPolicy.setMobile(parser.nextText());
					} else if (name.equalsIgnoreCase("ClubUserInfo")) {
						clubUserInfo = new ClubUserInfo();
					} else if (name.equalsIgnoreCase("memLevel")) {
						clubUserInfo.setMemLevel(parser.nextText());
					} else if (name.equalsIgnoreCase("memDesc")) {
						clubUserInfo.setMemDesc(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					// The list is created on the first ClubUserInfo end tag; with no such element,
					// setClubUserInfos is never called.
					if (name.equalsIgnoreCase("ClubUserInfo")) {
						if (clubUserInfos == null) {
							clubUserInfos = new ArrayList<ClubUserInfo>();
							memberOpenPolicy.setClubUserInfos(clubUserInfos);
						}
						clubUserInfos.add(clubUserInfo);
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
				}
			}
		}
		return memberOpenPolicy;
	}
}
