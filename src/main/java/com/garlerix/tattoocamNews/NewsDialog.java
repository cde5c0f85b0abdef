/*
 * Shows one news item in a dialog. The constructor inflates the layout, looks up its views, hides
 * the action button and the web view when their source strings are blank, and wires both buttons.
 * It also starts a background LogoLoader for the logo. The action button only hands a link to the
 * caller's NewsListener and does not open it here. The loader stores the decoded bitmap in
 * logoBitmap, which finalize recycles.
 */
package com.garlerix.tattoocamNews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

public class NewsDialog extends android.app.Dialog {

	static public interface NewsListener {
		void onLinkClicked(String link);
	}

	Bitmap logoBitmap = null;

	Button takeActButton = null;
	Button dismissButton = null;
	LinearLayout contentHolder = null;
	TextView bodyText = null;
	ImageView logoView = null;
	WebView webView = null;
	NewsListener listener = null;
	
	/**
	 * Null, or a string that is exactly one newline, counts as blank; an empty string or spaces
	 * count as non-blank here.
	 */
	boolean isBlank(String str) {
		if (null == str)
			return true;
		
		if (str.length() == 1 && str.charAt(0) == '\n')
			return true;
		
		return false;
	}

	public NewsDialog(Context context, NewsManager.NewsData data, NewsListener listener) {
		super(context);
		
		setContentView(LayoutIds.news_dialog);
		this.listener = listener;
		
		// Without news data there is nothing to show.
		if (null == data) {
			this.dismiss();
			return;
		}
		
		// Get all interaction objects
		takeActButton = findViewById(NewsIds.takeActNewsButt);
		dismissButton = findViewById(NewsIds.dismissNewsButt);
		contentHolder = findViewById(NewsIds.newsHolder);
		bodyText = findViewById(NewsIds.newsBody);
		webView = findViewById(NewsIds.webViewNews);
		logoView = findViewById(NewsIds.newsLogo);
		
		
		// If there is no link to follow hide button
		if (isBlank(data.link) && isBlank(data.secondaryLink)) {
			takeActButton.setVisibility(View.GONE);
		}
		
		dismissButton.setOnClickListener(new android.view.View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				NewsDialog.this.dismiss();
			}
		});
		
		takeActButton.setOnClickListener(new android.view.View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				if (null != NewsDialog.this.listener) {
					// Prefers link and falls back to secondaryLink; for example, a null link with
					// secondaryLink set sends secondaryLink.
					NewsDialog.this.listener.onLinkClicked(isBlank(data.link) ? data.secondaryLink : data.link);
				}
			}
		});
		
		if (!isBlank(data.webUrl)) {
			try {
				WebSettings webSettings = webView.getSettings();
				webSettings.setJavaScriptEnabled(true);
				
				// Setting a WebViewClient keeps page navigation inside this WebView instead of
				// handing it to another app.
				webView.setWebViewClient(new WebViewClient() {
				});
				webView.loadUrl(data.webUrl);
			} catch (Exception e) {
				
			}
		} else {
			webView.setVisibility(View.GONE);
		}
		
		if (!isBlank(data.logoUrl)) {
			// Load news logo
			new LogoLoader(logoView).execute(data.logoUrl);
		}
		
		// Set the text
		bodyText.setText(data.body);
		
		
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		
		if (null != logoBitmap && !logoBitmap.isRecycled()) {
			logoBitmap.recycle();
		}
		
		logoBitmap = null;
	}

	////////////////// Inner Classes ///////////////////////////
	
	private class LogoLoader extends AsyncTask<String, Void, Bitmap> {
		ImageView imageView = null;
		
		public LogoLoader(ImageView imageView) {
			super();
			this.imageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			Bitmap bitmap = null;
			
			// Only the first URL passed to execute is used.
			String logoLink = urls[0];
			try (InputStream in = (new URL(logoLink)).openStream()) {
				// A failed open or decode leaves bitmap null, and onPostExecute still applies it.
				bitmap = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return bitmap;
		}
		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// Runs on the main thread, so touching the view is allowed here; a null bitmap clears
			// the image, but the view is still made visible.
			imageView.setImageBitmap(bitmap);
			imageView.setVisibility(View.VISIBLE);
			NewsDialog.this.logoBitmap = bitmap;
		}
		
	}
	
}
