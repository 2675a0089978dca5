/*
 * Turns one history record into a plain-text summary and hands it to Android's share chooser
 * through an ACTION_SEND intent. The intent is started from the adapter's context. fields is read
 * by position, so a record with fewer than firstRow + 2 entries has no rows to list.
 */
package listener;

import android.content.Intent;
import android.view.View;

import com.ralvanix.cashcalculator.HistoryAdapter;

/**
 * Shares one history record, split into its fields: name, date, the rows as "label#count#total"
 * from firstRow on, then total notes and total amount.
 */
public final class ShareClickListener implements View.OnClickListener {

    public final HistoryAdapter adapter;
    public final int firstRow;
    public final String[] fields;

    public ShareClickListener(final HistoryAdapter adapter, final int firstRow, final String[] fields) {
        this.adapter = adapter;
        this.firstRow = firstRow;
        this.fields = fields;
    }

    @Override
    public void onClick(View v) {
        String shareText = "Name: " + fields[0] + "\n" + "Date: " + fields[1] + "\n";
        shareText += "--------------------------" + "\n";
        shareText += "Currency denomination: " + "\n";
        // The loop stops before the last two entries, which are the totals. Rows whose count is
        // "0" are skipped, so 3 x 2000 and 2 x 500 give just those two lines.
        for (int i = firstRow; i < fields.length - 2; i++) {
            final String[] row = fields[i].split("#");
            if (!row[1].equals("0")) {
                shareText += row[0] + " X " + row[1] + " = " + row[2] + "\n";
            }
        }
        shareText += "--------------------------";
        shareText += "\n" + "Total Notes: " + fields[fields.length - 2];
        shareText += "\n" + "Total Amount: " + fields[fields.length - 1];

        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.setType("text/plain");
        adapter.context.startActivity(shareIntent);
    }
}
