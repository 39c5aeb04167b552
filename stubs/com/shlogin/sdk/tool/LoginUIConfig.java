// Stand-in for the Shanyan one-key login SDK's auth-page look (com.shlogin.sdk.tool). The auth page never
// opens here, so the builder takes the settings the app makes and keeps none of them.
package com.shlogin.sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.shlogin.sdk.listener.ShanYanCustomInterface;

public class LoginUIConfig {
    public static class Builder {
        public Builder setActivityTranslateAnim(String enter, String exit) { return this; }
        public Builder setDialogTheme(boolean dialog, int width, int height, int offsetX, int offsetY, boolean bottom) { return this; }
        public Builder setAuthBGImgPath(Drawable d) { return this; }
        public Builder setNavText(String s) { return this; }
        public Builder setNavTextColor(int c) { return this; }
        public Builder setNavReturnImgPath(Drawable d) { return this; }
        public Builder setNavReturnBtnOffsetRightX(int v) { return this; }
        public Builder setNavReturnBtnOffsetY(int v) { return this; }
        public Builder setNavReturnBtnWidth(int v) { return this; }
        public Builder setNavReturnBtnHeight(int v) { return this; }
        public Builder setLogoHidden(boolean b) { return this; }
        public Builder setNumFieldOffsetY(int v) { return this; }
        public Builder setNumberColor(int c) { return this; }
        public Builder setNumberSize(int v) { return this; }
        public Builder setSloganOffsetY(int v) { return this; }
        public Builder setSloganTextSize(int v) { return this; }
        public Builder setSloganTextColor(int c) { return this; }
        public Builder setLogBtnOffsetY(int v) { return this; }
        public Builder setLogBtnWidth(int v) { return this; }
        public Builder setLogBtnText(String s) { return this; }
        public Builder setLogBtnTextSize(int v) { return this; }
        public Builder setLogBtnTextColor(int c) { return this; }
        public Builder setLogBtnImgPath(Drawable d) { return this; }
        /**
         * The view is never placed and its listener never called, where the SDK adds the view to
         * the auth page and calls the listener on a tap.
         */
        public Builder addCustomView(View view, boolean finish, boolean type, ShanYanCustomInterface listener) { return this; }
        public Builder setCheckedImgPath(Drawable d) { return this; }
        public Builder setUncheckedImgPath(Drawable d) { return this; }
        public Builder setCheckBoxWH(int w, int h) { return this; }
        public Builder setCheckBoxMargin(int l, int t, int r, int b) { return this; }
        public Builder setPrivacyOffsetX(int v) { return this; }
        public Builder setPrivacyOffsetBottomY(int v) { return this; }
        public Builder setPrivacyOffsetGravityLeft(boolean b) { return this; }
        public Builder setPrivacyTextSize(int v) { return this; }
        public Builder setOperatorPrivacyAtLast(boolean b) { return this; }
        public Builder setAppPrivacyColor(int base, int link) { return this; }
        public Builder setPrivacyText(String a, String b, String c, String d, String e) { return this; }

        public LoginUIConfig build() {
            return new LoginUIConfig();
        }
    }
}
