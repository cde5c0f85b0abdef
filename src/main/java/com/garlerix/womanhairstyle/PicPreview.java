package com.garlerix.womanhairstyle;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows a saved picture (extra img_path), with buttons for a new photo and the open-source
 * credits.
 */
public class PicPreview extends AdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_preview);
        ImageView picture = findViewById(R.id.previewPic);
        // An unreadable or missing file decodes to null and leaves the view empty.
        picture.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("img_path")));
        picture.setOnClickListener(new NoOpClickListener(this));
        findViewById(R.id.newPhotoButt).setOnClickListener(new StartCameraClickListener(this));
        findViewById(R.id.creditsButt).setOnClickListener(new ShowDialogClickListener(this));

        adManager = new AdManager(this, findViewById(R.id.adcontent));
        adManager.reloadAds();
        // The editor could not show an interstitial, so the next one is shown once it loads.
        if (getIntent().getBooleanExtra("NO_AD_SHOWN", false)) adManager.showWhenLoaded = true;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 0 is the open-source credits dialog.
        if (id == 0) return new OpenSourceCreditDialog(this);
        return super.onCreateDialog(id);
    }
}
