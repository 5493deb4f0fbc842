/*
 * Keeps three tab fragments in one container and switches between them by showing one and hiding
 * the others, so each keeps its view state. Fragments are looked up using their tab title as the
 * tag. This lets a recreated activity reuse the fragments the FragmentManager restored. The tab
 * selection is then matched to whichever fragment is visible.
 */
package com.an.shop.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.an.shop.R;
import com.an.shop.ui.fragment.F_Home;
import com.an.shop.ui.fragment.F_Message;
import com.an.shop.ui.fragment.F_Mine;
import com.android.library.mvvm.BaseActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Shop host: the bottom TabLayout switches F_Home, F_Message and F_Mine by show/hide. mTabLayout
 * is bound by MainActivity_ViewBinding.
 */
public class MainActivity extends BaseActivity {

    /**
     * Used immediately in initView to add tabs, so it must already be bound when initView runs.
     */
    TabLayout mTabLayout;

    /**
     * The titles also serve as fragment tags; fragments[i], titles[i] and tab i all share the same
     * index.
     */
    private final String[] titles = {"首页", "消息", "我的"};
    private final Fragment[] fragments = new Fragment[3];

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shop_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = fm.findFragmentByTag(titles[i]);
        }
        // When a fragment was not restored, all three are created and added, with the first shown
        // and the other two hidden. commitNow applies this at once, so the isHidden checks below
        // see the new state.
        if (fragments[0] == null || fragments[1] == null || fragments[2] == null) {
            fragments[0] = new F_Home();
            fragments[1] = new F_Message();
            fragments[2] = new F_Mine();
            fm.beginTransaction()
                    .add(R.id.fl_shop_container, fragments[0], titles[0])
                    .add(R.id.fl_shop_container, fragments[1], titles[1])
                    .add(R.id.fl_shop_container, fragments[2], titles[2])
                    .hide(fragments[1])
                    .hide(fragments[2])
                    .commitNow();
        }
        for (String title : titles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first addTab already selected tab 0, before the listener existed. So only a restored
        // visible fragment at another index fires onTabSelected here, which reapplies its
        // visibility through showFragment.
        for (int i = 0; i < fragments.length; i++) {
            if (!fragments[i].isHidden()) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) tab.select();
            }
        }
    }

    /**
     * Shows the fragment at position and hides every other fragment in one transaction. commit is
     * asynchronous, so the change applies shortly after this call returns, not during it.
     */
    private void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == position) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }
}
