package com.tencent.lyric;

public final class LyricResources {

    public static final class IdRes {

        /**
         * Fixed view ids for the lyric widgets; they must equal the ids in the generated
         * resources, or lookups find other views or none.
         */
        public static final int module_widget_lyric_internal = 2131296828;

        public static final int module_widget_lyric_scroll = 2131296829;

        public static final int widget_lyric_internal = 2131297535;

        public static final int widget_lyric_scroll = 2131297536;
    }

    public static final class LayoutRes2 {

        /**
         * Layout ids for the lyric layouts, held as plain ints and bound to the build that
         * generated them.
         */
        public static final int module_widget_layout_lyric_detail = 2131427559;

        public static final int module_widget_layout_lyric_drag = 2131427560;

        public static final int module_widget_layout_lyric_landscape = 2131427561;

        public static final int module_widget_layout_lyric_practice = 2131427562;

        public static final int module_widget_layout_lyric_record = 2131427563;

        public static final int module_widget_layout_lyric_score = 2131427564;

        public static final int module_widget_layout_lyric_singleline = 2131427565;
    }

    public static final class LyricViewStyleable {

        /**
         * Attribute ids for the lyric view, in the order the index constants below expect, for
         * reading a styled attribute array.
         */
        public static final int[] ModuleLyricView = { 2130968926, 2130968927, 2130968928, 2130968929,
                2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936,
                2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943,
                2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949,
                2130968950, };

        /**
         * Each index names one slot in the array above, counted from zero, so adding or reordering
         * entries must shift these to match.
         */
        public static final int ModuleLyricView_lyricFoldLineMargin = 0;

        public static final int ModuleLyricView_lyricHilightColor = 1;

        public static final int ModuleLyricView_lyricHilightFakeBold = 2;

        public static final int ModuleLyricView_lyricHilightHeight = 3;

        public static final int ModuleLyricView_lyricHilightSize = 4;

        public static final int ModuleLyricView_lyricHilightThinColor = 5;

        public static final int ModuleLyricView_lyricLeftAlign = 6;

        public static final int ModuleLyricView_lyricLeftAttachPadding = 7;

        public static final int ModuleLyricView_lyricLineHeight = 8;

        public static final int ModuleLyricView_lyricLineMargin = 9;

        public static final int ModuleLyricView_lyricLineNumbers = 10;

        public static final int ModuleLyricView_lyricLiteratim = 11;

        public static final int ModuleLyricView_lyricMarkBackgroundColor = 12;

        public static final int ModuleLyricView_lyricMarkTextColor = 13;

        public static final int ModuleLyricView_lyricMarkTextSize = 14;

        public static final int ModuleLyricView_lyricPadding = 15;

        public static final int ModuleLyricView_lyricScoreHighColor = 16;

        public static final int ModuleLyricView_lyricScoreLowColor = 17;

        public static final int ModuleLyricView_lyricScoreMiddleColor = 18;

        public static final int ModuleLyricView_lyricScrollable = 19;

        public static final int ModuleLyricView_lyricSingleLine = 20;

        public static final int ModuleLyricView_lyricTextColor = 21;

        public static final int ModuleLyricView_lyricTextSize = 22;

        public static final int ModuleLyricView_lyricTextThinColor = 23;

        /**
         * Last index, 24, matches the 25 entries in the array.
         */
        public static final int ModuleLyricView_lyricUpSpace = 24;
    }
}
