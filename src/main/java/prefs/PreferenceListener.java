package prefs;

import androidx.preference.Preference;

/**
 * Listens for a changed preference value before it is saved.
 */
public interface PreferenceListener extends Preference.OnPreferenceChangeListener {
}
