package com.tencent.intoo.module.share.business.modle;

public abstract class ShareMenuItem {
    public abstract String getLabel();
    public abstract int getOrder();
}
