package c1;

import android.content.DialogInterface;
import android.content.Intent;

import com.ralvanix.cashcalculator.MainActivity;
import com.ralvanix.cashcalculator.SettingsActivity;

/**
 * kind 1 opens the settings screen from the invalid-setting dialog.
 */
public final class g_2 implements DialogInterface.OnClickListener {

    public final int kind;
    public final MainActivity activity;

    public g_2(final int kind, final MainActivity activity) {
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
