package com.tencent.intoo.compoent_wrap;

import kotlin.Metadata;

/**
 * QQ音乐歌单
 */
@Metadata(mv = {1, 1, 13}, d1 = {"\u0000\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002¨\u0006\u0003"}, d2 = {"Lcom/tencent/intoo/compoent_wrap/QQMusicItemInfo;", "Lcom/tencent/intoo/compoent_wrap/MusicTabItemInfo;", "()V", "component_wrap_release"})
public final class QQMusicItemInfo extends MusicTabItemInfo {
    public QQMusicItemInfo() {
        super("0", "QQ音乐", null, null, null, 0, 0, null, null, null, null, null, 0, 8188, null);
    }
}
