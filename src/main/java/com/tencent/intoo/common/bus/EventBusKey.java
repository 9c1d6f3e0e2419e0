package com.tencent.intoo.common.bus;

/**
 * Event names shared by senders and receivers; each value must stay unique and unchanged.
 */
public interface EventBusKey {

    String EVENT_REFRESH_LATEST_BROWSE_TOPIC = "event_refresh_latest_browse_topic";

    String EVENT_MUSIC_LIBRARY_KG_CLICK = "event_music_library_kg_click";

    String EVENT_MUSIC_FAV_DATA_SYNC = "event_music_fav_data_sync";

    String EVENT_FEED_NOT_INTERESTED = "event_feed_not_interested";

    String EVENT_LIKE_DATA_SYNC = "event_like_data_sync";
}
