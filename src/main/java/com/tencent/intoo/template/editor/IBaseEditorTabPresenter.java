package com.tencent.intoo.template.editor;

import com.tencent.intoo.common.mvp.IBasePresenter;

import org.jetbrains.annotations.Nullable;

public interface IBaseEditorTabPresenter extends IBasePresenter {
    /**
     * The presenter may be null, so implementations must handle it.
     */
    void setTemplatePresenter(@Nullable ITemplateContract.ITemplatePresenter presenter);
}
