package com.tencent.intoo.component.make;

import com.tencent.intoo.component.karaoke.KaraokeMakeStruct;
import com.tencent.intoo.component.karaoke.MakeDialogType;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&J \u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH&\u00a8\u0006\u000b", d2 = {"Lcom/tencent/intoo/component/make/IButtonClickObserver;", "", "onClickClose", "", "onClickConfirm", "params", "Lcom/tencent/intoo/component/make/KaraokeMakeStruct;", "showKaraokeDialog", "", "type", "Lcom/tencent/intoo/component/make/MakeDialogType;", "component_base_release"})
public interface IButtonClickObserver {
    void onClickClose();

    void onClickConfirm(KaraokeMakeStruct params, boolean showKaraokeDialog, MakeDialogType type);
}
