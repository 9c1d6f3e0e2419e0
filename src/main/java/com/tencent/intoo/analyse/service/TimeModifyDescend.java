package com.tencent.intoo.analyse.service;

import com.tencent.intoo.analyse.data.MediaFileData;

import java.util.Comparator;

@kotlin.Metadata(mv = {1, 1, 13}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\u001c\u0010\u0004\u001a\u00020\u00052\b\u0010\u0006\u001a\u0004\u0018\u00010\u00022\b\u0010\u0007\u001a\u0004\u0018\u00010\u0002H\u0016\u00a8\u0006\b", d2 = {"Lcom/tencent/intoo/analyse/service/TimeModifyDescend;",
        "Ljava/util/Comparator;", "Lcom/tencent/intoo/analyse/data/MediaFileData;", "()V", "compare", "", "o1", "o2",
        "component_base_release"})
public final class TimeModifyDescend implements Comparator<MediaFileData> {
    @Override // java.util.Comparator
    public int compare(MediaFileData first, MediaFileData second) {
        if (first == null) {
            return 1;
        }
        if (second == null) {
            return -1;
        }
        if (first.isModifyTimeValid() && second.isModifyTimeValid() && first.dateModify != second.dateModify) {
            return second.dateModify <= first.dateModify ? -1 : 1;
        }
        if (first.isCreatedTimeValid() && second.isCreatedTimeValid() && first.dateCreated != second.dateCreated) {
            return second.dateCreated <= first.dateCreated ? -1 : 1;
        }
        if (second.dateTaken > first.dateTaken) {
            return 1;
        }
        if (second.dateTaken < first.dateTaken) {
            return -1;
        }
        return 0;
    }
}
