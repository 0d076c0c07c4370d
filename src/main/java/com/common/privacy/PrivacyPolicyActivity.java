/*
 * Shows the privacy policy from its string resource, laid out as TermsActivity lays out the user
 * agreement.
 */
package com.common.privacy;

import com.example.common.R;

public class PrivacyPolicyActivity extends TermsActivity {

    @Override
    protected int getTextId() {
        return R.string.privacy_policy_text;
    }
}
