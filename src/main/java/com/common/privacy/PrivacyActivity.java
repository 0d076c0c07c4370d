/*
 * Hosts the privacy dialog in an activity of its own. show saves the callback in a static field
 * and launches this class. The instance the system creates then passes itself and that callback to
 * PrivacyDialog, whose buttons finish this activity.
 */
package com.common.privacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.common.interfaces.IPrivacy;

public class PrivacyActivity extends AppCompatActivity {

    private static IPrivacy PCallback;

    public static PrivacyActivity _Inst = null;
    public static PrivacyActivity getInst() {
        if(_Inst == null) _Inst = new PrivacyActivity();
        return _Inst;
    }

    public void show(Activity activity, IPrivacy callback) {
        // Static, because the activity started below is a new instance that reads it in onCreate.
        PCallback = callback;
        Intent intent = new Intent(activity, PrivacyActivity.class);
        activity.startActivity(intent);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        PrivacyDialog.showDialog(this, PCallback);
    }
}
