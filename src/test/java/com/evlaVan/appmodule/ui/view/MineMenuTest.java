package com.evlaVan.appmodule.ui.view;

import static com.evlaVan.appmodule.ui.fragment.MineTabTest.follow;
import static com.evlaVan.appmodule.ui.fragment.MineTabTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.fragment.MineTabTest;
import com.raldetix.cloudcharge.AppTestSupport;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's menu screens: cards, car, messages, feedback. */
@RunWith(RobolectricTestRunner.class)
public class MineMenuTest {

    @BeforeClass
    public static void startBackend() {
        AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppTestSupport.stopBackend();
    }

    @Before
    public void started() throws Exception {
        MineTabTest.startApp();
    }

    @After
    public void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Mine tab of a fresh account (signed in by SMS code), the menu entry at position tapped. */
    static Activity openMenu(String phone, int position, Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen, tapMenu(phone, position, screen)).setup().get();
    }

    static Intent tapMenu(String phone, int position, Class<? extends Activity> screen) {
        MineTabTest.loginByCode(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.tv_tab_mine) != null));
        tap(main.findViewById(R.id.tv_tab_mine));
        TextView shown = main.findViewById(R.id.tv_mine_phone);
        assertTrue(AppTestSupport.waitFor(() -> shown.getText().toString().contains(phone)));
        RecyclerView menu = main.findViewById(R.id.re_mine_menu);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 1080, menu.getMeasuredHeight());
        tap(menu.findViewHolderForAdapterPosition(position).itemView);
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static RecyclerView cardList(MyCardActivity cards) {
        androidx.viewpager.widget.ViewPager pager = cards.findViewById(R.id.vp);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.recyclerview);
            if (list.getAdapter() instanceof com.evlaVan.appmodule.ui.adapter.CardAdapter) {
                return list;
            }
        }
        throw new AssertionError("no card list");
    }

    @Test
    public void carPlateAndVinAreChanged() {
        MyCarActivity car = (MyCarActivity) openMenu("13900000021", 3, MyCarActivity.class);
        tap(car.findViewById(R.id.reMyCar1));
        Intent ask = AppTestSupport.nextStarted(car);
        AddCarActivity plate = Robolectric.buildActivity(AddCarActivity.class, ask).setup().get();
        ((EditText) plate.findViewById(R.id.edt_car_no)).setText("浙A12345");
        tap(plate.findViewById(R.id.btn_save));
        assertTrue(AppTestSupport.waitFor(plate::isFinishing));
        shadowOf(car).receiveResult(ask, shadowOf(plate).getResultCode(), shadowOf(plate).getResultIntent());
        assertEquals("浙A12345", ((TextView) car.findViewById(R.id.tvCarNo)).getText().toString());

        tap(car.findViewById(R.id.reMyCar2));
        Intent askVin = AppTestSupport.nextStarted(car);
        AddCarVinActivity vin = Robolectric.buildActivity(AddCarVinActivity.class, askVin).setup().get();
        ((EditText) vin.findViewById(R.id.edt_car_vin)).setText("LSVAM4187C2184847");
        tap(vin.findViewById(R.id.btn_save));
        assertTrue(AppTestSupport.waitFor(vin::isFinishing));
        shadowOf(car).receiveResult(askVin, shadowOf(vin).getResultCode(), shadowOf(vin).getResultIntent());
        assertEquals("LSVAM4187C2184847", ((TextView) car.findViewById(R.id.tvCarVin)).getText().toString());
    }

    @Test
    public void emptyPlateIsRefused() {
        MyCarActivity car = (MyCarActivity) openMenu("13900000022", 3, MyCarActivity.class);
        tap(car.findViewById(R.id.reMyCar1));
        AddCarActivity plate = Robolectric.buildActivity(AddCarActivity.class, AppTestSupport.nextStarted(car)).setup().get();
        ((EditText) plate.findViewById(R.id.edt_car_no)).setText("");
        tap(plate.findViewById(R.id.btn_save));
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        assertFalse(plate.isFinishing());
    }

    @Test
    public void chargeCardListAndAddCard() {
        ActivityController<MyCardActivity> screen = Robolectric.buildActivity(MyCardActivity.class,
                tapMenu("13900000023", 9, MyCardActivity.class)).setup();
        MyCardActivity cards = screen.get();
        RecyclerView list = cardList(cards);
        assertTrue(AppTestSupport.waitFor(() -> rows(list) == 0));
        tap(cards.findViewById(R.id.tv_sub_title));
        AddCardActivity add = follow(cards, AddCardActivity.class);
        ((EditText) add.findViewById(R.id.edt_card_no)).setText("88001234");
        ((EditText) add.findViewById(R.id.edt_card_pwd)).setText("123456");
        tap(add.findViewById(R.id.btn_add_card));
        assertTrue(AppTestSupport.waitFor(add::isFinishing));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() {
        SuggestActivity suggest = (SuggestActivity) openMenu("13900000025", 6, SuggestActivity.class);
        tap(suggest.findViewById(R.id.btn_suggest_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) suggest.findViewById(R.id.edt_suggest)).setText("充电桩A02屏幕不亮");
        tap(suggest.findViewById(R.id.btn_suggest_submit));
        assertTrue(AppTestSupport.waitFor(() -> "意见反馈成功".equals(ShadowToast.getTextOfLatestToast())));
    }
}
