package com.umeng.xp.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final LandingWebViewDialog dialog;

	CancelClickListener(LandingWebViewDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// cancel() rather than dismiss(), so any cancel listener on the dialog also runs.
		dialog.cancel();
	}

}
