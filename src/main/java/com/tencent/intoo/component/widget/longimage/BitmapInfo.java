/*
 * Width, height and degree are fixed at construction. The original path and index start as null
 * and 0 and are set afterwards when the picture is a piece.
 */
package com.tencent.intoo.component.widget.longimage;

/**
 * One picture of a long image (or one piece of a split one): its file or URL, its size, the
 * rotation read from its EXIF data, and where it came from when it is a piece.
 */
public class BitmapInfo {
    private String imagePath;
    private final int width;
    private final int height;
    private final int degree;
    private String originalPath;
    /**
     * Position of a piece among those cut from one original, 0 until set.
     */
    private int index;

    public BitmapInfo(String imagePath, int width, int height) {
        // Degree 0 means no rotation to apply.
        this(imagePath, width, height, 0);
    }

    public BitmapInfo(String imagePath, int width, int height, int degree) {
        this.imagePath = imagePath;
        this.width = width;
        this.height = height;
        this.degree = degree;
    }

    public String getImagePath() { return imagePath; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public int getDegree() { return degree; }

    public String getOriginalPath() { return originalPath; }

    public void setOriginalPath(String originalPath) { this.originalPath = originalPath; }

    public int getIndex() { return index; }

    public void setIndex(int index) { this.index = index; }
}
