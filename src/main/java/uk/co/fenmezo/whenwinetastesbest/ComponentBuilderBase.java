/*
 * Abstract class with no body that types the activity-retained tier: it joins the retained
 * component, the activity builder entry point and the retained lifecycle entry point, and
 * ActivityRetainedComponentImpl extends it.
 */
package uk.co.fenmezo.whenwinetastesbest;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ComponentBuilderBase implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
}
