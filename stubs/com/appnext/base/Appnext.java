// Stand-in for the Appnext SDK (no network): its start-up call.
package com.appnext.base;

import android.content.Context;

public class Appnext {
    public static void init(Context context) {
    }
}
