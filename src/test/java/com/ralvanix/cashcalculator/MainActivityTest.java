package com.ralvanix.cashcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the manifest's launcher activity as Android does. */
    static MainActivity launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.ralvanix.cashcalculator");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        Class<?> activity = Class.forName(found.get(0).activityInfo.name);
        return (MainActivity) Robolectric.buildActivity(activity.asSubclass(MainActivity.class), launcher)
                .setup().get();
    }

    @Test
    public void startShowsDefaultRowsDateAndAd() throws Exception {
        MainActivity activity = launch();

        int[] rows = {R.id.row_5000, R.id.row_2000, R.id.row_1000, R.id.row_500, R.id.row_200, R.id.row_100,
                R.id.row_50, R.id.row_20, R.id.row_10, R.id.row_5, R.id.row_2, R.id.row_1, R.id.row_coin_50};
        boolean[] shown = {false, true, false, true, true, true, true, true, true, true, true, true, false};
        for (int i = 0; i < rows.length; i++) {
            assertEquals("row " + i, shown[i], activity.findViewById(rows[i]).getVisibility() == View.VISIBLE);
        }
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new Date()), activity.payDate.getText().toString());
        assertTrue(activity.adView.getTag() instanceof AdRequest);
        assertTrue(activity.getSupportActionBar() != null);
    }
}
