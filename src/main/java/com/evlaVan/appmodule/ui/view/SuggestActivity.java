/*
 * Collects feedback text and at most one image, then posts them. Typing updates a character
 * counter. Tapping the photo opens a Matisse picker, and on first use this comes after an
 * explanation dialog and an RxPermissions request, with a grant remembered in preferences.
 * onActivityResult stores the chosen path in list and shows it. Submit rejects empty text, then
 * either compresses and uploads the image and commits with the returned path in imgs, or commits
 * at once. The close button clears the image and resets list and imgs.
 */
package com.evlaVan.appmodule.ui.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.mvvm.BaseActivity;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.base.BaseResponse;
import com.evlaVan.appmodule.ui.bean.UploadData;
import com.evlaVan.appmodule.ui.httputils.BaseSubscriber;
import com.evlaVan.appmodule.ui.httputils.ExceptionHandle;
import com.evlaVan.appmodule.ui.httputils.RetrofitClient;
import com.evlaVan.appmodule.ui.utils.Glide4Engine;
import com.evlaVan.appmodule.ui.utils.PermissionDialog;
import com.evlaVan.appmodule.ui.utils.URLS;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SuggestActivity extends BaseActivity {
    @BindView(R.id.edt_suggest)
    EditText edt_suggest;
    @BindView(R.id.tv_suggest_num)
    TextView tv_suggest_num;
    @BindView(R.id.iv_suggest_phono)
    ImageView iv_suggest_phono;//初始背景图
    @BindView(R.id.iv_close)
    ImageView iv_close;
    /**
     * Holds the picked image paths. onActivityResult and the close button each replace it with a
     * new list, and its size decides whether submit uploads an image first.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Tags the picker request so that onActivityResult can recognise its result.
     */
    private int REQUESTCODE_IMAGE_FROM_ACTIVITY = 10001;
    /**
     * Collects server paths returned by uploads. Its size is compared with list to tell when every
     * image is done.
     */
    private List<String> success = new ArrayList<>();
    /**
     * Holds semicolon-joined server paths sent as img. It stays empty until an upload succeeds and
     * is reset by the close button.
     */
    private String imgs = "";


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_suggest;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setTVTitle("意见反馈", 0, 0);

        edt_suggest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length against 50; for example, five typed characters read
                // "5/50".
                tv_suggest_num.setText(String.format("%s/%s", charSequence.length(), 50));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @OnClick({R.id.iv_suggest_phono, R.id.btn_suggest_submit, R.id.iv_close})
    public void onclick(View view) {
        // All three bound views share this handler, so it branches on the clicked id.
        if (view.getId() == R.id.iv_suggest_phono) {
            chooseImg();
        } else if (view.getId() == R.id.btn_suggest_submit) {
            // The keyboard is hidden whether or not the text passes the check below.
            hideSoftKeyBoard(edt_suggest);
            if (TextUtils.isEmpty(getText(edt_suggest))) {
                MToastUtils.ShortToast("请输入反馈内容");
            } else {
                // With an image picked, commit runs later from the upload callback; otherwise it
                // runs now, using whatever imgs currently holds.
                if (list.size() > 0) {
                    uploadImage();
                } else {
                    commit();
                }
            }
        } else if (view.getId() == R.id.iv_close) {
            // Cancelling the Glide request stops the old image from loading back in. The
            // placeholder background is restored, and the reset list and imgs make the next submit
            // skip the upload.
            Glide.with(SuggestActivity.this).clear(iv_suggest_phono);
            iv_suggest_phono.setBackgroundResource(R.mipmap.add_photo);
            iv_close.setVisibility(View.GONE);
            list = new ArrayList<>();
            imgs = "";
        }
    }

    private void chooseImg() {
        //检查是否开启了相关权限
        if (PreferencesUtils.getBoolean(SuggestActivity.this, "storage_ssp")) {
            // The picker allows one image and returns through onActivityResult with
            // REQUESTCODE_IMAGE_FROM_ACTIVITY.
            Matisse.from(SuggestActivity.this)
                    .choose(MimeType.ofImage())
                    .theme(R.style.Matisse_Dracula)
                    .countable(true)
                    .capture(false)
                    .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                    .maxSelectable(1)
                    .originalEnable(true)
                    .maxOriginalSize(10)
                    .thumbnailScale(0.5f)
                    .imageEngine(new Glide4Engine())
                    .forResult(REQUESTCODE_IMAGE_FROM_ACTIVITY);

        } else {
            //权限说明双提示
            final PermissionDialog permissionDialog = new PermissionDialog(this, "权限说明", "获取本地文件读取权限，用于选取对应的图片！");
            permissionDialog.create();
            permissionDialog.show();
            permissionDialog.getCancle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    permissionDialog.dismiss();
                }
            });
            permissionDialog.getSure().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    RxPermissions rxPermissions = new RxPermissions(SuggestActivity.this);
                    // requestEachCombined emits a single result, which is granted only when both
                    // CAMERA and READ_EXTERNAL_STORAGE are granted.
                    rxPermissions.requestEachCombined(Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(permission -> {
                                if (permission.granted) {
                                    // Storing the flag lets later taps go straight to the picker
                                    // without the dialog.
                                    PreferencesUtils.putBoolean(SuggestActivity.this, "storage_ssp", true);
                                    permissionDialog.dismiss();
                                    Matisse.from(SuggestActivity.this)
                                            .choose(MimeType.ofImage())
                                            .theme(R.style.Matisse_Dracula)
                                            .countable(false)
                                            .capture(false)
                                            .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                                            .maxSelectable(1)
                                            .originalEnable(true)
                                            .maxOriginalSize(10)
                                            .thumbnailScale(0.5f)
                                            .imageEngine(new Glide4Engine())
                                            .forResult(REQUESTCODE_IMAGE_FROM_ACTIVITY);
                                } else {
                                    // On denial the dialog stays open, so the user can tap confirm
                                    // again.
                                    MToastUtils.ShortToast("请开启相关服务");
                                }
                            });
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns early and keeps the earlier selection and preview.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == REQUESTCODE_IMAGE_FROM_ACTIVITY) {
            // maxSelectable is 1, so index 0 is the only chosen path.
            list = Matisse.obtainPathResult(data);
            Glide.with(this).load(list.get(0).toString()).into(iv_suggest_phono);
            iv_close.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提交反馈
     */
    private void commit() {

        String url = URLS.BASE_URL + "wechatApi/feedback";
        // phone is always sent empty. img is empty unless an upload has completed. The text is
        // encoded, as the body goes out as it is.
        String params =
                "userId=" + PreferencesUtils.getString(getApplicationContext(), "USERID")
                        + "&detail=" + Uri.encode(edt_suggest.getText().toString())
                        + "&phone="
                        + "&img=" + imgs;
        // On success it shows a toast and closes the activity; on failure it shows the server's
        // message and stays open, so the user can submit again.
        RetrofitClient.getInstance(this).initMap(url, params, new BaseSubscriber<String>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable ex) {
                MToastUtils.ShortToast(ex.message_response);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                MToastUtils.ShortToast("意见反馈成功");
                finish();
            }

            @Override
            public void onReStart() {

            }
        });
    }

    //保存图片到服务器
    private void uploadImage() {
        // The loading dialog is hidden on both failure paths and just before commit.
        showLoadingDialog("图片上传中");
        // Clearing success stops paths from an earlier attempt from counting toward this one.
        success.clear();
        // Luban compresses the first picked image, and only the compressed file is uploaded.
        Luban.with(this)
                .load(list.get(0).toString())    //要压缩的图片
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        //开始上传图片
                        RetrofitClient.getInstance(SuggestActivity.this).uploadFile(file, new BaseSubscriber<String>(SuggestActivity.this) {
                            @Override
                            public void onError(ExceptionHandle.ResponseThrowable ex) {
                                MToastUtils.ShortToast(ex.message_response);
                                hideLoadingDialog();
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                // The response data is turned back into a JSON string and parsed
                                // as UploadData to get the stored file path.
                                UploadData uploadData = new Gson().fromJson(baseResponse.getData().toString(), UploadData.class);
                                success.add(uploadData.getUpfileFilePath());
                                // With the single picked image, the first successful upload makes
                                // the sizes match and starts the commit.
                                if (success.size() == list.size()) {
                                    hideLoadingDialog();
                                    // The paths are joined with ";" and the trailing separator is
                                    // removed; for example, ["a.jpg"] becomes "a.jpg;" and then
                                    // "a.jpg".
                                    StringBuilder sb = new StringBuilder();
                                    for (String item : success) {
                                        sb.append(item).append(";");
                                    }
                                    if (sb.length() > 1) {
                                        sb.delete(sb.length() - 1, sb.length());
                                    }
                                    // imgs must be set before commit, because commit reads it when
                                    // building the params.
                                    imgs = sb.toString();
                                    commit();
                                }
                            }

                            @Override
                            public void onReStart() {

                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure closes the dialog and skips both the upload and
                        // commit.
                        hideLoadingDialog();
                        MToastUtils.ShortToast("图片处理失败");
                    }
                }).launch();    //启动压缩
    }

    //状态栏颜色
    public int setImmersionBarColor() {
        return R.color.white;
    }


    //隐藏软键盘
    private void hideSoftKeyBoard(View view) {
        // A null view is ignored; flag 0 hides the keyboard with no special options.
        if (view != null) {
            InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imgr.hideSoftInputFromWindow(view.getWindowToken(),
                    0);
        }
    }


}
