// Stand-in for Fragmentation's SupportActivity: an AppCompatActivity that loads and finds root fragments by class.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName())
                .commitNowAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
        if (fragment == null) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (fragmentClass.isInstance(f)) {
                    return (T) f;
                }
            }
        }
        return (T) fragment;
    }
}
