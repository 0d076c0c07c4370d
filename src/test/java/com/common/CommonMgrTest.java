/*
 * Checks CommonMgr and the privacy, tips, system and utility helpers under Robolectric, which
 * supplies the Android framework on the JVM. Before each test a UnityReaderActivity is built as
 * the game and handed to CommonMgr.init. Each test then calls a static helper and checks what it
 * leaves behind: the next activity started from the game, the latest dialog or toast, preference
 * values, or how often a callback ran. startNext consumes one started intent and builds the
 * activity it names. idle runs tasks waiting on the main looper, onSdk fakes the API level, and
 * answer delivers permission results the way the system does.
 */
package com.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.privacy.PrivacyActivity;
import com.common.privacy.PrivacyDialogTwo;
import com.common.privacy.PrivacyPolicyActivity;
import com.common.privacy.TermsActivity;
import com.common.tips.TipsActivity;
import com.common.utils.SPUtil;
import com.common.utils.Utils;
import com.common.utils.systemMgr;
import com.example.common.R;
import com.sdk.UnityReaderActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonMgrTest {
    /**
     * The activity passed to CommonMgr.init; the intents the helpers start are read back from it.
     */
    private Activity game;
    /**
     * Collects IPrivacy answers in the order the dialogs give them; rebuilt for each test.
     */
    private final List<Boolean> answers = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it is a live foreground
        // activity.
        game = Robolectric.buildActivity(UnityReaderActivity.class).setup().get();
        CommonMgr.getInst().init(game);
    }

    private <T extends Activity> T startNext(Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call looks at the next
        // start; null means nothing was started.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the same intent, so whatever the caller put in it reaches the
        // new screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void idle() {
        // Posted work only runs when the test drives the main looper, so checks that follow a
        // posted step call this first.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void termsAndPrivacyPolicyScreensShowTheirTexts() {
        // Each screen is launched from the game activity, then built so its text can be read.
        CommonMgr.showTermsActivity();
        TermsActivity terms = startNext(TermsActivity.class);
        assertEquals(terms.getString(R.string.terms_text), textOf(terms));
        CommonMgr.showPrivacyPolicyActivity();
        PrivacyPolicyActivity policy = startNext(PrivacyPolicyActivity.class);
        assertEquals(policy.getString(R.string.privacy_policy_text), textOf(policy));
    }

    private static String textOf(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // Follows the views TermsActivity builds: the content frame holds the ScrollView, whose
        // only child is the TextView.
        return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void queuedPermissionsAreAskedInTurnThenCallbackOnce() {
        // A one-element array, so the lambdas can count calls.
        int[] calls = {0};
        // With nothing queued the callback runs at once and no permission screen starts.
        CommonMgr.showJurisdiction(() -> calls[0]++);
        assertEquals(1, calls[0]);
        assertNull(shadowOf(game).getNextStartedActivity());

        CommonMgr.addJur(Manifest.permission.CAMERA);
        CommonMgr.addJur(Manifest.permission.RECORD_AUDIO);
        CommonMgr.showJurisdiction(() -> calls[0]++);
        // jurisdictionMgr sits in this package and asks the queued permissions itself.
        jurisdictionMgr asking = startNext(jurisdictionMgr.class);
        // Only the first queued permission is requested; the others wait for its answer.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(asking).getLastRequestedPermission().requestedPermissions);
        answer(asking, 1000, PackageManager.PERMISSION_DENIED);
        // A denial does not end the queue: the next permission goes out with the request code
        // raised by one, 1000 then 1001.
        assertEquals(1001, shadowOf(asking).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, shadowOf(asking).getLastRequestedPermission().requestedPermissions);
        // The callback waits until the last queued permission is answered.
        assertEquals(1, calls[0]);
        answer(asking, 1001, PackageManager.PERMISSION_GRANTED);
        assertEquals(2, calls[0]);
        // After the last answer the permission screen finishes itself.
        assertTrue(asking.isFinishing());

        // Before API 23 permissions come with the install: the queue ends without a request.
        CommonMgr.addJur(Manifest.permission.CAMERA);
        CommonMgr.showJurisdiction(() -> calls[0]++);
        // The screen is built inside onSdk, so its creation sees API 22; it finishes at once and
        // the callback still runs, making three calls.
        onSdk(22, () -> assertTrue(startNext(jurisdictionMgr.class).isFinishing()));
        assertEquals(3, calls[0]);
    }

    private static void onSdk(int sdk, Runnable run) {
        int real = Build.VERSION.SDK_INT;
        // ReflectionHelpers overwrites the final static SDK_INT; code that reads it meanwhile sees
        // the faked level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        try {
            run.run();
        } finally {
            // Restored in finally, so a failing assertion cannot leave the fake level for later
            // tests.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", real);
        }
    }

    // Delivered as the system delivers it, through the activity's result dispatch.
    private static void answer(Activity asking, int requestCode, int result) {
        // The two extras are the names and results the framework packs for a permission answer;
        // one result matches the one permission requested.
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", shadowOf(asking).getLastRequestedPermission().requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        // The requestPermissions who-string makes Activity route the result to its permission
        // callback and not to onActivityResult.
        shadowOf(asking).internalCallDispatchActivityResult("@android:requestPermissions:", requestCode, Activity.RESULT_OK, data);
    }

    @Test
    public void tipsShowTheirTextAndTheButtonCallsBack() {
        int[] calls = {0};
        CommonMgr.showTipsDialog("网络不可用", () -> calls[0]++);
        TipsActivity host = startNext(TipsActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the text passed to showTipsDialog.
        assertEquals("网络不可用", ((TextView) dialog.findViewById(R.id.tips_content)).getText().toString());
        // Without a network the host stays open; the callback fires all the same.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The enter button is pressed with no active network.
        dialog.findViewById(R.id.btn_enter).performClick();
        assertEquals(1, calls[0]);
        assertFalse(host.isFinishing());
        // closeTipsDialog dismisses the dialog even while its host activity stays open.
        CommonMgr.closeTipsDialog();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void consentDialogColoursKeywordsOpensScreensAndSavesChoice() {
        // answers::add serves as the IPrivacy callback and records each true or false.
        CommonMgr.showPrivacyDialog(answers::add);
        PrivacyActivity host = startNext(PrivacyActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spanned tips = (Spanned) ((TextView) dialog.findViewById(R.id.tv_privacy_tips)).getText();
        String key1 = host.getString(R.string.privacy_tips_key1);
        // indexOf finds the first place the keyword appears in the tips text; the span is looked
        // up over exactly that range.
        int start = tips.toString().indexOf(key1);
        ForegroundColorSpan[] blue = tips.getSpans(start, start + key1.length(), ForegroundColorSpan.class);
        // The keyword is drawn in the colorBlue resource.
        assertEquals(host.getResources().getColor(R.color.colorBlue), blue[0].getForegroundColor());
        clickKeywords(tips, host);

        dialog.findViewById(R.id.btn_enter).performClick();
        // Agreeing reports true once, and the host activity closes.
        assertEquals(List.of(true), answers);
        assertTrue(host.isFinishing());
        // The default's type picks the SPUtil getter, so false reads the stored boolean and 0L
        // reads the stored long.
        assertEquals(true, SPUtil.get(host, "sp_privacy", false));
        // The saved version code is the test app's own, 1.
        assertEquals(1L, SPUtil.get(host, "sp_version_code", 0L));

        CommonMgr.showPrivacyDialog(answers::add);
        startNext(PrivacyActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        // Declining the second dialog appends false, and the stored choice is overwritten with
        // false.
        assertEquals(List.of(true, false), answers);
        assertEquals(false, SPUtil.get(host, "sp_privacy", true));
    }

    private void clickKeywords(Spanned tips, Activity host) {
        ClickableSpan[] links = tips.getSpans(0, tips.length(), ClickableSpan.class);
        // The tips text carries exactly two clickable keywords, the agreement first and the
        // privacy policy second.
        assertEquals(2, links.length);
        links[0].onClick(null);
        // Each link starts its screen from the activity that hosts the dialog.
        assertEquals(TermsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        links[1].onClick(null);
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondConsentDialogLikewise() {
        // PrivacyDialogTwo needs no host activity; it is shown straight on the game.
        PrivacyDialogTwo.showDialog(game, answers::add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickKeywords((Spanned) ((TextView) dialog.findViewById(R.id.tv_privacy_tips)).getText(), game);
        dialog.findViewById(R.id.btn_exit).performClick();
        assertEquals(List.of(false), answers);
        assertEquals(false, SPUtil.get(game, "sp_privacy", true));
        // Declining here still stores the version code beside the choice.
        assertEquals(1L, SPUtil.get(game, "sp_version_code", 0L));
        PrivacyDialogTwo.showDialog(game, answers::add);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        assertEquals(List.of(false, true), answers);
        // A later agreement overwrites the earlier refusal with true.
        assertEquals(true, SPUtil.get(game, "sp_privacy", false));
    }

    @Test
    public void ageNoticeAndToastShow() {
        CommonMgr.showAgeDialog();
        CommonMgr.showToast("已保存");
        // The dialog and the toast are checked only after idle has run the main looper's pending
        // tasks.
        idle();
        Dialog age = ShadowDialog.getLatestDialog();
        assertTrue(age.isShowing());
        age.findViewById(R.id.btn_enter).performClick();
        // The age dialog's enter button only dismisses it.
        assertFalse(age.isShowing());
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceGettersAnswerFromTheDevice() {
        assertEquals(Build.BRAND, CommonMgr.getBrand());
        assertEquals(Build.MODEL, CommonMgr.getModel());
        assertEquals(Build.VERSION.RELEASE, CommonMgr.getRelease());
        // At the test's default API level no device id is given, so the result is empty.
        assertEquals("", CommonMgr.getIMEI());
        // Android 6 to 9 ask the SIM subscriptions, which need the phone-state permission.
        shadowOf(SubscriptionManager.from(game)).setReadPhoneStatePermission(false);
        // The API 28 branch, with the phone-state permission withheld, also gives an empty string.
        onSdk(28, () -> assertEquals("", CommonMgr.getIMEI()));
        // The test app's version name.
        assertEquals("1.0", systemMgr.getAppVersionName(game));
        // The screen sizes are compared as floats with zero tolerance.
        assertEquals(Resources.getSystem().getDisplayMetrics().widthPixels, systemMgr.getScreenWidth(), 0);
        assertEquals(Resources.getSystem().getDisplayMetrics().heightPixels, systemMgr.getScreenHeight(), 0);

        ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, 0));
        assertEquals("WIFI", CommonMgr.getNetworkType());
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        // An LTE mobile connection maps to 4G.
        assertEquals("4G", CommonMgr.getNetworkType());
        TelephonyManager tm = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setIsNetworkRoaming(true);
        // With roaming on, the same LTE connection gives NO DISPLAY.
        assertEquals("NO DISPLAY", CommonMgr.getNetworkType());
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
        // The roaming flag is still set, and an EDGE connection still maps to 2G.
        assertEquals("2G", CommonMgr.getNetworkType());
        shadowOf(cm).setActiveNetworkInfo(null);
        // No active network at all gives NONE.
        assertEquals("NONE", CommonMgr.getNetworkType());

        shadowOf(tm).setSimOperator("");
        // An empty SIM operator gives the no-SIM text.
        assertEquals("无sim卡", systemMgr.getCellularOperatorType(game));
    }

    private static NetworkInfo network(int type, int subType) {
        // Builds a connected, available NetworkInfo of the given type and subtype.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subType, true, NetworkInfo.State.CONNECTED);
    }

    @Test
    public void openBrowserViewsTheUrlAndNothingOnBadJson() {
        // openBrowser reads the address from the url field of its JSON argument.
        systemMgr.openBrowser(game, "{\"url\":\"https://example.com/page\"}");
        idle();
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/page", view.getDataString());
        systemMgr.openBrowser(game, "not json");
        idle();
        // Text that is not JSON starts no activity.
        assertNull(shadowOf(game).getNextStartedActivity());
        // A scheme that no installed app handles opens nothing.
        shadowOf(game.getApplication()).checkActivities(true);
        systemMgr.openBrowser(game, "{\"url\":\"unknownscheme://page\"}");
        idle();
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void jumpsStartTheBuiltUriWhenInstalledAndToastOtherwise() {
        // The three target apps are installed in the shadow package manager so the jump methods
        // find them.
        for (String pkg : new String[]{"com.ss.android.ugc.aweme", "com.taptap", "com.sina.weibo"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(game.getPackageManager()).installPackage(info);
        }
        // One userId feeds all three jumps; each places it in its own URI form.
        String user = "{\"userId\":\"123456\"}";
        systemMgr.jumpExternalAppTikTok(game, user);
        assertEquals("snssdk1128://user/profile/123456", shadowOf(game).getNextStartedActivity().getDataString());
        systemMgr.jumpExternalAppTapTap(game, user);
        assertEquals("taptap://taptap.com/app?app_id=123456", shadowOf(game).getNextStartedActivity().getDataString());
        systemMgr.jumpExternalAppWeiBo(game, user);
        Intent weibo = shadowOf(game).getNextStartedActivity();
        assertEquals("sinaweibo://userinfo?uid=123456", weibo.getDataString());
        // The Weibo jump also sets FLAG_ACTIVITY_NEW_TASK.
        assertTrue((weibo.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        shadowOf(game.getPackageManager()).deletePackage("com.taptap");
        systemMgr.jumpExternalAppTapTap(game, user);
        idle();
        // With TapTap removed nothing starts, and a toast asks for the app to be installed.
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals("请先安装TapTap", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void utilsHelpers() throws Exception {
        assertTrue(Utils.saveData(game, "level", "7"));
        // A key never saved returns the given default.
        assertEquals("7", Utils.getData(game, "level", "0"));
        assertEquals("0", Utils.getData(game, "missing", "0"));
        // The bundled reportconfig.json holds gameId 10001; a file that is not there reads as an
        // empty string.
        assertEquals("10001", new JSONObject(Utils.getInst().getJson("reportconfig.json", game)).getString("gameId"));
        assertEquals("", Utils.getInst().getJson("absent.json", game));
        // Eight random digits from 1 to 9; zero never appears.
        assertTrue(Utils.getRandom(8).matches("[1-9]{8}"));
        // True here because the test's activity is resumed.
        assertTrue(Utils.getInst().isAppOnForeground(game));
        assertTrue(Utils.getCurApplication() instanceof Application);
    }

    @Test
    public void vibrates() {
        systemMgr.vibrator(game, 300);
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // The shadow vibrator records the requested duration of 300 ms.
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }
}
