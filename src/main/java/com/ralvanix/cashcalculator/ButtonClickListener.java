/*
 * Handles every button press on the main screen by switching on the kind fixed at construction,
 * reading and writing MainActivity's shared views, lists and calendar. Kinds open the
 * clear-history confirmation, save the current record, copy or share the share text, speak the
 * amount in words, reset the form, or pick the pay date. Follow-up work runs in
 * DialogClickListener, TtsInitListener and DateSetListener, which reach the activity through this
 * listener.
 */
package com.ralvanix.cashcalculator;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Locale;

/**
 * One listener for all main-screen buttons, chosen by kind 0–6; any other kind closes the history
 * dialog.
 */
public final class ButtonClickListener implements View.OnClickListener {

  public final int kind;

  public final MainActivity activity;

  public ButtonClickListener(final MainActivity activity, final int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (this.kind) {
      case 0:
        final DisplayMetrics displayMetrics = new DisplayMetrics();

        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;

        // The dialog is 90% of the screen width, so a 1080 px screen gives 972 px.
        int dialogWindowWidth = (int) (displayWidth * 0.9);

        // The confirmation only opens when there are rows; a null or empty list gets a toast
        // instead.
        if (this.activity.historyList != null && !this.activity.historyList.isEmpty()) {
          final View layout = View.inflate(this.activity, R.layout.layout_history_delete, null);
          final AlertDialog.Builder deleteDialog = new AlertDialog.Builder(this.activity);

          deleteDialog.setCustomTitle(this.activity.historyStore.createTitleView("Clear all Calculation History"));
          deleteDialog.setView(layout);
          deleteDialog.setPositiveButton("Yes", new DialogClickListener(this, 0));
          deleteDialog.setNegativeButton("No", new DialogClickListener(this, 1));

          final AlertDialog alertDialog = deleteDialog.show();
          // Set after show() so it applies to the window actually displayed.
          alertDialog.getWindow().setLayout(dialogWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else
          Toast.makeText(this.activity, "No items to delete", Toast.LENGTH_SHORT).show();

        break;

      case 1:
        try {
          final String derivedRecord = this.activity.buildRecord();
          // buildRecord signals a missing payee or remark with "NoName" and missing details with
          // an empty string; any other value is a record to save.
          if (derivedRecord.equals("NoName"))
            Toast.makeText(this.activity, "Please enter payee name or remark", Toast.LENGTH_SHORT).show();
          else if (derivedRecord.isEmpty())
            Toast.makeText(this.activity, "Please enter details", Toast.LENGTH_SHORT).show();
          else {
            // The stored list is reloaded and the record is appended to it, then the whole list is
            // written back. If the load yields null, the in-memory list is cleared and the record
            // becomes its only entry.
            if (this.activity.historyStore.loadHistory(this.activity) != null)
              this.activity.savedHistory = this.activity.historyStore.loadHistory(this.activity);
            else this.activity.savedHistory.clear();
            this.activity.savedHistory.add(this.activity.buildRecord());
            this.activity.historyStore.saveHistory(this.activity, this.activity.savedHistory);
            Toast.makeText(this.activity, "Details saved. Please check history.", Toast.LENGTH_SHORT).show();
          }
        } catch (Exception ex) {
          // Any failure while building or saving is only logged, with no message to the user.
          Log.d("err", ex.getLocalizedMessage());
        }
        break;

      case 2: {
        final String result = this.activity.buildShareText();
        final Context context = this.activity.historyStore.context;
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
            .setPrimaryClip(ClipData.newPlainText("Copied Text", result));
        Toast.makeText(context, "Result copied", Toast.LENGTH_SHORT).show();
        break;
      }

      case 3: {
        final String result = this.activity.buildShareText();
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, result);
        shareIntent.setType("text/plain");
        this.activity.historyStore.context.startActivity(shareIntent);
        break;
      }

      case 4:
        // A new TextToSpeech engine is made on each press; the speaking happens later in
        // TtsInitListener once the engine reports it is ready.
        this.activity.textToSpeech = new TextToSpeech(this.activity, new TtsInitListener(this));
        this.activity.textToSpeech.setLanguage(Locale.US);
        break;

      case 5:

        this.activity.payeeName.setText("");

        // Resets the date text from the activity's calendar, which holds the last date picked in
        // the dialog, not necessarily today.
        this.activity.payDate.setText(this.activity.dateFormat.format(this.activity.calendar.getTime()));

        for (int id : this.activity.countIds) {
          ((EditText) this.activity.findViewById(id)).setText("");
        }

        this.activity.tallyAmount.setText("");
        this.activity.tallyResult.setText("");

        break;

      case 6:
        // The picker opens on the date currently held in the activity's calendar, and
        // DateSetListener writes the choice back to it.
        final int mDay = this.activity.calendar.get(Calendar.DAY_OF_MONTH);
        final int mMonth = this.activity.calendar.get(Calendar.MONTH);
        final int mYear = this.activity.calendar.get(Calendar.YEAR);

        final DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity,
                new DateSetListener(this), mYear, mMonth, mDay);
        datePickerDialog.show();
        break;

      default:
        this.activity.historyDialog.dismiss();
    }
  }
}
