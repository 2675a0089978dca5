/*
 * Caches a history row's child views as the row's tag, so HistoryAdapter can bind them without
 * repeated lookups.
 */
package com.ralvanix.cashcalculator;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {

    public TextView nameView, dateView, totalView;

    public ImageView removeButton, shareButton;
}
