/*
 * Exercises the screens opened from the Mine tab's menu under Robolectric, against a backend
 * started once for the class: messages, favourites, car plate and VIN, charge cards and their
 * passwords, coupons, VIP memberships and feedback. Most tests sign an account in through
 * MineTabTest, open MainActivity, switch to the Mine tab, tap a menu row by adapter position and
 * build the next screen from the intent that tap started. Lists are measured and laid out by hand
 * before rows are read, and swipeLeft and dragToLast feed touch input to reveal row actions and
 * load later pages. Results are checked through toasts, view text and values BackendServer
 * recorded.
 */
package com.evlaVan.appmodule.ui.view;

import static com.evlaVan.appmodule.ui.fragment.MineTabTest.follow;
import static com.evlaVan.appmodule.ui.fragment.MineTabTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.android.library.loadsir.EmptyCallBack;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.CouponListAdapter;
import com.evlaVan.appmodule.ui.fragment.MineTabTest;
import com.evlaVan.appmodule.ui.mview.CommonDialogView;
import com.evlaVan.appmodule.ui.utils.URLS;
import com.evlaVan.appmodule.ui.viewmodule.CollectionViewModel;
import com.evlaVan.appmodule.ui.viewmodule.MyViewModel;
import com.kingja.loadsir.core.LoadService;
import com.raldetix.cloudcharge.AppTestSupport;

