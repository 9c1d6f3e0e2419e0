package com.tencent.intoo.template.music;

import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0006\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R$\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u00048F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\t\u00a8\u0006\n"}, d2 = {"Lcom/tencent/intoo/template/music/MusicKSongConfig;", "", "()V", "value", "", "showKSong", "getShowKSong", "()Z", "setShowKSong", "(Z)V", "module_main_release"})
public final class MusicKSongConfig {
    public static final MusicKSongConfig INSTANCE = new MusicKSongConfig();

    private MusicKSongConfig() {
    }

    public final boolean getShowKSong() {
        String key = "production_show_kg_entrance_" + LoginManager2.Companion.getLoginAccount().getUid();
        return MMKVManager.Companion.getInstance().getUserMMKV().getBoolean(key, false);
    }

    // Only ever switches the per-user flag on.
    public final void setShowKSong(boolean value) {
        if (value) {
            String key = "production_show_kg_entrance_" + LoginManager2.Companion.getLoginAccount().getUid();
            MMKVManager.Companion.getInstance().getUserMMKV().putBoolean(key, value);
        }
    }
}
