/*
 * Single-method contract; AppComponent's application tier implements it with an empty body.
 */
package uk.co.fenmezo.whenwinetastesbest;

public interface WineApplicationInjector {
    void injectApplication(WineApplication application);
}
