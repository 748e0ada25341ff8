/*
 * Stand-in for the OPPO ad SDK's native template listener.
 */
package com.heytap.msp.mobad.api.listener;

import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.List;

public interface INativeTempletAdListener {
    void onAdSuccess(List<INativeTempletAdView> views);
    void onAdFailed(NativeAdError error);
    void onRenderSuccess(INativeTempletAdView view);
    void onAdClose(INativeTempletAdView view);
}
