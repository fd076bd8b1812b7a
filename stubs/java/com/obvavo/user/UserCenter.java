// Stand-in for the obvavo host's UserCenter (its maker's code, not served by any registry): the sign-in
// side of a platform that the host loads.
package com.obvavo.user;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.obvavo.user.result.Data;
import com.obvavo.user.result.UserInfoData;

public interface UserCenter {
    interface LoginAdListener {
        void result(boolean isLoginSuccess);
    }

    interface UserSignatureListener {
        void result(Data data);
    }

    interface UserInfoListener {
        void result(UserInfoData userInfoData);
    }

    interface ExitListener {
        void result(boolean isExit);
    }

    void initUserCenter(Application application);

    void login(Activity activity, LoginAdListener loginListener);

    void doGetVerifiedInfo(Activity activity, UserCenterListener userCenterListener);

    void getUserSignature(Context context, UserSignatureListener userSignatureListener);

    void getUserInfo(Context context, UserInfoListener userInfoListener);

    void jumpLeisureSubject();

    void exitGame(Activity activity, ExitListener exitListener);
}
