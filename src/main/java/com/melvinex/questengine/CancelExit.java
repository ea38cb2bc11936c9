package com.melvinex.questengine;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The exit dialog's cancel button: it closes the dialog and play goes on.
 */
class CancelExit implements DialogInterface.OnClickListener {

	private AlertDialog dialog;

	public CancelExit(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.dismiss();
	}
}
