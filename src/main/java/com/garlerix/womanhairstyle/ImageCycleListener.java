/*
 * On each click, advances the preview's cycleImageIndex modulo the cycleImages length and shows
 * that image resource; for example, with 3 images, index 2 becomes 0.
 */
package com.garlerix.womanhairstyle;

import android.view.View;

class ImageCycleListener implements View.OnClickListener {

	final CameraPreview preview;

	ImageCycleListener(CameraPreview preview) {
		this.preview = preview;
	}

	@Override
	public void onClick(View arg0) {
		preview.cycleImageIndex++;
		preview.cycleImageIndex %= preview.cycleImages.length;
		preview.cycleImageView.setImageResource(preview.cycleImages[preview.cycleImageIndex]);
	}
}
