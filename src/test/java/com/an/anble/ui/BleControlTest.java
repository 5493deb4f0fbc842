/*
 * Robolectric tests of the control screens that ble MainActivity opens after it has connected and
 * logged in to a charger attached with StandInCharger.attach. Before each test, connect logs in as
 * PHONE, attaches the charger, builds MainActivity through BleChargerTest.connect and waits for
 * the free status. After each test the charger is detached and BleChargerTest.closeAll tears down
 * the screens and BLE state. Private helpers reproduce a person's taps on views, the top-right
 * menu, confirmation dialogs and time pickers. Each control is first checked with tappable, and
 * any screen a tap starts is built from the intent it started. Each test then reads the result
 * from the app's views, the charger's side or the backend.
 */
package com.an.anble.ui;

import static com.an.anble.ui.BleChargerTest.MAC;
import static com.an.anble.ui.BleChargerTest.PHONE;
import static com.an.anble.ui.BleChargerTest.PILE;
import static com.an.anble.ui.BleChargerTest.tappable;
import static com.an.anble.ui.BleChargerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.an.anble.R;
import com.an.anble.adapter.TimingChargeAdapter;
import com.an.anble.utils.PreferencesUtils;
import com.clj.fastble.BleManager;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import standin.backend.BackendServer;
import standin.charger.StandInCharger;

