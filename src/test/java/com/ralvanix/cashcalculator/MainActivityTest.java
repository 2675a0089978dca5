/*
 * Robolectric tests of the calculator screen, covering visible rows, totals and words, tally, date
 * picking, save, copy, share, speech and clear. Every test starts from launch(), which resolves
 * the launcher intent the way Android does. countForAlice and aliceText are also used by
 * HistoryTest and SettingsTest, so changing Alice's counts or expected text affects those tests
 * too.
 */
package com.ralvanix.cashcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.DatePicker;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the manifest's launcher activity as Android does. */
    static MainActivity launch() throws Exception {
        // Resolving the launcher intent instead of naming MainActivity also checks that the
        // manifest declares exactly one launcher activity in this package and that it is a
        // MainActivity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.ralvanix.cashcalculator");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        Class<?> activity = Class.forName(found.get(0).activityInfo.name);
        // setup() takes the activity through create, start, resume and visible, so its listeners
        // and preferences are in place before any field is touched.
        return (MainActivity) Robolectric.buildActivity(activity.asSubclass(MainActivity.class), launcher)
                .setup().get();
    }

    @Test
    public void startShowsDefaultRowsDateAndAd() throws Exception {
        MainActivity activity = launch();

        int[] rows = {R.id.row_5000, R.id.row_2000, R.id.row_1000, R.id.row_500, R.id.row_200, R.id.row_100,
                R.id.row_50, R.id.row_20, R.id.row_10, R.id.row_5, R.id.row_2, R.id.row_1, R.id.row_coin_50};
        // By default the 5000, 1000 and 0.50 coin rows are hidden, and all other rows are shown.
        boolean[] shown = {false, true, false, true, true, true, true, true, true, true, true, true, false};
        for (int i = 0; i < rows.length; i++) {
            assertEquals("row " + i, shown[i], activity.findViewById(rows[i]).getVisibility() == View.VISIBLE);
        }
        // The date field starts as today in the dd MMM yyyy pattern of the default locale.
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new Date()), activity.payDate.getText().toString());
        // The stub AdView keeps the last request as its tag, so this proves loadAd was called.
        assertTrue(activity.adView.getTag() instanceof AdRequest);
        assertTrue(activity.getSupportActionBar() != null);
    }

    /** The text that copy and share give for 3 notes of 2000 and 2 of 500 paid to Alice. */
    static String aliceText(MainActivity activity) {
        // The main screen lists only non-zero rows, writes each row total with the " ₹ " prefix,
        // and ends with the amount in words.
        return "Name: Alice\nDate: " + activity.payDate.getText() + "\n"
                + "--------------------------\nCurrency denomination: \n"
                + "2000 X 3 =  ₹ 6,000\n500 X 2 =  ₹ 1,000\n"
                + "--------------------------\nTotal Notes: 5\nTotal Amount:  ₹ 7,000\n"
                + "In Words: Seven Thousand Only";
    }

    static MainActivity countForAlice() throws Exception {
        MainActivity activity = launch();
        activity.payeeName.setText("Alice");
        // note2Count is the 2000 row and note4Count the 500 row: 3 x 2000 + 2 x 500 = 7,000 in 5
        // notes.
        activity.note2Count.setText("3");
        activity.note4Count.setText("2");
        return activity;
    }

    @Test
    public void countingRowsGivesTotalsAndWords() throws Exception {
        MainActivity activity = countForAlice();

        assertEquals(" ₹ 6,000", activity.note2Total.getText().toString());
        assertEquals(" ₹ 1,000", activity.note4Total.getText().toString());
        assertEquals("5", activity.totalNotes.getText().toString());
        assertEquals(" ₹ 7,000", activity.totalAmount.getText().toString());
        assertEquals("Seven Thousand Only", activity.amountInWords.getText().toString());

        // An emptied count counts as zero: the row total falls to ₹ 0 and the grand total to the
        // 500 row's 1,000.
        activity.note2Count.setText("");
        assertEquals(" ₹ 0", activity.note2Total.getText().toString());
        assertEquals(" ₹ 1,000", activity.totalAmount.getText().toString());
    }

    @Test
    public void tallyComparesTheEnteredAmountWithTheCount() throws Exception {
        MainActivity activity = countForAlice();
        int success = activity.getResources().getColor(R.color.colorSuccess);
        int normal = activity.getResources().getColor(R.color.colorNormal);

        activity.tallyAmount.setText("7000");
        // Each tally amount is followed by an edit of note1Count that leaves it at zero either
        // way, so the counted total stays 7,000 and the result is read after a count changes.
        activity.note1Count.setText("0");
        assertEquals("Cash tallied successfully!", activity.tallyResult.getText().toString());
        assertEquals(success, activity.tallyResult.getCurrentTextColor());

        activity.tallyAmount.setText("8000");
        activity.note1Count.setText("");
        // Entered 8000 against a counted 7000 gives "Less by 1,000" and 6000 gives "Greater by
        // 1,000"; only an exact match uses the success colour.
        assertEquals("Less by 1,000", activity.tallyResult.getText().toString());
        assertEquals(normal, activity.tallyResult.getCurrentTextColor());

        activity.tallyAmount.setText("6000");
        activity.note1Count.setText("0");
        assertEquals("Greater by 1,000", activity.tallyResult.getText().toString());
        assertEquals(normal, activity.tallyResult.getCurrentTextColor());
    }

    @Test
    public void pickedDateIsShownAndKeptForTheNextPick() throws Exception {
        MainActivity activity = launch();

        activity.payDate.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getDatePicker();
        // The picker opens on the activity's calendar.
        assertEquals(activity.calendar.get(java.util.Calendar.YEAR), picker.getYear());
        assertEquals(activity.calendar.get(java.util.Calendar.DAY_OF_MONTH), picker.getDayOfMonth());
        // Month 0 is January in DatePicker.
        dialog.updateDate(2024, 0, 15);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("15 Jan 2024", activity.payDate.getText().toString());

        // Reopening the picker shows the picked date, so the pick must be written back to the
        // calendar.
        activity.payDate.performClick();
        picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertEquals(2024, picker.getYear());
        assertEquals(0, picker.getMonth());
        assertEquals(15, picker.getDayOfMonth());
    }

    @Test
    public void saveAppendsTheRecordToTheStoredHistory() throws Exception {
        MainActivity activity = countForAlice();

        activity.saveResultButton.performClick();
        // Saving twice stores two records; identical saves are not merged.
        activity.saveResultButton.performClick();

        List<String> history = CalHelper.loadHistory(activity);
        assertEquals(2, history.size());
        String record = history.get(1);
        // A record joins with colons the name, the date, each denomination as value#count#total
        // from 5000 down to 0.01, then notes and amount; zero rows are still stored.
        assertTrue(record, record.startsWith("Alice:" + activity.payDate.getText() + ":5000#0#0:2000#3#6,000:1000#0#0:500#2#1,000:"));
        assertTrue(record, record.endsWith(":0.01#0#0:5: ₹ 7,000"));
    }

    @Test
    public void saveAsksForTheMissingInput() throws Exception {
        MainActivity activity = launch();
        activity.payeeName.setText("Alice");
        // A name without any count gives "Please enter details".
        activity.saveResultButton.performClick();
        assertEquals("Please enter details", ShadowToast.getTextOfLatestToast());

        activity.payeeName.setText("");
        activity.note2Count.setText("1");
        activity.saveResultButton.performClick();
        // A count without a name asks for the name, and neither attempt stores anything.
        assertEquals("Please enter payee name or remark", ShadowToast.getTextOfLatestToast());
        assertTrue(CalHelper.loadHistory(activity).isEmpty());
    }

    @Test
    public void copyPutsTheResultOnTheClipboard() throws Exception {
        MainActivity activity = countForAlice();

        activity.copyResultButton.performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy and share must give the same text, aliceText.
        assertEquals(aliceText(activity), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Result copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheResultAsPlainText() throws Exception {
        MainActivity activity = countForAlice();

        activity.shareResultButton.performClick();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(aliceText(activity), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void speechSpeaksTheAmountInWordsOrAFallback() throws Exception {
        // The shadow engine is told Locale.US is available before launch.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        MainActivity activity = launch();

        activity.textToSpeechButton.performClick();
        // The shadow engine never initialises on its own, so the test hands SUCCESS to the
        // listener the activity registered; only then is anything spoken.
        shadowOf(activity.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ShadowLooper.idleMainLooper();
        // With no amount counted, the fallback text is spoken.
        assertEquals("Content not available", shadowOf(activity.textToSpeech).getLastSpokenText());

        activity.note4Count.setText("3");
        activity.textToSpeechButton.performClick();
        shadowOf(activity.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ShadowLooper.idleMainLooper();
        // 3 x 500 = 1,500, spoken as its words.
        assertEquals("One Thousand Five Hundred Only", shadowOf(activity.textToSpeech).getLastSpokenText());
    }

    @Test
    public void clearAllEmptiesInputAndResetsTheDate() throws Exception {
        MainActivity activity = countForAlice();
        activity.tallyAmount.setText("7000");
        activity.note1Count.setText("0");
        activity.payDate.setText("01 Jan 2000");

        activity.clearAllButton.performClick();

        assertEquals("", activity.payeeName.getText().toString());
        assertEquals("", activity.note2Count.getText().toString());
        assertEquals("", activity.tallyAmount.getText().toString());
        assertEquals("", activity.tallyResult.getText().toString());
        assertEquals(" ₹ 0", activity.totalAmount.getText().toString());
        // The date goes back to the activity's calendar and is not left at the typed 01 Jan 2000.
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(activity.calendar.getTime()),
                activity.payDate.getText().toString());
    }
}
