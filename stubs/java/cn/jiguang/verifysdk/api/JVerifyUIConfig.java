// Stand-in for JVerification's JVerifyUIConfig: the auth page look; only stored, since no auth page is ever shown.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class JVerifyUIConfig {

    private final Builder builder;

    private JVerifyUIConfig(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {

        private final List<View> customViews = new ArrayList<>();
        private final List<JVerifyUIClickCallback> customCallbacks = new ArrayList<>();
        private int navReturnBtnHeight;
        private int navTextSize;
        private int privacyMarginL;
        private int privacyMarginR;
        private int logoWidth;
        private int logoHeight;
        private int logoOffsetY;
        private int numberSize;
        private int sloganTextSize;
        private int logBtnTextSize;
        private int logBtnHeight;
        private int logBtnWidth;
        private int privacyTextSize;
        private boolean privacyTextBold;
        private boolean privacyCheckboxInCenter;
        private List<PrivacyBean> privacyBeans;
        private boolean hintToastEnabled;
        private Toast hintToast;
        private int privacyCheckboxSize;

        /**
         * The finishFlag argument is ignored and the callback is only stored, never called. In
         * JVerification, finishFlag chooses whether a click on the view also closes the auth page.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(view);
            customCallbacks.add(callback);
            return this;
        }

        public Builder setNavReturnBtnHeight(int v) {
            navReturnBtnHeight = v;
            return this;
        }

        public Builder setNavTextSize(int v) {
            navTextSize = v;
            return this;
        }

        public Builder setPrivacyMarginL(int v) {
            privacyMarginL = v;
            return this;
        }

        public Builder setLogoWidth(int v) {
            logoWidth = v;
            return this;
        }

        public Builder setLogoHeight(int v) {
            logoHeight = v;
            return this;
        }

        public Builder setLogoOffsetY(int v) {
            logoOffsetY = v;
            return this;
        }

        public Builder setNumberSize(int v) {
            numberSize = v;
            return this;
        }

        public Builder setSloganTextSize(int v) {
            sloganTextSize = v;
            return this;
        }

        public Builder setLogBtnTextSize(int v) {
            logBtnTextSize = v;
            return this;
        }

        public Builder setLogBtnHeight(int v) {
            logBtnHeight = v;
            return this;
        }

        public Builder setLogBtnWidth(int v) {
            logBtnWidth = v;
            return this;
        }

        public Builder setPrivacyTextSize(int v) {
            privacyTextSize = v;
            return this;
        }

        public Builder setPrivacyMarginR(int v) {
            privacyMarginR = v;
            return this;
        }

        public Builder setPrivacyTextBold(boolean v) {
            privacyTextBold = v;
            return this;
        }

        public Builder setPrivacyCheckboxInCenter(boolean v) {
            privacyCheckboxInCenter = v;
            return this;
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> list) {
            privacyBeans = list;
            return this;
        }

        /**
         * The toast is only kept here and never shown. JVerification shows it when login is tapped
         * while the privacy box is unchecked.
         */
        public Builder enableHintToast(boolean enable, Toast toast) {
            hintToastEnabled = enable;
            hintToast = toast;
            return this;
        }

        public Builder setPrivacyCheckboxSize(int v) {
            privacyCheckboxSize = v;
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
