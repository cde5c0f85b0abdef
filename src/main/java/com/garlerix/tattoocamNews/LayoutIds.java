/*
 * Layout resource IDs; NewsDialog passes news_dialog to setContentView.
 */
package com.garlerix.tattoocamNews;

public final class LayoutIds {
	public static final int activity_main = 2131361818;
	public static final int news_dialog = 2131361842;
}
