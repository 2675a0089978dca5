/*
 * Recomputes one row's total and the screen's overall figures whenever the watched text changes;
 * only afterTextChanged does any work. The row total is price times quantity and goes to the row's
 * total view. The activity's shared totals, amount in words and tally result are then refreshed
 * through MainActivity fields and helpers. A parse failure is caught and printed, so every view
 * after the failing step keeps its old text.
 */
package com.ralvanix.cashcalculator;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public final class AmountTextWatcher implements TextWatcher {

  public final TextView priceView;
  public final EditText quantityEdit;
  public final TextView totalView;

  public final MainActivity activity;

  public AmountTextWatcher(final MainActivity activity, final TextView priceView,
                           final EditText quantityEdit, final TextView totalView) {
    this.activity = activity;
    this.priceView = priceView;
    this.quantityEdit = quantityEdit;
    this.totalView = totalView;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Stays 0 when the quantity box is empty, so clearing a quantity shows a zero row total and
    // still refreshes the overall figures.
    double rowTotal = 0;
    try {
      String quantity = quantityEdit.getText().toString();
      if (!quantity.isEmpty()) {
        // The quantity must be a whole number. A price of "500" and a quantity of "3" give 1500.0,
        // while "2.5" makes parseInt throw and the catch skips every update below.
        rowTotal = Double.valueOf(priceView.getText().toString()) * Integer.parseInt(quantityEdit.getText().toString());
      }

      this.totalView.setText(this.activity.currencySymbol + this.activity.historyStore.formatAmount(rowTotal));
      // Order matters: the amount in words is built from totalAmountValue, which is computed just
      // before it.
      this.activity.totalNotesValue = this.activity.computeTotalNotes();

      this.activity.totalAmountValue = this.activity.computeTotalAmount();

      this.activity.totalNotes.setText(this.activity.historyStore.formatAmount(this.activity.totalNotesValue));

      this.activity.totalAmount.setText(this.activity.currencySymbol
          + this.activity.historyStore.formatAmount(this.activity.totalAmountValue));

      String amountString = this.activity.numberToWords.toCurrencyWords(this.activity.totalAmountValue);
      this.activity.amountInWords.setText(amountString);

      // With the tally box empty the comparison is skipped, and the previous tally message stays
      // on screen.
      if (!this.activity.tallyAmount.getText().toString().isEmpty()) {
        double enteredTallyValue = Double.valueOf(this.activity.tallyAmount.getText().toString());
        // Exact comparison on doubles; the difference is shown formatted and unsigned. A total of
        // 1000 against an entered 1200 reads "Less by 200".
        double difference = this.activity.totalAmountValue - enteredTallyValue;

        if (difference == 0) {
          this.activity.tallyResult.setText("Cash tallied successfully!");
          this.activity.tallyResult.setTextColor(this.activity.getResources().getColor(R.color.colorSuccess));
        } else {
          String diffMessage;

          if (difference < 0) {
            diffMessage = "Less by " + this.activity.historyStore.formatAmount(-difference);
          } else {
            diffMessage = "Greater by " + this.activity.historyStore.formatAmount(difference);
          }

          this.activity.tallyResult.setText(diffMessage);
          this.activity.tallyResult.setTextColor(this.activity.getResources().getColor(R.color.colorNormal));
        }
      }

    } catch (NumberFormatException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
