/*
 * Holds a reference to a SettingsFragment and nothing else.
 */
package app.ui.settings;

public final class SettingsHolder {
    public final SettingsFragment fragment;

    public SettingsHolder(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
