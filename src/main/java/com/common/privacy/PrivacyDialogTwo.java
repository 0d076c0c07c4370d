/*
 * Shows the same kind of modal consent dialog as PrivacyDialog, with its own layout and body text,
 * and blue, tappable keywords that open the terms and privacy-policy screens. showDialog saves the
 * activity and callback in static fields that initView reads, so it must run before the
 * constructor. Either button saves a version code and an agreement flag through SPUtil, finishes
 * the host activity and tells the IPrivacy callback which choice was made.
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

public class PrivacyDialogTwo extends Dialog {

    private static String TAG = "PrivacyDialogTwo";
    private static Activity _activity;
    private static IPrivacy _iPrivacy;
    private static boolean isCheckPrivacy;
    private static long versionCode;
    private static long currentVersionCode;
    private static String SP_PRIVACY = "sp_privacy";
    private static String SP_VERSION_CODE = "sp_version_code";

    /**
     * Unlike PrivacyDialog.showDialog, this reads no saved preference values before building the
     * dialog; it reads only the app's version code, which either button saves.
     */
    public static void showDialog(Activity activity, IPrivacy iCallback){
        _activity = activity;
        _iPrivacy = iCallback;
        currentVersionCode = AppUtil.getAppVersionCode(activity);
        new PrivacyDialogTwo(_activity).show();
    }

    public PrivacyDialogTwo(Activity context) {
        super(context, R.style.PrivacyThemeDialog);
        setContentView(R.layout.dialog_privacytwo);
        setCancelable(false);
        // Only the two buttons can close the dialog; back presses and taps outside do nothing.
        setCanceledOnTouchOutside(false);
        initView();
    }


    private void initView() {
        TextView tvTips = findViewById(R.id.tv_privacy_tips);
        TextView btnExit = findViewById(R.id.btn_exit);
        TextView btnEnter = findViewById(R.id.btn_enter);

        String tips = _activity.getResources().getString(R.string.privacytwo_tips);
        String tipsBlue1 = _activity.getResources().getString(R.string.privacy_tips_key1);
        String tipsBlue2 = _activity.getResources().getString(R.string.privacy_tips_key2);
        // Both keywords must appear in privacytwo_tips, because a -1 from indexOf would make
        // setSpan throw; only the first match of each gets styled.
        int indBlue1 = tips.indexOf(tipsBlue1);
        int indBlue2 = tips.indexOf(tipsBlue2);
        SpannableString textSpanned = new SpannableString(tips);
        // For a keyword at index 4 with length 8, characters 4 to 11 are coloured;
        // EXCLUSIVE_INCLUSIVE lets text inserted at the span's end take the colour too.
        textSpanned.setSpan(new ForegroundColorSpan(_activity.getResources().getColor(R.color.colorBlue)), indBlue1, (indBlue1 + tipsBlue1.length()), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textSpanned.setSpan(new ForegroundColorSpan(_activity.getResources().getColor(R.color.colorBlue)), indBlue2, (indBlue2 + tipsBlue2.length()), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The first keyword launches TermsActivity and the second launches PrivacyPolicyActivity
        // from the host activity.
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

        // A transparent highlight means a tapped link shows no background flash.
        tvTips.setHighlightColor(Color.TRANSPARENT);
        // This movement method is what sends taps to the ClickableSpans.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setText(textSpanned);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 80% of the screen, so a 720 px screen gives 576 px.
        params.width = (int) (systemMgr.getScreenWidth() * 0.8);
        getWindow().setAttributes(params);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The same keys as PrivacyDialog are written, so both dialogs share one stored
                // flag and version code.
                SPUtil.put(_activity, SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(_activity, SP_PRIVACY, false);
                // Exit finishes the host before the callback, while enter calls back first and
                // finishes after.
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
