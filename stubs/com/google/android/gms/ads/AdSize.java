// Stand-in for the ads library's banner size; it does no network work.
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * No size here; the library's BANNER is 320x50.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
