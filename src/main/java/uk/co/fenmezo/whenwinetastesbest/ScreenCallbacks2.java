/*
 * Declares two argument-less callbacks, refresh and reset, for implementers to provide.
 */
package uk.co.fenmezo.whenwinetastesbest;

public interface ScreenCallbacks2 {
    void refresh();

    void reset();
}
