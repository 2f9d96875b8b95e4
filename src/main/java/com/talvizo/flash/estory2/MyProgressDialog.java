/*
 * Progress dialog whose message is the download_tip string followed by a percentage, so pos 45
 * appends "45%".
 */
package com.talvizo.flash.estory2;

import android.app.ProgressDialog;
import android.content.Context;

public class MyProgressDialog extends ProgressDialog {
	private Context ctx;
	
	public MyProgressDialog(Context context) {
		super(context);
		ctx = context;
	}
	
	public void setDialogPos(int pos)
	{
		setMessage(ctx.getString(R.string.download_tip)+String.valueOf(pos)+"%");
	}

}
