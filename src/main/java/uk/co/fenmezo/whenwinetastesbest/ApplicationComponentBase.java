/*
 * Abstract class with no body combining the retained-builder entry point with
 * WineApplicationInjector; the application tier in AppComponent extends it.
 */
package uk.co.fenmezo.whenwinetastesbest;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ApplicationComponentBase implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent, WineApplicationInjector {
}
