/*
 * Copies a tapped history record back into the calculator: the payee name, the date and each row's
 * count go into the MainActivity fields this listener holds, then the history dialog closes. Row i
 * of the record must belong to countIds[i], so the order of countIds has to match the order the
 * rows were saved in.
 */
package com.ralvanix.cashcalculator;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * kind 1 reopens a tapped history record in the calculator and closes the history dialog.
 */
public final class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    public final MainActivity activity;
    public final int kind;

    public HistoryItemClickListener(final MainActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any kind other than 1 ignores the tap.
        if (this.kind != 1) {
            return;
        }
        // A record is "name:date", then "label#count#total" for each row in countIds order, then
        // the totals; the totals follow from the counts, so only these are filled in.
        final String[] fields = ((String) parent.getItemAtPosition(position)).split(":");
        this.activity.payeeName.setText(fields[0]);
        this.activity.payDate.setText(fields[1]);
        for (int i = 0; i < this.activity.countIds.length; i++) {
            // fields[i + 2] skips the name and date, and index 1 of "label#count#total" is the
            // count; a stored 0 is shown as an empty field.
            final String count = fields[i + 2].split("#")[1];
            ((EditText) this.activity.findViewById(this.activity.countIds[i])).setText(count.equals("0") ? "" : count);
        }
        this.activity.historyDialog.dismiss();
    }
}
