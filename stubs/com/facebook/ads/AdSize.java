// Stand-in for the ad network SDK, which can't be reached here: the banner sizes.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
