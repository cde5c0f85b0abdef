/*
 * Title-less dialog that shows the open-source credit layout and looks up its three license text
 * views and the context's resources, dropping those references when it stops.
 */
package com.garlerix.womanhairstyle;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Window;
import android.widget.TextView;

public class OpenSourceCreditDialog extends Dialog {
    TextView licenseLine1 = null;
    TextView licenseLine2 = null;
    TextView licenseLine3 = null;
    Resources resources = null;

    public OpenSourceCreditDialog(Context context) {
        super(context);
        // requestWindowFeature must come before setContentView, or Android throws because content
        // is already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.open_src_credit);
        licenseLine1 = findViewById(R.id.licen_1);
        licenseLine2 = findViewById(R.id.licen_2);
        licenseLine3 = findViewById(R.id.licen_3);
        resources = context.getResources();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After onStop these fields are null, so any code reading them later must check for null.
        licenseLine1 = null;
        licenseLine2 = null;
        licenseLine3 = null;
        resources = null;
    }
}
