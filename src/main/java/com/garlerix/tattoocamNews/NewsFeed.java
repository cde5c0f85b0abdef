/*
 * Parses the promo feed JSON text into a Result holding three string lists, each built by list
 * from one array.
 */
package com.garlerix.tattoocamNews;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The promo feed: {"links": [...], "imageUrls": [...], "titles": [...]}, the lists matched by
 * index.
 */
public class NewsFeed {

	public static class Result {
		public List<String> links;
		public List<String> imageUrls;
		public List<String> titles;
	}

	public static Result parse(String json) throws JSONException {
		JSONObject feed = new JSONObject(json);
		Result result = new Result();
		result.links = list(feed.optJSONArray("links"));
		result.imageUrls = list(feed.optJSONArray("imageUrls"));
		result.titles = list(feed.optJSONArray("titles"));
		return result;
	}

	private static List<String> list(JSONArray array) throws JSONException {
		List<String> list = new ArrayList<String>();
		// A missing key makes optJSONArray return null, which the guard turns into an empty list;
		// JSON nulls become null entries, so the three lists keep matching indexes.
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.isNull(i) ? null : array.getString(i));
		}
		return list;
	}
}
