// Stand-in for the text engine's font description (the native text engine is not served): a font
// file, its id and size, colour, letter spacing, shadow and the picture-border (crochet) the engine draws.
package com.velnera.mixlayout;

public class ETFont {
    private int fontId;
    private String fontPath = "";
    private float size;
    private int textSpacing;
    private int crochetWidth;
    private int color = 0xffffffff;
    private boolean shadow;
    private int shadowColor;
    /** The shadow's offset (px), 0 without a shadow: fields, as the text engine's callers read them. */
    public int mShadowOffsetX;
    public int mShadowOffsetY;
    private int shadowBlurRadius;
    private boolean crochet;
    private int crochetColor;

    public ETFont() {
    }

    /** A copy of {@code font}, which the text engine then measures and draws with. */
    public static ETFont createFont(ETFont font) {
        ETFont copy = new ETFont(font.fontId, font.fontPath, font.size);
        copy.textSpacing = font.textSpacing;
        copy.color = font.color;
        copy.setShadow(font.shadow, font.shadowColor, font.mShadowOffsetX, font.mShadowOffsetY, font.shadowBlurRadius);
        copy.setCrochet(font.crochet, font.crochetColor, font.crochetWidth);
        return copy;
    }

    public ETFont(int fontId, String fontPath, float size) {
        this.fontId = fontId;
        this.fontPath = fontPath;
        this.size = size;
    }

    public String getFontPath() {
        return fontPath;
    }

    public float getSize() {
        return size;
    }

    public int getTextSpacing() {
        return textSpacing;
    }

    public void setTextSpacing(int textSpacing) {
        this.textSpacing = textSpacing;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** The shadow is drawn only when enabled, offset by (offsetX, offsetY) px, blurred by blurRadius. */
    public void setShadow(boolean enable, int color, int offsetX, int offsetY, int blurRadius) {
        this.shadow = enable;
        this.shadowColor = color;
        this.mShadowOffsetX = enable ? offsetX : 0;
        this.mShadowOffsetY = enable ? offsetY : 0;
        this.shadowBlurRadius = blurRadius;
    }

    public boolean hasShadow() {
        return shadow;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getShadowOffsetX() {
        return mShadowOffsetX;
    }

    public int getShadowOffsetY() {
        return mShadowOffsetY;
    }

    public int getShadowBlurRadius() {
        return shadowBlurRadius;
    }

    /** The border (crochet) around each glyph: drawn only when enabled, width px wide. */
    public void setCrochet(boolean enable, int color, int width) {
        this.crochet = enable;
        this.crochetColor = color;
        this.crochetWidth = enable ? width : 0;
    }

    public int getCrochetColor() {
        return crochetColor;
    }

    public int getCrochetWidth() {
        return crochetWidth;
    }

    public boolean hasCrochet() {
        return crochet && crochetWidth > 0;
    }

    @Override
    public String toString() {
        return "ETFont{id=" + fontId + ", path=" + fontPath + ", size=" + size + ", color=" + Integer.toHexString(color)
                + ", spacing=" + textSpacing + ", shadow=" + shadow + ", crochet=" + crochetWidth + "}";
    }
}
