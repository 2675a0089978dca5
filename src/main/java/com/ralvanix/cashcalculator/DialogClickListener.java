package com.ralvanix.cashcalculator;

import android.content.DialogInterface;

/**
 * kind 0 confirms clearing history; any other kind only dismisses.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

	public final int kind;
	public final ButtonClickListener temp;

	public DialogClickListener(final ButtonClickListener temp, final int kind) {
		this.kind = kind;
		this.temp = temp;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (this.kind) {
			case 0:
				this.temp.activity.historyAdapter.history.clear();
				this.temp.activity.historyAdapter.notifyDataSetChanged();
				this.temp.activity.historyAdapter.calHelper.saveHistory(this.temp.activity.historyAdapter.context,
						this.temp.activity.historyAdapter.history);
				dialog.cancel();
				break;
			default:
				dialog.cancel();
				break;
		}
	}
}
