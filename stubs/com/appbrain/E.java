// Stand-in for the AppBrain SDK under its shrunk name: the interstitial callbacks.
package com.appbrain;

public interface E {
    /** The load's errors. */
    enum a_2 {
        NO_FILL
    }

    /** The ad was presented. */
    void a();

    /** The load failed. */
    void a(a_2 error);

    /** The ad was dismissed; true when it was clicked. */
    void a(boolean clicked);

    void onAdLoaded();

    void onClick();
}
