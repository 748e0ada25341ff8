/*
 * Stand-in for the OPPO ad SDK (not served by any registry reachable here). init records the app
 * id; a load fills unless the SDK was not initialised, the position id is empty, or a test has
 * marked that position id as having no fill.
 */
package com.heytap.msp.mobad.api;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class MobAdManager {
    private static final MobAdManager instance = new MobAdManager();
    private final Set<String> noFill = new HashSet<>();
    private String appId;

    public static MobAdManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId, InitParams params) {
        this.appId = appId;
    }

    /** Marks these position ids, and no others, as having no fill. */
    public void setNoFill(String... posIds) {
        noFill.clear();
        noFill.addAll(Arrays.asList(posIds));
    }

    /** Why a load for posId fails, or null when it fills. */
    public String loadError(String posId) {
        if (appId == null || appId.isEmpty()) {
            return "ad SDK not initialised";
        }
        if (posId == null || posId.isEmpty()) {
            return "empty position id";
        }
        return noFill.contains(posId) ? "no fill for position " + posId : null;
    }
}
