// Stand-in for the AppBrain SDK under its shrunk name (no network): the interstitial builder.
// a(Context) loads and answers through the listener on the main looper, with no ad unless a test
// sets fill; b(Context) shows a loaded ad. The runnable handed in is kept, as no ad is dismissed.
package com.appbrain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class D {
    public static boolean fill = false;
    b_2 kind;
    Runnable onDismiss;
    E listener;
    boolean loaded;
    public boolean shown;

    public static D a() {
        return new D();
    }

    public void a(b_2 kind) {
        this.kind = kind;
    }

    public void a(Runnable onDismiss) {
        this.onDismiss = onDismiss;
    }

    public void a(E listener) {
        this.listener = listener;
    }

    public void a(Context context) {
        final boolean answer = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = answer;
            if (answer) listener.onAdLoaded();
            else listener.a(E.a_2.NO_FILL);
        });
    }

    public void b(Context context) {
        if (!loaded) return;
        loaded = false;
        shown = true;
        listener.a();
    }
}
