// Stand-in for the ad network SDK, which can't be reached here: an ad that the stand-ins load.
package com.facebook.ads;

public interface Ad {
}
