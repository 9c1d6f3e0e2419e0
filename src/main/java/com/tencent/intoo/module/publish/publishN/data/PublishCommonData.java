/*
 * Holds one publish task's state as the chain runs. The task id is fixed at construction. The rest
 * arrives later: the page's PublishData, the post-upload arguments, and what the pre-upload
 * returns (share id, response head, signature prefix, the map of upload places by name). Every
 * getter and setter reads or writes one plain field, so the many aliases of a field always reach
 * the same object, and nothing is copied or checked. getFilterEntry is the one derived value: it
 * looks the photo compose task up by the PublishData's split task id.
 */
package com.tencent.intoo.module.publish.publishN.data;

import com.tencent.intoo.module.publish.publish.business.PostUploadArgs;

import java.util.Map;

import ralbetra.UploadParam;
import ralbetra.UploadResponseHead;

/**
 * One publish task's data: what the page handed it (PublishData, the post-upload arguments) and
 * what the pre-upload gave back (share id, upload head, signature prefix, the upload places).
 */
public class PublishCommonData {
    /**
     * Fixed at construction; every other field starts null until some step of the chain sets it.
     */
    private final String taskId;
    private PublishData publishData;
    private PostUploadArgs postUploadArgs;
    private String shareId;
    private UploadResponseHead uploadHeader;
    private String authPrefix;
    private Map<String, UploadParam> ugcParams;
    private Object composeInfo;

    public PublishCommonData(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * coverForPublishData and updatePublishData both replace the reference; the old PublishData is
     * dropped, not merged with the new one.
     */
    public void coverForPublishData(PublishData data) {
        this.publishData = data;
    }

    public void updatePublishData(PublishData data) {
        this.publishData = data;
    }

    public PublishData getPublishData2() {
        return publishData;
    }

    // the callers' other names for the page's data
    public PublishData getPublishData() {
        return publishData;
    }

    public PublishData getData2() {
        return publishData;
    }

    public PublishData getComposeData() {
        return publishData;
    }

    public PublishData getMediaInfo() {
        return publishData;
    }

    public PublishData getCoverInfo() {
        return publishData;
    }

    public PublishData getPublishInfo() {
        return publishData;
    }

    public void setUploadArgs(PostUploadArgs args) {
        this.postUploadArgs = args;
    }

    /**
     * Same field as setUploadArgs, so whichever of the two is called last decides what
     * getPostUploadArgs and getPostArgs return.
     */
    public void updateUploadArgs(PostUploadArgs args) {
        this.postUploadArgs = args;
    }

    public PostUploadArgs getPostUploadArgs() {
        return postUploadArgs;
    }

    public PostUploadArgs getPostArgs() {
        return postUploadArgs;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public UploadResponseHead getUploadHeader() {
        return uploadHeader;
    }

    public void setUploadHeader(UploadResponseHead uploadHeader) {
        this.uploadHeader = uploadHeader;
    }

    public String getAuthPrefix() {
        return authPrefix;
    }

    public void setAuthPrefix(String authPrefix) {
        this.authPrefix = authPrefix;
    }

    /** The upload places by name ("video", "cover", ...), from the pre-upload. */
    public Map<String, UploadParam> getUgcParams() {
        return ugcParams;
    }

    public void setUgcParams(Map<String, UploadParam> ugcParams) {
        this.ugcParams = ugcParams;
    }

    /**
     * Same field as setUgcParams; a later call of either wins, and getUploadParams and
     * getUploadParamMap return that same map.
     */
    public void updateUploadParam(Map<String, UploadParam> ugcParams) {
        this.ugcParams = ugcParams;
    }

    public Map<String, UploadParam> getUploadParams() {
        return ugcParams;
    }

    public Map<String, UploadParam> getUploadParamMap() {
        return ugcParams;
    }

    /** The picture compose's result. */
    public Object getComposeInfo() {
        return composeInfo;
    }

    public void setComposeInfo(Object composeInfo) {
        this.composeInfo = composeInfo;
    }

    public PublishData getData() {
        return publishData;
    }

    /** The filter the photos are composed with (their picture compose task's). */
    public com.tencent.intoo.story.kit.FilterEntry getFilterEntry() {
        // With no PublishData there is no split task id to look up, so the filter is null without
        // asking the compose manager.
        if (publishData == null) {
            return null;
        }
        com.tencent.intoo.module.editor.picture.compose.SplitBitmapTask task =
                com.tencent.intoo.module.editor.picture.compose.PictureComposeManager.INSTANCE.getTask(publishData.getSplitTaskId());
        // Also null when the compose manager holds no task under that id, so callers must handle
        // null in both cases.
        return task == null ? null : task.getFilter();
    }
}
