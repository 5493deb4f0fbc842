/*
 * Shows a user's money records as two swipeable tabs: the first lists pay history from
 * OrderViewModel.loadPayHistoryList and the second lists sub-account records from subAccountList.
 * Each tab has its own SmartRefreshLayout, adapter and page counter (page for the first, spage for
 * the second). Pull-to-refresh sets its counter to 1 and load-more raises it, and the LiveData
 * observers in initData read that same counter to choose between replacing and appending rows. A
 * single type filter, picked from a bottom dialog, goes with every request on both tabs and
 * restarts both from page 1. The observers use the adapters and refresh layouts that initviewpager
 * creates during initView.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.adapter.DialogListAdapter;
import com.android.library.entity.MultiItemData;
import com.android.library.loadsir.EmptyCallBack;
import com.android.library.mvvm.BaseActivity;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.R2;
import com.evlaVan.appmodule.ui.adapter.MoneywaterAdapter;
import com.evlaVan.appmodule.ui.adapter.SubAccountAdapter;
import com.evlaVan.appmodule.ui.viewmodule.OrderViewModel;
import com.google.android.material.tabs.TabLayout;
import com.kingja.loadsir.callback.SuccessCallback;
import com.orhanobut.dialogplus.DialogPlus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MoneywaterActivity  extends BaseActivity<OrderViewModel> {
    @BindView(R2.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R2.id.vp)
    ViewPager viewPager;
    @BindView(R2.id.tv_sx)
    TextView tv_sx;

    /**
     * Filter code sent with every request on both tabs; it stays 0 until an option is picked, then
     * it is position + 1, so 1 to 4.
     */
    int type = 0;
    private PagerAdapter adapter;
    /**
     * Holds the two inflated page views, pay history at index 0 and sub-accounts at index 1; the
     * pager adapter serves these same objects.
     */
    private List<View> viewPages = new ArrayList<View>();
    private MoneywaterAdapter  madapter;
    private SubAccountAdapter  madapter2;
    /**
     * Page number of the pay history list; the value 1 tells its observer to replace the rows
     * instead of appending.
     */
    private int page = 1;
    /**
     * Page number of the sub-account list, used the same way as page.
     */
    private int spage=1;
    /**
     * Index of the selected tab, set on page change; the sub-account observer reads it to decide
     * whether to show the empty state.
     */
    private int mposition=0;
    private boolean isLoadMore = true;
    private SmartRefreshLayout swipeLayout;
    private SmartRefreshLayout swipeLayout2;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_moneywater;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("资金流水", 0, 0);
        initviewpager();
        // autoRefresh fires each layout's onRefresh listener, so both lists request page 1 as soon
        // as the views exist.
        swipeLayout.autoRefresh();
        swipeLayout2.autoRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
        // Sub-account results: when spage is 1 they replace the list and end the refresh
        // animation; otherwise they are appended and end the load-more animation.
        mViewModel.getSubAccountListLiveData().observe(this, list -> {
            if(spage==1){
                // The empty state is shown only when the sub-account tab is the one selected
                // (mposition 1); an empty result while the first tab is selected shows success.
                if (list.size() == 0 && mLoadService!=null && mposition==1) {
                    mLoadService.showCallback(EmptyCallBack.class);
                } else {
                    mLoadService.showCallback(SuccessCallback.class);
                }
                madapter2.setNewData(list);
                swipeLayout2.finishRefresh();
            } else {
                madapter2.addData(list);
                swipeLayout2.finishLoadMore();
            }
        });

        // Pay history results follow the same replace-or-append rule keyed on page, but the empty
        // state here does not depend on which tab is selected.
        mViewModel.getPayHistoryListLiveData().observe(this, list -> {
            if(page==1){
                if (list.size() == 0 && mLoadService!=null) {
                    mLoadService.showCallback(EmptyCallBack.class);
                } else {
                    mLoadService.showCallback(SuccessCallback.class);
                }
                madapter.setNewData(list);
                swipeLayout.finishRefresh();
            } else {
                madapter.addData(list);
                swipeLayout.finishLoadMore();
            }
        });
        // Requests the first pay history page with the current filter.
        mViewModel.loadPayHistoryList(page,type);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reloads the selected tab from its first page, so the result replaces the list.
                mposition=position;
                switch (position) {
                    case 0:
                        page=1;
                        mViewModel.loadPayHistoryList(page,type);
                        break;
                    case 1:
                        spage=1;
                        mViewModel.subAccountList(spage,type);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Bound to the filter row by the generated binding class; each click builds and opens a new
     * filter dialog.
     */
    @OnClick(R2.id.lin_filtrate)
    public void onclick(View v){
        initOptionPicker();
    }


    /**
     * Inflates the same page layout twice and wires each copy's refresh layout to its own counter
     * and view model call, then attaches both pages to the pager and names the tabs.
     */
    private void initviewpager() {
        LayoutInflater mLi = LayoutInflater.from(this);
        View view1 = mLi.inflate(R.layout.viewpager_account, null);
        RecyclerView mRecyclerView= (RecyclerView) view1.findViewById(R.id.recyclerview);
        swipeLayout=(SmartRefreshLayout)view1.findViewById(R.id.swipeLayout);
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                mViewModel.loadPayHistoryList(page,type);
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is raised before the request, so with page 1 shown a load-more asks
                // for page 2, and the observer appends because page is no longer 1.
                page++;
                mViewModel.loadPayHistoryList(page,type);
            }
        });
        madapter=new MoneywaterAdapter (R.layout.item_moneywater);
        // Keeps up to 100 off-screen rows bound instead of sending them to the shared recycled
        // pool.
        mRecyclerView.setItemViewCacheSize(100);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(madapter);

        View view2 = mLi.inflate(R.layout.viewpager_account, null);
        RecyclerView mRecyclerView2= (RecyclerView) view2.findViewById(R.id.recyclerview);
        swipeLayout2=(SmartRefreshLayout)view2.findViewById(R.id.swipeLayout);
        swipeLayout2.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                spage=1;
                mViewModel.subAccountList(spage,type);
            }
        });
        swipeLayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                spage++;
                mViewModel.subAccountList(spage,type);
            }
        });
        madapter2=new SubAccountAdapter(R.layout.item_moneywater);
        mRecyclerView2.setItemViewCacheSize(100);
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView2.setAdapter(madapter2);

        viewPages.add(view1);
        viewPages.add(view2);
        // Each page's key object is its view itself, so isViewFromObject compares by identity;
        // destroyItem only detaches the view, which stays in viewPages and is attached again
        // later.
        adapter=new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
            @Override
            public int getCount() {
                return viewPages.size();
            }
            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                container.removeView(viewPages.get(position));
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view=viewPages.get(position);
                container.addView(view);
                return view;
            }
        };
        viewPager.setAdapter(adapter);
        // Passing false means the tabs are not rebuilt when the adapter changes; the adapter gives
        // no page titles, so the loop below sets them.
        mTabLayout.setupWithViewPager(viewPager,false);
        String[] mTitle = new String[]{"账户流水","子账户流水"};

        // With a limit of 2 and only two pages, both pages stay attached, keeping each list's
        // scroll position and loaded rows when tabs are switched.
        viewPager.setOffscreenPageLimit(mTitle.length);
        for (int i = 0; i < mTitle.length; i++) {

            // getTabAt(i) is non-null here only because setupWithViewPager created one tab per
            // page, and there are as many pages as titles.
            mTabLayout.getTabAt(i).setText(mTitle[i]);
        }
    }
    /**
     * Builds a list of four filter options; the chosen row's position sets the type for both tabs
     * and its title becomes the filter label.
     */
    private void initOptionPicker(){

        final List<MultiItemData> filtratedata = new ArrayList<>();
        filtratedata.add(new MultiItemData("充电", 1,1));
        filtratedata.add(new MultiItemData("充值", 1,2));
        filtratedata.add(new MultiItemData("退款", 1,3));
        filtratedata.add(new MultiItemData("欠费补交", 1,4));

        DialogPlus dialog = DialogPlus
                .newDialog(this)
                .setAdapter(new DialogListAdapter(this,filtratedata))
                .setOnItemClickListener((dialog1, item, view, position) -> {
                    // The row position maps to the type, for example the third row (position 2)
                    // gives type 3. Both counters go back to 1 so the next results replace each
                    // list.
                    type=position+1;
                    page=1;
                    spage=1;
                    swipeLayout.autoRefresh();
                    swipeLayout2.autoRefresh();
                    mViewModel.loadPayHistoryList(page,type);
                    mViewModel.subAccountList(spage,type);
                    tv_sx.setText(filtratedata.get (position).getTitle());
                    dialog1.dismiss();
                })
                .setFooter(R.layout.dialog_list_bottom)
                .setExpanded(false)
                .create();
        // The footer's tvText closes the dialog without changing the filter.
        dialog.getFooterView().findViewById(R.id.tvText).setOnClickListener(v -> dialog.dismiss());
        dialog.show();

    }
    @Override
    protected void onNetReload(View v) {
        super.onNetReload(v);
        // The reload button re-sends both requests with the current counters and type, so a failed
        // load-more asks for the same page again instead of starting over.
        v.findViewById(R.id.btn_Reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewModel.loadPayHistoryList(page,type);
                mViewModel.subAccountList(spage,type);
            }
        });
    }
    @Override
    protected View getLoadView() {
        return viewPager;
    }
}
