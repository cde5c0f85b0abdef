/*
 * On each click, steps the preview to its next style and passes it to loadStyle; a null or empty
 * styleList makes the click do nothing.
 */
package com.garlerix.womanhairstyle;

import android.view.View;

class StyleCycleListener implements View.OnClickListener {

	final CameraPreview preview;

	StyleCycleListener(CameraPreview preview) {
		this.preview = preview;
	}

	@Override
	public void onClick(View arg0) {
		if (null == preview.styleList)
			return;

		if (preview.styleList.size() == 0)
			return;

		preview.styleIndex++;

		// For example, with 4 styles, index 3 becomes 4 and resets to 0.
		if (preview.styleIndex >= preview.styleList.size()) {
			preview.styleIndex = 0;
		}

		preview.loadStyle(preview.styleList.get(preview.styleIndex));
	}

}
