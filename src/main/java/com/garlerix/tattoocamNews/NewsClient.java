/*
 * Downloads a text document from a URL on a background thread, parses it with NewsFeed.parse and
 * gives the result to the listener in onPostExecute; NewsManager reuses the static read helper for
 * its own fetch.
 */
package com.garlerix.tattoocamNews;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches the promo feed off the main thread; the listener gets the result, or null on failure,
 * on the main thread.
 */
public class NewsClient extends AsyncTask<String, Void, NewsFeed.Result> {

	public interface Listener {
		void onNewsLoaded(NewsFeed.Result news);
	}

	final Listener listener;

	public NewsClient(Listener listener) {
		this.listener = listener;
	}

	static String read(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			// The bytes are decoded only once all of them are collected, so a multi-byte character
			// split across two reads stays intact.
			return out.toString("UTF-8");
		}
	}

	@Override
	protected NewsFeed.Result doInBackground(String... urls) {
		try {
			// Only the first URL is used.
			return NewsFeed.parse(read(urls[0]));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(NewsFeed.Result result) {
		listener.onNewsLoaded(result);
	}
}
