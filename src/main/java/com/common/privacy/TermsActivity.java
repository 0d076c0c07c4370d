/*
 * Shows the user agreement from its string resource as scrolling text; the action bar carries the
 * title. PrivacyPolicyActivity shows the privacy policy the same way.
 */
package com.common.privacy;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.common.R;

public class TermsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setPadding(48, 48, 48, 48);
        textView.setText(getTextId());
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }

    //显示的文本
    protected int getTextId() {
        return R.string.terms_text;
    }
}
