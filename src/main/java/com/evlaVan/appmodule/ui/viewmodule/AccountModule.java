/*
 * Backs the account screens: each public method validates its input locally, reports bad input
 * through a toast and sometimes a numeric code on the tip LiveData, then calls ApiService composed
 * with RxSchedulers.io_main. Results go to lazily created LiveData fields. Successful logins also
 * write the user id, token, nickname and sometimes the phone to PreferencesUtils under fixed keys,
 * and the constructor here reads USERID back. Several success callbacks write to a LiveData field
 * directly instead of through its getter, so a screen must call the matching getter before it
 * starts that request.
 */
package com.evlaVan.appmodule.ui.viewmodule;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.android.library.entity.BaseResult;
import com.android.library.entity.HttpResult;
import com.android.library.entity.LoginResult;
import com.android.library.mvvm.BaseViewModel;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;
import com.android.library.util.rx.RxSchedulers;
import com.android.library.util.rx.RxSubscriber;
import com.evlaVan.appmodule.ui.MApplication;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.base.BaseResponse;
import com.evlaVan.appmodule.ui.bean.BonusBean;
import com.evlaVan.appmodule.ui.bean.CodeLoginResult;
import com.evlaVan.appmodule.ui.bean.MessageEvent;
import com.evlaVan.appmodule.ui.bean.UploadData;
import com.evlaVan.appmodule.ui.bean.UserData;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;
import com.evlaVan.appmodule.ui.utils.URLS;
import com.evlaVan.appmodule.ui.view.LoginActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

public class AccountModule extends BaseViewModel {

    /**
     * Read once in the constructor; a login made through this instance stores a new USERID but
     * does not update this field.
     */
    private String mUserID;

    /**
     * Each LiveData starts null and is created by its getter on first call, after which the same
     * instance is always returned.
     */
    private MutableLiveData<CodeLoginResult> mCodeLoginLiveData = null;
    private MutableLiveData<LoginResult> mLoginLiveData = null;
    /**
     * Carries numeric codes, not messages. 1 means a rejected phone or a failed code login. 2
     * means success in codeLogin and getsms but mismatched passwords in updatePwd and forgetPwd. 3
     * means a password that fails pwdCheck, and 9 and 10 mean success and failure of
     * getsmsImgCode. Observers must read a code together with the request they made.
     */
    private MutableLiveData<Integer> mTipLiveData = null;
    private MutableLiveData<UserData> mUserInfoLiveData = null;
    private MutableLiveData<BaseResult> mForgetLiveData = null;
    private MutableLiveData<BaseResponse> mRealNameLiveData = null;
    private MutableLiveData<List<BonusBean>> mBonusInfoLiveData = null;
    private MutableLiveData<String> mImagesLiveData = null;

    private Application application;

    private ApiService apiService;

    public AccountModule(@NonNull Application application) {
        super(application);

        this.application = application;

        mUserID = PreferencesUtils.getString(application, "USERID");
        apiService = RetrofitUtils.getInstance().create(ApiService.class);
    }

    public MutableLiveData<CodeLoginResult> getCodeLoginLiveData() {
        if (null == mCodeLoginLiveData) {
            mCodeLoginLiveData = new MutableLiveData<>();
        }
        return mCodeLoginLiveData;
    }

    public MutableLiveData<String> getImagesLiveData() {
        if (null == mImagesLiveData) {
            mImagesLiveData = new MutableLiveData<>();
        }
        return mImagesLiveData;
    }

    public MutableLiveData<LoginResult> getLoginLiveData() {
        if (null == mLoginLiveData) {
            mLoginLiveData = new MutableLiveData<>();
        }
        return mLoginLiveData;
    }

    public MutableLiveData<Integer> getTipLiveData() {
        if (null == mTipLiveData) {
            mTipLiveData = new MutableLiveData<>();
        }
        return mTipLiveData;
    }

    public MutableLiveData<UserData> getUserInfoLiveData() {
        if (null == mUserInfoLiveData) {
            mUserInfoLiveData = new MutableLiveData<>();
        }
        return mUserInfoLiveData;
    }

    public MutableLiveData<BaseResult> getForgetLiveData() {
        if (null == mForgetLiveData) {
            mForgetLiveData = new MutableLiveData<>();
        }
        return mForgetLiveData;
    }

