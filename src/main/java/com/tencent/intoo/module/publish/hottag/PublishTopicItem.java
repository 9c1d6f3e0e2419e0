/*
 * A parcelable topic value shared by the topic strip and the publish presenter. Many getter and
 * setter names are aliases over the same five fields, so writing through one alias changes what
 * every other alias on that field reads. Two items are equal when their ids match, whatever their
 * name, source or selection.
 */
package com.tencent.intoo.module.publish.hottag;

import android.os.Parcel;
import android.os.Parcelable;

/** A topic chosen for a publish: its id and name, where it came from and whether it is selected. */
public class PublishTopicItem implements Parcelable {
    private long topicId;
    private String topicName;
    private String topicSource;
    private int itemType;
    private boolean selected;

    public PublishTopicItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other scrambles every item passed through an Intent or Bundle.
     */
    protected PublishTopicItem(Parcel in) {
        topicId = in.readLong();
        topicName = in.readString();
        topicSource = in.readString();
        itemType = in.readInt();
        selected = in.readByte() != 0;
    }

    public long getTopicId() { return topicId; }

    public void setTopicId(long topicId) { this.topicId = topicId; }

    public String getTopicName() { return topicName; }

    public void setTopicName(String topicName) { this.topicName = topicName; }

    public void setTopicSource(String topicSource) { this.topicSource = topicSource; }

    public int getItemType() { return itemType; }

    public void setItemType(int itemType) { this.itemType = itemType; }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }

    /**
     * Same flag as isSelected.
     */
    public boolean isItemSelected() { return selected; }

    // the publish page's names: id and name, the kind (1 made for the topic, 2 recommended) and
    // where it came from
    public long getId() { return topicId; }

    public void setId(long id) { this.topicId = id; }

    /**
     * A boxed id; null is stored as 0.
     */
    public void setTopicId(Long id) { this.topicId = id == null ? 0L : id; }

    public String getName() { return topicName; }

    public void setName(String name) { this.topicName = name; }

    public void setTopicTitle(String title) { this.topicName = title; }

    public int getType() { return itemType; }

    public void setType(int type) { this.itemType = type; }

    /**
     * Shares itemType with getType and getItemType, so setSelectFrom overwrites the kind.
     */
    public int getSelectFrom() { return itemType; }

    public void setSelectFrom(int selectFrom) { this.itemType = selectFrom; }

    public String getSource() { return topicSource; }

    public void setSource(String source) { this.topicSource = source; }

    /**
     * getStrTraceId, setHashType, getTypeName and the source accessors all read or write
     * topicSource; the last write wins.
     */
    public String getStrTraceId() { return topicSource; }

    public void setStrTraceId(String traceId) { this.topicSource = traceId; }

    public void setHashType(String hashType) { this.topicSource = hashType; }

    public String getTypeName() { return topicSource; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(topicId);
        dest.writeString(topicName);
        dest.writeString(topicSource);
        dest.writeInt(itemType);
        // The boolean travels as one byte, 1 or 0, and reads back as true for any non-zero byte.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PublishTopicItem> CREATOR = new Creator<PublishTopicItem>() {
        @Override
        public PublishTopicItem createFromParcel(Parcel in) {
            return new PublishTopicItem(in);
        }

        @Override
        public PublishTopicItem[] newArray(int size) {
            return new PublishTopicItem[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Id-only equality lets list lookups such as contains or remove find a topic even when the
        // copy differs in name or selection; hashCode follows the same id, so hashed sets agree.
        return o instanceof PublishTopicItem && ((PublishTopicItem) o).topicId == topicId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(topicId);
    }

    @Override
    public String toString() {
        return "PublishTopicItem(" + topicId + ", " + topicName + ", selected=" + selected + ")";
    }
}
