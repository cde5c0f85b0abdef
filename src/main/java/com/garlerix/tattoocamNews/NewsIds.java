/*
 * Integer view IDs that NewsDialog passes to findViewById to reach the buttons, body text, holder,
 * logo and web view inside the news_dialog layout.
 */
package com.garlerix.tattoocamNews;

public final class NewsIds {
	public static final int imageView1 = 2131230814;
	public static final int menu_settings = 2131230843;
	public static final int scrollView1 = 2131230883;
	public static final int takeActNewsButt = 2131230926;
	public static final int dismissNewsButt = 2131230791;
	public static final int newsBody = 2131230849;
	public static final int newsHolder = 2131230850;
	public static final int newsLogo = 2131230851;
	public static final int webViewNews = 2131230947;
}
