package com.tencent.intoo.module.publish.p_cover;

import android.app.Activity;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001:\u0002\u0002\u0003\u00a8\u0006\u0004", d2 = {"Lcom/tencent/intoo/module/publish/p_cover/IPictureCoverSelectContract;", "", "IPresenter", "IView", "module_main_release"})
public abstract interface IPictureCoverSelectContract
{
  @Metadata(mv = {1, 1, 13}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&\u00a8\u0006\u0004", d2 = {"Lcom/tencent/intoo/module/publish/p_cover/IPictureCoverSelectContract$IPresenter;", "Lcom/tencent/intoo/module/publish/cover/IBasePresenter;", "dispose", "", "module_main_release"})
  public static abstract interface IPresenter
    extends com.tencent.intoo.module.publish.cover.IBasePresenter
  {
    public abstract void dispose();
  }
  
  @Metadata(mv={1, 1, 13}, d1={"\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\u0002\b\u0002\bf\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001J\b\u0010\u0003\u001a\u00020\u0004H&J\u0012\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\bH&J \u0010\t\u001a\u00020\u00062\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\rH&\u00a8\u0006\u000f"}, d2={"Lcom/tencent/intoo/module/publish/p_cover/IPictureCoverSelectContract$IView;", "Lcom/tencent/intoo/module/publish/p_cover/IBaseView;", "Lcom/tencent/intoo/module/publish/p_cover/IPictureCoverSelectContract$IPresenter;", "getActivity", "Landroid/app/Activity;", "setAdapter", "", "adapter", "Lcom/tencent/intoo/module/publish/p_cover/CoverAdapter;", "updatePreviewImage", "path", "", "width", "", "height", "module_main_release"})
  public static abstract interface IView
    extends IBaseView<IPictureCoverSelectContract.IPresenter>
  {
    public abstract Activity getActivity();
    
    public abstract void setAdapter(CoverAdapter adapter);
    
    public abstract void updatePreviewImage(String path, int width, int height);
  }
}
