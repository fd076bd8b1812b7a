// Stand-in for the OPPO game-center sign-in SDK's ReqUserInfoParam (a sign-in service, not rebuilt here).
package com.nearme.game.sdk.common.model.biz;

public class ReqUserInfoParam {
    public final String uid;
    public final String ssoid;

    public ReqUserInfoParam(String uid, String ssoid) {
        this.uid = uid;
        this.ssoid = ssoid;
    }
}
