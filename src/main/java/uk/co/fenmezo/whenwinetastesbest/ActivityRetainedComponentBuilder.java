package uk.co.fenmezo.whenwinetastesbest;

/**
 * Hilt's retained component builder under the app's name; AppComponent builds the retained graph.
 */
public interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
}
