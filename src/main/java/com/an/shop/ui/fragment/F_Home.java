/*
 * Builds the home tab: a two-page category pager with a line indicator, a two-column staggered
 * grid of sample cards, a self-looping image banner and a one-second countdown. The bound views
 * must already be set when initView runs, because it uses them directly. Any category cell opens
 * ShopInfoActivity. The countdown timer is created in initView and stopped in onDestroyView, so
 * those two must stay paired.
 */
package com.an.shop.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.an.shop.R;
import com.an.shop.adapter.HorizontalScrollAdapter;
import com.an.shop.adapter.StaggeredAdapter;
import com.an.shop.bean.ItemBean;
import com.an.shop.bean.StaggeredBean;
import com.an.shop.ui.ShopInfoActivity;
import com.an.shop.utils.TimerUtil;
import com.an.shop.widget.SpacesItemDecoration;
import com.android.library.mvvm.BaseFragment;
import com.android.library.widget.indicator.MLinePageIndicator;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class F_Home extends BaseFragment {
    @BindView(R.id.horizontalScrollView)
    ViewPager horizontalScrollView;
    @BindView(R.id.indicator)
    MLinePageIndicator indicator;

    @BindView(R.id.re_p)
    RecyclerView re_p;

    private StaggeredAdapter staggeredAdapter;

    /**
     * 倒计时60秒，一次为1000ms
     */
    private final long COUNT_TIME = 60;
    /**
     * Kept in a field so onDestroyView stops the same instance that cutDownTime started.
     */
    private TimerUtil timerUtil;
    /**
     * Starts at COUNT_TIME and changes only in the timer callback.
     */
    private long currConnTimes = COUNT_TIME;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.f_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //viewpager
        List<List<ItemBean>> maps = initviewpagerData(10);
        // maps splits 15 sample items at 10, giving pages of 10 and 5 items, shown as two grid
        // rows and one.
        HorizontalScrollAdapter adapter = new HorizontalScrollAdapter(_mActivity, maps);
        horizontalScrollView.setAdapter(adapter);
        // This call comes after setAdapter, so the pager already has its pages when the indicator
        // links to it.
        indicator.setViewPager(horizontalScrollView);
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //点击跳转
        adapter.setHorItemClickListener(new HorizontalScrollAdapter.OnHorItemClickListener() {
            // Both indices are ignored, so every cell on either page opens the same screen.
            @Override
            public void onItemClick(int position, int i) {
                //两个参数：
                //position:当前viewpager的index标示
                //i:当前分页下 recyclerview的点击标示
                startToActivity(ShopInfoActivity.class);
            }
        });

        //RecyclerView
        staggeredAdapter = new StaggeredAdapter(R.layout.adapter_stagered);
        // Two columns stack vertically, and each card keeps its own height instead of aligning to
        // rows.
        re_p.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        re_p.setAdapter(staggeredAdapter);

        SpacesItemDecoration decoration = new SpacesItemDecoration(16);
        re_p.addItemDecoration(decoration);

        List<StaggeredBean> list = new ArrayList<>();
        list.add(new StaggeredBean("1111", R.mipmap.icon_order_evaluate_normal));
        list.add(new StaggeredBean("222", R.mipmap.lib_update_app_update_icon));
        list.add(new StaggeredBean("3333333333", R.mipmap.lib_update_app_top_bg));
        list.add(new StaggeredBean("44444444", R.mipmap.icon_pay_alipay));
        list.add(new StaggeredBean("55", R.mipmap.icon_pay_alipay));
        list.add(new StaggeredBean("6666666", R.mipmap.icon_pay_alipay));
        list.add(new StaggeredBean("7777777", R.mipmap.icon_pay_alipay));
        // setNewData replaces the adapter's contents with these seven cards and refreshes the
        // grid.
        staggeredAdapter.setNewData(list);

        cutDownTime();
        setBanner();
    }

    /**
     * 通过定时器递减时间，实现倒计时，归0后重新开始
     */
    private void cutDownTime() {
        TimerUtil.OnTimerChangeListener mOnTimerChangeListener = new TimerUtil.OnTimerChangeListener() {
            @Override
            public void doChange() {
                // On tick 1 the value goes from 60 to 59; on tick 60 it reaches 0 and is reset to
                // 60, so after any tick it lies between 1 and 60.
                currConnTimes--;
                if (currConnTimes <= 0) {
                    currConnTimes = COUNT_TIME;
                }
            }
        };
        //创建定时器
        timerUtil = new TimerUtil(0, 1000, mOnTimerChangeListener);
        timerUtil.timeStart();//开启定时
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown started with this view stops with it.
        timerUtil.timeStop();
    }

    private ArrayList<Integer> list_path;

    /**
     * Gives three image resource ids to the banner, binds each into its holder's image view, then
     * sets looping and a circle indicator before start.
     */
    private void setBanner() {
        list_path = new ArrayList<>();
        list_path.add(R.mipmap.icon_pay_alipay);
        list_path.add(R.mipmap.icon_pay_alipay);
        list_path.add(R.mipmap.icon_pay_alipay);


        banner.setAdapter(new BannerImageAdapter<Integer>(list_path) {
            @Override
            public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                holder.imageView.setImageResource(data);
            }
        });
        banner.isAutoLoop(true);
        banner.setIndicator(new CircleIndicator(this.getContext()));
        //fade动画
        banner.setScrollBarFadeDuration(1000);
        //设置选中点的颜色
        banner.setIndicatorSelectedColor(0xFF00FF00);
        // start comes last, after the adapter, loop flag and indicator are in place.
        banner.start();
    }

    @BindView(R.id.banner)
    Banner banner;

    /**
     * 初始化分页数据
     * 测试数据随便传了(position)，表示一个分页有多少个数据，以此分页
     */
    private List<List<ItemBean>> initviewpagerData(int position) {
        // Splits the 15 items at index position into two pages, 0 to position-1 and the rest, so
        // 10 gives pages of 10 and 5. Outside 0 to 15, subList throws IndexOutOfBoundsException,
        // and 0 or 15 leaves one page empty. Both pages are views backed by this one list.
        List<ItemBean> list = new ArrayList<>();
        List<List<ItemBean>> maps = new ArrayList<>();
        list.add(new ItemBean(R.mipmap.icon_pay_alipay, "充电"));
        list.add(new ItemBean(R.mipmap.icon_pay_alipay, "外卖"));
        list.add(new ItemBean(R.mipmap.icon_pay_alipay, "美食"));
        list.add(new ItemBean(R.mipmap.icon_pay_alipay, "酒店.民宿"));
        list.add(new ItemBean(R.mipmap.icon_pay_alipay, "购票"));
        list.add(new ItemBean(R.mipmap.icon_pay_alipay, "打车"));
        list.add(new ItemBean(R.mipmap.icon_pay_alipay, "果蔬"));
        list.add(new ItemBean(R.mipmap.icon_pay_alipay, "买药"));
        list.add(new ItemBean(R.mipmap.icon_pay_alipay, "汽车用品"));
        list.add(new ItemBean(R.mipmap.icon_pay_alipay, "XXXX"));
        list.add(new ItemBean(R.mipmap.icon_pay_alipay, "场站管理"));
        list.add(new ItemBean(R.mipmap.icon_pay_alipay, "头条资讯"));
        list.add(new ItemBean(R.mipmap.icon_pay_alipay, "盟品联盟"));
        list.add(new ItemBean(R.mipmap.icon_pay_alipay, "礼品超市"));
        list.add(new ItemBean(R.mipmap.icon_pay_alipay, "AI慧聊"));
        List<ItemBean> l = list.subList(0, position);
        List<ItemBean> l1 = list.subList(position, list.size());
        maps.add(l);
        maps.add(l1);
        return maps;
    }
}
