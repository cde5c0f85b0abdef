// Stand-in for Google Mobile Ads (no network): an ad request.
package com.google.android.gms.ads;

public class AdRequest {
    /** Answer of a load that gets no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        /**
         * Gender is dropped here; the real builder adds it to the request.
         */
        public Builder setGender(int gender) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
