/*
 * Persists the saved cash history as one JSON string in private SharedPreferences and formats
 * money amounts for display. It also builds the styled title view used by dialogs. Loading and
 * saving use the same preference file and key, so the list written by saveHistory is what
 * loadHistory reads back.
 */
package com.ralvanix.cashcalculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class CalHelper {
  public final Context context;

  public CalHelper(final Context context) {
    if (context == null) {
      throw new NullPointerException();
    }

    this.context = context;
  }

  // Function to retrieve ArrayList from SharedPreferences
  public static ArrayList<String> loadHistory(final Context context) {
    // Returned unchanged when nothing is stored or reading fails, so callers get an empty list
    // rather than an exception.
    ArrayList<String> arrayList = new ArrayList<String>();

    try {
      SharedPreferences sharedPreferences =
          context.getSharedPreferences("user_saved_prefs", Context.MODE_PRIVATE);

      String json = sharedPreferences.getString("CASH_HISTORY", null);

      if (json != null)
        arrayList = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());

    } catch (Exception e) {
      Log.e("getArrayList", "Error retrieving ArrayList: ", e);
    }
    return arrayList;
  }

  // Function to store ArrayList in SharedPreferences
  public static void saveHistory(final Context context, final ArrayList<String> arrayList) {
    SharedPreferences sharedPreferences =
        context.getSharedPreferences("user_saved_prefs", Context.MODE_PRIVATE);

    SharedPreferences.Editor editor = sharedPreferences.edit();

    Gson gson = new Gson();

    String json = gson.toJson(arrayList);

    editor.putString("CASH_HISTORY", json);
    // apply updates the in-memory preferences at once and writes to disk in the background, so a
    // load right after this sees the new list.
    editor.apply();
  }

  public static String formatAmount(final double price) {
    // Rounds half up to two places via the decimal string form, then drops trailing zeros. 12.345
    // becomes 12.35, 200.0 prints as "200", and 1234.5 prints as "1,234.5" in a US locale. NaN or
    // infinite input makes the BigDecimal constructor throw NumberFormatException.
    BigDecimal moneyAmount = new BigDecimal(String.valueOf(price));
    moneyAmount = moneyAmount.setScale(2, BigDecimal.ROUND_HALF_UP);
    double moneyDouble = moneyAmount.stripTrailingZeros().doubleValue();

    NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
    format.setMaximumFractionDigits(2);
    return format.format(moneyDouble);
  }

  public final View createTitleView(final String title) {
    final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View dialogTitle = inflater.inflate(R.layout.custom_title, null);
    dialogTitle.setBackgroundColor(context.getResources().getColor(R.color.colorDark));
    final TextView titleView = dialogTitle.findViewById(R.id.dialogTitle);
    titleView.setText(title);
    return dialogTitle;
  }
}
