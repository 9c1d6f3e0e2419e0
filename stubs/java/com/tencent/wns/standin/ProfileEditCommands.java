// Stand-in server part for the profile editor (not served): the fields of "profile.update" that
// the request's mask names beyond the plain strings StandInServer writes: gender (0 too),
// birthday, address and the app id.
package com.tencent.wns.standin;

import renvolin.UserInfo;

final class ProfileEditCommands {
    static final long MASK_GENDER = 2;
    static final long MASK_BIRTH = 4;
    static final long MASK_ADDRESS = 8;
    static final long MASK_INTOO_ID = 1024;

    private ProfileEditCommands() {
    }

    /** Called with the store locked. */
    static void update(StandInStore.User u, long mask, UserInfo info) {
        if ((mask & MASK_GENDER) != 0) u.gender = info.cGender;
        if ((mask & MASK_BIRTH) != 0 && info.stBirthInfo != null) u.birth = info.stBirthInfo;
        if ((mask & MASK_ADDRESS) != 0 && info.stAddrInfo != null) u.addr = info.stAddrInfo;
        if ((mask & MASK_INTOO_ID) != 0 && !info.strIntooID.isEmpty()) u.intooId = info.strIntooID;
    }
}
