/*
 * Shows short toasts from anywhere through one stored context; init must run before either show
 * method, since both use that context.
 */
package com.lanrotro.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

	private static Context context;

	public static void init(Context appContext) {
		// The application context is kept, so the static field holds no activity.
		context = appContext.getApplicationContext();
	}

	public static void show(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showAtCenter(String msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
