// Stand-in for the Mobfox SDK (no network): the answers of a banner load.
package com.adsdk.sdk;

public interface AdListener {
    void adLoadSucceeded();

    void noAdFound();
}
