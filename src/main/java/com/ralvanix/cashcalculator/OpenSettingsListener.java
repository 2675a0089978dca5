/*
 * A dialog button handler that starts SettingsActivity from the MainActivity it holds, only when
 * kind is 1; other kinds do nothing, and which button was pressed is ignored.
 */
package com.ralvanix.cashcalculator;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * kind 1 opens the settings screen from the invalid-setting dialog.
 */
public final class OpenSettingsListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final MainActivity activity;

    public OpenSettingsListener(final int kind, final MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.kind == 1) {
            this.activity.startActivity(new Intent(this.activity, SettingsActivity.class));
        }
    }
}
