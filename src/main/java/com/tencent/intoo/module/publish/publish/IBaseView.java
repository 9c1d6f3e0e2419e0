package com.tencent.intoo.module.publish.publish;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\bf\u0018\0*\b\b\0\u0010\u0001*\u00020\u00022\u00020\u0003J\u0015\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00028\0H&\u00a2\u0006\u0002\u0010\u0007\u00a8\u0006\b", d2 = {"Lcom/tencent/intoo/module/publish/publish/IBaseView;", "P", "Lcom/tencent/intoo/module/publish/publish/IBasePresenter;", "", "setPresenter", "", "IPresenter", "(Lcom/tencent/intoo/module/publish/publish/IBasePresenter;)V", "module_main_release"})
public abstract interface IBaseView<P extends IBasePresenter>
{
  public abstract void setPresenter(P presenter);
}
