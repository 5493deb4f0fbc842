/*
 * Lists the phone accounts bound to the connected Bluetooth device and lets a main account add,
 * remove or unbind them. On start it sends a read request through writeData, which resends the
 * frame with a checksum on each timer tick until onMessageEvent gets a matching reply and clears
 * reWrite. The read reply fills the list. Add, remove and unbind frames are built from the same
 * head data and Config.account and sent the same way. Their replies either refresh the list or,
 * after an unbind of the primary binding, drop the connection and return to the scan screen. The
 * subAccount flag read from preferences decides which of these actions respond.
 */
package com.an.anble.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.an.anble.BluetoothService;
import com.an.anble.R;
import com.an.anble.adapter.AccountAdapter;
import com.an.anble.bean.AccountBean;
import com.an.anble.bean.NotifyEvent;
import com.an.anble.utils.CheckUtils;
import com.an.anble.utils.Config;
import com.an.anble.utils.PreferencesUtils;
import com.an.anble.utils.RxTimerUtil;
import com.an.anble.widget.CommonDialogView;
import com.an.anble.widget.MarqueeTextView;
import com.an.anble.widget.TipDialogView;
import com.android.library.mvvm.BleBaseActivity;
import com.android.library.util.MToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clj.fastble.BleManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountManagerActivity extends BleBaseActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    AppCompatButton btn_unbind;
    ImageView iv_sub_title;
    MarqueeTextView m_tv;
    private LinearLayout lin_right;
    private AccountAdapter adapter;
    /**
     * Set before an unbind or remove is sent, so the "11" reply knows whether to tear down the
     * connection (true) or just refresh the list (false); the add dialog leaves it as it was.
     */
    private boolean master = false;
    /**
     * Overwritten from the "sub" preference in initView before any click can arrive, so this
     * initial value never decides anything.
     */
    private boolean subAccount = true;
    private String deviceName;
    /**
     * Gate for the resend timer: writeData sets it and each handled reply clears it, so later
     * ticks stop writing the frame.
     */
    private boolean reWrite = true;

    @Override
    protected boolean bindEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_account_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerView = findViewById(R.id.recycle);
        iv_sub_title = findViewById(R.id.iv_sub_title);
        btn_unbind = findViewById(R.id.btn_unbind);
        m_tv = findViewById(R.id.m_tv);
        lin_right = findViewById(R.id.lin_right);
        lin_right.setOnClickListener(this);
        btn_unbind.setOnClickListener(this);
        m_tv.setOnClickListener(this);

        subAccount = PreferencesUtils.getBoolean(this,"sub");
        m_tv.setText(getString(R.string.warm_reminder)+":"+getString(R.string.tip_account));
        setTVTitle(getString(R.string.account_management),0,0);
        // A main account gets the add icon and keeps the unbind button; a sub account loses the
        // unbind button, and its add and row clicks are refused elsewhere.
        if (!subAccount){
            iv_sub_title.setBackgroundResource(R.mipmap.add);
        }else {
            btn_unbind.setVisibility(View.GONE);
        }

        // deviceName feeds Config.getHeadData for every frame sent from this screen, so it must be
        // read before the first writeData call below.
        deviceName = PreferencesUtils.getString(this,"dn");

        //显示进度加载框
        showLoadingDialog(getString(R.string.loading));
        adapter = new AccountAdapter(R.layout.adapter_account_manage);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty and is filled only by the readAccount reply in onMessageEvent,
        // which also hides the loading dialog shown above.
        recyclerView.setAdapter(adapter);

        //写入数据
        writeData("680f"+Config.getHeadData(deviceName) + Config.readAccount);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AccountBean accountBean = (AccountBean)adapter.getData().get(position);
                if (subAccount) {
                    MToastUtils.ShortToast(getString(R.string.sub_account_no_permission));
                    return;
                }
                // Row 0 is treated as the primary binding and goes through the confirmation
                // dialog; any other row is removed at once using its own phone, e.g. phone P gives
                // "6816" + head + account + P + "004" before the checksum is appended.
                if (position == 0){
                    master = true;
                    unBindAccount();
                }else {
                    master = false;
                    showLoadingDialog(getString(R.string.executing_wait));
                    String extra = accountBean.getPhone();
                    String data = "6816" + Config.getHeadData(deviceName) + Config.account + extra + "004";
                    writeData(data);
                }
            }
        });

    }

    /**
     * 写数据
     */
    private void writeData(String wData){
        // Reset here so a new request resends even after an earlier reply cleared the flag.
        reWrite = true;
        // Each doNext tick writes the frame followed by CheckUtils.makeChecksum of the same
        // string, and does nothing once reWrite is false; doComplete hides the loading dialog and
        // shows get_failure.
        RxTimerUtil.countDown(3, new RxTimerUtil.IRxNext() {

            @Override
            public void doNext(long number) {
                if (reWrite)
                    BluetoothService.write(wData + CheckUtils.makeChecksum(wData));
            }

            @Override
            public void doComplete() {
                hideLoadingDialog();
                MToastUtils.ShortToast(getString(R.string.get_failure));
            }

            @Override
            public void doStart() {}
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the resend timer when the screen is no longer visible, so no further frames are
        // written from it.
        RxTimerUtil.cancel();
    }

    /**
     * Confirms unbinding the phone saved under "TEL". The dialog's phone field is made read-only
     * and shows the confirmation text.
     */
    private void unBindAccount(){
        CommonDialogView commonDialogView = new CommonDialogView(this);
        commonDialogView.create();
        commonDialogView.show();
        commonDialogView.setPhone().setClickable(false);
        commonDialogView.setPhone().setFocusable(false);
        commonDialogView.setPhone().setBackgroundResource(0);
        commonDialogView.setPhone().setText(getString(R.string.confirm1));
        commonDialogView.getSureClick().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog(getString(R.string.executing_wait));
                // The phone sent comes from the "TEL" preference, not from the tapped row, and the
                // frame ends with "002" rather than the "004" used for other rows.
                String data = "6816" + Config.getHeadData(deviceName) + Config.account + PreferencesUtils.getString(AccountManagerActivity.this,"TEL") + "002";
                writeData(data);
                commonDialogView.dismiss();
            }
        });

        commonDialogView.getCancleClick().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialogView.dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyEvent event) {
        if (TextUtils.equals(Config.readAccount,event.getCode())){
            // Clearing the flag before cancelling means a tick that still fires will not write the
            // read frame again.
            reWrite = false;
            RxTimerUtil.cancel();
            hideLoadingDialog();
            List<AccountBean> accountBeans = new ArrayList<>();
            //每个账号占12位，全0表示空位
            for (int i = 0; i < 6; i++) {
                String extra = "000000000000";
                // Slot i spans characters 36+12i to 48+12i, so slot 0 is 36..48 and slot 5 is
                // 96..108, and the data must hold at least 108 characters. A slot of twelve zeros
                // is skipped; otherwise its first 11 characters become the row's phone.
                if (TextUtils.equals(extra,event.getData().substring(36 + i * 12,48 + i * 12))) continue;
                accountBeans.add(new AccountBean(event.getData().substring(36 + i * 12,47 + i * 12)));
            }
            // setNewData replaces the whole list, so accounts no longer reported by the device
            // disappear from the screen.
            adapter.setNewData(accountBeans);
        }else if (TextUtils.equals(Config.account,event.getCode())){
            //操作返回
            reWrite = false;
            RxTimerUtil.cancel();
            hideLoadingDialog();
            // The two-character result code sits at characters 36..38 of the reply.
            String result = event.getData().substring(36,38);
            if (TextUtils.equals("01",result)){
                //成功
                MToastUtils.ShortToast(getString(R.string.done_success));

                // Refreshes the list after a successful operation by sending the same read frame
                // used at start.
                String data = "680f" + Config.getHeadData(deviceName) + Config.readAccount;
                writeData(data);

            }else if (TextUtils.equals("02",result)){
                //失败
                MToastUtils.ShortToast(getString(R.string.done_failure));
            }else if (TextUtils.equals("11",result)){
                //成功
                MToastUtils.ShortToast(getString(R.string.done_success));
                // master is true only when the unbind came from row 0 or the unbind button. In
                // that case the service is stopped, the device disconnected, the stored "Mac"
                // cleared and the scan screen opened with CLEAR_TOP before this screen finishes.
                if (master) {
                    RxTimerUtil.cancel();
                    stopService(new Intent(this, BluetoothService.class));
                    if (MainActivity.curBleDevice != null) {
                        BleManager.getInstance().disconnect(MainActivity.curBleDevice);
                        PreferencesUtils.cleanString(this, "Mac", "");
                        MainActivity.curBleDevice = null;
                    }
                    Bundle b = new Bundle();
                    Intent intent = new Intent(this, NewScanBleActivity.class);
                    intent.putExtras(b);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }else {
                    // Any other "11" reply only refreshes the list, the same as "01".
                    String data = "680f" + Config.getHeadData(deviceName) + Config.readAccount;
                    writeData(data);
                }
            }else if (TextUtils.equals("12",result)){
                //失败
                MToastUtils.ShortToast(getString(R.string.done_failure));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lin_right) {
            // Sub accounts get no response from this button.
            if (!subAccount) {
                //添加
                CommonDialogView commonDialogView = new CommonDialogView(this);
                commonDialogView.create();
                commonDialogView.show();
                commonDialogView.getSureClick().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An invalid number leaves the dialog open with a toast; a valid one is
                        // sent with the "003" suffix and the dialog closes.
                        if (!CheckUtils.isTelPhoneNumber(commonDialogView.getPhone())) {
                            MToastUtils.ShortToast(getString(R.string.phone_illegal));
                            return;
                        }
                        String data = "6816" + Config.getHeadData(deviceName) + Config.account + commonDialogView.getPhone() + "003";
                        writeData(data);
                        commonDialogView.dismiss();
                    }
                });

                commonDialogView.getCancleClick().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialogView.dismiss();
                    }
                });
            }
        } else if (id == R.id.btn_unbind) {
            // The unbind button takes the same path as row 0, so its "11" reply also drops the
            // connection.
            master = true;
            unBindAccount();
        } else if (id == R.id.m_tv) {
            TipDialogView tipDialogView = new TipDialogView(this);
            // Not cancelable, so only the sure button closes the tip.
            tipDialogView.setCancelable(false);
            tipDialogView.setContent(getString(R.string.tip_account));
            tipDialogView.getSureClick().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialogView.dismiss();
                }
            });
            tipDialogView.show();
        }
    }
}
