package com.ralvanix.cashcalculator;

import android.content.DialogInterface;

/**
 * kind 0 confirms clearing history; any other kind only dismisses. Only the adapter's in-memory
 * list is cleared here.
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
				dialog.cancel();
				break;
			default:
				dialog.cancel();
				break;
		}
	}
}
