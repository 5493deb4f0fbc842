// Stand-in for LoadSir's SuccessCallback: the state that shows the wrapped content itself.
package com.kingja.loadsir.callback;

public class SuccessCallback extends Callback {
    @Override
    protected int onCreateView() {
        return 0;
    }
}
