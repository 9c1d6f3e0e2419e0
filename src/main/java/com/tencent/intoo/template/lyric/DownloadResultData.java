package com.tencent.intoo.template.lyric;

import com.tencent.intoo.component.utils.download.font.FontResultData;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007"}, d2 = {"Lcom/tencent/intoo/template/lyric/DownloadResultData;", "Lcom/tencent/intoo/component/utils/download/font/ResultData;", "position", "", "(I)V", "getPosition", "()I", "module_main_release"})
public final class DownloadResultData extends FontResultData {
    private final int position;

    public DownloadResultData(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return this.position;
    }
}
