/*
 * Wraps five backend requests in a view model. The constructor reads the stored user ID and phone
 * from preferences and builds the Retrofit API service. Each public method sends one request,
 * adding the stored user ID where the endpoint takes it. Each request is composed with
 * RxSchedulers.io_main and handled by an RxSubscriber: success hides loading and completion calls
 * complete(). Only getDevice and deleteDevice publish results, through getBaseResult() as an MBean
 * whose first argument is a code: 0 for a device list, 1 for a failed list fetch, 2 for a delete
 * reply.
 */
package com.an.anble.viewmodule;

import android.app.Application;

import com.an.anble.bean.DBean;
import com.an.anble.bean.MBean;
import com.an.anble.bean.NetDeviceBean;
import com.an.anble.http.ApiService;
import com.an.anble.http.RetrofitUtils;
import com.an.anble.http.rx.BaseViewModel;
import com.an.anble.http.rx.RxSchedulers;
import com.an.anble.http.rx.RxSubscriber;
import com.an.anble.utils.PreferencesUtils;
import com.android.library.entity.BaseResult;
import com.android.library.util.MToastUtils;

public class DataModule extends BaseViewModel {

  /**
   * Read once in the constructor, so this instance never sees later changes to the stored USERID
   * value.
   */
  private String mUserID;

  private Application application;

  /**
   * Read from the TEL preference at construction and sent only with addDevice.
   */
  private String phone;

  private ApiService apiService;

  public DataModule(Application application) {
    super(application);

    // Both reads happen only here, so every request this instance makes uses the values stored
    // when it was created.
    mUserID = PreferencesUtils.getString(application, "USERID");
    phone = PreferencesUtils.getString(application, "TEL");

    apiService = RetrofitUtils.getInstance().create(ApiService.class);
  }


  /**
   * Registers a device under the stored user and phone; the DBean reply is not published, and a
   * failure message is shown as a short toast.
   */
  public void addDevice(String ProductSerialNumber,String DevName) {
    apiService.addDevice(mUserID,phone,ProductSerialNumber,DevName).compose(RxSchedulers.io_main())
            .subscribeWith(new RxSubscriber<DBean>() {
              @Override
              protected void onLoading() {
                super.onLoading();
              }

              @Override
              public void onSuccess(DBean devBean) {
                // Success only hides the loading state; the returned DBean is dropped.
                hideLoading();

              }

              @Override
              protected void onComplete(String msg) {
                super.onComplete(msg);
                // complete() runs after RxSubscriber's own completion handling, the same order
                // used in every request below.
                complete();
              }

              @Override
              public void onFailure(String msg) {
                super.onFailure(msg);
                MToastUtils.ShortToast(msg);
              }
            });
  }

  /**
   * Uploads one charging record for a device under the stored user; all times and amounts are
   * passed through as strings unchanged, and nothing is published or toasted on success or
   * failure.
   */
  public void upOrAddNoScreenDeviceCharge(String deviceNo,String recordId,String startTime,String endTime,String chargeTime,String electric) {
    apiService.upOrAddNoScreenDeviceCharge(deviceNo,mUserID,recordId,startTime,endTime,chargeTime,electric).compose(RxSchedulers.io_main())
            .subscribeWith(new RxSubscriber<DBean>() {
              @Override
              protected void onLoading() {
                super.onLoading();
              }

              @Override
              public void onSuccess(DBean devBean) {
                hideLoading();

              }

              @Override
              protected void onComplete(String msg) {
                super.onComplete(msg);
                complete();
              }

              @Override
              public void onFailure(String msg) {
                super.onFailure(msg);
              }
            });
  }

  /**
   * Reports a connector fault record; unlike the other requests it sends no user ID.
   */
  public void upOrAddConnectorFault(String deviceNo,String connectorID,String createTime,String faultRecordId,String connectorFaultCodes) {
    apiService.upOrAddConnectorFault(deviceNo,connectorID,createTime,faultRecordId,connectorFaultCodes).compose(RxSchedulers.io_main())
            .subscribeWith(new RxSubscriber<DBean>() {
              @Override
              protected void onLoading() {
                super.onLoading();
              }

              @Override
              public void onSuccess(DBean devBean) {
                hideLoading();

              }

              @Override
              protected void onComplete(String msg) {
                super.onComplete(msg);
                complete();
              }

              @Override
              public void onFailure(String msg) {
                super.onFailure(msg);
              }
            });
  }


  /**
   * Fetches the stored user's devices and publishes the reply on the shared base result.
   */
  public void getDevice() {
    apiService.getDevice(mUserID).compose(RxSchedulers.io_main())
            .subscribeWith(new RxSubscriber<NetDeviceBean>() {
              @Override
              protected void onLoading() {
                super.onLoading();
              }

              @Override
              public void onSuccess(NetDeviceBean devBean) {
                hideLoading();
                // Code 0 marks a device list payload; observers of getBaseResult() must switch on
                // this first value to tell it apart from codes 1 and 2.
                getBaseResult().setValue(new MBean(0,devBean));

              }

              @Override
              protected void onComplete(String msg) {
                super.onComplete(msg);
                complete();
              }

              @Override
              public void onFailure(String msg) {
                super.onFailure(msg);
                // Code 1 with an empty string reports that the list fetch failed; no toast is
                // shown on this path.
                getBaseResult().setValue(new MBean(1, ""));
              }
            });
  }

  /**
   * Deletes one device by number for the stored user, publishing the reply on success and toasting
   * the message on failure.
   */
  public void deleteDevice(String deviceNo) {
    apiService.deleteDevice(deviceNo,mUserID).compose(RxSchedulers.io_main())
            .subscribeWith(new RxSubscriber<BaseResult>() {
              @Override
              protected void onLoading() {
                super.onLoading();
              }

              @Override
              public void onSuccess(BaseResult devBean) {
                hideLoading();
                // Code 2 carries the raw BaseResult so the observer can read the server's reply to
                // the delete.
                getBaseResult().setValue(new MBean(2,devBean));

              }

              @Override
              protected void onComplete(String msg) {
                super.onComplete(msg);
                complete();
              }

              @Override
              public void onFailure(String msg) {
                super.onFailure(msg);
                MToastUtils.ShortToast(msg);
              }
            });
  }

}
