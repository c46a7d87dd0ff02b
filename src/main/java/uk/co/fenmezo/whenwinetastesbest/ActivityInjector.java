/*
 * Contract for supplying a MainActivity's dependencies through a single inject call.
 */
package uk.co.fenmezo.whenwinetastesbest;

public interface ActivityInjector {
    void inject(MainActivity activity);
}
