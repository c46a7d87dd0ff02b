/*
 * toggleEnabled in SettingsViewModel passes the single shared INSTANCE to updateState, so the same
 * stateless function is reused for every toggle.
 */
package uk.co.fenmezo.whenwinetastesbest.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Returns a copy of the state with the enabled flag flipped.
 */
final class SettingsToggleUpdater extends Lambda<SettingsState> implements Function1<SettingsState, SettingsState> {
    public static final SettingsToggleUpdater INSTANCE = new SettingsToggleUpdater();

    SettingsToggleUpdater() {
        super(1);
    }

    @Override
    public final SettingsState invoke(SettingsState settingsState) {
        Intrinsics.checkNotNullParameter(settingsState, "it");
        // With mask 2 (bit 1), the null products argument is skipped and the current list is kept;
        // for example, a state with enabled true becomes one with false and the same products.
        return SettingsState.copyWithDefaults(settingsState, !settingsState.getEnabled(), null, 2, null);
    }
}
