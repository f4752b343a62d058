/*
 * Tests the music entry DAO under Robolectric: each test empties the table, adds MusicInfo rows
 * and reads them back with getMusicInfos, checking id uniqueness, read order, full field
 * round-trips and single and bulk deletion.
 */
package com.telratia.ringtone.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cmsc.cmmusic.common.data.MusicInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicEntryDaoTest {
	/**
	 * Fifteen values in the order fill() assigns them and fields() reads them, so a stored full
	 * song compares equal as a list; its id sorts between the two bare ids added around it.
	 */
	private static final List<String> FIELDS = Arrays.asList("60000000002", "12", "2030-01-01", "200",
			"雨", "林晓风", "9", "2031-01-01", "2032-01-01", "a.jpg", "s.jpg", "c.mp3", "r.mp3", "l.mp3", "x.lrc");
	private MusicEntryDao dao;

	@Before
	public void emptyTable() {
		dao = MusicEntryDao.getInstance(RuntimeEnvironment.getApplication());
		// Empties the table first, since both tests assert exact id lists and duplicate refusals
		// that leftover rows would break.
		dao.deleleAllMusic();
	}

	@Test
	public void addKeepsOneRowPerMusicIdAndReadsRowsBackOrderedWithTheirFields() {
		MusicInfo full = new MusicInfo();
		fill(full, FIELDS.toArray(new String[0]));
		assertTrue(dao.addMusicInfo(music("60000000003")) > 0);
		assertTrue(dao.addMusicInfo(full) > 0);
		assertTrue(dao.addMusicInfo(music("60000000001")) > 0);
		MusicInfo again = music("60000000002");
		again.setSongName("other");
		// A second row with an id already stored is refused with -1 even though its song name
		// differs, so uniqueness is by id, not by whole row.
		assertEquals(-1, dao.addMusicInfo(again));

		List<MusicInfo> rows = dao.getMusicInfos();
		// Rows went in as ...3, ...2, ...1 yet come back ...1, ...2, ...3, so reads are ordered
		// ascending by id.
		assertEquals(Arrays.asList("60000000001", "60000000002", "60000000003"), ids(rows));
		assertEquals(FIELDS, fields(rows.get(1)));
	}

	@Test
	public void deleteSomeThenAllAndTheDeletedIdsCanBeAddedAgain() {
		for (String id : new String[] { "1", "2", "3" }) {
			dao.addMusicInfo(music(id));
		}
		dao.deleleMusic(new String[] { "1", "3" });
		assertEquals(Arrays.asList("2"), ids(dao.getMusicInfos()));
		assertTrue(dao.addMusicInfo(music("3")) > 0);
		// Deleting ids 1 and 3 frees them for re-adding, while the surviving id 2 is still
		// refused.
		assertEquals(-1, dao.addMusicInfo(music("2")));

		dao.deleleAllMusic();
		assertTrue(dao.getMusicInfos().isEmpty());
		assertTrue(dao.addMusicInfo(music("2")) > 0);
		assertEquals(Arrays.asList("2"), ids(dao.getMusicInfos()));
	}

	private static MusicInfo music(String id) {
		MusicInfo m = new MusicInfo();
		m.setMusicId(id);
		return m;
	}

	private static List<String> ids(List<MusicInfo> rows) {
		List<String> ids = new ArrayList<String>();
		for (MusicInfo m : rows) {
			ids.add(m.getMusicId());
		}
		return ids;
	}

	private static void fill(MusicInfo m, String... v) {
		m.setMusicId(v[0]);
		m.setCount(v[1]);
		m.setCrbtValidity(v[2]);
		m.setPrice(v[3]);
		m.setSongName(v[4]);
		m.setSingerName(v[5]);
		m.setSingerId(v[6]);
		m.setRingValidity(v[7]);
		m.setSongValidity(v[8]);
		m.setAlbumPicDir(v[9]);
		m.setSingerPicDir(v[10]);
		m.setCrbtListenDir(v[11]);
		m.setRingListenDir(v[12]);
		m.setSongListenDir(v[13]);
		m.setLrcDir(v[14]);
	}

	private static List<String> fields(MusicInfo m) {
		return Arrays.asList(m.getMusicId(), m.getCount(), m.getCrbtValidity(), m.getPrice(), m.getSongName(),
				m.getSingerName(), m.getSingerId(), m.getRingValidity(), m.getSongValidity(), m.getAlbumPicDir(),
				m.getSingerPicDir(), m.getCrbtListenDir(), m.getRingListenDir(), m.getSongListenDir(), m.getLrcDir());
	}
}
