// Stand-in for the obvavo host's signed-in user's info (its maker's code, not served by any registry).
package com.obvavo.user.result;

public class UserInfoData {
    public final String userName;

    public UserInfoData(String userName) {
        this.userName = userName;
    }
}
