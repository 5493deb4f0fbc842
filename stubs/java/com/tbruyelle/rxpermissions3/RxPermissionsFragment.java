// Stand-in for RxPermissions' headless fragment: asks the activity's permission API and hands back the answers in order.
package com.tbruyelle.rxpermissions3;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.ArrayDeque;
import java.util.Map;

public class RxPermissionsFragment extends Fragment {

    private final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

    void request(String[] permissions, Runnable onAnswered) {
        pending.add(onAnswered);
        launcher.launch(permissions);
    }

    /**
     * The answer map is ignored, and the caller re-reads each permission's state instead;
     * RxPermissions' fragment routes each answer to its permission by name.
     */
    private void onResult(Map<String, Boolean> result) {
        Runnable next = pending.poll();
        if (next != null) {
            next.run();
        }
    }
}
