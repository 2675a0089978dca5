/*
 * Robolectric tests of SettingsActivity and of how its preferences change MainActivity.
 * openSettingsFromDrawer reaches settings the way a user does, through the navigation drawer, and
 * builds the activity from the intent MainActivity started. pick drives a ListPreference through
 * its dialog. Later tests launch a fresh MainActivity to see the stored choice take effect. Some
 * tests write preferences directly and then launch, which checks how MainActivity reads them on
 * start.
 */
package com.ralvanix.cashcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NavUtils;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static SettingsActivity openSettingsFromDrawer() throws Exception {
        MainActivity main = MainActivityTest.launch();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opening without animation leaves the drawer fully open at once, so the menu item is
        // fired from an open drawer.
        drawer.openDrawer(Gravity.START, false);
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // Robolectric draws no frames: play the drawer's closing animation frame by frame.
        for (int frame = 0; frame < 100 && drawer.isDrawerVisible(Gravity.START); frame++) {
            // Each step runs about one frame (16 ms) and lets the drawer's scroller move; 100
            // frames bound the wait if it never closes.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        ShadowLooper.idleMainLooper();
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        // The drawer item only records the started intent; the test builds SettingsActivity from
        // that intent itself.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
    }

    static ListPreference list(SettingsActivity settings, String key) {
        PreferenceFragmentCompat fragment =
                (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings);
        // The fragment sits in the R.id.settings container, and findPreference gives null for an
        // unknown key.
        return fragment.findPreference(key);
    }

    /** Opens a list preference's dialog and taps the entry with the given value. */
    static void pick(ListPreference preference, String value) {
        preference.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The value must be one of the preference's entry values; its index serves as both the
        // position and the id clicked in the dialog list.
        int index = preference.findIndexOfValue(value);
        dialog.getListView().performItemClick(null, index, index);
        // Idling lets the preference store the value and dismiss its dialog before the caller
        // reads it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void drawerOpensSettingsWithToolbarUpBackAndCurrencies() throws Exception {
        SettingsActivity settings = openSettingsFromDrawer();

        ActionBar bar = settings.getSupportActionBar();
        // Up must be shown on the toolbar.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        List<CharSequence> entries = Arrays.asList(list(settings, "currency").getEntries());
        assertTrue(entries.contains("India - \u20b9"));
        assertTrue(entries.contains("Japan - \u00a5"));
        // Each entry must sort strictly after the previous one as a String, so the currency list
        // is in ascending order with no duplicates.
        for (int i = 1; i < entries.size(); i++) {
            assertTrue(entries.get(i - 1) + " before " + entries.get(i),
                    entries.get(i - 1).toString().compareTo(entries.get(i).toString()) < 0);
        }

        // Robolectric's navigateUpTo records no started activity: Up is handled and its parent is
        // MainActivity, else onOptionsItemSelected throws.
        assertTrue(shadowOf(settings).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityName(settings));
        // Unlike Up, Back starts MainActivity with a recorded intent.
        settings.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedCurrencyIsSavedShownAndUsedForTotals() throws Exception {
        ListPreference currency = list(openSettingsFromDrawer(), "currency");

        pick(currency, "Japan - \u00a5");

        assertEquals("Japan - \u00a5", currency.getValue());
        // The summary shows the chosen value.
        assertEquals("Japan - \u00a5", currency.getSummary().toString());
        // A freshly launched MainActivity reads the stored currency, so 3 x 500 shows as " ¥
        // 1,500".
        MainActivity main = MainActivityTest.launch();
        main.note4Count.setText("3");
        assertEquals(" \u00a5 1,500", main.note4Total.getText().toString());
    }

    @Test
    public void westernNumberFormatSpellsMillions() throws Exception {
        pick(list(openSettingsFromDrawer(), "number_format"), "1,234,567.0");

        MainActivity main = MainActivityTest.launch();
        // 2000 x 500 = 1,000,000, which the western format spells as One Million.
        main.note4Count.setText("2000");
        assertEquals("One Million Only", main.amountInWords.getText().toString());
    }

    @Test
    public void chosenDenominationsAreTheOnlyRowsShown() throws Exception {
        // Set values are strings such as "0.50" and "100". Only their rows stay visible, and all
        // other rows are GONE.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putStringSet("denominations", new HashSet<>(Arrays.asList("0.50", "100"))).commit();

        MainActivity main = MainActivityTest.launch();

        assertEquals(View.VISIBLE, main.findViewById(R.id.row_coin_50).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.row_100).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.row_2000).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.row_1).getVisibility());
    }

    @Test
    public void emptyDenominationsAskToGoToSettings() throws Exception {
        // An empty set is treated as invalid: launch raises the Invalid Setting dialog, and its
        // positive button must open SettingsActivity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putStringSet("denominations", Collections.emptySet()).commit();

        MainActivity main = MainActivityTest.launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Invalid Setting!", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