import standin.backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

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
import org.robolectric.util.ReflectionHelpers;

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
        // Each test starts from the same app start MineTabTest uses.
        MineTabTest.startApp();
    }

    @After
    public void idleMain() {
        AppTestSupport.settle();
        // The main looper is idled after settle so tasks still queued on it run before the next
        // test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Mine tab of a fresh account (signed in by SMS code), the menu entry at position tapped. */
    static Activity openMenu(String phone, int position, Class<? extends Activity> screen) {
        // The positions the tests use follow the menu order: 0 messages, 1 favourites, 3 car, 4
        // VIP, 6 feedback, 9 cards.
        return Robolectric.buildActivity(screen, tapMenu(phone, position, screen)).setup().get();
    }

    static Intent tapMenu(String phone, int position, Class<? extends Activity> screen) {
        // Signs the phone in by SMS code first; tests that signed in already call the
        // four-argument form directly.
        MineTabTest.loginByCode(phone);
        return tapMenu(phone, position, screen, true);
    }

    /** The menu entry tapped on the Mine tab of the account already signed in. */
    static Intent tapMenu(String phone, int position, Class<? extends Activity> screen, boolean signedIn) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab bar is awaited before it is tapped.
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.tv_tab_mine) != null));
        tap(main.findViewById(R.id.tv_tab_mine));
        TextView shown = main.findViewById(R.id.tv_mine_phone);
        // The phone appearing in the header shows the Mine tab has loaded this account before the
        // menu is touched.
        assertTrue(AppTestSupport.waitFor(() -> shown.getText().toString().contains(phone)));
        RecyclerView menu = main.findViewById(R.id.re_mine_menu);
        // Measuring and laying out the list creates its row views, which
        // findViewHolderForAdapterPosition needs to return a row.
        layout(menu);
        tap(menu.findViewHolderForAdapterPosition(position).itemView);
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static void layout(RecyclerView list) {
        // Width is exactly 1080 and height at most 4000, so the list takes only the height its
        // rows need; layout then uses that measured height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    static int rows(RecyclerView list) {
        // -1 marks a list with no adapter yet, so a wait for 0 rows can't pass before the adapter
        // is set.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static RecyclerView cardList(MyCardActivity cards) {
        return pageList(cards, com.evlaVan.appmodule.ui.adapter.CardAdapter.class);
    }

    static RecyclerView pageList(MyCardActivity cards, Class<?> adapter) {
        androidx.viewpager.widget.ViewPager pager = cards.findViewById(R.id.vp);
        // MyCardActivity's pager holds several pages whose lists share one id; the list whose
        // adapter is an instance of the given class is returned.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.recyclerview);
            if (adapter.isInstance(list.getAdapter())) {
                return list;
            }
        }
        // Fails the test when no page holds such an adapter.
        throw new AssertionError("no list of " + adapter.getSimpleName());
    }

    /** Swipes the row at the given position left by the given distance, as a finger would. */
    static void swipeLeft(RecyclerView list, int position, int distance) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The touch runs along the row's vertical middle.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Starts near the right edge of the 1080-wide layout, so a 400 swipe ends at x 500.
        float x = 900;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 30 ms apart each add a tenth of the distance, e.g. 40 px steps for 400; the up
        // event at 330 ms lands at x minus distance.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x - distance * i / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x - distance, y, 0));
    }

    @Test
    public void messageIsSwipedAndDeleted() {
        MyMessageActivity messages = (MyMessageActivity) openMenu("13900000024", 0, MyMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyclerview);
        // A fresh account is expected to hold exactly one message, the welcome one.
        assertTrue(AppTestSupport.waitFor(() -> rows(list) == 1));
        layout(list);
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_message_c);
        assertEquals("欢迎注册，新人优惠券已放入您的账户", first.getText().toString());
        // The delete view is taken from the row before swiping, so its width can be compared
        // afterwards.
        View delete = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_discollect);
        swipeLeft(list, 0, 400);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // computeScroll is called on each check to advance scrolling, and the row counts as open
        // once its scrollX equals the delete view's width.
        assertTrue(AppTestSupport.waitFor(() -> {
            list.computeScroll();
            return row.getScrollX() == delete.getWidth();
        }));
        tap(delete);
        // The adapter's data is checked, so the row must be removed from the list's backing data
        // and not just hidden.
        assertTrue(AppTestSupport.waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().isEmpty()));
    }

    @Test
    public void favouriteIsListedAndOpensStation() {
        MineTabTest.loginByCode("13900000026");
        // Station 102 is favourited through the ViewModel directly, the toast confirming the
        // server accepted it before the menu is opened.
        CollectionViewModel station = new CollectionViewModel(RuntimeEnvironment.getApplication());
        station.loadCollection("102");
        assertTrue(AppTestSupport.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        CollectionActivity favourites = (CollectionActivity) Robolectric.buildActivity(CollectionActivity.class,
                tapMenu("13900000026", 1, CollectionActivity.class, true)).setup().get();
        RecyclerView list = favourites.findViewById(R.id.recyclerview);
        assertTrue(AppTestSupport.waitFor(() -> rows(list) == 1));
        layout(list);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        SiteDetailNewActivity detail = follow(favourites, SiteDetailNewActivity.class);
        // The detail screen must show the name of the favourited station.
        assertTrue(AppTestSupport.waitFor(() -> "钱江新城市民中心充电站".equals(detail.tv_detail_name.getText().toString())));
    }

    /** 消息 and 我的收藏, 17 of each: a finger's drag to the end of each list brings its page 2 whole below page 1. */
    @Test
    public void messagesAndFavouritesLoadTheirNextPageAtTheirEnd() {
        // The account is credited 16 times and given 17 favourites below, so that each list
        // reaches the 17 entries the test expects.
        WalletTest.signUp("13900000031");
        for (int i = 1; i <= 16; i++) {
            BackendServer.credit("13900000031", i);
        }
        // Seventeen station ids, one favourite each.
        for (String id : new String[]{"101", "102", "103", "201", "104", "105", "106", "107", "108", "109", "110", "111", "112", "113", "114", "115", "116"}) {
            WalletTest.post("wechatApi/inserMyCollect", "stationId=" + id);
        }
        dragToLast(Robolectric.buildActivity(MyMessageActivity.class, tapMenu("13900000031", 0, MyMessageActivity.class, true)).setup().get());
        dragToLast(Robolectric.buildActivity(CollectionActivity.class, tapMenu("13900000031", 1, CollectionActivity.class, true)).setup().get());
    }

    private static void dragToLast(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // The first page is expected to show 15 rows, so 17 items need a second page of 2.
        assertTrue(AppTestSupport.waitFor(() -> WalletTest.rows(list) == 15));
        // Drags up by 300 at most ten times, stopping once all 17 rows exist and row 16, the last,
        // is wholly on screen.
        for (int i = 0; i < 10 && !(WalletTest.rows(list) == 17 && WalletTest.wholeOnScreen(list, 16)); i++) {
            AppTestSupport.drag(list, -300);
            // the next page's reply comes over the network, in real time
            AppTestSupport.settle();
        }
        // Rechecked after the loop, because reaching ten drags ends it without failing.
        assertEquals(17, WalletTest.rows(list));
        assertTrue(WalletTest.wholeOnScreen(list, 16));
    }

    @Test
    public void carPlateAndVinAreChanged() {
        // Position 3 opens the car screen for a fresh account.
        MyCarActivity car = (MyCarActivity) openMenu("13900000021", 3, MyCarActivity.class);
        tap(car.findViewById(R.id.reMyCar1));
        // The request intent is kept so the result can be returned to car as the answer to that
        // same request.
        Intent ask = AppTestSupport.nextStarted(car);
        AddCarActivity plate = Robolectric.buildActivity(AddCarActivity.class, ask).setup().get();
        ((EditText) plate.findViewById(R.id.edt_car_no)).setText("浙A12345");
        tap(plate.findViewById(R.id.btn_save));
        assertTrue(AppTestSupport.waitFor(plate::isFinishing));
        // receiveResult hands plate's result code and data to car as the answer to ask, which is
        // how the new plate reaches tvCarNo.
        shadowOf(car).receiveResult(ask, shadowOf(plate).getResultCode(), shadowOf(plate).getResultIntent());
        assertEquals("浙A12345", ((TextView) car.findViewById(R.id.tvCarNo)).getText().toString());

        // The VIN is changed the same way through the second row and AddCarVinActivity.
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
        // An empty plate is refused without a request: the toast is read at once and the screen
        // stays open.
        tap(plate.findViewById(R.id.btn_save));
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        assertFalse(plate.isFinishing());
    }

    @Test
    public void chargeCardIsAddedListedAndRemoved() {
        ActivityController<MyCardActivity> screen = Robolectric.buildActivity(MyCardActivity.class,
                tapMenu("13900000023", 9, MyCardActivity.class)).setup();
        MyCardActivity cards = screen.get();
        RecyclerView list = cardList(cards);
        // tv_sub_title opens the add-card screen.
        tap(cards.findViewById(R.id.tv_sub_title));
        AddCardActivity add = follow(cards, AddCardActivity.class);
        ((EditText) add.findViewById(R.id.edt_card_no)).setText("88001234");
        ((EditText) add.findViewById(R.id.edt_card_pwd)).setText("123456");
        tap(add.findViewById(R.id.btn_add_card));
        assertTrue(AppTestSupport.waitFor(add::isFinishing));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Pausing then resuming the card screen is what brings the new card into its list after
        // the add screen finishes.
        screen.pause().resume();
        assertTrue(AppTestSupport.waitFor(() -> rows(list) == 1));
        layout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("88001234", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());

        tap(row.findViewById(R.id.tv_unbound));
        // Confirms the unbind in the dialog that the row's unbind button opens.
        tap(((CommonDialogView) ShadowDialog.getLatestDialog()).getSureClick());
        assertTrue(AppTestSupport.waitFor(() -> rows(list) == 0));
    }

    @Test
    public void cardPasswordIsChangedAndWrongOldPasswordRefused() {
        MineTabTest.loginByCode("13900000027");
        MyViewModel account = new MyViewModel(RuntimeEnvironment.getApplication());
        // getAddCardListData is read before addCard, and its value turning non-null below marks
        // the backend's reply to the bind.
        account.getAddCardListData();
        account.addCard("88005678", "123456");
        assertTrue(AppTestSupport.waitFor(() -> account.getAddCardListData().getValue() != null));
        MyCardActivity cards = (MyCardActivity) Robolectric.buildActivity(MyCardActivity.class,
                tapMenu("13900000027", 9, MyCardActivity.class, true)).setup().get();
        RecyclerView list = cardList(cards);
        assertTrue(AppTestSupport.waitFor(() -> rows(list) == 1));
        layout(list);
        // tv_reset on the card row opens the password change screen.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reset));
        ResetCardCodeActivity reset = follow(cards, ResetCardCodeActivity.class);
        reset.et_opriginalpwd.setText("000000");
        reset.et_newpwd.setText("654321");
        reset.et_newpwd2.setText("654321");
        tap(reset.btnSubmit);
        assertTrue(AppTestSupport.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A wrong old password keeps the screen open, so the same screen is reused for the retry
        // with the right one.
        assertFalse(reset.isFinishing());
        reset.et_opriginalpwd.setText("123456");
        tap(reset.btnSubmit);
        assertTrue(AppTestSupport.waitFor(reset::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void couponsAreListed() {
        MineTabTest.loginByCode("13900000028");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.tv_tab_mine) != null));
        // Coupons are reached through lin_coupons in the Mine header, not the menu list, so
        // tapMenu isn't used.
        tap(main.findViewById(R.id.tv_tab_mine));
        TextView shown = main.findViewById(R.id.tv_mine_phone);
        assertTrue(AppTestSupport.waitFor(() -> shown.getText().toString().contains("13900000028")));
        tap(main.findViewById(R.id.lin_coupons));
        MyCardActivity cards = follow(main, MyCardActivity.class);
        // Coupons sit on another page of the same MyCardActivity pager, found by
        // CouponListAdapter.
        RecyclerView list = pageList(cards, CouponListAdapter.class);
        // A new account is expected to hold two coupons.
        assertTrue(AppTestSupport.waitFor(() -> rows(list) == 2));
        layout(list);
        assertEquals("新用户满30减5", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvMoney)).getText().toString());
    }

    @Test
    public void vipPageShowsEmptyStateWithoutVips() {
        VipActivity vip = (VipActivity) openMenu("13900000029", 4, VipActivity.class);
        // mLoadService is read by reflection to see which LoadSir state the page shows.
        LoadService load = ReflectionHelpers.getField(vip, "mLoadService");
        assertTrue(AppTestSupport.waitFor(() -> load.getCurrentCallback() == EmptyCallBack.class));
        assertEquals(0, rows(vip.findViewById(R.id.recyclerview)));
        assertTrue(WalletTest.textShown(vip.getWindow().getDecorView(), vip.getString(R.string.no_data)));
    }

    @Test
    public void vipPageListsTheMembership() {
        // The same number as LoginJobsTest's SEEDED account, expected to hold one membership.
        VipActivity vip = (VipActivity) openMenu("13800000001", 4, VipActivity.class);
        RecyclerView list = vip.findViewById(R.id.recyclerview);
        assertTrue(AppTestSupport.waitFor(() -> rows(list) == 1));
        layout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("云充运营(杭州)", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Only the suffix is checked; the date before it is not fixed by the test.
        assertTrue(((TextView) row.findViewById(R.id.tv_time)).getText().toString().endsWith(" 到期"));
        assertEquals("服务费折扣: 50.0%(5.0折)", ((TextView) row.findViewById(R.id.tv_youhui2)).getText().toString());
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() {
        SuggestActivity suggest = (SuggestActivity) openMenu("13900000025", 6, SuggestActivity.class);
        // Submitting with no text is refused without a request, so the toast is read without
        // waiting.
        tap(suggest.findViewById(R.id.btn_suggest_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) suggest.findViewById(R.id.edt_suggest)).setText("充电桩A02屏幕不亮&重启=无效 100%");
        tap(suggest.findViewById(R.id.btn_suggest_submit));
        assertTrue(AppTestSupport.waitFor(() -> "意见反馈成功".equals(ShadowToast.getTextOfLatestToast())));
        // The text contains &, = and %, so an exact match shows it reached the backend unaltered
        // by form encoding.
        assertEquals("充电桩A02屏幕不亮&重启=无效 100%", BackendServer.lastFeedback());
    }

    @Test
    public void feedbackPictureIsCompressedUploadedAndSent() throws Exception {
        SuggestActivity suggest = (SuggestActivity) openMenu("13900000030", 6, SuggestActivity.class);
        File picked = new File(suggest.getCacheDir(), "screen.jpg");
        // A 400 by 300 JPEG written to the cache directory is the file the picker will return.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Camera and storage permissions are granted up front so no permission request comes
        // between the tap and the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(suggest.findViewById(R.id.iv_suggest_phono));
        // btn_sure in the dialog leads to the GET_CONTENT picker request checked below.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        Intent pick = AppTestSupport.nextStarted(suggest);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker's answer is delivered by hand as a file Uri pointing at the JPEG.
        shadowOf(suggest).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(View.VISIBLE, suggest.findViewById(R.id.iv_close).getVisibility());
        ((EditText) suggest.findViewById(R.id.edt_suggest)).setText("扫码后无反应，见截图");
        tap(suggest.findViewById(R.id.btn_suggest_submit));
        assertTrue(AppTestSupport.waitFor(() -> "意见反馈成功".equals(ShadowToast.getTextOfLatestToast())));
        // imgs holds the server path of the uploaded picture, expected to start with /files/.
        String img = ReflectionHelpers.getField(suggest, "imgs");
        assertTrue(img, img.startsWith("/files/"));
        // The leading slash is dropped because BASE_URL is joined directly to paths, as with
        // mini/loginUserInfo.
        try (InputStream in = new URL(URLS.BASE_URL + img.substring(1)).openStream()) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the server stored a JPEG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }
}
