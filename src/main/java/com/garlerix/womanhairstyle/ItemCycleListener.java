/*
 * On each click, steps the preview to its next item, wrapping to zero past the end, and loads it;
 * a null or empty itemList makes the click do nothing.
 */
package com.garlerix.womanhairstyle;

import android.view.View;

class ItemCycleListener implements View.OnClickListener {

	final CameraPreview preview;

	ItemCycleListener(CameraPreview preview) {
		this.preview = preview;
	}

	@Override
	public void onClick(View arg0) {
		if (null == preview.itemList)
			return;

		if (preview.itemList.size() == 0)
			return;

		preview.itemIndex++;

		if (preview.itemIndex >= preview.itemList.size()) {
			preview.itemIndex = 0;
		}

		preview.loadItem(preview.itemList.get(preview.itemIndex));
	}

}