    public MutableLiveData<BaseResponse> getRealNameLiveData() {
        if (null == mRealNameLiveData) {
            mRealNameLiveData = new MutableLiveData<>();
        }
        return mRealNameLiveData;
    }

    public MutableLiveData<List<BonusBean>> getBonusListLiveData() {
        if (null == mBonusInfoLiveData) {
            mBonusInfoLiveData = new MutableLiveData<>();
        }
        return mBonusInfoLiveData;
    }

    /**
     * 登录
     *
     * @param account
     * @param pwd
     */
    public void login(String account, String pwd) {
        // The account is checked before the password, so when both are empty only the account
        // toast appears and no request is sent.
        if (StringUtils.isEmpty(account)) {
            MToastUtils.ShortToast("账号不能为空");
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            MToastUtils.ShortToast("密码不能为空");
            return;
        }
        apiService.loginApp(account, pwd)//
                .compose(RxSchedulers.io_main())//
                .subscribeWith(new RxSubscriber<LoginResult>() {
                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        hideLoading();

                        // A successful response without an id counts as wrong credentials: nothing
                        // is stored and no LiveData value is emitted.
                        if (StringUtils.isEmpty(loginResult.getId())) {
                            MToastUtils.ShortToast("账号或密码错误");
                            return;
                        }

                        // Preferences are written before the LiveData update, so observers
                        // reacting to the login already find them; TEL stores the account as
                        // typed, not a value from the server.
                        PreferencesUtils.putString(application, "USERID", loginResult.getId());
                        PreferencesUtils.putString(application, "TEL", account);
                        PreferencesUtils.putString(application, "TOKEN", loginResult.getToken());
                        PreferencesUtils.putString(application, "nickname", loginResult.getNickName());

                        // Writes the field directly, so getLoginLiveData must have been called
                        // before login, since only the getter creates it.
                        mLoginLiveData.setValue(loginResult);
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);

                        complete();
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);

                        // The server's failure message is shown to the user as is.
                        MToastUtils.ShortToast(msg);
                    }
                });
    }

    /**
     * 一键登录: the JVerification token is exchanged for the user, stored like a password login.
     */
    public void appOneClickLogin(String loginToken) {
        // There is no local check; the token goes straight to the server.
        apiService.appOneClickLogin(loginToken)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        hideLoading();
                        if (StringUtils.isEmpty(loginResult.getId())) {
                            MToastUtils.ShortToast("登录失败");
                            return;
                        }
                        // Unlike login, TEL is not written here, so any earlier TEL value stays in
                        // preferences.
                        PreferencesUtils.putString(application, "USERID", loginResult.getId());
                        PreferencesUtils.putString(application, "TOKEN", loginResult.getToken());
                        PreferencesUtils.putString(application, "nickname", loginResult.getNickName());
                        // Goes through the getter, so this path works even if no screen has asked
                        // for the LiveData yet.
                        getLoginLiveData().setValue(loginResult);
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

    /**
     * 验证登录
     *
     * @param tel  手机号码
     * @param code 验证码
     */
    public void codeLogin(String tel, String code) {
        //验证手机号码
        if (StringUtils.isEmpty(tel)) {
            // Empty and malformed numbers give the same toast and tip 1, so the screen cannot tell
            // them apart.
            MToastUtils.ShortToast("请检查手机号后重新尝试");
            getTipLiveData().setValue(1);
            return;
        } else if (tel.length() != 11 || !tel.startsWith("1")) {
            // Only 11-character strings starting with "1" pass. For example, "12345678901" is
            // accepted, while "1234567890" (10 characters) and "02345678901" get tip 1. The
            // characters are not otherwise checked to be digits.
            MToastUtils.ShortToast("请检查手机号后重新尝试");
            getTipLiveData().setValue(1);
            return;
        }
        // The code is only checked for emptiness, and unlike the phone checks it sets no tip.
        if (StringUtils.isEmpty(code)) {
            MToastUtils.ShortToast("验证码不能为空");
            return;
        }
        apiService.codeLogin(tel, code)//
                .compose(RxSchedulers.io_main())//
                .subscribe(new RxSubscriber<BaseResult<CodeLoginResult>>() {
                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        // Every failure, from the network or the server, sets tip 1, and this
                        // override shows no toast.
                        getTipLiveData().setValue(1);//验证码错误
                    }

                    @Override
                    public void onSuccess(BaseResult<CodeLoginResult> data) {
                        // Tip 2 is set before the preferences are written, so a tip observer that
                        // reads USERID at once would still see the previous value.
                        getTipLiveData().setValue(2);
                        PreferencesUtils.putString(application, "USERID", data.getResult().getUserId());
                        // The nickname comes from the first entry of getMyUsers, so the response
                        // must hold at least one user, and the cast requires that entry's nickname
                        // to be a String.
                        PreferencesUtils.putString(application, "nickname", (String) data.getResult().getMyUsers().get(0).getNickName());
                        PreferencesUtils.putString(application, "TOKEN", data.getResult().getToken());
                        PreferencesUtils.putString(application, "TEL", tel);
                        getCodeLoginLiveData().setValue(data.getResult());
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }
                });
    }

    /**
     * 获取短信
     */
    public void getsms(String tel, String code) {
        // Checks the phone the same way as codeLogin, but with separate toasts for empty and
        // malformed numbers.
        if (StringUtils.isEmpty(tel)) {
            MToastUtils.ShortToast("手机号不能为空");
            getTipLiveData().setValue(1);
            return;
        } else if (tel.length() != 11 || !tel.startsWith("1")) {
            MToastUtils.ShortToast("手机号格式不正确");
            getTipLiveData().setValue(1);
            return;
        }
        // The second argument is passed through without any check.
        apiService.sendSMS(tel, code)//
                .compose(RxSchedulers.io_main())//
                .subscribeWith(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(BaseResult data) {
                        // Success updates both the shared base result and tip 2; failure only
                        // shows a toast and sets no tip.
                        getBaseResult().setValue(data);
                        getTipLiveData().setValue(2);
                        MToastUtils.ShortToast("发送短信成功");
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

    /**
     * Only the code is checked; tel is sent as given, along with the fixed value "8".
     */
    public void getsmsImgCode(String tel, String code) {
        if (StringUtils.isEmpty(code)) {
            MToastUtils.ShortToast("验证码不能为空");
            return;
        }
        apiService.sendSMSChart(tel, "8", code)//
                .compose(RxSchedulers.io_main())//
                .subscribeWith(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(BaseResult data) {
                        getBaseResult().setValue(data);
                        // Tips 9 and 10 are used by no other method here, so an observer can tie
                        // them to this request alone.
                        getTipLiveData().setValue(9);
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
                        getTipLiveData().setValue(10);
                    }
                });
    }

    public void getUserInfo() {
        // Sends an empty string as the only argument.
        apiService.getuserInfo("")//
                .compose(RxSchedulers.io_main())//
                .subscribeWith(new RxSubscriber<BaseResult<UserData>>() {
                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(BaseResult<UserData> data) {
                        // Writes the field directly, so getUserInfoLiveData must have been called
                        // first.
                        mUserInfoLiveData.setValue(data.getResult());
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
                        // Matches the server message by exact text; any other failure only shows
                        // the toast.
                        if (TextUtils.equals(msg, "未登录或无权限")) {
                            Intent intent = new Intent(MApplication.getInstance(), LoginActivity.class);
                            // The activity is started from the application context, which has no
                            // task of its own, so Android requires FLAG_ACTIVITY_NEW_TASK here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MApplication.getInstance().startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Checks run in a fixed order: pwdCheck on the new password (tip 3), then an empty code (toast
     * only), then pwd equal to confirmPWD (toast and tip 2). The first failing check stops the
     * call.
     */
    public void updatePwd(String pwd, String confirmPWD, String code) {
        if (!StringUtils.pwdCheck(pwd)) {
            getTipLiveData().setValue(3);
            return;
        }

        if (StringUtils.isEmpty(code)) {
            MToastUtils.ShortToast("请输入验证码");
            return;
        }

        if (!StringUtils.isEquals(pwd, confirmPWD)) {
            MToastUtils.ShortToast("两次密码不一致，请检查后重新输入");
            getTipLiveData().setValue(2);
            return;
        }
        // Login keeps no password on the phone, so the SMS code is what confirms the change.
        apiService.updatepwd(PreferencesUtils.getString(application, "PWD"), confirmPWD, code)
                .compose(RxSchedulers.io_main())//
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);

                        MToastUtils.ShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        // Feeds the same LiveData as forgetPwd, so a screen observing it receives
                        // results from both methods.
                        getForgetLiveData().setValue(result);
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);

                        complete();
                    }
                });
    }

    /**
     * Uses the same check order and tip codes as updatePwd; tel is not validated here.
     */
    public void forgetPwd(String tel, String pwd, String confirmPWD, String code) {
        if (!StringUtils.pwdCheck(pwd)) {
            getTipLiveData().setValue(3);
            return;
        }

        if (StringUtils.isEmpty(code)) {
            MToastUtils.ShortToast("请填写验证码");
            return;
        }

        if (!StringUtils.isEquals(pwd, confirmPWD)) {
            MToastUtils.ShortToast("两次密码不一致，请检查后重新输入");
            getTipLiveData().setValue(2);
            return;
        }
        // An empty string fills the second parameter, and confirmPWD is sent as the new password.
        apiService.forgetPassword(tel, "", confirmPWD, code).compose(RxSchedulers.io_main())//
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);

                        MToastUtils.ShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        getForgetLiveData().setValue(result);
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);

                        complete();
                    }
                });
    }

    /**
     * The name and identity number go to the server without local checks; only success reaches the
     * LiveData, and failures just show a toast.
     */
    public void reaName(String userName, String identityNo) {
        apiService.getRealNameAuth(userName, identityNo)
                .compose(RxSchedulers.io_main())//
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);

                        MToastUtils.ShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse result) {
                        getRealNameLiveData().setValue(result);
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);

                        complete();
                    }
                });
    }

    /**
     * Chains two requests: the compressed image is uploaded first, and the path the server returns
     * is then saved as the user's photo. A failure at any step goes to onFailure.
     */
    public void uploadPhoto(String path) {
        Flowable.just(path)
                .flatMap(new Function<String, Flowable<UploadData>>() {
                    @Override
                    public Flowable<UploadData> apply(String path) throws Exception {
                        // subscribeOn applies to the whole chain from Flowable.just, so this
                        // compression runs on the io scheduler. Luban's get() returns a list, and
                        // only its first file is uploaded.
                        File file = Luban.with(application)
                                .load(path)
                                .get()
                                .get(0);
                        // The file is always labelled image/jpeg and sent under the form field
                        // "upufdmfile", whatever the source format.
                        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("upufdmfile", file.getName(), body);
                        return apiService.uploadFile(part);
                    }
                })
                .flatMap(new Function<UploadData, Flowable<HttpResult>>() {
                    @Override
                    public Flowable<HttpResult> apply(UploadData uploadData) throws Exception {
                        // The last character of BASE_URL is dropped before the returned path is
                        // appended. With BASE_URL "X/" and path "/a.jpg" the request gets
                        // "X/a.jpg", so a single slash joins them as long as the path begins with
                        // one.
                        return apiService.updatePhoto(String.format("%s%s", URLS.BASE_URL.substring(0, URLS.BASE_URL.length() - 1), uploadData.getUpfileFilePath()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<HttpResult>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(HttpResult httpResult) {
                        MToastUtils.ShortToast("修改成功");
                        // Instead of updating a LiveData, success posts MessageEvent(1100) on the
                        // default EventBus for its subscribers.
                        EventBus.getDefault().post(new MessageEvent(1100));
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);

                        // Passes the message on, unlike the no-argument complete() used by the
                        // other methods.
                        complete(msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        MToastUtils.ShortToast(msg);
                    }
                });
    }

    /**
     * CheckResult is suppressed because the value returned by subscribeWith is dropped.
     */
    @SuppressLint("CheckResult")
    public void getBonus() {
        // Sends the fixed value "6"; there is no onComplete override, so complete() is not called
        // for this request.
        apiService.getBonus("6").compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResult<List<BonusBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<BonusBean>> result) {
                        // Writes the field directly, so getBonusListLiveData must have been called
                        // first.
                        mBonusInfoLiveData.setValue(result.getResult());
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        MToastUtils.ShortToast(msg);
                    }
                });
    }

    public void getImages() {
        // Sends the fixed value "123456" and delivers the result as a raw String into the field,
        // which getImagesLiveData must already have created. Like getBonus, it does not call
        // complete().
        apiService.getImg("123456")
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mImagesLiveData.setValue(s);
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        MToastUtils.ShortToast(msg);
                    }
                });
    }
}
