/*
 * Holds only nested types; the private constructor keeps the outer class from being instantiated.
 */
package com.tencent.karaoke.ui.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Values the pages reached through the portal share: the bottom tabs of the making page (a tab's
 * index is its ordinal) and the marker of the music library's tab parameter.
 */
public final class PortalConfig {
    private PortalConfig() {
    }

    public static final class Manufacture {
        public static final class InputParam {
            /**
             * Reordering these constants changes each tab's index, since the index is the ordinal.
             */
            public enum EnumTabType {
                TemplateTab,
                GalleryTab,
                StoryTab
            }
        }
    }

    /**
     * The SelectTabs marker has source retention, so it is gone after compilation and serves only
     * lint and readers.
     */
    public static final class Musiclib {
        /** Marks an int that selects a tab of the music library. */
        @Retention(RetentionPolicy.SOURCE)
        public @interface SelectTabs {
        }
    }
}
