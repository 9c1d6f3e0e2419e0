package com.tencent.intoo.module.publish.publishN.contract;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = "\u0000@\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\u001c\u0010\u0002\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u00052\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007H&J\u0018\u0010\b\u001a\u00020\u00052\u0006\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\fH&J\n\u0010\r\u001a\u0004\u0018\u00010\u000eH&J\u0014\u0010\u000f\u001a\u0004\u0018\u00010\u000e2\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005H&J\u0012\u0010\u0010\u001a\u00020\u00112\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005H&J\u0014\u0010\u0012\u001a\u0004\u0018\u00010\u00132\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005H&J\u001c\u0010\u0014\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u00052\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007H&J\u0012\u0010\u0015\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005H&¨\u0006\u0016", d2 = {"Lcom/tencent/intoo/module/publish/publishN/contract/INPublish;", "", "addPublishListener", "", "taskId", "", "listener", "Lcom/tencent/intoo/module/publish/publishN/contract/INPublishListener;", "addPublishTask", "publishData", "Lcom/tencent/intoo/module/publish/publishN/data/PublishData;", "args", "Lcom/tencent/intoo/module/publish/publish/business/PostUploadArgs;", "getCurrentTask", "Lcom/tencent/intoo/module/publish/publishN/observer/UgcBasePublish;", "getTaskWithId", "isInvalidTask", "", "queryTaskState", "Lcom/tencent/intoo/module/publish/publishN/common/ResultData;", "removePublishListener", "removePublishTask", "module_main_release"})
public abstract interface INPublish {
    public abstract java.lang.String addPublishTask(
    com.tencent.intoo.module.publish.publishN.data.PublishData publishData,
    com.tencent.intoo.module.publish.publish.business.PostUploadArgs args);
    
    public abstract com.tencent.intoo.module.publish.publishN.common.ResultData queryTaskState(
    java.lang.String taskId);
    
    public abstract void removePublishTask(
    java.lang.String taskId);
    
    public abstract boolean isInvalidTask(
    java.lang.String taskId);
    
    public abstract com.tencent.intoo.module.publish.publishN.observer.UgcBasePublish getTaskWithId(
    java.lang.String taskId);
    
    public abstract com.tencent.intoo.module.publish.publishN.observer.UgcBasePublish getCurrentTask();
    
    public abstract void addPublishListener(
    java.lang.String taskId,
    com.tencent.intoo.module.publish.publishN.contract.INPublishListener listener);
    
    public abstract void removePublishListener(
    java.lang.String taskId,
    com.tencent.intoo.module.publish.publishN.contract.INPublishListener listener);
}
