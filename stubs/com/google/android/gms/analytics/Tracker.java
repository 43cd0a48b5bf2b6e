// Stand-in for the analytics library's tracker; it sends nothing and does no network work.
package com.google.android.gms.analytics;

/**
 * Unlike the library's Tracker, this stub has no send or set methods.
 */
public final class Tracker {

    Tracker() {
    }
}
