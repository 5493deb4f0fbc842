/*
 * Drives the app's order list, wallet, sub-account, bill, top-up and refund screens under
 * Robolectric against a backend that runs for the whole class, checking both what the screens show
 * and the balance the backend reports. Before each test the seeded account is logged in by posting
 * straight to the backend and writing its token and user id into the app's preferences, so screens
 * built afterwards send authenticated requests. Tests that need a known balance or bill count sign
 * up a fresh number instead, which replaces the shared static token that post attaches to every
 * request. Network answers arrive asynchronously, so assertions poll view state through
 * AppTestSupport.waitFor, and the after-test hook drains the main looper so debounced clicks work
 * in the next test.
 */
package com.evlaVan.appmodule.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.util.PreferencesUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.utils.URLS;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldetix.cloudcharge.AppTestSupport;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.android.library.widget.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import standin.backend.BackendServer;

/** Orders, wallet, bills, top-up and refunds, reached from the Mine tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * The seeded account that login uses; its balance and bills carry over between tests because
     * the backend is shared.
     */
    static final String PHONE = "13800000001";
    static final String STATION = "西湖文化广场充电站";

    /**
     * Started once per class, so backend state from one test is still there in the next; tests
     * needing exact counts use a fresh number.
     */
    @BeforeClass
    public static void startBackend() {
        AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppTestSupport.stopBackend();
    }

    @Before
    public void logIn() {
        // RetrofitClient keeps the Application of the test that first built it; each test has a new one
        org.robolectric.util.ReflectionHelpers.setStaticField(com.evlaVan.appmodule.ui.httputils.RetrofitClient.class, "instance", null);
        // Runs after the reset above, so screens built in the test find a stored token; signUp
        // later in a test overwrites it.
        login();
    }

    @Test
    public void orderListByYearAndSearchOpensDetail() {
        // Gives the order list at least one row dated this year.
        String orderId = finishedOrder();
        MyOrderListActivity activity = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertTrue(AppTestSupport.waitFor(() -> rows(list) > 0));

        EditText search = activity.findViewById(R.id.etSearch);
        // A search text that matches no station must empty the list; the next text, a prefix of
        // STATION, brings rows back.
        search.setText("无此电站");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppTestSupport.waitFor(() -> rows(list) == 0));
        search.setText("西湖");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppTestSupport.waitFor(() -> rows(list) > 0));

        // The empty text matches any TextView, so this call matters only for its measure and
        // layout, which binds the rows getChildAt(0) reads.
        textShown(list, "");
        click(list.getChildAt(0));
        Intent detail = AppTestSupport.nextStarted(activity);
        assertEquals(RechargeDetailActivityNew.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("ID"));

        // lin_more opens a year picker; item 1 is the current year minus one, which becomes the
        // subtitle, and the order made today falls outside it, so the list empties.
        click(activity.findViewById(R.id.lin_more));
        AlertDialog years = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(years.getListView()).performItemClick(1);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1),
                ((TextView) activity.findViewById(R.id.iv_sub_title)).getText().toString());
        assertTrue(AppTestSupport.waitFor(() -> rows(list) == 0));
    }

    @Test
    public void walletShowsBalanceAndSubAccount() {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView balance = wallet.findViewById(R.id.tv_wallet_balance);
        assertTrue(AppTestSupport.waitFor(() -> balance.getText().length() > 0));
        // Balance text must equal the backend's premain within 0.001.
        assertEquals(balanceOf(), Double.parseDouble(balance.getText().toString()), 0.001);
        // the seeded account's sub-account at 湖滨小区物业: 80.00 topped up, 12.60 charged
        assertEquals("67.4", ((TextView) wallet.findViewById(R.id.tv_wallet_subaccount)).getText().toString());

        click(wallet.findViewById(R.id.re_walletsubaccount));
        Intent next = AppTestSupport.nextStarted(wallet);
        assertEquals(SubAccountActivity.class.getName(), next.getComponent().getClassName());
        SubAccountActivity sub = Robolectric.buildActivity(SubAccountActivity.class, next).setup().get();
        TextView subBalance = sub.findViewById(R.id.tv_wallet_balance);
        // The sub-account screen shows two decimals ("67.40") where the wallet shows "67.4".
        assertTrue(AppTestSupport.waitFor(() -> "67.40".equals(subBalance.getText().toString())));
        RecyclerView operators = sub.findViewById(R.id.recyclerview);
        assertEquals(1, rows(operators));
        assertTrue(textShown(operators, "湖滨小区物业"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp") // a phone's screen
    public void billsListAccountMovements() {
        // Adds a 50 top-up so the newest account bill is a 50.00 row of type 充值.
        BackendServer.credit(PHONE, 50);
        MoneywaterActivity activity = Robolectric.buildActivity(MoneywaterActivity.class).setup().get();
        View page = activity.findViewById(R.id.vp);
        RecyclerView account = page.findViewById(R.id.recyclerview);
        assertTrue(AppTestSupport.waitFor(() -> account.getAdapter().getItemCount() > 0));
        // the first bill shows whole on the screen
        assertTrue(AppTestSupport.waitFor(() -> wholeOnScreen(account, 0)));
        assertTrue(AppTestSupport.waitFor(() -> textShown(account, "50.00")));
        assertEquals("充值", ((TextView) account.getChildAt(0).findViewById(R.id.tv_paytype)).getText().toString());
        RecyclerView sub = null;
        // The pager's pages each hold a list; the loop keeps the one whose adapter is a
        // SubAccountAdapter, the last match winning.
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) page;
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.recyclerview);
            sub = list.getAdapter() instanceof com.evlaVan.appmodule.ui.adapter.SubAccountAdapter ? list : sub;
        }
        RecyclerView subFlows = sub;
        // The seeded sub-account has two flows: the 80.00 top-up and the 12.60 charge.
        assertTrue(AppTestSupport.waitFor(() -> rows(subFlows) == 2));
        // the tab asks its list again; its answer, a new list, lands before the filter's
        Object shown = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) subFlows.getAdapter()).getData();
        AppTestSupport.tap(((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).view);
        // The comparison is by reference, so it only passes once the tab's reload has put in a new
        // data list, not merely the same two rows.
        assertTrue(AppTestSupport.waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) subFlows.getAdapter()).getData() != shown
                && rows(subFlows) == 2));

        // the 充值 filter: the top-up stays, and the sub-account tab keeps only its top-up
        AppTestSupport.tap(activity.findViewById(R.id.lin_filtrate));
        // The first shown ListView in a depth-first walk of the window is the filter's type list.
        android.widget.ListView types = find(activity.getWindow().getDecorView(), android.widget.ListView.class);
        int first = types.getHeaderViewsCount();
        // Item positions count any header views, so first + 1 is the second type, which sets the
        // filter label to 充值.
        types.performItemClick(types.getAdapter().getView(first + 1, null, types), first + 1, first + 1);
        assertEquals("充值", ((TextView) activity.findViewById(R.id.tv_sx)).getText().toString());
        assertTrue(AppTestSupport.waitFor(() -> rows(subFlows) == 1 && textShown(subFlows, "80.00")));
        // Passes only when the 50.00 top-up is visible and every bound row in the account list has
        // type 充值.
        assertTrue(AppTestSupport.waitFor(() -> {
            boolean topUpsOnly = textShown(account, "50.00");
            for (int i = 0; i < account.getChildCount(); i++) {
                topUpsOnly &= "充值".equals(((TextView) account.getChildAt(i).findViewById(R.id.tv_paytype)).getText().toString());
            }
            return topUpsOnly;
        }));
    }

    /** On the default screen, by a finger: a pull brings a new top-up and comes back to rest; the end brings page 2. */
    @Test
    public void billsRefreshByPullAndLoadTheNextPageAtTheirEnd() {
        // A fresh number so the account bills are exactly these 17 top-ups, of 1 to 17.
        signUp("13900000078");
        for (int i = 1; i <= 17; i++) {
            BackendServer.credit("13900000078", i);
        }
        MoneywaterActivity activity = Robolectric.buildActivity(MoneywaterActivity.class).setup().get();
        RecyclerView account = activity.findViewById(R.id.vp).findViewById(R.id.recyclerview);
        SmartRefreshLayout pull = (SmartRefreshLayout) account.getParent();
        // The first page holds 15 of the 17 bills, and the refresh layout must be idle before the
        // drag.
        assertTrue(AppTestSupport.waitFor(() -> rows(account) == 15 && pull.getState() == RefreshState.None));

        // An 18th top-up made before the pull must appear first, newest on top, with the list
        // still 15 rows since refresh reloads page 1 only.
        BackendServer.credit("13900000078", 18);
        AppTestSupport.drag(account, 300);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> bills = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) account.getAdapter();
        assertTrue(AppTestSupport.waitFor(() -> pull.getState() == RefreshState.None
                && "18.00".equals(((com.evlaVan.appmodule.ui.bean.OrderStreamData) bills.getItem(0)).getJe())));
        assertEquals(15, rows(account));
        // A translation of 0 shows the pulled list came back to rest.
        assertEquals(0, account.getTranslationY(), 0);

        // Up to ten upward drags, stopping once page 2 has brought the total to 18 and the last
        // row is whole on screen; the bound keeps a stuck load from looping forever.
        for (int i = 0; i < 10 && !(rows(account) == 18 && wholeOnScreen(account, 17)); i++) {
            AppTestSupport.drag(account, -300);
            AppTestSupport.waitFor(() -> pull.getState() == RefreshState.None);
        }
        assertEquals(18, rows(account));
        assertTrue(wholeOnScreen(account, 17));
        assertEquals(RefreshState.None, pull.getState());

        // a tap on the other tab and back asks 账户流水 from its first page again: page 1 alone
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(R.id.tablayout)).getChildAt(0);
        AppTestSupport.tap(tabs.getChildAt(1));
        AppTestSupport.tap(tabs.getChildAt(0));
        assertTrue(AppTestSupport.waitFor(() -> rows(account) == 15));
    }

    /**
     * Null when the row is not bound; getGlobalVisibleRect is false when it is off screen; an
     * equal height means no part is clipped.
     */
    static boolean wholeOnScreen(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        android.graphics.Rect seen = new android.graphics.Rect();
        return row != null && row.itemView.getGlobalVisibleRect(seen) && seen.height() == row.itemView.getHeight();
    }

    /**
     * Depth-first, parent before children; a view that is not shown is skipped, and so are its
     * children, since isShown also checks ancestors.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void topUpByTagStaysUnpaidUntilCredited() {
        signUp("13900000077");
        double before = balanceOf();
        ActivityController<TopUpActivity> screen = Robolectric.buildActivity(TopUpActivity.class).setup();
        TopUpActivity activity = screen.get();
        TextView shown = activity.findViewById(R.id.tv_balance);
        // The balance is shown as ￥ with two decimals, for example 500 as ￥500.00.
        assertTrue(AppTestSupport.waitFor(() -> shown.getText().toString().equals(String.format("￥%.2f", before))));

        TagFlowLayout tags = activity.findViewById(R.id.tagmoneyFlowLayout);
        // The first amount tag fills in 500.
        tags.getChildAt(0).performClick();
        assertEquals("500", ((EditText) activity.findViewById(R.id.etMoney)).getText().toString());
        TextView coupons = activity.findViewById(R.id.tvCoupon);
        assertTrue(AppTestSupport.waitFor(() -> "可用优惠券 2".equals(coupons.getText().toString())));
        AppTestSupport.tap(activity.findViewById(R.id.re_mine_wallet));
        assertEquals(CouponListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // 微信 hands the payment to the WeChat mini program: no Alipay page is asked for
        AppTestSupport.tap(activity.findViewById(R.id.ra_wechat));
        AppTestSupport.tap(activity.findViewById(R.id.btn_topup));
        // waitFor is used only to let time pass: the condition turns true on its tenth call.
        int[] rounds = {0};
        AppTestSupport.waitFor(() -> ++rounds[0] >= 10);
        // No pay page was started and the balance is unchanged, so the WeChat choice credits
        // nothing by itself.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(before, balanceOf(), 0.001);

        // Crediting the backend and then resuming the screen must refresh the shown balance to
        // before + 500.
        BackendServer.credit("13900000077", 500);
        screen.pause().resume();
        assertTrue(AppTestSupport.waitFor(() -> shown.getText().toString().equals(String.format("￥%.2f", before + 500))));
    }

    @Test
    public void topUpByAlipayOpensPayPageAndStaysUnpaid() {
        double before = balanceOf();
        TopUpActivity activity = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etMoney)).setText("100");
        // Choosing WeChat and then Alipay leaves Alipay selected, whatever the default is.
        AppTestSupport.tap(activity.findViewById(R.id.ra_wechat));
        AppTestSupport.tap(activity.findViewById(R.id.ra_alipay));
        AppTestSupport.tap(activity.findViewById(R.id.btn_topup));
        // A one-element array lets the lambda hand the started intent out.
        Intent[] next = new Intent[1];
        assertTrue(AppTestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(AliWebViewActivity.class.getName(), next[0].getComponent().getClassName());
        com.android.library.entity.WebData page = next[0].getExtras().getParcelable("DATA");
        // On failure, the message is the URL that was actually built.
        assertTrue(page.getUrl(), page.getUrl().startsWith(URLS.BASE_URL + "pay/alipay?order="));
        assertEquals(before, balanceOf(), 0.001);
    }

    @Test
    public void topUpRefusesEmptyAndZeroAmount() {
        TopUpActivity activity = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        // With no amount the empty-amount toast shows; "." and "0" pass that check and fail the
        // minimum-amount check instead.
        click(activity.findViewById(R.id.btn_topup));
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.etMoney)).setText(".");
        click(activity.findViewById(R.id.btn_topup));
        assertEquals("充值金额不得小于抵扣券", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.etMoney)).setText("0");
        click(activity.findViewById(R.id.btn_topup));
        assertEquals("充值金额不得小于抵扣券", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refundFromWalletAndHistory() {
        signUp("13900000055");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // the refund list page offers no payments (a user without top-ups): the wallet falls back to the old refund screen
        Intent[] next = new Intent[1];
        // The click is repeated inside the poll because nothing starts until the wallet has its
        // answer about refundable payments.
        assertTrue(AppTestSupport.waitFor(() -> {
            click(wallet.findViewById(R.id.btn_tuikuan));
            return (next[0] = shadowOf(wallet).getNextStartedActivity()) != null;
        }));
        assertEquals(RefundActivity.class.getName(), next[0].getComponent().getClassName());

        // Back to the seeded account, which has a balance, before building the refund screen and
        // reading the balance.
        login();
        double before = balanceOf();
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, next[0]).setup().get();
        TextView refundable = refund.findViewById(R.id.tv_refund_withdrawal);
        assertTrue(AppTestSupport.waitFor(() -> refundable.getText().length() > 0));
        ((EditText) refund.findViewById(R.id.edt_refund_balance)).setText("10");
        ((EditText) refund.findViewById(R.id.edt_refund_account)).setText("alipay@example.com");
        ((EditText) refund.findViewById(R.id.edt_refund_name)).setText("张三");
        click(refund.findViewById(R.id.btn_refund));
        assertTrue(AppTestSupport.waitFor(refund::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Submitting takes the 10 off the balance at once, before any review.
        assertEquals(before - 10, balanceOf(), 0.001);

        MyRefundActivity history = Robolectric.buildActivity(MyRefundActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerview);
        // The new request is listed with status 待审核.
        assertTrue(AppTestSupport.waitFor(() -> rows(list) > 0 && textShown(list, "待审核")));
    }

    @Test
    public void refundListSubmitsPickedTopUp() {
        signUp("13900000066");
        // One 30 top-up gives the list screen one payment to offer, so the wallet opens the refund
        // list.
        BackendServer.credit("13900000066", 30);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        Intent[] next = new Intent[1];
        assertTrue(AppTestSupport.waitFor(() -> {
            click(wallet.findViewById(R.id.btn_tuikuan));
            return (next[0] = shadowOf(wallet).getNextStartedActivity()) != null;
        }));
        assertEquals(RefundListActivity.class.getName(), next[0].getComponent().getClassName());

        RefundListActivity refund = Robolectric.buildActivity(RefundListActivity.class, next[0]).setup().get();
        RecyclerView payments = refund.findViewById(R.id.recyclerview);
        assertEquals(1, rows(payments));
        assertTrue(textShown(payments, "30.0"));
        click(payments.getChildAt(0));
        click(refund.findViewById(R.id.btn_next));
        assertTrue(AppTestSupport.waitFor(refund::isFinishing));
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        // The new account held only this 30, so refunding the picked top-up leaves 0.
        assertEquals(0, balanceOf(), 0.001);

        MyRefundActivity history = Robolectric.buildActivity(MyRefundActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerview);
        assertTrue(AppTestSupport.waitFor(() -> rows(list) == 1 && textShown(list, "30.00") && textShown(list, "待审核")));
    }

    @Test
    public void refundRefusedWithoutNameOrAccount() {
        // With no name the name toast shows first; with a name but no account the account toast
        // follows, and the screen stays open.
        RefundActivity refund = refundScreen();
        AppTestSupport.tap(refund.findViewById(R.id.btn_refund));
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());

        refund = refundScreen();
        ((EditText) refund.findViewById(R.id.edt_refund_name)).setText("张三");
        AppTestSupport.tap(refund.findViewById(R.id.btn_refund));
        assertTrue(AppTestSupport.waitFor(() -> "请填写收款账户".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!refund.isFinishing());
    }

    /**
     * Builds the refund screen for the current login, waits for the refundable amount to load, and
     * fills in 5.
     */
    private static RefundActivity refundScreen() {
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class).setup().get();
        TextView refundable = refund.findViewById(R.id.tv_refund_withdrawal);
        assertTrue(AppTestSupport.waitFor(() -> refundable.getText().length() > 0));
        ((EditText) refund.findViewById(R.id.edt_refund_balance)).setText("5");
        return refund;
    }

    @After
    public void settle() {
        AppTestSupport.settle();
        // lets ButterKnife's click debouncer re-enable clicks before the next test
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- helpers shared with InvoiceTest ----

    /** A click through ButterKnife's debouncer, which re-enables clicks on the next main-looper turn. */
    static void click(View v) {
        v.performClick();
        // Idling the main looper here also runs whatever work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * For a BaseQuickAdapter this subtracts header and footer items, so the result is the data
     * size: 16 items holding 15 bills and one footer give 15. Other adapters count every item; no
     * adapter gives 0.
     */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - headerFooter(list);
    }

    private static int headerFooter(RecyclerView list) {
        RecyclerView.Adapter<?> a = list.getAdapter();
        if (a instanceof com.chad.library.adapter.base.BaseQuickAdapter) {
            com.chad.library.adapter.base.BaseQuickAdapter<?, ?> q = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) a;
            return a.getItemCount() - q.getData().size();
        }
        return 0;
    }

    /**
     * A fixed, exact 1080×1920 measure and layout makes RecyclerViews bind children even without a
     * real window, before the text search.
     */
    static boolean textShown(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return findText(root, text);
    }

    /**
     * Depth-first and by substring, so "30.0" also matches a TextView showing "30.00".
     */
    private static boolean findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (findText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shared by login, signUp and post; both login paths clear it first so their own request goes
     * without an old token.
     */
    static String token;

    /** Logs in at the backend and stores what the app's password login stores. */
    static void login() {
        token = null;
        // Password login of the seeded account; the answer carries token, id and nickName.
        JsonObject r = post("wechatApi/loginApp", "username=" + PHONE + "&password=abc12345");
        token = r.get("token").getAsString();
        Context app = RuntimeEnvironment.getApplication();
        PreferencesUtils.putString(app, "USERID", r.get("id").getAsString());
        PreferencesUtils.putString(app, "TEL", PHONE);
        PreferencesUtils.putString(app, "TOKEN", token);
        PreferencesUtils.putString(app, "nickname", r.get("nickName").getAsString());
    }

    /** Signs up (SMS code login of a new number) and stores what the app's SMS login stores. */
    static void signUp(String phone) {
        token = null;
        // Asks for an SMS code, then reads the code the backend issued and verifies it; the fields
        // sit under "result".
        post("mini/sendSMS", "phone=" + phone);
        JsonObject r = post("mini/verifyLoginSMS", "phone=" + phone + "&code=" + BackendServer.lastSmsCode(phone))
                .getAsJsonObject("result");
        token = r.get("token").getAsString();
        Context app = RuntimeEnvironment.getApplication();
        PreferencesUtils.putString(app, "USERID", r.get("userId").getAsString());
        PreferencesUtils.putString(app, "TOKEN", token);
        PreferencesUtils.putString(app, "TEL", phone);
    }

    static double balanceOf() {
        // The wallet answer's premain field is the main balance, read for whoever holds the
        // current token.
        return post("wechatApi/myWallet", "").get("premain").getAsDouble();
    }

    /** A charge made and stopped through the charging endpoints the charging screens call. */
    static String finishedOrder() {
        // Starts a charge on one gun; the returned orderId identifies it when stopping.
        JsonObject started = post("wechatApi/mainStationStartingCharging", "gunId=g10111&val=20");
        String id = started.get("orderId").getAsString();
        try {
            // Lets the charge run for a moment before it is stopped; on interrupt the flag is set
            // again and the order is still stopped.
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        post("wechatApi/mainStationEndindCharging", "orderId=" + id);
        return id;
    }

    /**
     * Form must already be URL-encoded; the token header is sent only when one is set.
     * HttpURLConnection throws IOException from getInputStream on an HTTP error status, so
     * failures and error codes both surface as IllegalStateException.
     */
    static JsonObject post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(URLS.BASE_URL + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                int n;
                // read returns -1 at the end of the body, which ends the loop.
                while ((n = in.read(buf)) > 0) {
                    body.write(buf, 0, n);
                }
            }
            // The body must be a JSON object, or getAsJsonObject throws.
            return JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

}
