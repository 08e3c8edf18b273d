/*
 * Checks MainModel.queryData against its private static goodItems and infoItems tables, which it
 * reads through reflection. Over 200 calls, each parsed feed must hold two sections of different
 * types, each with one to four items that match table rows in order. Across the calls, each
 * section type must come first at least once, and each must reach four items at least once.
 */
package com.sytenia.model;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class MainModelTest {
	private static final String[] GOOD_KEYS = {"yieldvalue", "yieldtitle", "content", "term", "amount", "tags"};
	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyyMMdd HH:mm:ss");

	/**
	 * get(null) works only for a static field, and the cast fails unless the field is a
	 * String[][].
	 */
	private static String[][] table(String name) throws Exception {
		Field f = MainModel.class.getDeclaredField(name);
		f.setAccessible(true);
		return (String[][]) f.get(null);
	}

	@Test
	public void queryDataBuildsBothSectionsFromTheTables() throws Exception {
		String[][] goods = table("goodItems"), infos = table("infoItems");
		boolean hotsaleFirst = false, newsFirst = false, fourGoods = false, fourNews = false;
		// Repeating the call gives every flag checked at the end a chance to be set by some run.
		for (int n = 0; n < 200; n++) {
			JSONArray feed = new JSONArray(new MainModel().queryData());
			assertEquals(2, feed.length());
			assertNotEquals(feed.getJSONObject(0).getString("type"), feed.getJSONObject(1).getString("type"));
			// Taken after queryData returns, so each expected date sits a moment later than the
			// one the model stamped.
			LocalDateTime now = LocalDateTime.now();
			boolean first = true;
			for (Object o : feed) {
				JSONObject section = (JSONObject) o;
				JSONArray data = section.getJSONArray("data");
				assertTrue(data.length() >= 1 && data.length() <= 4);
				if (section.getString("type").equals("hotsale")) {
					assertEquals("银河优选", section.getString("title"));
					hotsaleFirst |= first;
					fourGoods |= data.length() == 4;
					for (int i = 0; i < data.length(); i++) {
						// Items past the end of the table are compared with row 0.
						String[] row = goods[i < goods.length ? i : 0];
						for (int k = 0; k < GOOD_KEYS.length; k++) {
							assertEquals(row[k], data.getJSONObject(i).getString(GOOD_KEYS[k]));
						}
					}
				} else {
					assertEquals("news", section.getString("type"));
					assertEquals("银河资讯", section.getString("title"));
					newsFirst |= first;
					fourNews |= data.length() == 4;
					for (int i = 0; i < data.length(); i++) {
						JSONObject item = data.getJSONObject(i);
						String[] row = infos[i < infos.length ? i : 0];
						assertEquals(row[0], item.getString("title"));
						assertEquals(row[1], item.getString("url"));
						// Item 0 should be 32 minutes old, item 1 two hours old and later items
						// three days old. An offset of 3 seconds passes, but one of 5 seconds
						// fails.
						LocalDateTime expected = i == 0 ? now.minusMinutes(32) : i == 1 ? now.minusHours(2) : now.minusDays(3);
						Duration off = Duration.between(LocalDateTime.parse(item.getString("date"), DATE), expected);
						assertTrue(item.getString("date"), Math.abs(off.getSeconds()) < 5);
					}
				}
				// Only the section at index 0 counts as first.
				first = false;
			}
		}
		assertTrue(hotsaleFirst && newsFirst && fourGoods && fourNews);
	}
}
