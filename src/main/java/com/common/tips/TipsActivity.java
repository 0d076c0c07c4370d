/*
 * Shows a blocking tip by starting this activity, which opens the tip dialog when it is created.
 * show keeps the text and callback in static fields because the system builds a new activity
 * instance, and onCreate runs in that one. close only dismisses the dialog, not the activity.
 */
package com.common.tips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.common.interfaces.ITips;

public class TipsActivity extends AppCompatActivity {
	public static TipsActivity _Inst = null;

	public static TipsActivity getInst() {
		if (_Inst == null) {
			_Inst = new TipsActivity();
		}
		return _Inst;
	}

	private static String _content;
	private static ITips TCallback;

	public void show(Activity activity, String content, ITips callback) {
		_content = content;
		TCallback = callback;
		activity.startActivity(new Intent(activity, TipsActivity.class));
	}

	public void close() {
		TipsDialog.closeDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

		TipsDialog.showDialog(this,_content,TCallback);
	}

}
