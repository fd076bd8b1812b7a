// Stand-in for the obvavo host's UserCenterListener (its maker's code, not served by any registry); the
// adapter calls none of its members.
package com.obvavo.user;

public interface UserCenterListener {
}
