/*
 * Drives the person page, the WeChat login and the VIP purchase through Robolectric, against the
 * backend that AppTestBase sets up. The shared helpers build on each other: store writes a member
 * straight into KeyValueStore, and weChatAnswers sends the SDK's auth reply and runs
 * WXEntryActivity. logIn and buyVip chain these into whole flows and are public statics other
 * tests can call. shownMessage reads the latest hint or confirm dialog, so most steps assert on
 * the text a user would read. A paid order needs PaidPayTask applied through @Config; without it
 * the purchase ends on the failure message, as the third test checks.
 */
package com.fenrivan.ringtoned.ui.person;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.fenrivan.ringtoned.AppTestBase;
import com.fenrivan.ringtoned.R;
import com.fenrivan.ringtoned.bean.LoginBean;
import com.fenrivan.ringtoned.databinding.ActivityPersonBinding;
import com.fenrivan.ringtoned.databinding.ActivityVipBinding;
import com.fenrivan.ringtoned.view.ConfirmDialog;
import com.fenrivan.ringtoned.view.HintDialog;
import com.fenrivan.ringtoned.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import app.util.KeyValueStore;
import app.util.SdkInitializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Person page, WeChat login and VIP purchase, against the backend stand-in. */
public class PersonVipTest extends AppTestBase {

