package com.garlerix.tattoocamNews;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import org.json.JSONObject;

/**
 * Fetches the news item and shows it in a NewsDialog; the dialog's action opens its link.
 */
public class NewsManager implements NewsDialog.NewsListener {

	/** The news item: {"link", "secondaryLink", "webUrl", "logoUrl", "body"}, each optional. */
	public static class NewsData {
		public String link;
		public String secondaryLink;
		public String webUrl;
		public String logoUrl;
		public String body;
	}

	final Activity activity;

	public NewsManager(Activity activity) {
		this.activity = activity;
	}

	/**
	 * A missing key or a JSON null gives null. Otherwise this returns optString's text, which for
	 * a JSON null would be the word "null".
	 */
	static String text(JSONObject item, String key) {
		return item.isNull(key) ? null : item.optString(key);
	}

	/** Shows the news item at url once it is fetched; nothing is shown when there is none. */
	public void show(String url) {
		new AsyncTask<String, Void, NewsData>() {
			@Override
			protected NewsData doInBackground(String... urls) {
				try {
					JSONObject item = new JSONObject(NewsClient.read(urls[0]));
					NewsData data = new NewsData();
					data.link = text(item, "link");
					data.secondaryLink = text(item, "secondaryLink");
					data.webUrl = text(item, "webUrl");
					data.logoUrl = text(item, "logoUrl");
					// body skips text(), so a missing body is an empty string rather than null.
					data.body = item.optString("body");
					return data;
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(NewsData data) {
				// The fetch can finish after the screen is closing, and no dialog is opened then.
				// A failed fetch (null) shows nothing either.
				if (data != null && !activity.isFinishing()) {
					new NewsDialog(activity, data, NewsManager.this).show();
				}
			}
		}.execute(url);
	}

	@Override
	public void onLinkClicked(String link) {
		// Opens the link in whichever app handles ACTION_VIEW for it.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}
}
