package uk.co.fenmezo.whenwinetastesbest;

import javax.inject.Provider;

public final class MainActivityBinder {
    public static void setScreenFactory(MainActivity mainActivity, Provider<Interactor> provider) {
        // The provider itself is stored, so each get() call decides whether an Interactor is new
        // or shared.
        mainActivity.interactor = provider;
    }
}
