/*
 * Builds a Dialog around a layout resource and returns it unshown; the caller shows and dismisses
 * it.
 */
package com.sylatro.chinesename.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 对话框
 */
public class DialogFactory {

	/**
	 * 加载中的对话框, shown by the caller
	 */
	public static Dialog showRoundProcessDialog(Context context, int layout) {
		Dialog dialog = new Dialog(context);
		dialog.setContentView(layout);
		return dialog;
	}
}
