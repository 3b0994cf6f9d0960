// Stand-in for JVerification (cn.jiguang.verifysdk), not served here: the look of the
// authorization page. The settings are kept; no page is shown here.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {
    private final Map<String, Object> settings;
    private final List<View> customViews;

    private JVerifyUIConfig(Builder builder) {
        this.settings = new HashMap<>(builder.settings);
        this.customViews = new ArrayList<>(builder.customViews);
    }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();
        private final Map<View, JVerifyUIClickCallback> clickCallbacks = new HashMap<>();

        private Builder set(String key, Object value) {
            settings.put(key, value);
            return this;
        }

        public Builder setAuthBGImgPath(String path) { return set("authBGImgPath", path); }

        public Builder setStatusBarHidden(boolean hidden) { return set("statusBarHidden", hidden); }

        public Builder setLogoImgPath(String path) { return set("logoImgPath", path); }

        public Builder setLogoHeight(int height) { return set("logoHeight", height); }

        public Builder setLogoWidth(int width) { return set("logoWidth", width); }

        public Builder setLogoOffsetY(int offsetY) { return set("logoOffsetY", offsetY); }

        public Builder setNavHidden(boolean hidden) { return set("navHidden", hidden); }

        public Builder setSloganHidden(boolean hidden) { return set("sloganHidden", hidden); }

        public Builder setNumberColor(int color) { return set("numberColor", color); }

        public Builder setNumberSize(int size) { return set("numberSize", size); }

        public Builder setNumberFieldOffsetBottomY(int offsetY) { return set("numberFieldOffsetBottomY", offsetY); }

        public Builder setLogBtnOffsetY(int offsetY) { return set("logBtnOffsetY", offsetY); }

        public Builder setLogBtnBottomOffsetY(int offsetY) { return set("logBtnBottomOffsetY", offsetY); }

        public Builder setLogBtnImgPath(String path) { return set("logBtnImgPath", path); }

        public Builder setLogBtnHeight(int height) { return set("logBtnHeight", height); }

        public Builder setLogBtnWidth(int width) { return set("logBtnWidth", width); }

        public Builder setLogBtnTextSize(int size) { return set("logBtnTextSize", size); }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            set("appPrivacyBaseColor", baseColor);
            return set("appPrivacyProtocolColor", protocolColor);
        }

        public Builder setPrivacyTextSize(int size) { return set("privacyTextSize", size); }

        public Builder setPrivacyOffsetY(int offsetY) { return set("privacyOffsetY", offsetY); }

        public Builder enableHintToast(boolean enable, Toast toast) {
            set("hintToastEnabled", enable);
            return set("hintToast", toast);
        }

        public Builder setCheckedImgPath(String path) { return set("checkedImgPath", path); }

        public Builder setUncheckedImgPath(String path) { return set("uncheckedImgPath", path); }

        public Builder setPrivacyWithBookTitleMark(boolean mark) { return set("privacyWithBookTitleMark", mark); }

        public Builder setPrivacyTextCenterGravity(boolean center) { return set("privacyTextCenterGravity", center); }

        public Builder setPrivacyCheckboxSize(int size) { return set("privacyCheckboxSize", size); }

        public Builder setPrivacyCheckboxInCenter(boolean center) { return set("privacyCheckboxInCenter", center); }

        public Builder setNeedStartAnim(boolean need) { return set("needStartAnim", need); }

        public Builder setNeedCloseAnim(boolean need) { return set("needCloseAnim", need); }

        /**
         * @param finishFlag 点击后是否关闭授权页
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            // finishFlag is ignored in this stub, whereas in JVerification true closes the
            // authorization page when the view is clicked; the callback stays in the builder and
            // never reaches the built config.
            customViews.add(view);
            if (callback != null) {
                clickCallbacks.put(view, callback);
            }
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
