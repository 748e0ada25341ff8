/*
 * Stand-in for the OPPO game-center SDK's user-info request.
 */
package com.nearme.game.sdk.common.model.biz;

public class ReqUserInfoParam {
    private final String token;
    private final String ssoid;

    public ReqUserInfoParam(String token, String ssoid) {
        this.token = token;
        this.ssoid = ssoid;
    }

    public String getToken() {
        return token;
    }

    public String getSsoid() {
        return ssoid;
    }
}
