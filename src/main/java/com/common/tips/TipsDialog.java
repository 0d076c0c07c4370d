/*
 * Builds and shows a tip dialog that cannot be cancelled, sized to 80% of the screen width. Its
 * one button finishes the host activity when a network is available, then always runs the
 * callback. showDialog sets the static fields before it constructs the dialog, because the
 * constructor's view setup reads them.
 */
package com.common.tips;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.common.interfaces.ITips;
import com.common.utils.systemMgr;
import com.example.common.R;

public class TipsDialog extends Dialog {
	private static TipsDialog _dialog;
	private static Activity _activity;
	private static String _content;
	private static ITips TCallback;

	public TipsDialog(Activity context) {
		super(context, R.style.PrivacyThemeDialog);
		this.setContentView(R.layout.dialog_tips);
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
		initView();
	}

	public static void showDialog(Activity activity, String content, ITips callback) {
		_activity = activity;
		_content = content;
		TCallback = callback;
		_dialog = new TipsDialog(_activity);
		_dialog.show();
	}

	/**
	 * Requires an earlier showDialog call, since _dialog is assigned only there.
	 */
	public static void closeDialog() {
		_dialog.dismiss();
	}

	private void initView() {
		TextView tipsContent = this.findViewById(R.id.tips_content);
		TextView btnEnter = this.findViewById(R.id.btn_enter);
		tipsContent.setText(_content);

		Display display = _activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		// For example, a display 1080 px wide gives a dialog width of 864.
		params.width = (int)(display.getWidth() * 0.8);

		this.getWindow().setAttributes(params);

		btnEnter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(systemMgr.existAvailableNetwork(_activity)){
					_activity.finish();
				}
				TCallback.onCallback();
			}
		});
	}

}
