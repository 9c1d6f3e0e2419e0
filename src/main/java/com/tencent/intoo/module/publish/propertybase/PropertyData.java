/*
 * Plain mutable row model: icons are boxed Integers so that null can stand for no icon, and
 * checked is the only state a row carries besides its content.
 */
package com.tencent.intoo.module.publish.propertybase;

/**
 * One row of the property lists (share privilege, hot tags): icons, titles, a tag, the value the
 * row stands for and whether it is checked.
 */
public class PropertyData {
    private Integer smallLocalIcon;
    private Integer bigLocalIcon;
    private String iconUrl;
    private Integer tagIcon;
    private String tag;
    private String mainTitle;
    private String subTitle;
    private String data;
    private boolean checked;
    private boolean topProperty;

    public PropertyData() {
    }

    /**
     * Only the small icon and the texts are set here; every other field starts null or false.
     */
    public PropertyData(int smallLocalIcon, String mainTitle, String subTitle, String data) {
        this.smallLocalIcon = smallLocalIcon;
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
        this.data = data;
    }

    /**
     * The icon getters return null when unset, so unboxing them into an int throws
     * NullPointerException.
     */
    public Integer getSmallLocalIcon() { return smallLocalIcon; }

    public Integer getBigLocalIcon() { return bigLocalIcon; }

    public String getIconUrl() { return iconUrl; }

    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }

    /**
     * Any non-positive id, negative as well as 0, is stored as null.
     */
    public Integer getTagIcon() { return tagIcon; }

    /** A label's badge; 0 is none. */
    public void setLabelResId(int resId) { this.tagIcon = resId > 0 ? resId : null; }

    public String getTag() { return tag; }

    public String getMainTitle() { return mainTitle; }

    public void setMainTitle(String mainTitle) { this.mainTitle = mainTitle; }

    /**
     * Same value as getMainTitle.
     */
    public String getDisplayTitle() { return mainTitle; }

    public String getSubTitle() { return subTitle; }

    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }

    public String getData() { return data; }

    public void setData(String data) { this.data = data; }

    public boolean isChecked() { return checked; }

    public void setChecked(boolean checked) { this.checked = checked; }

    public boolean isTopProperty() { return topProperty; }

    @Override
    public String toString() {
        // Prints only title, data and checked.
        return "PropertyData(" + mainTitle + ", " + data + ", checked=" + checked + ")";
    }
}