/** The control screens ble MainActivity opens once connected and logged in, on the stand-in charger. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class BleControlTest {

    /**
     * Attached before and detached after every test. Tests drive its side (gun, faults, slots,
     * elapsed time) and read back what the app sent to it.
     */
    private StandInCharger charger;
    /**
     * The connected screen, which stays open for the whole test. Each screen it starts is built
     * from its started intent.
     */
    private MainActivity main;

    @BeforeClass
    public static void startBackend() {
        AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppTestSupport.stopBackend();
    }

    @Before
    public void connect() throws Exception {
        // Order matters: TEL and permissions are stored before the charger is attached and the
        // screen is built. Waiting for free makes every test start from a connected, logged-in,
        // idle charger.
        BleChargerTest.logInAs(PHONE);
        charger = StandInCharger.attach(PILE, MAC);
        main = BleChargerTest.connect();
        String free = main.getString(R.string.free);
        assertTrue(AppTestSupport.waitFor(() -> text(main, R.id.tv_device_status).contains(free)));
    }

    @After
    public void detach() {
        AppTestSupport.settle();
        charger.detach();
        BleChargerTest.closeAll();
    }

    /** Taps a view of ble MainActivity (shown, sized, worded) and builds the screen it opens, with the extras it passes. */
    private <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        // Fails before clicking if the view is hidden, unsized or wordless. The started intent
        // must name the expected screen, and the screen is built from that intent so its extras
        // reach it.
        tappable(from.findViewById(id));
        from.findViewById(id).performClick();
        Intent next = AppTestSupport.nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return BleChargerTest.build(screen, next);
    }

    /** Opens the top-right menu of ble MainActivity and taps one of its items, each shown with a size and a word. */
    private void menu(int item) {
        // The menu trigger must read ble_more. The popup is the latest one the application shadow
        // recorded, so it must be the one this click opened.
        assertEquals(main.getString(R.string.ble_more), tappable(main.findViewById(R.id.lin_right)));
        main.findViewById(R.id.lin_right).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tappable(menu.getContentView().findViewById(item));
        menu.getContentView().findViewById(item).performClick();
    }

    /**
     * Confirms whichever dialog was shown last. Callers rely on the dialog they mean being the
     * latest.
     */
    private static void sure() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_sure).performClick();
    }

    @Test
    public void startAndStopCharging() {
        // The fragment container shows start_charging. Tapping it starts charging on the charger,
        // after which the app opens ChargeDetailActivity.
        assertEquals(main.getString(R.string.start_charging), tappable(main.findViewById(R.id.main_fl_container)));
        main.findViewById(R.id.main_fl_container).performClick();
        assertTrue(AppTestSupport.waitFor(charger::isCharging));
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(ChargeDetailActivity.class.getName(), next.getComponent().getClassName());
        ChargeDetailActivity detail = BleChargerTest.build(ChargeDetailActivity.class, next);
        String finish = detail.getString(R.string.finish_charge);
        // btn_unbind turns to finish_charge only once charging is reported. Tapping it stops the
        // charge and closes the detail screen.
        assertTrue(AppTestSupport.waitFor(() -> text(detail, R.id.btn_unbind).equals(finish)));
        assertEquals(finish, tappable(detail.findViewById(R.id.btn_unbind)));
        detail.findViewById(R.id.btn_unbind).performClick();
        assertTrue(AppTestSupport.waitFor(() -> !charger.isCharging()));
        assertTrue(AppTestSupport.waitFor(detail::isFinishing));
    }

    @Test
    public void chargeModeIsReadChangedAndReadBack() {
        ChargeModeActivity read = open(main, R.id.lin_charging_mode, ChargeModeActivity.class);
        // The screen shows a loading dialog while it reads the mode. Waiting for it to hide makes
        // the checkboxes reflect what was read.
        assertTrue(AppTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // saved as read, the charger stays in plug-in mode
        read.findViewById(R.id.btn_unbind).performClick();
        assertTrue(AppTestSupport.waitFor(read::isFinishing));
        ChargeModeActivity mode = open(main, R.id.lin_charging_mode, ChargeModeActivity.class);
        CheckBox plugIn = mode.findViewById(R.id.ck_1);
        assertTrue(AppTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // The second opening must show ck_1 checked and ck_2 not. ck_2 is then chosen and saved.
        assertTrue(plugIn.isChecked() && !((CheckBox) mode.findViewById(R.id.ck_2)).isChecked());
        assertEquals(mode.getString(R.string.charge_mode2), tappable(mode.findViewById(R.id.ck_2)));
        mode.findViewById(R.id.ck_2).performClick();
        assertEquals(mode.getString(R.string.save), tappable(mode.findViewById(R.id.btn_unbind)));
        mode.findViewById(R.id.btn_unbind).performClick();
        assertTrue(AppTestSupport.waitFor(mode::isFinishing));
        // A third opening must read the saved choice back: ck_2 checked, ck_1 not.
        ChargeModeActivity again = open(main, R.id.lin_charging_mode, ChargeModeActivity.class);
        CheckBox card = again.findViewById(R.id.ck_2);
        assertTrue(AppTestSupport.waitFor(() -> card.isChecked() && !((CheckBox) again.findViewById(R.id.ck_1)).isChecked()));
    }

    @Test
    public void powerLimitIsReadChangedAndReadBack() {
        PowerSetActivity power = open(main, R.id.lin_power_setting, PowerSetActivity.class);
        EditText edit = power.findViewById(R.id.edt_power);
        // rb2 reads 7kW and becomes checked once the current limit has been read.
        assertTrue(AppTestSupport.waitFor(((RadioButton) power.findViewById(R.id.rb2))::isChecked));
        assertEquals("7kW", tappable(power.findViewById(R.id.rb2)));
        assertEquals(power.getString(R.string.save), tappable(power.findViewById(R.id.lin_right)));
        edit.setText("9");
        // the first text typed unchecks the preset, whose group listener then clears the field (as on a device)
        edit.setText("9");
        // A limit of 9 is refused with reasonable_power and the screen stays open. 4.5 is accepted
        // and saved, so the next opening shows 4.5 in the field.
        power.findViewById(R.id.lin_right).performClick();
        assertEquals(power.getString(R.string.reasonable_power), ShadowToast.getTextOfLatestToast());
        edit.setText("4.5");
        power.findViewById(R.id.lin_right).performClick();
        assertTrue(AppTestSupport.waitFor(power::isFinishing));
        PowerSetActivity again = open(main, R.id.lin_power_setting, PowerSetActivity.class);
        EditText edit2 = again.findViewById(R.id.edt_power);
        assertTrue(AppTestSupport.waitFor(() -> "4.5".equals(edit2.getText().toString())));
    }

    /** Sets the time picker stand-in's open dialog to hh:mm and confirms it. */
    private static void pick(int hour, int minute) {
        // The picker sits inside an AlertDialog and is found by walking the dialog's views. After
        // the positive button, the main looper is run so the listener's work lands before the next
        // pick.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker picker = find(dialog.getWindow().getDecorView(), TimePicker.class);
        picker.setHour(hour);
        picker.setMinute(minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first in child order, the view itself included, and returns the first match.
     * It returns null when there is none, and pick would then throw on setHour.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void dailyReservationIsSetReadBackAndCancelled() {
        ReservationChargeActivity reserve = open(main, R.id.lin_reservation_charging, ReservationChargeActivity.class);
        assertEquals(main.getString(R.string.reservation_daily), tappable(reserve.findViewById(R.id.rb2)));
        reserve.findViewById(R.id.rb2).performClick();
        // Two hours after now; Calendar carries past midnight, so 22:15 becomes 00:15 and hhmm is
        // "00:15".
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, 2);
        String hhmm = String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        assertEquals(main.getString(R.string.choose_time), tappable(reserve.findViewById(R.id.con_reservation_time)));
        reserve.findViewById(R.id.con_reservation_time).performClick();
        pick(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        assertEquals(main.getString(R.string.reservation_charging), tappable(reserve.findViewById(R.id.btn_unbind)));
        reserve.findViewById(R.id.btn_unbind).performClick();
        assertTrue(AppTestSupport.waitFor(reserve::isFinishing));
        // After saving, MainActivity's order line must read order_everyday followed by the same
        // hh:mm.
        String order = main.getString(R.string.order_everyday) + hhmm;
        assertTrue(AppTestSupport.waitFor(() -> text(main, R.id.tv_device_order).equals(order)));
        ReservationChargeActivity again = open(main, R.id.lin_reservation_charging, ReservationChargeActivity.class);
        assertEquals(hhmm, text(again, R.id.tv_reservation_time));
        // Reopened with a reservation, the button reads cancel_reservation. Tapping it cancels,
        // after which the order line is hidden.
        assertEquals(main.getString(R.string.cancel_reservation), text(again, R.id.btn_unbind));
        again.findViewById(R.id.btn_unbind).performClick();
        assertTrue(AppTestSupport.waitFor(again::isFinishing));
        assertTrue(AppTestSupport.waitFor(() -> !main.findViewById(R.id.tv_device_order).isShown()));
    }

    @Test
    public void secondTimingSlotIsSetAndBothReadBack() {
        charger.setGunPlugged(false);
        // Slot 0 is preset on the charger with hhmm strings 0800 and 1000, which the list shows as
        // 08:00-10:00.
        charger.setTimingSlot(0, "0800", "1000");
        TimingChargeActivity timing = open(main, R.id.lin_timing_charge, TimingChargeActivity.class);
        RecyclerView list = timing.findViewById(R.id.recycle);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertEquals(main.getString(R.string.ble_add), tappable(timing.findViewById(R.id.lin_right)));
        // Adding asks for two times in turn, start then end.
        timing.findViewById(R.id.lin_right).performClick();
        pick(18, 0);
        pick(20, 30);
        TimingChargeAdapter slots = (TimingChargeAdapter) list.getAdapter();
        assertTrue(AppTestSupport.waitFor(() -> slots.getData().size() == 2));
        // The charger's slot keeps first place and the added one comes second.
        assertEquals("08:00-10:00", slots.getData().get(0).getStartTime() + "-" + slots.getData().get(0).getEndTime());
        assertEquals("18:00-20:30", slots.getData().get(1).getStartTime() + "-" + slots.getData().get(1).getEndTime());
    }

    /** A first slot is added to an empty list and edited alone; with two, the tapped one changes; a toggled box keeps its state when rebound. */
    @Test
    public void timingSlotsAreAddedEditedInPlaceAndToggled() {
        charger.setGunPlugged(false);
        TimingChargeActivity timing = open(main, R.id.lin_timing_charge, TimingChargeActivity.class);
        RecyclerView list = timing.findViewById(R.id.recycle);
        TimingChargeAdapter slots = (TimingChargeAdapter) list.getAdapter();
        // The adapter reports one item before any slot is added, yet getData holds exactly one
        // slot after the first add.
        assertTrue(AppTestSupport.waitFor(() -> slots.getItemCount() == 1));
        timing.findViewById(R.id.lin_right).performClick();
        pick(8, 0);
        pick(10, 0);
        assertTrue(AppTestSupport.waitFor(() -> slots.getData().size() == 1));
        // Editing the only row to 09:00-11:00 must change it in place rather than add a second
        // slot.
        edit(list, 0, 9, 11);
        assertTrue(AppTestSupport.waitFor(() -> "09:00".equals(slots.getData().get(0).getStartTime())));
        assertEquals(1, slots.getData().size());
        timing.findViewById(R.id.lin_right).performClick();
        pick(18, 0);
        pick(20, 30);
        assertTrue(AppTestSupport.waitFor(() -> slots.getData().size() == 2));
        // With two slots, editing row 0 to 06:00-07:00 must leave no slot at 09:00 and keep 18:00.
        // The row order is not asserted, so both start times are checked together.
        edit(list, 0, 6, 7);
        assertTrue(AppTestSupport.waitFor(() -> slots.getData().size() == 2 && !"09:00".equals(slots.getData().get(0).getStartTime())
                && !"09:00".equals(slots.getData().get(1).getStartTime())));
        String both = slots.getData().get(0).getStartTime() + " " + slots.getData().get(1).getStartTime();
        assertTrue(both, both.contains("06:00") && both.contains("18:00"));
        AppTestSupport.settle();
        // The box is cleared, then every row is rebound. Row 0 must still show unchecked.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ck).performClick();
        slots.notifyDataSetChanged();
        AppTestSupport.settle();
        assertFalse(((CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ck)).isChecked());
    }

    /** A slot whose box is cleared stays off when the other slot is added, edited or deleted. */
    @Test
    public void clearedSlotStaysOffWhenTheOtherChanges() {
        charger.setGunPlugged(false);
        // Slot 0 is preset, and its box is cleared before a second slot is added at 18:00-20:00.
        charger.setTimingSlot(0, "0800", "1000");
        TimingChargeActivity timing = open(main, R.id.lin_timing_charge, TimingChargeActivity.class);
        RecyclerView list = timing.findViewById(R.id.recycle);
        TimingChargeAdapter slots = (TimingChargeAdapter) list.getAdapter();
        assertTrue(AppTestSupport.waitFor(() -> slots.getData().size() == 1));
        box(list, 0);
        timing.findViewById(R.id.lin_right).performClick();
        pick(18, 0);
        pick(20, 0);
        assertTrue(AppTestSupport.waitFor(() -> slots.getData().size() == 2));
        assertFalse(slots.getData().get(0).isCheck());
        // Row 1 is edited to 19:00-21:00, and row 0 must still be unchecked.
        edit(list, 1, 19, 21);
        assertTrue(AppTestSupport.waitFor(() -> "19:00".equals(slots.getData().get(1).getStartTime())));
        assertFalse(slots.getData().get(0).isCheck());
        // Row 1's box is tapped and row 0 is deleted. The surviving slot is the edited 19:00 one
        // and must be unchecked.
        box(list, 1);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_delete).performClick();
        assertTrue(AppTestSupport.waitFor(() -> slots.getData().size() == 1));
        assertEquals("19:00", slots.getData().get(0).getStartTime());
        assertFalse(slots.getData().get(0).isCheck());
    }

    private static void box(RecyclerView list, int row) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so pending
        // work runs first.
        AppTestSupport.settle();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ck).performClick();
    }

    private static void edit(RecyclerView list, int row, int fromHour, int toHour) {
        AppTestSupport.settle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        pick(fromHour, 0);
        pick(toHour, 0);
    }

    @Test
    public void recordsAreReadAndUploaded() {
        // Plugging in, elapse(600) and unplugging leave one charge; a fault raised with code "02"
        // leaves one fault.
        charger.setGunPlugged(false);
        charger.setGunPlugged(true);
        charger.elapse(600);
        charger.setGunPlugged(false);
        charger.fault("02", true);
        RecordActivity records = open(main, R.id.lin_charge_record, RecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycle);
        // The adapter may still be null right after the screen opens, so that is checked first.
        // Both records must also reach the backend.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        assertTrue(AppTestSupport.waitFor(() -> BackendServer.deviceRecordCount("charge") == 1
                && BackendServer.deviceRecordCount("fault") == 1));
    }

    @Test
    public void boundAccountsAreListedAddedAndUnbound() {
        // Only PHONE is bound at first, so the list starts with one row.
        menu(R.id.tv_account);
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(AccountManagerActivity.class.getName(), next.getComponent().getClassName());
        AccountManagerActivity accounts = BleChargerTest.build(AccountManagerActivity.class, next);
        RecyclerView list = accounts.findViewById(R.id.recycle);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertEquals(main.getString(R.string.ble_add), tappable(accounts.findViewById(R.id.lin_right)));
        accounts.findViewById(R.id.lin_right).performClick();
        EditText phone = ShadowDialog.getLatestDialog().findViewById(R.id.edt_phone);
        assertEquals(main.getString(R.string.account_phone), tappable(phone));
        phone.setText("13900000002");
        sure();
        // The added phone must reach the charger and appear as a second row.
        assertTrue(AppTestSupport.waitFor(() -> charger.getPhones().contains("13900000002")));
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2));
        tappable(accounts.findViewById(R.id.btn_unbind));
        // Confirmed unbinding empties the charger's phone list, PHONE included.
        accounts.findViewById(R.id.btn_unbind).performClick();
        sure();
        assertTrue(AppTestSupport.waitFor(() -> charger.getPhones().isEmpty()));
    }

    @Test
    public void resetClearsTheDeviceState() {
        charger.fault("02", true);
        // The fault makes tv_device_default visible before the reset is tried.
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.tv_device_default).isShown()));
        assertEquals(main.getString(R.string.reset_device), tappable(main.findViewById(R.id.lin_reset_device)));
        main.findViewById(R.id.lin_reset_device).performClick();
        sure();
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(NewScanBleActivity.class.getName(), next.getComponent().getClassName());
        // After the confirmed reset the app returns to the device list with done_success.
        assertEquals(main.getString(R.string.done_success), ShadowToast.getTextOfLatestToast());
    }

    /** On the phone screen in maintenance mode (the menu then shows fault records and a divider): 使用说明 shows its picture. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void instructionsOpenFromTheMenu() {
        // The screen size comes from the test's qualifiers, 360 by 780 dp. Once the version shows
        // HW-V1.2, five taps on it switch the mode on.
        assertTrue(AppTestSupport.waitFor(() -> text(main, R.id.tv_version).contains("HW-V1.2")));
        for (int i = 0; i < 5; i++) {
            AppTestSupport.tap(main.findViewById(R.id.tv_version));
        }
        AppTestSupport.tap(main.findViewById(R.id.lin_right));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(menu.findViewById(R.id.tv_fault_record).isShown());
        AppTestSupport.tap(menu.findViewById(R.id.tv_book));
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(InstructionActivity.class.getName(), next.getComponent().getClassName());
        InstructionActivity book = BleChargerTest.build(InstructionActivity.class, next);
        shadowOf(Looper.getMainLooper()).idle();
        // the guide's picture is its screen's background: shown, and larger than the button on it
        View guide = ((ViewGroup) book.findViewById(android.R.id.content)).getChildAt(0);
        View back = book.findViewById(R.id.btn_enter);
        assertTrue("no guide picture", guide.isShown() && guide.getBackground() != null);
        // The picture must be over four times the button's height: a 48-pixel button needs more
        // than 192 pixels.
        assertTrue("guide picture no larger than its button", guide.getHeight() > 4 * back.getHeight());
        AppTestSupport.tap(back);
        // Tapping the button closes the guide.
        assertTrue(book.isFinishing());
    }

    /** Runs the app's threads for about a second (the upgrade list arrives meanwhile). */
    private static void settle() {
        // waitFor stops once the counter passes 10, so the condition is polled 11 times and holds
        // on the eleventh.
        int[] n = {0};
        AppTestSupport.waitFor(() -> ++n[0] > 10);
    }

    @Test
    public void firmwareUpgradeSendsTheFileInChunks() {
        // The software version must be read before the upgrade is started from the menu.
        assertTrue(AppTestSupport.waitFor(() -> text(main, R.id.tv_soft_version).contains("AN7K-V2.1")));
        menu(R.id.tv_update);
        settle();
        sure();
        Intent next = AppTestSupport.nextStarted(main);
        // After confirming, the file is sent and the app returns to the device list.
        assertEquals(NewScanBleActivity.class.getName(), next.getComponent().getClassName());
        byte[] firmware = charger.getFirmware();
        // The charger holds 8000 bytes. The last is checked against 7 times its index cut to a
        // byte: 7 times 7999 is 55993, low byte 185, which is -71 signed.
        assertEquals(8000, firmware.length);
        assertEquals((byte) (7 * 7999), firmware[7999]);
    }

    @Test
    public void firmwareUpgradeCanBeCancelled() throws Exception {
        menu(R.id.tv_update);
        settle();
        sure();
        // Waits for the progress dialog with its pro bar. Cancelling it must leave the charger
        // with no firmware and return to the list.
        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pro) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle).performClick();
        // A fixed 200 ms pause lets the cancel take effect before the started screen is read.
        Thread.sleep(200);
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(NewScanBleActivity.class.getName(), next.getComponent().getClassName());
        assertNull(charger.getFirmware());
    }

    @Test
    public void wifiAndTcpModeSwitchIsSentToTheCharger() {
        Context app = RuntimeEnvironment.getApplication();
        // A connected Wi-Fi network is set on the connectivity shadow. Its SSID carries the quotes
        // Android puts around names, and the dialog must show it without them, as HomeNet.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"HomeNet\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        menu(R.id.tv_set_wifi);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.edt_wifi_name);
        assertTrue(AppTestSupport.waitFor(() -> "HomeNet".equals(name.getText().toString())));
        assertEquals(main.getString(R.string.wifi_pwd), tappable(dialog.findViewById(R.id.edt_wifi_pwd)));
        ((EditText) dialog.findViewById(R.id.edt_wifi_pwd)).setText("secret12");
        sure();
        assertTrue(AppTestSupport.waitFor(main::isFinishing));
        // This PreferencesUtils is the com.an.anble one, not the library class BleChargerTest
        // writes to. tcpip is filled by the app, and its value goes into what the charger
        // receives, followed by port 9008.
        String ip = PreferencesUtils.getString(main, "tcpip");
        assertTrue(ip.length() > 0);
        assertEquals("HomeNet/secret12@" + ip + ":9008 (network mode)", charger.getWifi());
        assertTrue(PreferencesUtils.getBoolean(main, "tcp"));
    }

    @Test
    public void maintenanceModeOpensConsoleAndFactoryResets() {
        assertTrue(AppTestSupport.waitFor(() -> text(main, R.id.tv_version).contains("HW-V1.2")));
        for (int i = 0; i < 5; i++) {
            // Five clicks on the version line reveal fla, the console entry.
            main.findViewById(R.id.tv_version).performClick();
        }
        assertTrue(main.findViewById(R.id.fla).isShown());
        ConsoleActivity console = open(main, R.id.fla, ConsoleActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> text(console, R.id.edt_6).equals("HW-V1.2")));
        // The console shows the code without its first three characters, so AN_0123456789AB gives
        // 0123456789AB.
        assertEquals(PILE.substring(3), text(console, R.id.edt_7));
        assertTrue(((RadioButton) console.findViewById(R.id.rb31)).isChecked());
        assertEquals(main.getString(R.string.factory_data_reset), tappable(main.findViewById(R.id.lin_factory_data_reset)));
        // A confirmed factory reset from MainActivity unbinds every phone and returns to the
        // device list.
        main.findViewById(R.id.lin_factory_data_reset).performClick();
        sure();
        assertTrue(AppTestSupport.waitFor(() -> charger.getPhones().isEmpty()));
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(NewScanBleActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachDialogOpensWithItsLayout() {
        main.findViewById(R.id.lin_right).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // Without the five taps, the menu's tv_change reads wifi_model and tv_fault_record is
        // GONE.
        assertEquals(main.getString(R.string.wifi_model), ((TextView) menu.getContentView().findViewById(R.id.tv_change)).getText().toString());
        assertEquals(View.GONE, menu.getContentView().findViewById(R.id.tv_fault_record).getVisibility());
        menu.dismiss();
        main.findViewById(R.id.lin_reset_device).performClick();
        Dialog msg = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.reset_msg), ((TextView) msg.findViewById(R.id.tv_msg)).getText().toString());
        // Each cancel closes only its own dialog: first the reset dialog, then the exit dialog
        // raised by the back key, which leaves main open.
        msg.findViewById(R.id.btn_cancle).performClick();
        assertTrue(!msg.isShowing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        // The exit dialog's message sits in the view with id edt_phone.
        assertEquals(main.getString(R.string.exit_msg), ((TextView) exit.findViewById(R.id.edt_phone)).getText().toString());
        exit.findViewById(R.id.btn_cancle).performClick();
        assertTrue(!exit.isShowing() && !main.isFinishing());
        ChargeModeActivity mode = open(main, R.id.lin_charging_mode, ChargeModeActivity.class);
        // m_tv on the mode screen opens a tip dialog showing tip_model, which btn_sure closes.
        mode.findViewById(R.id.m_tv).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals(mode.getString(R.string.tip_model), ((TextView) tip.findViewById(R.id.tv_msg)).getText().toString());
        tip.findViewById(R.id.btn_sure).performClick();
        assertTrue(!tip.isShowing());
    }
}
