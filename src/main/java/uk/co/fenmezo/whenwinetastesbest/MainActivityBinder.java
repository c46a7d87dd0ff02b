package uk.co.fenmezo.whenwinetastesbest;

import dagger.Lazy;

public final class MainActivityBinder {
    public static void setInteractor(MainActivity mainActivity, Lazy<Interactor> provider) {
        // The lazy itself is stored: its first get() builds the Interactor, later calls share it.
        mainActivity.interactor = provider;
    }
}
