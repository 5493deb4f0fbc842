/*
 * Walks the invoice screens under Robolectric against the backend AppTestSupport starts for the
 * class, with a WalletTest login before each test and a WalletTest finished order as the thing
 * invoiced. One test takes the full tapped path from operator list to order list to title form,
 * then checks that the order screen beneath reloads without the invoiced order. Others check that
 * the order list's pull layout comes back to rest, that the form refuses missing fields, and that
 * history and detail show an application posted straight to the backend. The after-hook settles
 * and idles the main looper so pending messages don't run into the next test.
 */
package com.evlaVan.appmodule.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlaVan.appmodule.R;
import com.raldetix.cloudcharge.AppTestSupport;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Invoices: apply (operator, orders, title form), history and detail, and the EventBus refresh between the screens. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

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
        WalletTest.login();
    }

    @After
    public void settle() {
        AppTestSupport.settle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On the phone screen, by taps: an electronic invoice (the form's default) for a personal title. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void applyForInvoiceThenOrdersAreNoLongerOffered() {
        String orderId = WalletTest.finishedOrder();
        InvoiceListActivity operators = Robolectric.buildActivity(InvoiceListActivity.class).setup().get();
        RecyclerView bizList = operators.findViewById(R.id.recyclerview);
        // The adapter must report rows and the list must have laid-out children before its first
        // child, the first operator, can be tapped.
        assertTrue(AppTestSupport.waitFor(() -> WalletTest.rows(bizList) > 0 && bizList.getChildCount() > 0));
        AppTestSupport.tap(bizList.getChildAt(0));
        AppTestSupport.tap(operators.findViewById(R.id.btn_comment));
        Intent toOrders = AppTestSupport.nextStarted(operators);
        assertEquals(InvoiceOrderActivity.class.getName(), toOrders.getComponent().getClassName());

        InvoiceOrderActivity orders = Robolectric.buildActivity(InvoiceOrderActivity.class, toOrders).setup().get();
        RecyclerView orderList = orders.findViewById(R.id.recyclerview);
        assertTrue(AppTestSupport.waitFor(() -> WalletTest.rows(orderList) > 0 && orderList.getChildCount() > 0));
        AppTestSupport.tap(orderList.getChildAt(0));
        AppTestSupport.tap(orders.findViewById(R.id.btn_next));
        Intent toForm = AppTestSupport.nextStarted(orders);
        assertEquals(InvoicePersonalActivity.class.getName(), toForm.getComponent().getClassName());
        // ids lists the chosen orders each followed by a comma, so one order gives its id plus a
        // trailing comma.
        assertEquals(orderId + ",", toForm.getStringExtra("ids"));

        InvoicePersonalActivity form = Robolectric.buildActivity(InvoicePersonalActivity.class, toForm).setup().get();
        AppTestSupport.tap(form.findViewById(R.id.ra_2));
        type(form.findViewById(R.id.edt_company_name), "张三");
        type(form.findViewById(R.id.edt_content), "充电费");
        type(form.findViewById(R.id.edt_resent_name), "张三");
        type(form.findViewById(R.id.edt_email), "zs@example.com");
        AppTestSupport.tap(form.findViewById(R.id.btn_commit));
        // If the form does not finish, the latest toast becomes the failure message, showing why
        // the submit was refused.
        assertTrue(ShadowToast.getTextOfLatestToast(), AppTestSupport.waitFor(form::isFinishing));
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // the 1100 message reloads the order screen still open beneath: the invoiced order is gone
        assertTrue(AppTestSupport.waitFor(() -> WalletTest.rows(orderList) == 0));
    }

    /** The order list comes in one page: a drag up at its end comes back to rest, with no load-more footer left. */
    @Test
    public void dragAtTheEndOfTheOrderListComesBackToRest() {
        WalletTest.signUp("13900000032");
        // A fresh user credited 50 and given one finished order has a one-row order list.
        standin.backend.BackendServer.credit("13900000032", 50);
        WalletTest.finishedOrder();
        // Built directly for operator b1 with the same extras shape the operator screen hands on.
        Intent toOrders = new Intent().putExtra("bizId", "b1").putExtra("curYear", "");
        InvoiceOrderActivity orders = Robolectric.buildActivity(InvoiceOrderActivity.class, toOrders).setup().get();
        RecyclerView orderList = orders.findViewById(R.id.recyclerview);
        // The list's parent is the refresh layout, whose state tells whether a drag or load is
        // still in progress.
        SmartRefreshLayout pull = (SmartRefreshLayout) orderList.getParent();
        assertTrue(AppTestSupport.waitFor(() -> WalletTest.rows(orderList) > 0 && pull.getState() == RefreshState.None));
        // -300 drags upward past the list's end; waiting for None and then a zero translation
        // shows it sprang back with no footer held open.
        AppTestSupport.drag(orderList, -300);
        assertTrue(AppTestSupport.waitFor(() -> pull.getState() == RefreshState.None));
        assertEquals(0, orderList.getTranslationY(), 0);
    }

    /** A person taps the field, then types into it. */
    private static void type(EditText field, String text) {
        AppTestSupport.tap(field);
        field.setText(text);
    }

    @Test
    public void formRefusesMissingFields() {
        // The hand-off extras are set by hand, so the form opens without going through the order
        // screens.
        Intent toForm = new Intent().putExtra("ids", "1,").putExtra("bizId", "b1").putExtra("cmoney", "1.0").putExtra("curYear", "");
        InvoicePersonalActivity form = Robolectric.buildActivity(InvoicePersonalActivity.class, toForm).setup().get();
        WalletTest.click(form.findViewById(R.id.btn_commit));
        // Fields are checked title first: an empty form is refused for the title, and with only
        // edt_company_name2 filled it is refused for the tax number.
        assertEquals("请填写抬头发票", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edt_company_name2)).setText("某某公司");
        WalletTest.click(form.findViewById(R.id.btn_commit));
        assertEquals("请填写税号", ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void historyListsApplicationAndDetailShowsIt() {
        String orderId = WalletTest.finishedOrder();
        // The application is posted straight to the backend with itypeInv=1, which the detail
        // screen later shows as 个人.
        WalletTest.post("wechatApi/applyForInvoicing", "itypeInv=1&invname=detail-title&invdetail=charging&ids=" + orderId
                + ",&invoiceType=1&maman=zs&email=zs@example.com&bizId=b1");
        InvoiceHistoryActivity history = Robolectric.buildActivity(InvoiceHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerview);
        assertTrue(AppTestSupport.waitFor(() -> WalletTest.rows(list) > 0));
        WalletTest.textShown(list, "");
        // The first row's status reads 已申请 for the application just posted.
        assertEquals("已申请", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        WalletTest.click(list.getChildAt(0));
        Intent toDesc = AppTestSupport.nextStarted(history);
        assertEquals(InvioceDescActivity.class.getName(), toDesc.getComponent().getClassName());

        InvioceDescActivity desc = Robolectric.buildActivity(InvioceDescActivity.class, toDesc).setup().get();
        TextView title = desc.findViewById(R.id.tv_cpy);
        // The title comes from the posted invname and loads after the screen opens; the price is
        // only checked to end in 元.
        assertTrue(AppTestSupport.waitFor(() -> "detail-title".equals(title.getText().toString())));
        assertEquals("个人", ((TextView) desc.findViewById(R.id.tv_tt_type)).getText().toString());
        assertTrue(((TextView) desc.findViewById(R.id.tv_price)).getText().toString().endsWith("元"));
    }
}
