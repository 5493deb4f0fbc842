/*
 * Hosts the home and mine tabs as child fragments in one container and switches between them with
 * two text tabs. onViewCreated either finds both children by tag or creates and adds them
 * together, then syncs the tab look; selectTab restyles the tabs and, for user taps, runs the
 * show/hide transaction.
 */
package com.evlaVan.appmodule.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.library.mvvm.BaseFragment;
import com.evlaVan.appmodule.R;

/**
 * Tab host of the main screen: HomeFragmentV4 and MineFragmentV4 share one container and are
 * switched by show/hide, so each keeps its state while the other is shown.
 */
public class MainFragment extends BaseFragment {

    private static final String TAG_HOME = "tab_home";
    private static final String TAG_MINE = "tab_mine";

    private TextView tv_tab_home, tv_tab_mine;
    private Fragment homeFragment, mineFragment;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_main;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_tab_home = view.findViewById(R.id.tv_tab_home);
        tv_tab_mine = view.findViewById(R.id.tv_tab_mine);
        FragmentManager fm = getChildFragmentManager();
        homeFragment = fm.findFragmentByTag(TAG_HOME);
        mineFragment = fm.findFragmentByTag(TAG_MINE);
        // When either tagged child is missing, both are created and added with mine hidden; when
        // the child manager already holds both, as after a recreation, they are reused instead of
        // being added again.
        if (homeFragment == null || mineFragment == null) {
            homeFragment = HomeFragmentV4.newInstance();
            mineFragment = MineFragmentV4.newInstance();
            fm.beginTransaction()
                    .add(R.id.fl_tab_container, homeFragment, TAG_HOME)
                    .add(R.id.fl_tab_container, mineFragment, TAG_MINE)
                    .hide(mineFragment)
                    .commit();
            // false because the transaction above already hides mine, so only the tab styling is
            // needed.
            selectTab(0, false);
        } else {
            // The visible tab is inferred from child state: mine shown means index 1, otherwise 0.
            selectTab(mineFragment.isHidden() ? 0 : 1, false);
        }
        tv_tab_home.setOnClickListener(v -> selectTab(0, true));
        tv_tab_mine.setOnClickListener(v -> selectTab(1, true));
    }

    private void selectTab(int position, boolean switchFragment) {
        tv_tab_home.setSelected(position == 0);
        tv_tab_mine.setSelected(position == 1);
        // Selected tab gets 0xFF1E88E5 and the other 0xFF999999, both opaque ARGB colors.
        tv_tab_home.setTextColor(position == 0 ? 0xFF1E88E5 : 0xFF999999);
        tv_tab_mine.setTextColor(position == 1 ? 0xFF1E88E5 : 0xFF999999);
        if (!switchFragment) return;
        Fragment show = position == 0 ? homeFragment : mineFragment;
        Fragment hide = position == 0 ? mineFragment : homeFragment;
        // A tap on the tab already shown finds it visible and commits no transaction.
        if (!show.isHidden()) return;
        // commit is asynchronous; the show and hide take effect when the manager runs its pending
        // transactions.
        getChildFragmentManager().beginTransaction().show(show).hide(hide).commit();
    }
}
