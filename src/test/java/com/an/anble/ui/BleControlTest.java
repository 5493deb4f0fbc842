package com.an.anble.ui;

import static com.an.anble.ui.BleChargerTest.MAC;
import static com.an.anble.ui.BleChargerTest.PHONE;
import static com.an.anble.ui.BleChargerTest.PILE;
import static com.an.anble.ui.BleChargerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.an.anble.R;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import standin.charger.StandInCharger;

/** Issue 14: the control screens ble MainActivity opens once connected and logged in, on the stand-in charger. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class BleControlTest {

    private StandInCharger charger;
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
        BleChargerTest.logInAs(PHONE);
        charger = StandInCharger.attach(PILE, MAC);
        main = BleChargerTest.connect();
        String free = main.getString(R.string.free);
        assertTrue(AppTestSupport.waitFor(() -> text(main, R.id.tv_device_status).contains(free)));
    }

    @After
    public void detach() {
        charger.detach();
        BleChargerTest.closeAll();
    }

    /** Clicks a view of ble MainActivity and builds the screen it opens, with the extras it passes. */
    private <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        Intent next = AppTestSupport.nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return BleChargerTest.build(screen, next);
    }

    /** Opens the top-right menu of ble MainActivity and clicks one of its items. */
    private void menu(int item) {
        main.findViewById(R.id.lin_right).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(item).performClick();
    }

    private static void sure() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_sure).performClick();
    }

    @Test
    public void startAndStopCharging() {
        main.findViewById(R.id.main_fl_container).performClick();
        assertTrue(AppTestSupport.waitFor(charger::isCharging));
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(ChargeDetailActivity.class.getName(), next.getComponent().getClassName());
        ChargeDetailActivity detail = BleChargerTest.build(ChargeDetailActivity.class, next);
        String finish = detail.getString(R.string.finish_charge);
        assertTrue(AppTestSupport.waitFor(() -> text(detail, R.id.btn_unbind).equals(finish)));
        detail.findViewById(R.id.btn_unbind).performClick();
        assertTrue(AppTestSupport.waitFor(() -> !charger.isCharging()));
        assertTrue(AppTestSupport.waitFor(detail::isFinishing));
    }

    @Test
    public void chargeModeIsReadChangedAndReadBack() {
        ChargeModeActivity mode = open(main, R.id.lin_charging_mode, ChargeModeActivity.class);
        CheckBox plugIn = mode.findViewById(R.id.ck_1);
        assertTrue(AppTestSupport.waitFor(plugIn::isChecked));
        ((CheckBox) mode.findViewById(R.id.ck_2)).setChecked(true);
        mode.findViewById(R.id.btn_unbind).performClick();
        assertTrue(AppTestSupport.waitFor(mode::isFinishing));
        ChargeModeActivity again = open(main, R.id.lin_charging_mode, ChargeModeActivity.class);
        CheckBox card = again.findViewById(R.id.ck_2);
        assertTrue(AppTestSupport.waitFor(() -> card.isChecked() && !((CheckBox) again.findViewById(R.id.ck_1)).isChecked()));
    }

    @Test
    public void powerLimitIsReadChangedAndReadBack() {
        PowerSetActivity power = open(main, R.id.lin_power_setting, PowerSetActivity.class);
        EditText edit = power.findViewById(R.id.edt_power);
        assertTrue(AppTestSupport.waitFor(() -> "7.0".equals(edit.getText().toString())));
        edit.setText("9");
        power.findViewById(R.id.lin_right).performClick();
        assertEquals(power.getString(R.string.reasonable_power), ShadowToast.getTextOfLatestToast());
        edit.setText("4.5");
        power.findViewById(R.id.lin_right).performClick();
        assertTrue(AppTestSupport.waitFor(power::isFinishing));
        PowerSetActivity again = open(main, R.id.lin_power_setting, PowerSetActivity.class);
        EditText edit2 = again.findViewById(R.id.edt_power);
        assertTrue(AppTestSupport.waitFor(() -> "4.5".equals(edit2.getText().toString())));
    }

    @Test
    public void recordsAreReadAndUploaded() {
        charger.setGunPlugged(false);
        charger.setGunPlugged(true);
        charger.elapse(600);
        charger.setGunPlugged(false);
        charger.fault("02", true);
        RecordActivity records = open(main, R.id.lin_charge_record, RecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycle);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        assertTrue(AppTestSupport.waitFor(() -> BackendServer.deviceRecordCount("charge") == 1
                && BackendServer.deviceRecordCount("fault") == 1));
    }

    @Test
    public void boundAccountsAreListedAddedAndUnbound() {
        menu(R.id.tv_account);
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(AccountManagerActivity.class.getName(), next.getComponent().getClassName());
        AccountManagerActivity accounts = BleChargerTest.build(AccountManagerActivity.class, next);
        RecyclerView list = accounts.findViewById(R.id.recycle);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1));
        accounts.findViewById(R.id.lin_right).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_phone)).setText("13900000002");
        sure();
        assertTrue(AppTestSupport.waitFor(() -> charger.getPhones().contains("13900000002")));
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2));
        accounts.findViewById(R.id.btn_unbind).performClick();
        sure();
        assertTrue(AppTestSupport.waitFor(() -> charger.getPhones().isEmpty()));
    }

    @Test
    public void resetClearsTheDeviceState() {
        charger.fault("02", true);
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.tv_device_default).isShown()));
        main.findViewById(R.id.lin_reset_device).performClick();
        sure();
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(NewScanBleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(main.getString(R.string.done_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void instructionsOpenFromTheMenu() {
        menu(R.id.tv_book);
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(InstructionActivity.class.getName(), next.getComponent().getClassName());
        InstructionActivity book = BleChargerTest.build(InstructionActivity.class, next);
        book.findViewById(R.id.btn_enter).performClick();
        assertTrue(book.isFinishing());
    }

    /** Runs the app's threads for about a second (the upgrade list arrives meanwhile). */
    private static void settle() {
        int[] n = {0};
        AppTestSupport.waitFor(() -> ++n[0] > 10);
    }

    @Test
    public void firmwareUpgradeSendsTheFileInChunks() {
        assertTrue(AppTestSupport.waitFor(() -> text(main, R.id.tv_soft_version).contains("AN7K-V2.1")));
        menu(R.id.tv_update);
        settle();
        sure();
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(NewScanBleActivity.class.getName(), next.getComponent().getClassName());
        byte[] firmware = charger.getFirmware();
        assertEquals(8000, firmware.length);
        assertEquals((byte) (7 * 7999), firmware[7999]);
    }

    @Test
    public void firmwareUpgradeCanBeCancelled() throws Exception {
        menu(R.id.tv_update);
        settle();
        sure();
        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pro) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle).performClick();
        Thread.sleep(200);
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(NewScanBleActivity.class.getName(), next.getComponent().getClassName());
        assertNull(charger.getFirmware());
    }
}
