/*
 * Shows a toast with the given text and duration, centered on screen with zero offset.
 */
package com.talvizo.flash.estory2;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class MyToast{
	public static void showMyToast(Context context,String text,int time)
	{
		Toast t = Toast.makeText(context,text,time);
		t.setGravity(Gravity.CENTER, 0, 0);//居中显示
		t.show();
	}

}
