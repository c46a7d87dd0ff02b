/*
 * Final class that declares no members, so it holds no state.
 */
package uk.co.fenmezo.whenwinetastesbest;

public final class ActivityModule {
}
