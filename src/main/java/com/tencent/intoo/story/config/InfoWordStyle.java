/*
 * Holds one text style. It has getters but no constructor or setters, so its values are filled
 * from outside the class, and unset ones stay null or 0.
 */
package com.tencent.intoo.story.config;

/**
 * 信息文字的样式：字体，字号，颜色（RGBA 字符串），字距，阴影，描边
 */
public class InfoWordStyle {
    /**
     * defaultFontPath is kept beside this and returned separately.
     */
    private String fontPath;
    private String defaultFontPath;
    private float textSize;
    /**
     * The colour is kept as a string; this class does not parse it.
     */
    private String colorString;
    private float textSpacing;
    private String shadowColor;
    private float shadowOffsetX;
    private float shadowOffsetY;
    /**
     * Boxed, so an absent stroke width stays null rather than 0.
     */
    private Integer crochetWidth;
    private String crochetColor;
    /**
     * Also boxed: null when the style names no font.
     */
    private Integer fontId;

    public String getFontPath() {
        return fontPath;
    }

    public String getDefaultFontPath() {
        return defaultFontPath;
    }

    public float getTextSize() {
        return textSize;
    }

    public String getColorString() {
        return colorString;
    }

    public float getTextSpacing() {
        return textSpacing;
    }

    public String getShadowColor() {
        return shadowColor;
    }

    public float getShadowOffsetX() {
        return shadowOffsetX;
    }

    public float getShadowOffsetY() {
        return shadowOffsetY;
    }

    public Integer getCrochetWidth() {
        return crochetWidth;
    }

    public String getCrochetColor() {
        return crochetColor;
    }

    /** The font the effect package names for this style, fetched before the editor opens. */
    public Integer getFontId() {
        return fontId;
    }
}
