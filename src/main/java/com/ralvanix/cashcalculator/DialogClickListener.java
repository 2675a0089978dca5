/*
 * Answers the buttons of the clear-history confirmation opened by ButtonClickListener.
 */
package com.ralvanix.cashcalculator;

import android.content.DialogInterface;

/**
 * kind 0 confirms clearing history; any other kind only dismisses.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

	public final int kind;
	public final ButtonClickListener clickListener;

	public DialogClickListener(final ButtonClickListener clickListener, final int kind) {
		this.kind = kind;
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (this.kind) {
			case 0:
				// Empties the adapter's list in place and refreshes the list view, then persists
				// the empty list so the cleared history is what the store returns next time;
				// cancel closes the dialog in both cases.
				this.clickListener.activity.historyAdapter.history.clear();
				this.clickListener.activity.historyAdapter.notifyDataSetChanged();
				this.clickListener.activity.historyAdapter.calHelper.saveHistory(this.clickListener.activity.historyAdapter.context,
						this.clickListener.activity.historyAdapter.history);
				dialog.cancel();
				break;
			default:
				dialog.cancel();
				break;
		}
	}
}
