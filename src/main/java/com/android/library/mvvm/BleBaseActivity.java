package com.android.library.mvvm;

/**
 * Base of the Bluetooth charger screens: BaseActivity without a ViewModel.
 */
public abstract class BleBaseActivity extends BaseActivity {
}
