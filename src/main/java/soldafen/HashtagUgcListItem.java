package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import renvolin.NicknameInfo;

import norlarex.UgcItem;

/**
 * Carries a UgcItem at tag 0, a NicknameInfo at tag 1 and a following flag at tag 2.
 */
public final class HashtagUgcListItem extends
        JceStruct {
    private static final long serialVersionUID = 0L;
    static UgcItem cache_stUgcItem;
    @Nullable
    public UgcItem stUgcItem;
    static NicknameInfo cache_stNickInfo;
    @Nullable
    public NicknameInfo stNickInfo;
    public boolean bIsFollowing;

    static {
        // Templates that tell the reader which struct types to build for tags 0 and 1.
        HashtagUgcListItem.cache_stUgcItem = new UgcItem();
        HashtagUgcListItem.cache_stNickInfo = new NicknameInfo();
    }

    public HashtagUgcListItem() {
        this.stUgcItem = null;
        this.stNickInfo = null;
        this.bIsFollowing = false;
    }

    public HashtagUgcListItem(final UgcItem stUgcItem) {
        this.stUgcItem = null;
        this.stNickInfo = null;
        this.bIsFollowing = false;
        this.stUgcItem = stUgcItem;
    }

    public HashtagUgcListItem(final UgcItem stUgcItem, final NicknameInfo stNickInfo) {
        this.stUgcItem = null;
        this.stNickInfo = null;
        this.bIsFollowing = false;
        this.stUgcItem = stUgcItem;
        this.stNickInfo = stNickInfo;
    }

    public HashtagUgcListItem(final UgcItem stUgcItem, final NicknameInfo stNickInfo, final boolean bIsFollowing) {
        this.stUgcItem = null;
        this.stNickInfo = null;
        this.bIsFollowing = false;
        this.stUgcItem = stUgcItem;
        this.stNickInfo = stNickInfo;
        this.bIsFollowing = bIsFollowing;
    }

    /**
     * The flag is always written, so tag 2 is present even when both structs are null and skipped.
     */
    public void writeTo(final JceOutputStream jceOutputStream) {
        if (this.stUgcItem != null) {
            jceOutputStream.write(this.stUgcItem, 0);
        }
        if (this.stNickInfo != null) {
            jceOutputStream.write(this.stNickInfo, 1);
        }
        jceOutputStream.write(this.bIsFollowing, 2);
    }

    /**
     * Reads are optional. A missing tag 2 keeps the current flag, which is false for a fresh
     * instance. The struct fields take whatever read returns for a missing tag.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.stUgcItem = (UgcItem) jceInputStream.read((JceStruct) HashtagUgcListItem.cache_stUgcItem, 0, false);
        this.stNickInfo = (NicknameInfo) jceInputStream.read((JceStruct) HashtagUgcListItem.cache_stNickInfo, 1, false);
        this.bIsFollowing = jceInputStream.read(this.bIsFollowing, 2, false);
    }
}
