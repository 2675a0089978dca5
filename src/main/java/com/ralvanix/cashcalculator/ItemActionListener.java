package com.ralvanix.cashcalculator;

import android.view.View;

import com.google.android.material.datepicker.c_2;
import com.google.android.material.datepicker.k_2;
import com.google.android.material.datepicker.o_2;
import com.google.android.material.datepicker.x_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * One listener for two uses, chosen by kind: 0 deletes a history row; any other kind treats temp
 * as x_2.
 */
public final class ItemActionListener implements View.OnClickListener {

    public final int index;
    public final Object temp;
    public final int kind;

    public ItemActionListener(final Object temp, final int index, final int kind) {
        this.kind = kind;
        this.temp = temp;
        this.index = index;
    }

    @Override
    public void onClick(final View v) {
        switch (this.kind) {
            case 0:
                final HistoryAdapter historyAdapter = (HistoryAdapter) this.temp;

                // index is the position captured when the row was bound; it is removed before
                // displayList is rebuilt from history.
                historyAdapter.history.remove(this.index);
                historyAdapter.notifyDataSetChanged();

                // The persisted list is a reversed copy, so storage keeps the opposite order from
                // history.
                historyAdapter.displayList = new ArrayList<>(historyAdapter.history);
                Collections.reverse(historyAdapter.displayList);

                historyAdapter.calHelper.saveHistory(historyAdapter.context, historyAdapter.displayList);
                break;

            default:
                final x_2 dayViewDecorator = (x_2) this.temp;

                o_2 selectedDay = o_2.b(this.index, dayViewDecorator.c.e0.i);

                final k_2 pager = dayViewDecorator.c;

                final c_2 cv = pager.d0;
                final Calendar firstMonth = cv.h.h;
                final Calendar lastMonth = cv.i.h;
                final Calendar anchor = selectedDay.h;
                // Keeps the selection within the range given by cv.h and cv.i; anything outside it
                // snaps to the nearer end.
                if (anchor.compareTo(firstMonth) < 0) {
                    selectedDay = cv.h;
                } else if (anchor.compareTo(lastMonth) > 0) {
                    selectedDay = cv.i;
                }

                pager.S(selectedDay);
                pager.T(1);
                break;

        }
    }
}
