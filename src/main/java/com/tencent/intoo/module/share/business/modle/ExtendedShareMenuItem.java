package com.tencent.intoo.module.share.business.modle;

public abstract class ExtendedShareMenuItem extends ShareMenuItem {
    public abstract String getExtraTitle();
    public abstract String getExtraDescription();
}
