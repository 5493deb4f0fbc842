/*
 * Builds a three-page tabbed pager from layouts inflated in code. The pages are a help page with
 * an expandable list, a page of news items loaded through NewsViewModel, and a page with one image
 * that opens ImageInfoActivity. initView creates the news adapter before initviewpager attaches
 * it. initData then asks the view model for page 1 and pushes each emitted list into that adapter.
 * All three page views live in viewPages, and the pager only adds them to its container or removes
 * them.
 */
package com.evlaVan.appmodule.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.library.entity.WebData;
import com.android.library.mvvm.BaseFragment;
import com.android.library.ui.WebViewActivity;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.NewsAdapter;
import com.evlaVan.appmodule.ui.adapter.UseAdapter;
import com.evlaVan.appmodule.ui.bean.NewsData;
import com.evlaVan.appmodule.ui.bean.UseBean;
import com.evlaVan.appmodule.ui.utils.DpUtils;
import com.evlaVan.appmodule.ui.view.ImageInfoActivity;
import com.evlaVan.appmodule.ui.viewmodule.NewsViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class FindFragment extends BaseFragment<NewsViewModel> {
    @BindView(R.id.tl)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Page views in tab order. The PagerAdapter indexes into this list, so the tab titles set
     * later must follow the same order.
     */
    private List<View> viewPages = new ArrayList<>();
    private PagerAdapter adapter;
    private NewsAdapter newsAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_find;
    }

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        newsAdapter = new NewsAdapter(R.layout.item_news);
        initviewpager();
    }


    @Override
    public void initData() {
        super.initData();
        mViewModel.loadNewsList(1);
        // The observer is tied to this fragment's lifecycle, and each emitted list replaces the
        // news adapter's data.
        mViewModel.getNewsListData().observe(this, newsAdapter::setNewData);

    }


    private void initviewpager() {
        LayoutInflater inflater = LayoutInflater.from(_mActivity);
        //使用
        View view_use = inflater.inflate(R.layout.viewpager_use, null);
        NestedScrollView ned = view_use.findViewById(R.id.ned);
        RecyclerView re_usr = view_use.findViewById(R.id.re_usr);
        RelativeLayout re_clean = view_use.findViewById(R.id.re_clean);


        re_usr.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Starts with a single entry and is shared with the adapter, so the clear-and-add in
        // re_clean's click handler resets it in place before notifying.
        List<UseBean> useStatusViews = new ArrayList<>();
        useStatusViews.add(new UseBean("", "常见问题"));
        UseAdapter uadapter = new UseAdapter(useStatusViews, _mActivity, new UseAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(int p) {
                // Any click position other than 5 reveals the reset view. The scroll to the bottom
                // is posted so it runs after the layout has taken in the change.
                if (p != 5) {
                    re_clean.setVisibility(View.VISIBLE);
                }
                ned.post(new Runnable() {
                    @Override
                    public void run() {
                        ned.fullScroll(View.FOCUS_DOWN);
                    }
                });

            }
        });
        re_usr.setAdapter(uadapter);
        re_usr.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                // Adds 40 raw pixels, not dp, below every row.
                outRect.bottom = 40;
            }
        });
        re_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                re_clean.setVisibility(View.GONE);
                // The list is rebuilt to its starting single entry, and the reset view is hidden
                // until the next qualifying button click.
                useStatusViews.clear();
                useStatusViews.add(new UseBean("", "常见问题"));
                uadapter.notifyDataSetChanged();
            }
        });
        //优惠
        View view_preferential = View.inflate(_mActivity, R.layout.viewpager_preferential, null);
        RecyclerView recyclerview = view_preferential.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerview.setAdapter(newsAdapter);
        // Rows with an empty URL do nothing when tapped.
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsData data = (NewsData) adapter.getData().get(position);
                if (!StringUtils.isEmpty(data.getUrl())) {
                    WebData bean = new WebData();
                    bean.setTitle(data.getTitle());
                    bean.setUrl(data.getUrl());
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("DATA", bean);
                    startToActivity(WebViewActivity.class, bundle);
                }

            }
        });

        //特价
        View view_specialoffer = inflater.inflate(R.layout.viewpager_specialoffer, null);
        ImageView ivEmpty = view_specialoffer.findViewById(R.id.ivEmpty);

        ivEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToActivity(ImageInfoActivity.class);
            }
        });
        // The bundled image is center-cropped with 16 dp rounded corners.
        Glide.with(this)
                .load(R.mipmap.sp)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DpUtils.dp2pix(16))))
                .thumbnail(0.1f)
                .into(ivEmpty);

        viewPages.add(view_use);
        viewPages.add(view_preferential);
        viewPages.add(view_specialoffer);


        // Pages are never recreated. instantiateItem adds the stored view and destroyItem removes
        // it, so a view must be detached before the pager adds it again.
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewPages.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(viewPages.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = viewPages.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is its view, so an identity check is enough.
                return view == object;
            }
        };

        viewPager.setAdapter(adapter);
        // With autoRefresh false, the tabs are built once from the adapter now, so the texts set
        // below are not replaced by page titles when the adapter changes.
        mTabLayout.setupWithViewPager(viewPager, false);

        String[] tabTitles = {"如何使用", "活动优惠", "特价商品"};
        // A limit of 3 covers more than the two neighbours any page has, so every page stays
        // attached and destroyItem is not normally reached.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        for (int i = 0; i < tabTitles.length; i++) {
            // getTabAt returns a tab for each index from 0 to 2, because the adapter reports three
            // pages, one per title.
            mTabLayout.getTabAt(i).setText(tabTitles[i]);

        }
    }

    /**
     * Blue status bar with light icons, and fitsSystemWindows so the content sits below the bar.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(_mActivity)
                .statusBarColor(com.android.library.R.color.color_0a8dff)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true).init();
    }
}
