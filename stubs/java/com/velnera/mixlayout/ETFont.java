// Stand-in for the text engine's font description (the native text engine is not served): a font
// file, its id and size, letter spacing and the picture-border (crochet) width the engine draws.
package com.velnera.mixlayout;

public class ETFont {
    private int fontId;
    private String fontPath = "";
    private float size;
    private int textSpacing;
    private int crochetWidth;

    public ETFont() {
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

    public int getCrochetWidth() {
        return crochetWidth;
    }

    public boolean hasCrochet() {
        return crochetWidth > 0;
    }

    @Override
    public String toString() {
        return "ETFont{id=" + fontId + ", path=" + fontPath + ", size=" + size + "}";
    }
}
