/*
 * Runs a cash-counting screen with one count field per note or coin row. Each count field has an
 * AmountTextWatcher that fills in that row's total view, and the save, copy, share, speech, clear,
 * date and history buttons all go through ButtonClickListener, which picks the action from an
 * integer code. onCreate reads the currency and denomination preferences, works out the currency
 * symbol, makes the chosen rows visible, and then binds views and listeners. Three parallel id
 * arrays let buildRecord, buildShareText and the two compute methods walk all nineteen rows by
 * index. buildRecord makes a colon-and-hash delimited line, buildShareText makes a readable block,
 * and showHistoryDialog lists stored records through CalHelper and HistoryAdapter.
 */
package com.ralvanix.cashcalculator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Set;

/**
 * Also listens for navigation drawer item clicks. The view and state fields are public, and each
 * helper listener created below is given this activity as an argument.
 */
public class MainActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener {

    /**
     * Nineteen count inputs, one per row: twelve notes and seven coins. Blank fields count as zero
     * in the compute and build methods.
     */
    public EditText payeeName, note1Count, note2Count,
            note3Count, note4Count, note5Count, note6Count, note7Count, note8Count, note9Count, note10Count, note11Count,
            note12Count, coin50Count, coin25Count, coin20Count, coin10Count, coin05Count, coin02Count,
            coin01Count, tallyAmount;
    public TextView payDate, note1Label, note2Label, note3Label, note4Label, note5Label, note6Label, note7Label,
            note8Label, note9Label, note10Label, note11Label, note12Label, coin50Label, coin25Label, coin20Label,
            coin10Label, coin05Label, coin02Label, coin01Label, note1Total, note2Total, note3Total, note4Total,
            note5Total, note6Total, note7Total, note8Total, note9Total, note10Total, note11Total, note12Total,
            coin50Total, coin25Total, coin20Total, coin10Total, coin05Total, coin02Total, coin01Total,
            totalNotes, totalAmount, amountInWords, tallyResult;

    public ImageButton saveResultButton, copyResultButton, shareResultButton, textToSpeechButton;
    public Button clearAllButton;
    public SharedPreferences preferences;
    /**
     * Source of the context used to load history and of the dialog title view in
     * showHistoryDialog.
     */
    public CalHelper historyStore;

    public HistoryAdapter historyAdapter;
    public ListView historyListView;
    public AlertDialog.Builder dialogBuilder;
    public LayoutInflater inflater;
    public AdView adView;
    public View historyView, historyHeaderView;
    public AlertDialog historyDialog;

    /**
     * Read when the activity is created, so the default pay date is the date that onCreate ran.
     */
    public final Calendar calendar = Calendar.getInstance();

    public SimpleDateFormat dateFormat;

    /**
     * currencySymbol is stripped from total texts before they are parsed or saved, so it must
     * match exactly the prefix the total views show.
     */
    public String currencySetting, currencySymbol;

    public TextToSpeech textToSpeech;

    /**
     * Parallel to countIds and totalIds: index i in all three arrays is the same row, nineteen
     * entries each. buildRecord and buildShareText read all three with one index, so an entry
     * added, removed or reordered in one array must change the others the same way.
     */
    public final int[] noteLabelIds = {R.id.note1, R.id.note2, R.id.note3, R.id.note4, R.id.note5, R.id.note6,
            R.id.note7, R.id.note8, R.id.note9, R.id.note10, R.id.note11, R.id.note12, R.id.coin50, R.id.coin25,
            R.id.coin20, R.id.coin10, R.id.coin05, R.id.coin02, R.id.coin01};

    public final int[] countIds = {R.id.note1_count, R.id.note2_count, R.id.note3_count, R.id.note4_count, R.id.note5_count,
            R.id.note6_count, R.id.note7_count, R.id.note8_count, R.id.note9_count, R.id.note10_count, R.id.note11_count,
            R.id.note12_count, R.id.coin50_count, R.id.coin25_count, R.id.coin20_count, R.id.coin10_count, R.id.coin05_count,
            R.id.coin02_count, R.id.coin01_count};

