package com.tencent.intoo.component.base.intooplayer.report;

/**
 * Input to InTooPlayerTracker.beginTrack. An empty streamUrl makes beginTrack do nothing, and an
 * empty eventId falls back to the default event name.
 */
public class VideoPlayParam {
    private String eventId;

    private String mvId;
    private long topicId;
    private String streamUrl;

    public String getEventId() {
        return eventId;
    }

    /**
     * @param id of Event
     * 设置EventId，区分上报不同的Event
     */
    public void setEventId(String id) {
        eventId = id;
    }

    public String getMvId() {
        return mvId;
    }

    public void setMvId(String id) {
        mvId = id;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String url) {
        this.streamUrl = url;
    }


    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public final long getTopicId() {
        return topicId;
    }
}
