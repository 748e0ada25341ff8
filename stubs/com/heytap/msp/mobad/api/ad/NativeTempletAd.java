/*
 * Stand-in for the OPPO ad SDK's native template ad: a fill brings one view, sized by the
 * NativeAdSize (full-screen without one), which the caller renders and places.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdSize;

import java.util.Collections;

public class NativeTempletAd extends StandInAd {
    private final NativeAdSize size;
    private final INativeTempletAdListener listener;

    public NativeTempletAd(Context context, String posId, NativeAdSize size, INativeTempletAdListener listener) {
        super(context, posId);
        this.size = size;
        this.listener = listener;
    }

    public void loadAd() {
        fetch();
    }

    @Override
    void filled() {
        listener.onAdSuccess(Collections.singletonList(new TempletView()));
    }

    @Override
    void failed(int code, String msg) {
        listener.onAdFailed(new NativeAdError(code, msg));
    }

    private int px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private class TempletView implements INativeTempletAdView {
        private final View view = label("Native ad", 0xFF6A1B9A, () -> listener.onAdClose(this));

        TempletView() {
            int match = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(size == null ? new ViewGroup.LayoutParams(match, match)
                    : new ViewGroup.LayoutParams(px(size.widthInDp), px(size.heightInDp)));
        }

        @Override
        public View getAdView() {
            return view;
        }

        @Override
        public void render() {
            main.post(() -> listener.onRenderSuccess(this));
        }

        @Override
        public void destroy() {
            remove(view);
        }
    }
}
