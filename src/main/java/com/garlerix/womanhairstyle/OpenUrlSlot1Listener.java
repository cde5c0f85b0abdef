/*
 * Click handler for the second promo slot: parses its stored URL and starts an ACTION_VIEW intent
 * from the renderer's activity.
 */
package com.garlerix.womanhairstyle;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenUrlSlot1Listener implements View.OnClickListener {
    final AdsListRenderer renderer;
    final String url;

    OpenUrlSlot1Listener(AdsListRenderer renderer, String url) {
        this.renderer = renderer;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity throws ActivityNotFoundException if no installed app handles the URI.
        renderer.activity.startActivity(intent);
    }
}
