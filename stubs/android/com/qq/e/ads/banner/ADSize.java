// Stand-in for the banner ad SDK (not the real ad service): the banner sizes the app asks for.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
