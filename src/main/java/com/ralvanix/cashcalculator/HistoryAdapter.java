/*
 * Feeds saved history entries to a list view, one row per colon-separated string. Each row shows
 * name, date and total. Its delete button is wired to ItemActionListener and its share button to
 * ShareClickListener, bound to the row's position or fields. The public history, context and
 * calHelper fields are set from outside before the list is shown.
 */
package com.ralvanix.cashcalculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import listener.ShareClickListener;

public final class HistoryAdapter extends BaseAdapter {

    public ArrayList<String> history;
    public ArrayList<String> displayList;

    public Context context;
    public CalHelper calHelper;

    @Override
    public int getItemViewType(final int position) {
        // Each position gets its own view type, and getViewTypeCount matches the row count, so a
        // recycled view is only handed back for the same position.
        return position;
    }

    // setup all the views here
    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        final LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        try {

            final String cashHistory = history.get(position);

            // Field 0 is the name, field 1 the date and the last field the total, so
            // "Rent:x:3:500" shows Rent, x and 500. An entry without a colon throws on field 1,
            // and the catch skips binding that row.
            String[] fields = cashHistory.split(":");

            final String name = fields[0];
            final String payDate = fields[1];
            final String total = fields[fields.length - 1];
            final ViewHolder viewHolder;

            if (view == null) {
                view = inflater.inflate(R.layout.cash_history_listview_row, null);

                view.setTag(viewHolder = new ViewHolder());

                viewHolder.nameView = view.findViewById(R.id.name);
                viewHolder.dateView = view.findViewById(R.id.pay_date);
                viewHolder.totalView = view.findViewById(R.id.total);
                viewHolder.removeButton = view.findViewById(R.id.remove);
                viewHolder.shareButton = view.findViewById(R.id.share_history_item);
            } else
                viewHolder = (ViewHolder) view.getTag();

            viewHolder.nameView.setText(name);
            viewHolder.dateView.setText("Date: " + payDate);
            viewHolder.totalView.setText("Total: " + total);
            viewHolder.removeButton.setOnClickListener(new ItemActionListener(this, position, 0));
            viewHolder.shareButton.setOnClickListener(new ShareClickListener(this, 2, fields));

        } catch (Exception e) {
            // Rows with malformed entries are left as they are
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        int count = getCount();

        return count > 0 ? count : super.getViewTypeCount();
    }

    @Override
    public int getCount() {
        if (history == null || history.isEmpty())
            return 0;
        return history.size();
    }

    @Override
    public Object getItem(final int index) {
        return history.get(index);
    }

    @Override
    public long getItemId(final int index) {
        return index;
    }
}
