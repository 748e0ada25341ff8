/*
 * Stand-in for the OPPO ad SDK's splash parameters.
 */
package com.heytap.msp.mobad.api.params;

import android.view.View;

public class SplashAdParams {
    private final String title;
    private final String desc;
    private final View bottomArea;

    private SplashAdParams(Builder builder) {
        title = builder.title;
        desc = builder.desc;
        bottomArea = builder.bottomArea;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public View getBottomArea() {
        return bottomArea;
    }

    public static class Builder {
        private String title;
        private String desc;
        private View bottomArea;

        /** The stand-in answers at once, so no fetch times out. */
        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setBottomArea(View bottomArea) {
            this.bottomArea = bottomArea;
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams(this);
        }
    }
}
