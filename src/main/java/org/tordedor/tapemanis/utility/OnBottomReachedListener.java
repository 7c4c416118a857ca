package org.tordedor.tapemanis.utility;

/**
 * Told by a list adapter when its last row is bound, so the screen can load the next page.
 */
public interface OnBottomReachedListener {

    void onBottomReached(int position);
}
