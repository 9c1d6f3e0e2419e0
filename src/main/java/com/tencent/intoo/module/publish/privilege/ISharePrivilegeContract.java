package com.tencent.intoo.module.publish.privilege;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001:\u0002\u0002\u0003\u00a8\u0006\u0004", d2 = {"Lcom/tencent/intoo/module/publish/privilege/ISharePrivilegeContract;", "", "IPresenter", "IView", "module_main_release"})
public abstract interface ISharePrivilegeContract
{
  @Metadata(mv = {1, 1, 13}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\n\u0010\u0002\u001a\u0004\u0018\u00010\u0003H&J\u0012\u0010\u0004\u001a\u00020\u00052\b\u0010\u0006\u001a\u0004\u0018\u00010\u0003H&\u00a8\u0006\u0007", d2 = {"Lcom/tencent/intoo/module/publish/privilege/ISharePrivilegeContract$IPresenter;", "Lcom/tencent/intoo/module/publish/privilege/IBasePresenter;", "doGetPrivilege", "", "doSetPrivilege", "", "data", "module_main_release"})
  public static abstract interface IPresenter
    extends IBasePresenter
  {
    public abstract String doGetPrivilege();
    
    public abstract void doSetPrivilege(String data);
  }
  
  @Metadata(mv={1, 1, 13}, d1={"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\bf\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001J\u0012\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H&\u00a8\u0006\u0007"}, d2={"Lcom/tencent/intoo/module/publish/privilege/ISharePrivilegeContract$IView;", "Lcom/tencent/intoo/module/publish/privilege/IBaseView;", "Lcom/tencent/intoo/module/publish/privilege/ISharePrivilegeContract$IPresenter;", "updatePrivilege", "", "data", "", "module_main_release"})
  public static abstract interface IView
    extends IBaseView<ISharePrivilegeContract.IPresenter>
  {
    public abstract void updatePrivilege(String data);
  }
}
