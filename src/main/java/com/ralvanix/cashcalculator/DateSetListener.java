/*
 * Writes the date chosen in the pay-date picker into MainActivity's shared calendar and shows it
 * in the pay-date field using the activity's date format.
 */
package com.ralvanix.cashcalculator;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    public final ButtonClickListener clickListener;

    public DateSetListener(final ButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        final Calendar calendar = this.clickListener.activity.calendar;

        calendar.set(Calendar.YEAR, year);
        // DatePicker and Calendar both count months from 0, so the value passes through unchanged.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        this.clickListener.activity.payDate.setText(this.clickListener.activity.dateFormat.format(calendar.getTime()));
    }
}
