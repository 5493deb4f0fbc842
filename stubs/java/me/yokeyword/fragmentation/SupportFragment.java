// Stand-in for Fragmentation's SupportFragment: sets _mActivity, calls onLazyInitView at first visibility and onSupportVisible on each.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Unlike Fragmentation's SupportFragment, this stub offers only the visibility callbacks and
 * _mActivity; there is no start, pop or back-press handling.
 */
public class SupportFragment extends Fragment {

    protected FragmentActivity _mActivity;
    private boolean supportVisible;
    private boolean lazyInitDone;
    private Bundle savedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded()) {
            updateVisibility();
        }
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    private void updateVisibility() {
        Fragment parent = getParentFragment();
        boolean parentVisible = !(parent instanceof SupportFragment) || ((SupportFragment) parent).supportVisible;
        dispatchVisible(isResumed() && !isHidden() && getUserVisibleHint() && parentVisible);
    }

    private void dispatchVisible(boolean visible) {
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                onLazyInitView(savedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment && child.isResumed()) {
                    ((SupportFragment) child).updateVisibility();
                }
            }
        }
    }
}
