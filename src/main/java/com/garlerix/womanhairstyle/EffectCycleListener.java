/*
 * Each click moves the preview to its next effect, wrapping to the first after the last, and
 * counts the change. On the 31st change the count resets to 0 and the preview's
 * onEffectCountExceeded runs.
 */
package com.garlerix.womanhairstyle;

import android.view.View;

class EffectCycleListener implements View.OnClickListener {
    final CameraPreview preview;
    EffectCycleListener(CameraPreview preview) {this.preview = preview;}

    @Override
    public void onClick(View v) {
	++preview.effectIndex;
	preview.effectIndex = preview.effectIndex % preview.effects.length;
	preview.setEffect(preview.effects[preview.effectIndex]);
	++preview.effectChangeCount;
	if(preview.effectChangeCount >30) {
		preview.effectChangeCount = 0;
		preview.onEffectCountExceeded();
	}
    }
}
