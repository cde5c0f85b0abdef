/*
 * Fills a panel of up to four promotional slots from a loaded news result. Each link that passes
 * the activity's shouldSkipLink and isInvalid checks takes the next free slot. The slot's image,
 * the badge where the slot has one, and the shared container become visible, and the activity's
 * ImageLoadTask starts downloading the picture. The title is set, and a per-slot click listener is
 * attached to open the link. The caller supplies all views, and slots are never hidden or cleared
 * here.
 */
package com.garlerix.womanhairstyle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class AdsListRenderer implements com.garlerix.tattoocamNews.NewsClient.Listener {
    final MainActivity activity;
    final ImageView slot0Image;
    final LinearLayout container;
    final ImageView slot0Badge;
    final TextView slot0Title;
    final ImageView slot1Image;
    final ImageView slot1Badge;
    final TextView slot1Title;
    final ImageView slot2Image;
    final ImageView slot2Badge;
    final TextView slot2Title;
    final ImageView slot3Image;
    /**
     * Slot 3 has only an image and a title, with no badge view.
     */
    final TextView slot3Title;

    AdsListRenderer(MainActivity activity, ImageView slot0Image, LinearLayout container, ImageView slot0Badge, TextView slot0Title, ImageView slot1Image, ImageView slot1Badge, TextView slot1Title, ImageView slot2Image, ImageView slot2Badge, TextView slot2Title, ImageView slot3Image, TextView slot3Title) {
        this.activity = activity;
        this.slot0Image = slot0Image;
        this.container = container;
        this.slot0Badge = slot0Badge;
        this.slot0Title = slot0Title;
        this.slot1Image = slot1Image;
        this.slot1Badge = slot1Badge;
        this.slot1Title = slot1Title;
        this.slot2Image = slot2Image;
        this.slot2Badge = slot2Badge;
        this.slot2Title = slot2Title;
        this.slot3Image = slot3Image;
        this.slot3Title = slot3Title;
    }

    // Fills up to four slots in order, skipping links that are rejected
    @Override
    public void onNewsLoaded(com.garlerix.tattoocamNews.NewsFeed.Result news) {
        // A null result or null link list leaves every view untouched; imageUrls and titles must
        // be non-null whenever links is, since their sizes are read without a check.
        if (news != null
                && news.links != null) {
            // Counts accepted links, not list positions: with links [a, b, c] where b is rejected,
            // a fills slot 0 and c fills slot 1.
            int slotsUsed = 0;
            for (int index = 0; index < news.links.size(); index++) {
                String adUrl = news.links.get(index);
                String imageUrl = null;
                String title = null;
                // Image and title lists may be shorter than links; a missing entry stays null and
                // that slot keeps its current image or text.
                if (news.imageUrls.size() > index) {
                    imageUrl = news.imageUrls.get(index);
                }
                if (news.titles.size() > index) {
                    title = news.titles.get(index);
                }
                // A link must pass both activity checks to take a slot; rejected links do not
                // advance slotsUsed.
                if (!activity.shouldSkipLink(adUrl)
                        && !activity.isInvalid(adUrl)) {
                    // After four accepted links, slotsUsed is 4 or more and matches no branch, so
                    // further links are counted but shown nowhere.
                    if (slotsUsed == 0) {
                        slot0Image.setVisibility(View.VISIBLE);
                        container.setVisibility(View.VISIBLE);
                        slot0Badge.setVisibility(View.VISIBLE);
                        if (imageUrl != null && !activity.isInvalid(imageUrl)) {
                            // The image is downloaded only when its URL passes isInvalid;
                            // otherwise the ImageView keeps whatever it showed.
                            activity.new ImageLoadTask(slot0Image).execute(imageUrl);
                        }
                        if (title != null && !activity.isInvalid(title)) {
                            slot0Title.setText(title);
                        }
                        // Each listener captures its own adUrl, so a slot always opens the link it
                        // was filled with.
                        slot0Image.setOnClickListener(new OpenUrlSlot0Listener(this, adUrl));
                    } else if (slotsUsed == 1) {
                        slot1Image.setVisibility(View.VISIBLE);
                        container.setVisibility(View.VISIBLE);
                        slot1Badge.setVisibility(View.VISIBLE);
                        if (imageUrl != null && !activity.isInvalid(imageUrl)) {
                            activity.new ImageLoadTask(slot1Image).execute(imageUrl);
                        }
                        if (title != null && !activity.isInvalid(title)) {
                            slot1Title.setText(title);
                        }
                        slot1Image.setOnClickListener(new OpenUrlSlot1Listener(this, adUrl));
                    } else if (slotsUsed == 2) {
                        slot2Image.setVisibility(View.VISIBLE);
                        container.setVisibility(View.VISIBLE);
                        slot2Badge.setVisibility(View.VISIBLE);
                        if (imageUrl != null && !activity.isInvalid(imageUrl)) {
                            activity.new ImageLoadTask(slot2Image).execute(imageUrl);
                        }
                        if (title != null && !activity.isInvalid(title)) {
                            slot2Title.setText(title);
                        }
                        slot2Image.setOnClickListener(new OpenUrlSlot2Listener(this, adUrl));
                    } else if (slotsUsed == 3) {
                        slot3Image.setVisibility(View.VISIBLE);
                        container.setVisibility(View.VISIBLE);
                        if (imageUrl != null && !activity.isInvalid(imageUrl)) {
                            activity.new ImageLoadTask(slot3Image).execute(imageUrl);
                        }
                        if (title != null && !activity.isInvalid(title)) {
                            slot3Title.setText(title);
                        }
                        slot3Image.setOnClickListener(new OpenUrlSlot3Listener(this, adUrl));
                    }
                    slotsUsed++;
                }
            }
        }
    }
}
