package com.tencent.intoo.template.editor;

import com.tencent.intoo.common.mvp.IBasePresenter;

import org.jetbrains.annotations.Nullable;

public interface IBasePanelPresenter extends IBasePresenter {
    void setTemplatePresenter(@Nullable ITemplateContract.ITemplatePresenter presenter);

    void setPanelVisible(@Panels int panel);
}
