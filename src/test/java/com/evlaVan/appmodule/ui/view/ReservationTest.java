/*
 * Runs the charge reservation flow from the charge preparation screen to OrderChargeActivity,
 * through its calendar and time popups, to the booking. It then covers the reservation list, the
 * edit screen and cancelling, and checks both the screens and what mini/queryReserveCharge returns
 * for the logged-in user. Each test logs in with its own phone number and credits that account
 * before opening any screen. Popups are found through the application shadow's latest PopupWindow,
 * so each helper reads it right after the tap that opened it. Before each test, ButterKnife's
 * static click flag is forced back on, and the local tap idles the main looper after each click.
 */
package com.evlaVan.appmodule.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.library.constant.Constant;
import com.evlaVan.appmodule.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raldetix.cloudcharge.AppTestSupport;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ReservationTest {

    @BeforeClass
    public static void startBackend() {
        AppTestSupport.startBackend();
    }

    /** ButterKnife's click debounce is static; a click whose re-enable message a previous test dropped blocks all clicks. */
    @Before
    public void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the receiver passed to setBoolean is null.
        enabled.setBoolean(null, true);
    }

    @After
    public void settle() {
        AppTestSupport.settle();
    }

    @AfterClass
    public static void stopBackend() {
        AppTestSupport.stopBackend();
    }

    private static String toast() {
        // Returns null when no toast has been recorded; otherwise it returns the latest toast's
        // text as a String so it can be compared with equals.
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    /** A click, then the main looper runs (ButterKnife re-enables clicks there). */
    static void tap(View view) {
        view.performClick();
        // idle runs every task already due on the main looper, which includes ButterKnife's post
        // that re-enables clicks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static PopupWindow popup() {
        // Returns the most recently shown PopupWindow in the application, so it has to be called
        // right after the tap that opens the popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the reservation screen from the charge preparation screen's lin_order, as the app does. */
    private static OrderChargeActivity openReservation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeMainActivityV3.class);
        intent.putExtra(Constant.ID, "p1011");
        intent.putExtra(Constant.KEY, "g10111");
        ChargeMainActivityV3 main = Robolectric.buildActivity(ChargeMainActivityV3.class, intent).setup().get();
        TextView station = main.findViewById(R.id.tv_1);
        // lin_order is only tapped after tv_1 has text, that is, after the station reply has
        // filled the charge screen.
        assertTrue(AppTestSupport.waitFor(() -> station.getText().length() > 0));
        AppTestSupport.tap(main.findViewById(R.id.lin_order));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderChargeActivity.class.getName(), next.getComponent().getClassName());
        // The recorded Intent is built into a real activity, so OrderChargeActivity gets exactly
        // the extras the charge screen put in.
        OrderChargeActivity order = Robolectric.buildActivity(OrderChargeActivity.class, next).setup().get();
        // The condition is always true, and the result is ignored; the call is made only for what
        // waitFor does before its first check.
        AppTestSupport.waitFor(() -> true);
        return order;
    }

    /** Picks today's date in the calendar popup the screen opens and confirms it. */
    private static void pickToday(Activity screen) {
        AppTestSupport.tap(screen.findViewById(R.id.re_order1));
        View content = popup().getContentView();
        RecyclerView days = content.findViewById(R.id.m_rv_dialog_calendar);
        // Pattern "d" gives the day of the month without a leading zero, for example "5" on the
        // 5th, which is the form the calendar cell labels are compared in.
        String today = String.valueOf(Integer.parseInt(new SimpleDateFormat("d", Locale.US).format(new Date())));
        // A one-element array lets the lambda hand the found cell back, since a lambda can only
        // capture effectively final locals.
        View[] cell = new View[1];
        assertTrue(AppTestSupport.waitFor(() -> {
            for (int i = 0; i < days.getChildCount(); i++) {
                View child = days.getChildAt(i);
                TextView label = child.findViewById(R.id.m_tv_dialog_sel_date);
                // A cell is chosen only if it has a date label, is enabled and shows today's
                // number; a disabled cell with the same number is skipped.
                if (label != null && child.isEnabled() && today.equals(label.getText().toString())) {
                    cell[0] = child;
                    return true;
                }
            }
            return false;
        }));
        AppTestSupport.tap(cell[0]);
        // btn_commit confirms the chosen day and closes the calendar.
        AppTestSupport.tap(content.findViewById(R.id.btn_commit));
    }

    /** Turns the hour and minute wheels of the time popup and confirms. */
    private static void pickTime(Activity screen, int hour, int minute) {
        tap(screen.findViewById(R.id.re_order2));
        View content = popup().getContentView();
        ((WheelPicker) content.findViewById(R.id.wheel1)).setSelectedItemPosition(hour - 1);
        ((WheelPicker) content.findViewById(R.id.wheel2)).setSelectedItemPosition(minute);
        // tv_11 confirms the time; its click is performed directly, without idling the looper.
        content.findViewById(R.id.tv_11).performClick();
    }

    private static JsonArray reservations() throws Exception {
        // The query is posted with an empty body, and the logged-in user's reservations are read
        // from the "result" array.
        return ChargingTest.post("mini/queryReserveCharge", "").getAsJsonArray("result");
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp") // a phone's screen: the calendar is taller than it
    public void reserveWithDateTimeAndAmount() throws Exception {
        ChargingTest.logIn("13900000021");
        // 100 is credited to this account before booking the 20.00 amount below.
        BackendServer.credit("13900000021", 100);
        OrderChargeActivity order = openReservation();
        pickToday(order);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        // The chosen date shows as yyyyMMdd followed by a comma, which is the same form
        // reserveDateStr takes in listChangeAndCancel.
        assertEquals(today + ",", ((TextView) order.findViewById(R.id.tv_ordertime)).getText().toString());
        pickTime(order, 14, 30);
        assertEquals("14:30", ((TextView) order.findViewById(R.id.tv_order_time2)).getText().toString());
        ((TextView) order.findViewById(R.id.etMoney)).setText("20.00");
        tap(order.findViewById(R.id.btnOrder));
        // Success is shown by the 预约成功 toast, after which the screen finishes.
        assertTrue(AppTestSupport.waitFor(() -> "预约成功".equals(toast())));
        assertTrue(order.isFinishing());
        // The first stored reservation has to carry the picked hour and minute, the amount as
        // typed, and the pile code.
        JsonObject kept = reservations().get(0).getAsJsonObject();
        assertEquals("14", kept.get("reserveHour").getAsString());
        assertEquals("30", kept.get("reserveMinute").getAsString());
        assertEquals("20.00", kept.get("pricePre").getAsString());
        assertEquals("33010100001", kept.get("pillarCode").getAsString());
    }

    @Test
    public void missingFieldsAndServerRefusal() throws Exception {
        ChargingTest.logIn("13900000022");
        BackendServer.credit("13900000022", 10);
        OrderChargeActivity order = openReservation();
        // The checks run in a fixed order (date, then time, then amount), so each missing-field
        // toast appears only once the fields before it are filled.
        tap(order.findViewById(R.id.btnOrder));
        assertEquals("请选择预约日期", toast());
        pickToday(order);
        tap(order.findViewById(R.id.btnOrder));
        assertEquals("请选择启动时间", toast());
        pickTime(order, 8, 0);
        ((TextView) order.findViewById(R.id.etMoney)).setText("");
        tap(order.findViewById(R.id.btnOrder));
        assertEquals("请输入充值金额", toast());
        ((TextView) order.findViewById(R.id.etMoney)).setText("50.00");
        // With only 10 credited, a 50.00 booking is refused by the server, and the balance toast
        // arrives after the reply.
        tap(order.findViewById(R.id.btnOrder));
        assertTrue(AppTestSupport.waitFor(() -> "余额不足，请充值".equals(toast())));
        // The refused booking must leave nothing stored.
        assertEquals(0, reservations().size());
        // A new reservation screen is opened to check that tv_chare_pay leads to TopUpActivity.
        order = openReservation();
        tap(order.findViewById(R.id.tv_chare_pay));
        assertEquals(TopUpActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listChangeAndCancel() throws Exception {
        ChargingTest.logIn("13900000023");
        BackendServer.credit("13900000023", 100);
        // The reservation is created straight through the backend: hour 8, minute 0, amount 20,
        // date 20300101.
        ChargingTest.post("mini/reserveChargeAdd", "bizId=b1&stationId=101&pillarCode=33010100001&gunNo=1&pricePre=20"
                + "&reserveDateStr=20300101,&reserveHour=8&reserveMinute=0");
        OrderChargeListActivity list = Robolectric.buildActivity(OrderChargeListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        assertTrue(AppTestSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null
                && rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_hour) != null));
        // The list shows hour and minute without zero padding, so 8 and 0 read "8:0".
        assertEquals("8:0", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_hour)).getText().toString());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_edit).performClick();
        Intent toEdit = shadowOf(list).getNextStartedActivity();
        assertEquals(EditOrderChargeActivity.class.getName(), toEdit.getComponent().getClassName());
        EditOrderChargeActivity edit = Robolectric.buildActivity(EditOrderChargeActivity.class, toEdit).setup().get();
        // The stored amount 20 shows as "20.00元" on the edit screen.
        assertEquals("20.00元", ((TextView) edit.findViewById(R.id.tvAccount)).getText().toString());
        pickTime(edit, 21, 15);
        tap(edit.findViewById(R.id.btnOrder));
        assertTrue(AppTestSupport.waitFor(edit::isFinishing));
        assertEquals("21", reservations().get(0).getAsJsonObject().get("reserveHour").getAsString());
        // Separately built activities do not pass results to each other under Robolectric, so the
        // edit screen's result is handed to the list by hand, and the list then has to show 21:15.
        shadowOf(list).receiveResult(toEdit, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertTrue(AppTestSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null
                && "21:15".equals(((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_hour)).getText().toString())));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cancle).performClick();
        // After cancelling, row 0 is either gone or has no tv_hour view, and the backend must hold
        // no reservation.
        assertTrue(AppTestSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(0) == null
                || rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_hour) == null));
        assertEquals(0, reservations().size());
    }
}
