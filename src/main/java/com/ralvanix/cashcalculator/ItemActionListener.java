/*
 * Deletes one saved history row when its remove button is tapped, using the position captured when
 * the row was bound.
 */
package com.ralvanix.cashcalculator;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Chosen by kind: 0 deletes a history row.
 */
public final class ItemActionListener implements View.OnClickListener {

    public final int index;
    public final HistoryAdapter historyAdapter;
    public final int kind;

    public ItemActionListener(final HistoryAdapter historyAdapter, final int index, final int kind) {
        this.kind = kind;
        this.historyAdapter = historyAdapter;
        this.index = index;
    }

    @Override
    public void onClick(final View v) {
        switch (this.kind) {
            case 0:
                historyAdapter.history.remove(this.index);
                historyAdapter.notifyDataSetChanged();

                // After the removal, the store receives a reversed copy of the remaining rows,
                // kept in displayList, rather than the adapter's list in its current order.
                historyAdapter.displayList = new ArrayList<>(historyAdapter.history);
                Collections.reverse(historyAdapter.displayList);

                historyAdapter.calHelper.saveHistory(historyAdapter.context, historyAdapter.displayList);
                break;
        }
    }
}
