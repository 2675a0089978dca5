/*
 * Shows the app settings screen: onCreate places a PreferenceFragmentCompat built from
 * root_preferences and adds a toolbar with an Up button. The fragment fills the currency list from
 * the country currencies the platform reports, and a NumberFormatListener is attached for changes
 * to it. Up returns through the declared parent activity, and Back starts MainActivity with
 * CLEAR_TOP.
 */
package com.ralvanix.cashcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class SettingsActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.settings, new SettingsFragment());
        // replace swaps out whatever fragment is in the settings container, so a recreated
        // activity shows one settings fragment rather than two.
        fragmentTransaction.commit();

        ViewGroup actionBarRoot = findViewById(R.id.action_bar_root);
        if (actionBarRoot != null) {
            // Put the app bar layout at the top of the action bar root and use its Toolbar.
            actionBarRoot.addView(getLayoutInflater().inflate(R.layout.app_bar_layout, actionBarRoot, false), 0);
            Toolbar myToolbar = findViewById(R.id.toolbar);
            setSupportActionBar(myToolbar);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey);

            final ListPreference listPref = findPreference("currency");

            ArrayList<CharSequence> entries = new ArrayList<>();
            Locale[] availableLocales = Locale.getAvailableLocales();
            // Keyed by country display name, so the entries come out sorted by name. A country
            // reached through several locales appears once, with the symbol from the last of them.
            Map<String, String> currencies = new TreeMap<>();
            for (Locale locale : availableLocales) {
                try {
                    Currency currency = Currency.getInstance(locale);
                    currencies.put(locale.getDisplayCountry(), currency.getSymbol());
                } catch (Exception e) {
                    // Locales without a country currency are skipped
                }
            }
            for (String name : currencies.keySet()) {
                entries.add(name + " - " + currencies.get(name));
            }
            CharSequence[] entriesArray = entries.toArray(new CharSequence[0]);
            listPref.setEntries(entriesArray);
            // Entries and values are the same "Country - symbol" strings, so the stored preference
            // value is the exact displayed text.
            listPref.setEntryValues(entriesArray);
            // Re-applies the stored value after the entry list has been replaced.
            listPref.setValue(listPref.getValue());
            listPref.setDialogTitle("Pickup Currency");
            listPref.setOnPreferenceChangeListener(new NumberFormatListener(listPref));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            if (upIntent == null) {
                // Reached only when the manifest names no parent activity; the exception is not
                // caught here.
                throw new IllegalArgumentException("Activity " +
                        getClass().getSimpleName() +
                        " does not have a parent activity name specified." +
                        " (Did you forget to add the android.support.PARENT_ACTIVITY <meta-data>  " +
                        "element in your manifest?)");
            }
            NavUtils.navigateUpTo(this, upIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back opens MainActivity afresh, as Up does; CLEAR_TOP closes this screen and the MainActivity
     * below it, so the back stack does not grow.
     */
    @Override
    public final void onBackPressed() {
        Intent myIntent = new Intent(SettingsActivity.this, MainActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
    }
}
