/*
 * Shows a logged-in user's benefit entries, fetched by a POST to the userEquityList endpoint, in
 * three fixed image slots, an auto-looping banner and a two-column grid. initView must run first,
 * because it creates the grid adapter and the two lists that initData's callback fills. The
 * callback routes each entry by its equitySite value, then calls setBanner and hands the grid list
 * to the adapter. Every tap on a slot, banner page or grid cell builds a WebData with a title and
 * URL and opens WebViewActivity with it under the key "DATA".
 */
package com.evlaVan.appmodule.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.an.anble.utils.OkGoUtils;
import com.android.library.entity.WebData;
import com.android.library.mvvm.BaseFragment;
import com.android.library.ui.WebViewActivity;
import com.android.library.util.MToastUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.BonusAdapter;
import com.evlaVan.appmodule.ui.adapter.MBannerImageAdapter;
import com.evlaVan.appmodule.ui.bean.BonusBean;
import com.evlaVan.appmodule.ui.utils.DpUtils;
import com.evlaVan.appmodule.ui.utils.LoginUtils;
import com.evlaVan.appmodule.ui.utils.URLS;
import com.evlaVan.appmodule.ui.viewmodule.AccountModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class BonusFragment extends BaseFragment<AccountModule> {
    /**
     * URL and title for each of the three image slots, written by initData's callback and read by
     * onclick. They stay empty strings until a matching entry arrives.
     */
    private String pathUrl1 = "";
    private String pathUrl2 = "";
    private String pathUrl3 = "";
    private String title1 = "";
    private String title2 = "";
    private String title3 = "";

    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.tv_tip2)
    TextView tv_tip2;
    @BindView(R.id.tv_tip3)
    TextView tv_tip3;
    @BindView(R.id.re_img)
    RecyclerView re_img;
    @BindView(R.id.ban_bonus)
    Banner ban_bonus;
    private BonusAdapter adapter;
    /**
     * bonus feeds the banner (site "2" entries) and bonusList feeds the grid (site "5" entries).
     * Both are created in initView and are only appended to in initData's callback.
     */
    private List<BonusBean.ResultDTO> bonus;
    private List<BonusBean.ResultDTO> bonusList;

    public static BonusFragment newInstance() {
        return new BonusFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_bonus;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        adapter = new BonusAdapter(R.layout.adapter_bonus);
        // Two cells per row.
        re_img.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        re_img.setAdapter(adapter);

        bonus = new ArrayList<>();
        bonusList = new ArrayList<>();
    }

    private void setBanner() {
        // The banner adapter takes the bonus list as it stands when this runs, so setBanner must
        // be called after the callback has filled that list.
        ban_bonus.setAdapter(new MBannerImageAdapter<BonusBean.ResultDTO>(bonus) {
            @Override
            public void onBindView(BannerImageHolder holder, BonusBean.ResultDTO bonusBean, int position, int size) {
                // Banner pages load their image with no crop or rounding, unlike the three fixed
                // slots.
                Glide.with(_mActivity)
                        .load(bonusBean.getSourceUrl())
                        .into(holder.imageView);
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebData data = new WebData();
                        data.setTitle(bonusBean.getEquityTitle());
                        data.setUrl(bonusBean.getEquityUrl());

                        Bundle bundle = new Bundle();
                        bundle.putParcelable("DATA", data);
                        startToActivity(WebViewActivity.class, bundle);
                    }
                });
            }
        });
        // Looping, a circle indicator with a white selected dot, and start() to begin the
        // automatic paging.
        ban_bonus.isAutoLoop(true);
        ban_bonus.setIndicator(new CircleIndicator(getContext()));
        ban_bonus.setScrollBarFadeDuration(1000);
        ban_bonus.setIndicatorSelectedColor(Color.WHITE);
        ban_bonus.start();

        // Reads bonusList by position, which lines up with the grid rows because the same list is
        // passed to setNewData.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WebData data = new WebData();
                data.setTitle(bonusList.get(position).getEquityTitle());
                data.setUrl(bonusList.get(position).getEquityUrl());
                // The wechat flag is set only when operator is exactly "wechat". The empty check
                // comes first so equals is never called on a null operator.
                if (!TextUtils.isEmpty(bonusList.get(position).getOperator())) {
                    if (bonusList.get(position).getOperator().equals("wechat")) {
                        data.setWechat(true);
                    }
                }


                Bundle bundle = new Bundle();
                bundle.putParcelable("DATA", data);
                startToActivity(WebViewActivity.class, bundle);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Nothing is requested when the user is not logged in, so the slots keep their layout
        // defaults and both lists stay empty.
        if (LoginUtils.isLogined(_mActivity)) {
            HttpParams params = new HttpParams();
            params.put("equityChannel", "4");
            OkGoUtils.postParamsToken(URLS.BASE_URL + "/mini/userEquityList", params, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // A body that parses to null, or a missing result list, ends the callback with
                    // no change to the UI.
                    BonusBean bb = new Gson().fromJson(response.body(), BonusBean.class);
                    if (bb == null || bb.getResult() == null) {
                        return;
                    }
                    for (BonusBean.ResultDTO result : bb.getResult()) {
                        // Entries without a site are skipped, which also keeps the equals calls
                        // below from running on null.
                        if (result.getEquitySite() == null) {
                            continue;
                        }
                        // Only slot 1 is made visible here. Its image is center-cropped with 18 dp
                        // rounded corners, and a thumbnail at 10% of full size shows while the
                        // full image loads.
                        if (result.getEquitySite().equals("1")) {
                            iv_1.setVisibility(View.VISIBLE);
                            pathUrl1 = result.getEquityUrl();
                            title1 = result.getEquityTitle();
                            Glide.with(_mActivity)
                                    .load(result.getSourceUrl())
                                    .thumbnail(0.1f)
                                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DpUtils.dp2pix(18))))
                                    .into(iv_1);

                        }
                        // Each site value is tested by its own if, so an entry matches at most one
                        // branch. If two entries share site "3", the second overwrites pathUrl2,
                        // title2 and the tip text.
                        if (result.getEquitySite().equals("3")) {
                            pathUrl2 = result.getEquityUrl();
                            title2 = result.getEquityTitle();
                            tv_tip2.setText(result.getMemo());
                            Glide.with(_mActivity)
                                    .load(result.getSourceUrl())
                                    .thumbnail(0.1f)
                                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DpUtils.dp2pix(18))))
                                    .into(iv_2);

                        }

                        if (result.getEquitySite().equals("4")) {
                            pathUrl3 = result.getEquityUrl();
                            title3 = result.getEquityTitle();
                            tv_tip3.setText(result.getMemo());
                            Glide.with(_mActivity)
                                    .load(result.getSourceUrl())
                                    .thumbnail(0.1f)
                                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DpUtils.dp2pix(18))))
                                    .into(iv_3);

                        }

                        // Banner and grid entries are collected rather than shown at once; they
                        // are displayed only after the loop ends.
                        if (result.getEquitySite().equals("2")) {
                            bonus.add(result);
                        }

                        if (result.getEquitySite().equals("5")) {
                            bonusList.add(result);
                        }
                    }
                    // setBanner runs once every banner entry has been gathered, and setNewData
                    // then shows the grid entries.
                    setBanner();
                    adapter.setNewData(bonusList);

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // On failure, the only effect is a short toast with the response message; the
                    // views keep what they had.
                    MToastUtils.ShortToast(response.message());

                }

            });
        }

    }

    /**
     * Bound to the three image views. Each branch copies one slot's title and URL into the WebData
     * before the page opens.
     */
    @OnClick({R.id.iv_1, R.id.iv_2, R.id.iv_3})
    public void onclick(View view) {
        int id = view.getId();
        WebData data = new WebData();

        if (id == R.id.iv_1) {
            data.setTitle(title1);
            data.setUrl(pathUrl1);

        }
        if (id == R.id.iv_2) {
            data.setTitle(title2);
            data.setUrl(pathUrl2);

        }
        if (id == R.id.iv_3) {
            data.setTitle(title3);
            data.setUrl(pathUrl3);

        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA", data);
        startToActivity(WebViewActivity.class, bundle);
    }

    /**
     * White status bar with dark icons, and fitsSystemWindows so the content sits below the bar.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(_mActivity)
                .statusBarColor(com.android.library.R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true).init();
    }
}
