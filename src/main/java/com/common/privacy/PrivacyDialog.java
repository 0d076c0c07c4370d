/*
 * Shows a modal consent dialog whose text has two blue, tappable keywords that open the terms and
 * privacy-policy screens. showDialog fills static fields that the constructor's initView reads, so
 * it must run before the dialog is built. Either button saves the current app version code and an
 * agreement flag through SPUtil, finishes the host activity and reports the choice to the IPrivacy
 * callback.
 */
package com.common.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.interfaces.IPrivacy;
import com.common.utils.SPUtil;
import com.common.utils.systemMgr;
import com.example.common.R;

public class PrivacyDialog extends Dialog {

    private static String TAG = "PrivacyDialog";
    private static Activity _activity;
    private static IPrivacy _iPrivacy;
    private static boolean isCheckPrivacy;
    private static long versionCode;
    private static long currentVersionCode;
    private static String SP_PRIVACY = "sp_privacy";
    private static String SP_VERSION_CODE = "sp_version_code";
    
    /**
     * Saves the activity and callback for initView and reads the app version code, plus the stored
     * code and flag, with defaults of 0 and false when nothing has been saved yet.
     */
    public static void showDialog(Activity activity, IPrivacy iCallback){
        _activity = activity;
        _iPrivacy = iCallback;
        currentVersionCode = AppUtil.getAppVersionCode(activity);
        versionCode = (Long) SPUtil.get(_activity, SP_VERSION_CODE, 0L);
        isCheckPrivacy = (Boolean) SPUtil.get(_activity, SP_PRIVACY, false);
        new PrivacyDialog(_activity).show();
    }

    public PrivacyDialog(Activity context) {
        super(context, R.style.PrivacyThemeDialog);
        setContentView(R.layout.dialog_privacy);
        // Back presses and outside taps are both blocked, so only the two buttons close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }


    private void initView() {
        TextView tvTips = findViewById(R.id.tv_privacy_tips);
        TextView btnExit = findViewById(R.id.btn_exit);
        TextView btnEnter = findViewById(R.id.btn_enter);

        String tips = _activity.getResources().getString(R.string.privacy_tips);
        String tipsBlue1 = _activity.getResources().getString(R.string.privacy_tips_key1);
        String tipsBlue2 = _activity.getResources().getString(R.string.privacy_tips_key2);
        // Both keywords must occur in tips, because indexOf returns -1 otherwise and setSpan
        // rejects a negative start; only the first match of each is styled.
        int indBlue1 = tips.indexOf(tipsBlue1);
        int indBlue2 = tips.indexOf(tipsBlue2);
        SpannableString textSpanned = new SpannableString(tips);
        // For a keyword found at 10 with length 6, characters 10 to 15 turn blue; with
        // EXCLUSIVE_INCLUSIVE, text inserted at the span's end would join the span.
        textSpanned.setSpan(new ForegroundColorSpan(_activity.getResources().getColor(R.color.colorBlue)), indBlue1, (indBlue1 + tipsBlue1.length()), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textSpanned.setSpan(new ForegroundColorSpan(_activity.getResources().getColor(R.color.colorBlue)), indBlue2, (indBlue2 + tipsBlue2.length()), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The first keyword opens TermsActivity and the second opens PrivacyPolicyActivity, both
        // started from the host activity.
        textSpanned.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(_activity, TermsActivity.class);
                _activity.startActivity(intent);
            }
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
            }
        }, indBlue1, indBlue1+tipsBlue1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        textSpanned.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(_activity, PrivacyPolicyActivity.class);
                _activity.startActivity(intent);
            }
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
            }
        }, indBlue2, indBlue2+tipsBlue2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // A transparent highlight hides the flash on a tapped link.
        tvTips.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the ClickableSpans would not get taps.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setText(textSpanned);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // On a screen 1080 px wide, the dialog becomes (int)(1080 × 0.8) = 864 px.
        params.width = (int) (systemMgr.getScreenWidth() * 0.8);
        getWindow().setAttributes(params);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Both buttons save the same version code; they differ only in the flag they save
                // and in order: exit finishes the host before the callback, enter calls back
                // first.
                SPUtil.put(_activity, SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(_activity, SP_PRIVACY, false);
                _activity.finish();
                if(_iPrivacy != null)//触发接口方法
                    _iPrivacy.onCallback(false);
            }
        });
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SPUtil.put(_activity, SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(_activity, SP_PRIVACY, true);
                if(_iPrivacy != null)//触发接口方法
                    _iPrivacy.onCallback(true);
                _activity.finish();
            }
        });
    }

}
