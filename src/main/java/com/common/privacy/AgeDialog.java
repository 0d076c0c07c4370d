/*
 * Shows the age-rating notice as a dialog in the PrivacyThemeDialog style; its one button closes
 * it. showDialog builds the dialog, so it must run on the main thread.
 */
package com.common.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.example.common.R;

public class AgeDialog extends Dialog {

    public static void showDialog(Activity activity) {
        new AgeDialog(activity).show();
    }

    public AgeDialog(Activity context) {
        super(context, R.style.PrivacyThemeDialog);
        setContentView(R.layout.dialog_age);
        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
