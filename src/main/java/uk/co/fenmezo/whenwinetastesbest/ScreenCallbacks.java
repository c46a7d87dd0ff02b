/*
 * Declares four screen callbacks: prepare, start, stop and release.
 */
package uk.co.fenmezo.whenwinetastesbest;

public interface ScreenCallbacks {
    void prepare();

    void start();

    void stop();

    void release();
}
