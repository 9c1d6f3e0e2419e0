/*
 * Stores per-user profile responses in an MMKV store keyed by uid, as Base64 text of their JCE
 * encoding, and keeps one profile in memory. saveProfile writes or clears an entry and drops the
 * memory copy. getProfile serves the memory copy, or reloads it through readJceStruct for
 * AppContextHolder's current uid. The memory copy is not tied to a uid, so only saveProfile
 * invalidates it.
 */
package com.tencent.intoo.component.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.qq.taf.jce.JceStruct;
import com.tencent.component.utils.Base64Codec;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.utils.jce.JceSerializer;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.mmkv.MMKV;

import renvolin.GetProfileRsp;

/**
 * 本地缓存的用户资料
 */
public class UserCacheManager {

    private MMKV kvStore;
    /**
     * Null means not loaded. A null read result is not cached, so lookups for a missing profile
     * hit the store on every call.
     */
    private GetProfileRsp cachedProfile = null;

    /**
     * Holder idiom: the instance is created on the first getInstance call, guarded by class
     * initialization.
     */
    private static class SingletonHolder {
        private static final UserCacheManager INSTANCE = new UserCacheManager();
    }

    private UserCacheManager() {
        kvStore = MMKVManager.Companion.getInstance().getUserMMKV();
    }


    public static UserCacheManager getInstance() {
        return UserCacheManager.SingletonHolder.INSTANCE;
    }

    public void saveProfile(@NonNull String uid, @Nullable GetProfileRsp profile) {

        if (profile == null) {
            LogUtil.i("UserCacheManager", "清除 user info");
            // An empty string marks a cleared entry, and readJceStruct treats it the same as an
            // absent key by returning null.
            kvStore.putString(uid, "");
        } else {
            LogUtil.i("UserCacheManager", "user info" + new Gson().toJson(profile));
            kvStore.putString(uid, Base64Codec.encodeToString(JceSerializer.encode(profile), Base64.DEFAULT));
        }

        cachedProfile = null;
    }

    public @Nullable<T extends JceStruct> T readJceStruct(String uid, Class<T> clazz) {
        if (!kvStore.containsKey(uid)) {
            return null;
        }
        String dataStr = kvStore.getString(uid, "");
        if (TextUtils.isEmpty(dataStr)) {
            return null;
        }
        return JceSerializer.decode(clazz, Base64Codec.decode(dataStr, Base64.DEFAULT));
    }

    public @Nullable
    GetProfileRsp getProfile() {

        if (cachedProfile != null) {
            return cachedProfile;
        }

        cachedProfile = readJceStruct(AppContextHolder.getUid(), GetProfileRsp.class);
        return cachedProfile;
    }

}