    /** Test-only billing: the payment provider takes the order as paid (server.markPaid) and Alipay answers 9000. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * Once PayTask is shadowed by this class, this replaces payV2 and never reaches the real
         * SDK. It takes out_trade_no from the order string, marks that order paid on the server,
         * then answers as a finished payment would.
         */
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            // The regex keeps only the value after "out_trade_no=" up to the next '&' or the end;
            // for "a=1&out_trade_no=T42&b=2" it gives "T42". If the key is absent nothing matches,
            // and the whole orderInfo is passed on unchanged.
            server.markPaid(orderInfo.replaceAll(".*out_trade_no=([^&]+).*", "$1"));
            // The map has the three keys of PayTask's result; only resultStatus carries a value,
            // and buyVip then waits for the app's success dialog.
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("result", "");
            result.put("memo", "");
            return result;
        }
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, unlike peek, so two calls
     * in a row check two separate launches. It fails if nothing was started or if the started
     * component is another class.
     */
    private static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The text of the dialog shown last, when it is a showing hint or confirm dialog. */
    public static String shownMessage() {
        // Only the latest dialog counts. A dismissed dialog, or one of any type other than
        // HintDialog and ConfirmDialog, gives null, so waitFor loops that compare against a
        // message keep polling until the right dialog is showing.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        if (d instanceof HintDialog) return ((HintDialog) d).getBinding().viewMsg.getText().toString();
        if (d instanceof ConfirmDialog) return ((ConfirmDialog) d).getBinding().tvMsg.getText().toString();
        return null;
    }

    /** Plays WeChat: sends its auth answer to the app's WXEntryActivity through the SDK's channel, as WeChat does. */
    public static void weChatAnswers(Context app, String code) {
        // The reply carries ERR_OK and the given code, so only the code decides whether the server
        // accepts the login; for example, "refused" in the login test ends on the failure message.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        // send only queues an activity start on the application, so the test takes that intent and
        // runs WXEntryActivity with it from setup to destroy, as the system would.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf((android.app.Application) app).getNextStartedActivity())
                .setup().pause().stop().destroy();
    }

    /** Logs a new member in with WeChat, as LoginActivity does; returns the stored member. */
    public static LoginBean logIn(Context app, String code) {
        // The login screen is created first and the reply sent afterwards, the order of a real
        // login. The wait ends once the screen is finishing, and fails after 20 s.
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        weChatAnswers(app, code);
        waitFor("the login", 20_000, () -> c.get().isFinishing());
        c.pause().stop().destroy();
        // This gives null when nothing is stored under USER_BEAN; the logout test relies on that.
        return KeyValueStore.INSTANCE.getMmkv().decodeParcelable("USER_BEAN", LoginBean.class);
    }

    /** Pays the first price with Alipay on the VIP screen (PaidPayTask must be applied); waits for the success dialog. */
    public static void buyVip() {
        // The prices load asynchronously, so pay is clicked only once the list is non-empty; the
        // first price is the preselected one.
        ActivityController<VipActivity> c = Robolectric.buildActivity(VipActivity.class).setup();
        waitFor("the prices", 20_000, () -> !c.get().getPriceList().isEmpty());
        click(c.get().getBinding().viewPay);
        // This polls the latest dialog's text for up to 20 s; if the payment is not treated as
        // paid, the failure text shows instead and this wait times out.
        waitFor("the paid order", 20_000, () -> "支付成功！".equals(shownMessage()));
        c.pause().stop().destroy();
    }

    /**
     * Writes the three keys the person page reads: the member with id "100" and the given
     * nickname, the state name, and the expiry in milliseconds as a string.
     */
    private static void store(String state, String nickname, long vipTime) {
        KeyValueStore.INSTANCE.encodeParcelable("USER_BEAN", new LoginBean("100", false, vipTime, new LoginBean.Wx("", nickname)));
        KeyValueStore.INSTANCE.encodeValue("USER_STATES", state);
        KeyValueStore.INSTANCE.encodeValue("USER_VIP_TIME", String.valueOf(vipTime));
    }

    /**
     * Checks the page with nothing stored, then loops over a logged-in member and a VIP member.
     * Each round ends through the confirm dialog, and the test checks that both storage and the
     * page fall back to not logged in.
     */
    @Test
    public void personPageShowsStoredStateOpensScreensAndForgetsUserOnLogoutAndSignOut() {
        // With nothing stored, the page shows the default name and the login prompt and hides both
        // the logout and the sign-out button.
        PersonActivity person = open(PersonActivity.class, null);
        ActivityPersonBinding b = person.getBinding();
        assertEquals("普通用户", b.viewPersonName.getText().toString());
        assertEquals("点击头像登录", b.viewPersonTime.getText().toString());
        assertEquals(View.GONE, b.viewOutLogin.getVisibility());
        assertEquals(View.GONE, b.viewSignOut.getVisibility());
        click(b.viewPersonImg);
        // Each click must start exactly the named screen, and started consumes that launch so the
        // next check cannot see an earlier one.
        started(person, LoginActivity.class);
        click(b.viewVip);
        started(person, VipActivity.class);
        click(b.viewWorks);
        started(person, WorkActivity.class);
        click(b.viewFeedback);
        started(person, IdeaActivity.class);
        click(b.viewDeal);
        assertEquals("INTENT_DEAL", started(person, AgreementActivity.class).getStringExtra("INTENT_TAG"));
        click(b.viewPolicy);
        assertEquals("INTENT_POLICY", started(person, AgreementActivity.class).getStringExtra("INTENT_TAG"));
        // The QQ row copies a fixed number to the clipboard and shows a hint.
        click(b.viewQQ);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板", shownMessage());

        // One day is 86,400,000 ms, so this expiry is 40 days ahead. The VIP row must show that
        // date as yyyy.MM.dd after a leading space and a dash, exactly as the page writes it.
        long expiry = System.currentTimeMillis() + 86_400_000L * 40;
        // Each row holds the stored state, the expected text under the name, and the question the
        // confirm dialog asks. The logged-in case uses the logout button and the VIP case the
        // sign-out button.
        String[][] cases = {{"USER_STATES_LOGIN", "立即充值", "是否退出登录?"},
                {"USER_STATES_VIP", " 到期时间-" + new SimpleDateFormat("yyyy.MM.dd").format(new Date(expiry)), "是否确定注销此账户！"}};
        for (String[] c : cases) {
            store(c[0], "tester", expiry);
            person = open(PersonActivity.class, null);
            b = person.getBinding();
            assertEquals("tester", b.viewPersonName.getText().toString());
            assertEquals(c[1], b.viewPersonTime.getText().toString());
            click(b.viewPersonImg);
            // Tapping the avatar while logged in starts nothing and only shows a hint.
            assertNull(shadowOf(person).getNextStartedActivity());
            assertEquals("您已登录！", shownMessage());
            click(c[0].equals("USER_STATES_LOGIN") ? b.viewOutLogin : b.viewSignOut);
            assertEquals(c[2], shownMessage());
            // Confirming clears the stored member, sets the not-logged-in state, and updates the
            // open page's name and buttons without reopening it.
            click(((ConfirmDialog) ShadowDialog.getLatestDialog()).getBinding().viewConfirm);
            assertNull(KeyValueStore.INSTANCE.getMmkv().decodeParcelable("USER_BEAN", LoginBean.class));
            assertEquals("USER_STATES_NOTLOGIN", KeyValueStore.INSTANCE.getString("USER_STATES", ""));
            assertEquals("普通用户", b.viewPersonName.getText().toString());
            assertEquals(View.GONE, b.viewOutLogin.getVisibility());
        }
    }

    /**
     * Sends two logins through the real SDK channel, first with a code the server refuses and then
     * with a fresh random code, while the okhttp logger is watched.
     */
    @Test
    public void weChatLoginStoresMemberAndReachesPersonPage() {
        SdkInitializer.INSTANCE.init(app); // the app's start once the consent was given
        PersonActivity person = open(PersonActivity.class, null);
        click(person.getBinding().viewPersonImg);
        LoginActivity login = open(LoginActivity.class, started(person, LoginActivity.class));
        assertTrue("dark status-bar icons on the white page",
                (login.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        click(login.getBinding().viewLogin);
        assertEquals("您还未安装微信客户端！", shownMessage());

        // After the refusal the state must still read not logged in; that value is also the
        // default, so a missing key passes too.
        weChatAnswers(app, "refused");
        waitFor("the refusal", 20_000, () -> "登陆失败！".equals(shownMessage()));
        assertEquals("USER_STATES_NOTLOGIN", KeyValueStore.INSTANCE.getString("USER_STATES", "USER_STATES_NOTLOGIN"));

        // The random code is a unique string that the log check below can search for.
        String code = "code-" + UUID.randomUUID();
        List<String> logged = new CopyOnWriteArrayList<>();
        // Collects each message the okhttp3.OkHttpClient logger publishes during the login.
        // CopyOnWriteArrayList is used because HTTP calls can log from a thread other than the
        // test's.
        Handler log = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger.getLogger("okhttp3.OkHttpClient").addHandler(log);
        try {
            weChatAnswers(app, code);
            waitFor("the login", 20_000, login::isFinishing);
        } finally {
            Logger.getLogger("okhttp3.OkHttpClient").removeHandler(log);
        }
        // At least one line must be logged, yet none may contain the code sent with the login.
        assertFalse("requests are logged", logged.isEmpty());
        assertFalse("no request or reply body is logged", String.join("\n", logged).contains(code));
        LoginBean member = KeyValueStore.INSTANCE.getMmkv().decodeParcelable("USER_BEAN", LoginBean.class);
        assertNotNull(member.getMemberId());
        assertEquals("USER_STATES_LOGIN", KeyValueStore.INSTANCE.getString("USER_STATES", ""));
        // The person page opened before the login now shows the new member's nickname and the
        // logout button.
        assertEquals(member.getWx().getNickname(), person.getBinding().viewPersonName.getText().toString());
        assertEquals(View.VISIBLE, person.getBinding().viewOutLogin.getVisibility());
    }

    /**
     * Runs without PaidPayTask: checks the price list and the choice of payment, then a logged-out
     * purchase that logs in first and ends unpaid.
     */
    @Test
    public void vipPurchaseShowsPricesNeedsLoginAndStaysUnpaidWithTheBillingStandIn() {
        VipActivity vip = open(VipActivity.class, null);
        ActivityVipBinding b = vip.getBinding();
        waitFor("the prices", 20_000, () -> !vip.getPriceList().isEmpty());
        // There are three prices and the first is preselected. Its price and the struck-through
        // original price show above the list.
        assertEquals(3, b.viewRecyclerView.getAdapter().getItemCount());
        assertTrue(vip.getPriceList().get(0).getSelect());
        assertEquals("￥18.0", b.viewPrice.getText().toString());
        assertEquals("￥30", b.viewOriginalPrice.getText().toString());
        assertTrue((b.viewOriginalPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // The two pay icons work as a pair: picking one shows it as selected and the other as
        // unselected. resId tells which mipmap each icon was set from.
        click(b.weChatPay);
        assertEquals(R.mipmap.vip_selected, resId(b.weChatSelect));
        assertEquals(R.mipmap.vip_unselect, resId(b.aLiPaySelect));
        click(b.aLiPay);
        assertEquals(R.mipmap.vip_selected, resId(b.aLiPaySelect));
        click(b.viewZF);
        assertEquals("INTENT_PAY", started(vip, AgreementActivity.class).getStringExtra("INTENT_TAG"));

        // While logged out, pay opens LoginActivity. After the WeChat reply logs the member in,
        // the purchase carries on and ends on the failure message, leaving the state at logged in
        // rather than VIP.
        click(b.viewPay);
        open(LoginActivity.class, started(vip, LoginActivity.class));
        weChatAnswers(app, "code-" + UUID.randomUUID());
        waitFor("the unpaid order", 30_000, () -> "支付失败！".equals(shownMessage()));
        assertEquals("USER_STATES_LOGIN", KeyValueStore.INSTANCE.getString("USER_STATES", ""));
    }

    /**
     * instrumentedPackages makes Robolectric instrument the Alipay SDK package, so the PaidPayTask
     * shadow takes effect on its classes.
     */
    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
    public void vipPurchasePaidStoresVipStateAndExpiry() {
        logIn(app, "code-" + UUID.randomUUID());
        // before is taken ahead of the purchase, so the stored expiry must lie at least 31 days
        // (31 × 86,400,000 ms) past the moment the purchase began.
        long before = System.currentTimeMillis();
        buyVip();
        assertEquals("USER_STATES_VIP", KeyValueStore.INSTANCE.getString("USER_STATES", ""));
        assertTrue(Long.parseLong(KeyValueStore.INSTANCE.getString("USER_VIP_TIME", "0")) >= before + 31 * 86_400_000L);
    }

    /**
     * Robolectric records the resource id a drawable was created from, which lets the test tell
     * the selected icon from the unselected one.
     */
    private static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
