/*
 * Abstract base whose only accessible constructor takes a marker and ignores it.
 */
package uk.co.fenmezo.whenwinetastesbest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class NonInstantiableBase {
    private NonInstantiableBase() {
    }

    public NonInstantiableBase(DefaultConstructorMarker marker) {
        this();
    }
}