    public final int[] totalIds = {R.id.note1_total, R.id.note2_total, R.id.note3_total, R.id.note4_total, R.id.note5_total,
            R.id.note6_total, R.id.note7_total, R.id.note8_total, R.id.note9_total, R.id.note10_total, R.id.note11_total,
            R.id.note12_total, R.id.coin50_total, R.id.coin25_total, R.id.coin20_total, R.id.coin10_total, R.id.coin05_total,
            R.id.coin02_total, R.id.coin01_total};

    public double totalNotesValue = 0, totalAmountValue = 0;

    public ArrayList savedHistory = new ArrayList(),
            historyList;

    public NumberToWords numberToWords;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        );
        drawer.addDrawerListener(toggle);

        // Sync the toggle's indicator with the current state of the start drawer
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Created early because showHistoryDialog later reads its context and title view.
        historyStore = new CalHelper(this);

        numberToWords = new NumberToWords();
        // NumberToWords gets its own reference to the default preferences rather than the
        // preferences field, which is assigned a few lines later.
        numberToWords.preferences = PreferenceManager.getDefaultSharedPreferences(this);

        adView = findViewById(R.id.banner_AdView);

        AdRequest.Builder builder = new AdRequest.Builder();

        AdRequest adRequest = builder.build();

        // The request is built with no extra targeting options.
        adView.loadAd(adRequest);


        preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        currencySetting = preferences.getString("currency", "India - ₹");
        // Keeps everything after the first "- ", including the space after the dash, then adds a
        // trailing space. With the default "India - ₹", indexOf gives 6, substring(7) gives " ₹",
        // and the symbol becomes " ₹ ". With no "- " in the setting, indexOf returns -1, so the
        // whole setting plus a space becomes the symbol.
        currencySymbol = currencySetting.substring(currencySetting.indexOf("- ") + 1) + " ";

        // Used only when no denominations preference has been saved. It has no coin entries and no
        // "1000" or "5000".
        String[] denominations = {"2000", "500", "200", "100", "50", "20", "10", "5", "2", "1"};

        Set<String> values = preferences.getStringSet("denominations", null);

        if (values != null) {
            // A saved set fully replaces the default, even when it is empty. Its iteration order
            // does not matter, because each value only switches one row's visibility.
            denominations = values.toArray(new String[0]);
        }

        // An empty saved set reaches the else branch. No row is made visible there, and the user
        // is offered a route to settings.
        if (denominations.length > 0) {
            for (int i = 0; i < denominations.length; i++) {

                int selectedRow;
                // The match is by exact string, so a preference value must be spelled exactly as
                // one of these cases; for example "0.5" would not match "0.50".
                switch (denominations[i]) {
                    case "10":
                        selectedRow = R.id.row_10;
                        break;
                    case "20":
                        selectedRow = R.id.row_20;
                        break;
                    case "50":
                        selectedRow = R.id.row_50;
                        break;
                    case "100":
                        selectedRow = R.id.row_100;
                        break;
                    case "200":
                        selectedRow = R.id.row_200;
                        break;
                    case "500":
                        selectedRow = R.id.row_500;
                        break;
                    case "1000":
                        selectedRow = R.id.row_1000;
                        break;
                    case "2000":
                        selectedRow = R.id.row_2000;
                        break;
                    case "5000":
                        selectedRow = R.id.row_5000;
                        break;
                    case "5":
                        selectedRow = R.id.row_5;
                        break;
                    case "2":
                        selectedRow = R.id.row_2;
                        break;
                    case "1":
                        selectedRow = R.id.row_1;
                        break;
                    case "0.50":
                        selectedRow = R.id.row_coin_50;
                        break;
                    case "0.25":
                        selectedRow = R.id.row_coin_25;
                        break;
                    case "0.20":
                        selectedRow = R.id.row_coin_20;
                        break;
                    case "0.10":
                        selectedRow = R.id.row_coin_10;
                        break;
                    case "0.05":
                        selectedRow = R.id.row_coin_05;
                        break;
                    case "0.02":
                        selectedRow = R.id.row_coin_02;
                        break;
                    case "0.01":
                        selectedRow = R.id.row_coin_01;
                        break;
                    default:
                        // Inside the for loop, continue skips unknown values, so the findViewById
                        // below never runs with an unset row id.
                        continue;
                }
                // Rows are only ever set to VISIBLE here. Nothing in this method hides a row.
                findViewById(selectedRow).setVisibility(View.VISIBLE);
            }
        } else {
            AlertDialog.Builder invalidSettingDialog = new AlertDialog.Builder(this);
            invalidSettingDialog.setTitle("Invalid Setting!");
            invalidSettingDialog.setMessage("Please select at least one currency denomination");
            invalidSettingDialog.setPositiveButton("Go to setting",
                    new OpenSettingsListener(1, MainActivity.this));

            invalidSettingDialog.create().show();
        }

        // Binding happens after the denomination pass, because these views are looked up by id and
        // need no visibility set first.
        payeeName = findViewById(R.id.payee_name);
        payDate = findViewById(R.id.pay_date);
        note1Label = findViewById(R.id.note1);
        note1Count = findViewById(R.id.note1_count);
        note1Total = findViewById(R.id.note1_total);

        note2Label = findViewById(R.id.note2);
        note2Count = findViewById(R.id.note2_count);
        note2Total = findViewById(R.id.note2_total);

        note3Label = findViewById(R.id.note3);
        note3Count = findViewById(R.id.note3_count);
        note3Total = findViewById(R.id.note3_total);

        note4Label = findViewById(R.id.note4);
        note4Count = findViewById(R.id.note4_count);
        note4Total = findViewById(R.id.note4_total);

        note5Label = findViewById(R.id.note5);
        note5Count = findViewById(R.id.note5_count);
        note5Total = findViewById(R.id.note5_total);

        note6Label = findViewById(R.id.note6);
        note6Count = findViewById(R.id.note6_count);
        note6Total = findViewById(R.id.note6_total);

        note7Label = findViewById(R.id.note7);
        note7Count = findViewById(R.id.note7_count);
        note7Total = findViewById(R.id.note7_total);

        note8Label = findViewById(R.id.note8);
        note8Count = findViewById(R.id.note8_count);
        note8Total = findViewById(R.id.note8_total);

        note9Label = findViewById(R.id.note9);
        note9Count = findViewById(R.id.note9_count);
        note9Total = findViewById(R.id.note9_total);

        note10Label = findViewById(R.id.note10);
        note10Count = findViewById(R.id.note10_count);
        note10Total = findViewById(R.id.note10_total);

        note11Label = findViewById(R.id.note11);
        note11Count = findViewById(R.id.note11_count);
        note11Total = findViewById(R.id.note11_total);

        note12Label = findViewById(R.id.note12);
        note12Count = findViewById(R.id.note12_count);
        note12Total = findViewById(R.id.note12_total);

        coin50Label = findViewById(R.id.coin50);
        coin50Count = findViewById(R.id.coin50_count);
        coin50Total = findViewById(R.id.coin50_total);

        coin25Label = findViewById(R.id.coin25);
        coin25Count = findViewById(R.id.coin25_count);
        coin25Total = findViewById(R.id.coin25_total);

        coin20Label = findViewById(R.id.coin20);
        coin20Count = findViewById(R.id.coin20_count);
        coin20Total = findViewById(R.id.coin20_total);

        coin10Label = findViewById(R.id.coin10);
        coin10Count = findViewById(R.id.coin10_count);
        coin10Total = findViewById(R.id.coin10_total);

        coin05Label = findViewById(R.id.coin05);
        coin05Count = findViewById(R.id.coin05_count);
        coin05Total = findViewById(R.id.coin05_total);

        coin02Label = findViewById(R.id.coin02);
        coin02Count = findViewById(R.id.coin02_count);
        coin02Total = findViewById(R.id.coin02_total);

        coin01Label = findViewById(R.id.coin01);
        coin01Count = findViewById(R.id.coin01_count);
        coin01Total = findViewById(R.id.coin01_total);

        totalNotes = findViewById(R.id.total_notes);
        totalAmount = findViewById(R.id.total_amnt);
        amountInWords = findViewById(R.id.amnt_in_words);

        saveResultButton = findViewById(R.id.key_save_result);
        copyResultButton = findViewById(R.id.key_copy_result);
        shareResultButton = findViewById(R.id.key_share_result);
        textToSpeechButton = findViewById(R.id.key_text_to_speach);

        clearAllButton = findViewById(R.id.key_clear_all);
        tallyAmount = findViewById(R.id.tally_amount);
        tallyResult = findViewById(R.id.tally_result);

        // The pattern uses the default locale for month names. The same text is later written into
        // records and share text as it is shown.
        dateFormat = new SimpleDateFormat("dd MMM yyyy");
        payDate.setText(dateFormat.format(calendar.getTime()));

        // Each ButtonClickListener gets a different integer code, and that code selects the
        // action. Across this class the codes run from 0 to 7: 0 and 7 are used in
        // showHistoryDialog, and 1 to 6 are used here.
        payDate.setOnClickListener(new ButtonClickListener(MainActivity.this, 6));

        saveResultButton.setOnClickListener(new ButtonClickListener(MainActivity.this, 1));
        copyResultButton.setOnClickListener(new ButtonClickListener(MainActivity.this, 2));
        shareResultButton.setOnClickListener(new ButtonClickListener(MainActivity.this, 3));
        textToSpeechButton.setOnClickListener(new ButtonClickListener(MainActivity.this, 4));
        clearAllButton.setOnClickListener(new ButtonClickListener(MainActivity.this, 5));

        // Every watcher gets the row's label, count and total views, so a change to one count
        // updates only its own row.
        note1Count.addTextChangedListener(new AmountTextWatcher(MainActivity.this, note1Label, note1Count, note1Total));
        note2Count.addTextChangedListener(new AmountTextWatcher(MainActivity.this, note2Label, note2Count, note2Total));
        note3Count.addTextChangedListener(new AmountTextWatcher(MainActivity.this, note3Label, note3Count, note3Total));
        note4Count.addTextChangedListener(new AmountTextWatcher(MainActivity.this, note4Label, note4Count, note4Total));
        note5Count.addTextChangedListener(new AmountTextWatcher(MainActivity.this, note5Label, note5Count, note5Total));
        note6Count.addTextChangedListener(new AmountTextWatcher(MainActivity.this, note6Label, note6Count, note6Total));
        note7Count.addTextChangedListener(new AmountTextWatcher(MainActivity.this, note7Label, note7Count, note7Total));
        note8Count.addTextChangedListener(new AmountTextWatcher(MainActivity.this, note8Label, note8Count, note8Total));
        note9Count.addTextChangedListener(new AmountTextWatcher(MainActivity.this, note9Label, note9Count, note9Total));
        note10Count.addTextChangedListener(new AmountTextWatcher(MainActivity.this, note10Label, note10Count, note10Total));
        note11Count.addTextChangedListener(new AmountTextWatcher(MainActivity.this, note11Label, note11Count, note11Total));
        note12Count.addTextChangedListener(new AmountTextWatcher(MainActivity.this, note12Label, note12Count, note12Total));

        coin50Count.addTextChangedListener(new AmountTextWatcher(MainActivity.this, coin50Label, coin50Count, coin50Total));
        coin25Count.addTextChangedListener(new AmountTextWatcher(MainActivity.this, coin25Label, coin25Count, coin25Total));
        coin20Count.addTextChangedListener(new AmountTextWatcher(MainActivity.this, coin20Label, coin20Count, coin20Total));
        coin10Count.addTextChangedListener(new AmountTextWatcher(MainActivity.this, coin10Label, coin10Count, coin10Total));
        coin05Count.addTextChangedListener(new AmountTextWatcher(MainActivity.this, coin05Label, coin05Count, coin05Total));
        coin02Count.addTextChangedListener(new AmountTextWatcher(MainActivity.this, coin02Label, coin02Count, coin02Total));
        coin01Count.addTextChangedListener(new AmountTextWatcher(MainActivity.this, coin01Label, coin01Count, coin01Total));
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {

        final MenuInflater inflater = getMenuInflater();

        inflater.inflate(R.menu.main, menu);

        // Returning true lets the inflated menu be shown.
        return true;

    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {

        if (menuItem.getItemId() == R.id.mnuHistory) {

            try {
                // Must run before the next line, because showHistoryDialog is what assigns
                // historyListView.
                showHistoryDialog();

                historyListView.setOnItemClickListener(
                        new HistoryItemClickListener(MainActivity.this, 1));
            }catch (final NullPointerException
                    | IndexOutOfBoundsException exception) {
                // A failure while opening history is printed and the menu tap is ignored rather
                // than ending the activity.
                System.out.println(exception.getMessage());

            } catch (final Exception exception) {
                System.out.println(exception.getMessage());

            }

            // Returns false on both paths, including after the history dialog was shown.
            return false;

        }

        return false;

    }
    /**
     * Returns one of three things. It returns "" when the total amount text is empty or exactly
     * "0". It returns the marker "NoName" when the payee is blank. Otherwise it returns a
     * colon-separated record: name, an optional date, one "label#count#total" field for each of
     * the nineteen rows, then the total-notes and total-amount texts.
     */
    public final String buildRecord() {
        String line = "";

        String total = totalNotes.getText().toString();
        String amount = totalAmount.getText().toString();

        try {
            // The amount check runs before the payee check, so a blank payee with a zero amount
            // gives "" and not "NoName".
            if (amount == null || amount.isEmpty() || amount.equals("0")) {

                return "";

            } else {

                if (!payeeName.getText().toString().isEmpty()) {
                    line += payeeName.getText().toString();

                    // The date field is added only when present, so a record without a date has
                    // one field fewer.
                    if (!payDate.getText().toString().isEmpty()) {
                        line += ":" + payDate.getText().toString();
                    }
                } else {
                    return "NoName";
                }

                for (int i = 0; i < countIds.length; i++) {
                    EditText count = findViewById(countIds[i]);
                    TextView label = findViewById(noteLabelIds[i]);
                    TextView totalView = findViewById(totalIds[i]);
                    String countVal = count.getText().toString();
                    String labelVal = label.getText().toString();
                    // The currency symbol is removed from the total before saving. For example,
                    // with symbol " ₹ " a total reading " ₹ 1500" is stored as "1500", and with a
                    // count of 3 the segment becomes "label#3#1500".
                    String totalVal = totalView.getText().toString().replace(currencySymbol, "");

                    if (countVal == null || countVal.isEmpty()) {
                        // Rows with a blank count are still written, as "#0#0". This keeps the
                        // number of row fields fixed at nineteen.
                        line += ":" + labelVal + "#0#0";
                    } else {
                        line += ":" + labelVal + "#" + countVal + "#" + totalVal;
                    }
                }

                // The total-notes and total-amount texts are written as shown on screen, without
                // removing the symbol.
                line += ":" + total;

                line += ":" + amount;
            }
        } catch (Exception ignored) {

        }

        return line;
    }

    /**
     * Builds a readable summary line by line: name and date when present, a divider, only the rows
     * in use, then the totals and the amount in words.
     */
    public final String buildShareText() {
        String shareText = "";

        try {


            if (!payeeName.getText().toString().isEmpty()) {
                shareText += "Name: " + payeeName.getText().toString() + "\n";
            }

            if (!payDate.getText().toString().isEmpty()) {
                shareText += "Date: " + payDate.getText().toString() + "\n";
            }

            shareText += "--------------------------" + "\n";
            shareText += "Currency denomination: " + "\n";

            for (int i = 0; i < countIds.length; i++) {
                EditText count = findViewById(countIds[i]);
                TextView label = findViewById(noteLabelIds[i]);
                TextView total = findViewById(totalIds[i]);
                String countVal = count.getText().toString();
                String labelVal = label.getText().toString();
                String totalVal = total.getText().toString();
                // A row is left out when its count is blank or its total text is exactly "0". The
                // total text is compared here with any symbol still attached.
                if (!(countVal == null || countVal.isEmpty() || totalVal.equals("0"))) {
                    shareText += labelVal + " X " + countVal + " = " + totalVal + "\n";
                }
            }

            shareText += "--------------------------";

            // Total notes is optional, but the total amount and in-words lines are always added.
            if (!totalNotes.getText().toString().isEmpty()) {
                shareText += "\n" + "Total Notes: " + totalNotes.getText().toString();
            }

            shareText += "\n" + "Total Amount: " + totalAmount.getText().toString();

            shareText += "\n" + "In Words: " + amountInWords.getText();
        }catch (Exception e){
            // On error the partial text built so far is still returned, after being logged under
            // the tag "err".
            Log.d("err", e.getLocalizedMessage());
        }
        return shareText;
    }

    /**
     * Adds up every row's total text after removing the currency symbol and commas. For example, "
     * ₹ 1,500" with symbol " ₹ " parses to 1500.0. An empty or non-numeric total text makes
     * Double.valueOf throw NumberFormatException, and this method does not catch it.
     */
    public final double computeTotalAmount() {
        double sumValue = 0;

        for (int b : totalIds) {
            TextView totalInput = findViewById(b);
            sumValue += Double.valueOf(totalInput.getText().toString().replace(currencySymbol, "")
                    .replaceAll(",", ""));
        }

        return sumValue;
    }

    /**
     * Counts pieces across all nineteen rows, coins included. A blank field is treated as "0" and
     * commas are removed, so "1,200" counts as 1200. Any other non-digit text makes Long.parseLong
     * throw out of this method.
     */
    public final long computeTotalNotes() {
        long noteCount = 0;

        for (int i : countIds) {
            EditText count = findViewById(i);

            String countInput = count.getText().toString();

            if (countInput.isEmpty()) {
                countInput = "0";
            }

            noteCount += Long.parseLong(countInput.replaceAll(",", ""));

        }

        return noteCount;
    }

    @Override
    public final void onPause()
    {
        // The field is null until something assigns a TextToSpeech engine. Stopping before
        // shutdown ends any speech that is still playing when the screen leaves the foreground.
        if(textToSpeech != null){
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        super.onPause();
    }

    @Override
    public final boolean onNavigationItemSelected(@NonNull final MenuItem menuItem) {
        // Every drawer item opens SettingsActivity; the menuItem is not checked.
        startActivity(new Intent(MainActivity.this, SettingsActivity.class));
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Loads the stored history and shows it, last-loaded entry first, in a custom dialog with a
     * delete-history button in its title and a cancel button in its body. It assigns
     * historyListView, historyAdapter, historyView, historyHeaderView and historyDialog, which
     * callers such as onOptionsItemSelected depend on.
     */
    public final void showHistoryDialog() {

        dialogBuilder = new AlertDialog.Builder(this);

        inflater = getLayoutInflater();

        // A null result is not reversed, but it is still passed to the adapter as its history.
        ArrayList list = CalHelper.loadHistory(historyStore.context);

        if (list != null) {

            // The list is reversed in place, so the entry loaded last appears at the top of the
            // list.
            Collections.reverse(list);

        }

        historyList = list;

        historyView = inflater.inflate(R.layout.list_view, null);

        historyListView = historyView.findViewById(R.id.lv);

        // The emptyList view is shown in place of the list whenever the adapter reports no items.
        historyListView.setEmptyView(historyView.findViewById(R.id.emptyList));

        // Set up the adapter over the saved history entries
        HistoryAdapter adapter = new HistoryAdapter();
        adapter.context = this;
        adapter.history = historyList;
        // The adapter is given its own CalHelper rather than sharing historyStore.
        adapter.calHelper = new CalHelper(this);
        historyAdapter = adapter;

        historyListView.setAdapter(historyAdapter);

        dialogBuilder.setView(historyView);

        historyHeaderView = historyStore.createTitleView("Cash History");

        Button button = historyHeaderView.findViewById(R.id.btnDelHis)
                , buttonCancel = historyView.findViewById(R.id.btnCancel);

        // The delete button inside the title view is made visible only for this dialog.
        button.setVisibility(View.VISIBLE);

        dialogBuilder.setCustomTitle(historyHeaderView);

        historyDialog = dialogBuilder.create();

        // The click listeners are attached after show(). The buttons come from views inflated
        // above, so they already exist.
        historyDialog.show();

        buttonCancel.setOnClickListener(new ButtonClickListener(MainActivity.this, 7));

        button.setOnClickListener(new ButtonClickListener(MainActivity.this, 0));
    }

}
