// Stand-in for the Appnext SDK: a banner size.
package com.appnext.banners;

public enum BannerSize {
    BANNER
}
