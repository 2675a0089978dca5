/*
 * Checks NumberToWords spelling amounts as currency text under both number scales. The grouping
 * comes from the preferences field, which each test fills with the app's default shared
 * preferences before calling toCurrencyWords.
 */
package com.ralvanix.cashcalculator;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NumberToWordsTest {

    private final NumberToWords words = new NumberToWords();

    @Before
    public void readDefaultPreferences() {
        // No number_format is stored at first, so the first test sees the Indian scale.
        words.preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void indianScaleIsTheDefault() {
        assertEquals("One Crore Twenty Three Lakh Forty Five Thousand Six Hundred Seventy Eight Only",
                words.toCurrencyWords(12345678));
        assertEquals("Twenty Five Lakh Only", words.toCurrencyWords(2500000));
    }

    @Test
    public void westernScaleWhenChosen() {
        // Storing "1,234,567.0" as number_format switches to million and billion grouping.
        words.preferences.edit().putString("number_format", "1,234,567.0").commit();
        assertEquals("Two Million Five Hundred Thousand Only", words.toCurrencyWords(2500000));
        assertEquals("Eleven Billion Only", words.toCurrencyWords(11000000000d));
    }

    @Test
    public void zeroAndFractions() {
        // Zero keeps a double space before Only. The fractions expected here are four hundredths,
        // twenty five for .25, and five thousandths.
        assertEquals("Zero  Only", words.toCurrencyWords(0));
        assertEquals("Zero  & Four Hundredths Only", words.toCurrencyWords(0.04));
        assertEquals("Twelve & Twenty Five Only", words.toCurrencyWords(12.25));
        assertEquals("One Hundred & Five Thousandths Only", words.toCurrencyWords(100.005));
    }
}
