package com.tencent.intoo.module.main.manufacture.ui.template;

import kotlin.Metadata;

import talvivan.TemplateClassInfo;

@Metadata(mv = {1, 1, 13}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&J\u0018\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH&\u00a8\u0006\t", d2 = {"Lcom/tencent/intoo/module/main/manufacture/ui/template/ITemplateBarObserver;", "", "onCloseBtnClick", "", "onTemplateSelected", "position", "", "template", "Lproto_track_info/TemplateClassInfo;", "module_main_release"})
public abstract interface ITemplateBarObserver {
    public abstract void onTemplateSelected(int position, TemplateClassInfo template);
    
    public abstract void onCloseBtnClick();
}
