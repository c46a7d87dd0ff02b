package uk.co.fenmezo.whenwinetastesbest;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Root component type returned by AppComponentBuilder.build.
 */
public abstract class ApplicationComponentBase implements ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent, WineApplicationInjector {
}
