// Stand-in for the AppBrain SDK under its shrunk name: the kind of ad asked for.
package com.appbrain;

public enum b_2 {
    /** An interstitial. */
    a
}
