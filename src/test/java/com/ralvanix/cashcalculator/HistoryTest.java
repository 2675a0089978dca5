/*
 * Robolectric tests of the history dialog opened from MainActivity's menu. Records are saved
 * through the calculator's own save button; then the tests open the dialog and use its list,
 * remove and share icons, tap-to-reopen and the clear-history confirmation as a user would. The
 * static helpers are shared: saveAliceAndBob stores two records, openHistory returns the dialog's
 * ListView, and askToClear and click drive the confirmation. Most checks look at both the
 * on-screen list and CalHelper.loadHistory, so a change that updates only one of them fails.
 */
package com.ralvanix.cashcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /** Saves Alice's count (3 x 2000, 2 x 500) and then Bob's (1 x 100, dated 15 Jan 2024). */
    static MainActivity saveAliceAndBob() throws Exception {
        MainActivity activity = MainActivityTest.countForAlice();
        // Clearing after each save keeps Alice's counts from being carried into Bob's record.
        activity.saveResultButton.performClick();
        activity.clearAllButton.performClick();
        activity.payeeName.setText("Bob");
        activity.payDate.setText("15 Jan 2024");
        // note6Count is the 100 row, as Bob's expected total of 100 below confirms.
        activity.note6Count.setText("1");
        activity.saveResultButton.performClick();
        activity.clearAllButton.performClick();
        return activity;
    }

    static ListView openHistory(MainActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.mnuHistory);
        // Idling lets the work posted by the menu click run, so the dialog and its list exist
        // before historyListView is read.
        ShadowLooper.idleMainLooper();
        return activity.historyListView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyListsRecordsNewestFirstAndCancelCloses() throws Exception {
        MainActivity activity = saveAliceAndBob();
        ListView list = openHistory(activity);

        assertTrue(activity.historyDialog.isShowing());
        assertEquals("Cash History", text(activity.historyHeaderView, R.id.dialogTitle));
        assertEquals(View.VISIBLE, activity.historyHeaderView.findViewById(R.id.btnDelHis).getVisibility());
        // Bob was saved second yet is child 0, so the list shows the newest record first.
        assertEquals(2, list.getChildCount());
        assertEquals("Bob", text(list.getChildAt(0), R.id.name));
        assertEquals("Date: 15 Jan 2024", text(list.getChildAt(0), R.id.pay_date));
        // The double space is expected, because the stored amount itself begins with a space (see
        // the saved record in MainActivityTest).
        assertEquals("Total:  \u20b9 100", text(list.getChildAt(0), R.id.total));
        assertEquals("Alice", text(list.getChildAt(1), R.id.name));

        activity.historyView.findViewById(R.id.btnCancel).performClick();
        assertFalse(activity.historyDialog.isShowing());
    }

    @Test
    public void emptyHistoryShowsTheEmptyView() throws Exception {
        MainActivity activity = MainActivityTest.launch();
        ListView list = openHistory(activity);

        assertEquals(0, list.getCount());
        // With nothing saved the adapter has no items, and the dialog shows its emptyList view
        // instead.
        assertEquals(View.VISIBLE, activity.historyView.findViewById(R.id.emptyList).getVisibility());
    }

    @Test
    public void removeIconDeletesTheRecordFromListAndStorage() throws Exception {
        MainActivity activity = saveAliceAndBob();
        ListView list = openHistory(activity);

        list.getChildAt(0).findViewById(R.id.remove).performClick();

        // The record must leave both the adapter and storage; reopening the dialog then shows the
        // list is rebuilt from storage, with only Alice left.
        assertEquals(1, list.getCount());
        assertEquals(1, CalHelper.loadHistory(activity).size());
        activity.historyDialog.dismiss();
        list = openHistory(activity);
        assertEquals(1, list.getChildCount());
        assertEquals("Alice", text(list.getChildAt(0), R.id.name));
    }

    @Test
    public void shareIconSendsTheRecord() throws Exception {
        MainActivity activity = saveAliceAndBob();
        ListView list = openHistory(activity);

        // Child 1 is Alice, the older record.
        list.getChildAt(1).findViewById(R.id.share_history_item).performClick();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // Unlike the main screen's share text (MainActivityTest.aliceText), the row totals here
        // carry no currency sign and there is no In Words line; only the total amount keeps its
        // sign.
        assertEquals("Name: Alice\nDate: " + activity.payDate.getText() + "\n"
                        + "--------------------------\nCurrency denomination: \n"
                        + "2000 X 3 = 6,000\n500 X 2 = 1,000\n"
                        + "--------------------------\nTotal Notes: 5\nTotal Amount:  \u20b9 7,000",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void tappingARecordReopensItInTheCalculator() throws Exception {
        MainActivity activity = saveAliceAndBob();
        ListView list = openHistory(activity);

        // The click goes through the ListView's item click listener, which reopens Bob's record.
        list.performItemClick(list.getChildAt(0), 0, 0);

        assertFalse(activity.historyDialog.isShowing());
        assertEquals("Bob", activity.payeeName.getText().toString());
        assertEquals("15 Jan 2024", activity.payDate.getText().toString());
        // Only counts are written back; the totals and words checked below are recomputed by the
        // activity, and the 2000 row, stored as 0, comes back empty.
        assertEquals("1", activity.note6Count.getText().toString());
        assertEquals("", activity.note2Count.getText().toString());
        assertEquals(" \u20b9 100", activity.totalAmount.getText().toString());
        assertEquals("One Hundred Only", activity.amountInWords.getText().toString());
    }

    static AlertDialog askToClear(MainActivity activity) {
        activity.historyHeaderView.findViewById(R.id.btnDelHis).performClick();
        // The delete button raises the confirmation as a new AlertDialog, so the latest one is the
        // question.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling lets the button's handling, including the list update, finish before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void clearHistoryAsksAndYesEmptiesListAndStorage() throws Exception {
        MainActivity activity = saveAliceAndBob();
        ListView list = openHistory(activity);

        // Answering No keeps both records.
        click(askToClear(activity), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, list.getCount());

        AlertDialog ask = askToClear(activity);
        assertEquals("Clear all Calculation History",
                text(shadowOf(ask).getCustomTitleView(), R.id.dialogTitle));
        click(ask, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, list.getCount());
        assertTrue(CalHelper.loadHistory(activity).isEmpty());

        activity.historyDialog.dismiss();
        openHistory(activity);
        assertEquals(0, activity.historyListView.getCount());
        // With the history already empty, the delete button shows a toast instead of asking.
        activity.historyHeaderView.findViewById(R.id.btnDelHis).performClick();
        assertEquals("No items to delete", ShadowToast.getTextOfLatestToast());
    }
}
