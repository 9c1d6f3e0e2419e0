package ralvolia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import dorlador.HashtagItem;

import soldafen.Comment;

import renvolin.UserInfo;

import talvivan.TrackAllInfo;

import norlarex.UgcItem;

/**
 * Content cell holding the UGC item plus its track, hashtags, comments, counts and friend likes,
 * under tags 0 to 8.
 */
public final class CellUgcInfo extends JceStruct {

    private static final long serialVersionUID = 0L;

    /**
     * Each longer constructor adds the next field in tag order. Omitted fields keep their null,
     * empty or false defaults.
     */
    public CellUgcInfo() {
    }

    public CellUgcInfo(UgcItem stUgcInfo) {
        this.stUgcInfo = stUgcInfo;
    }

    public CellUgcInfo(UgcItem stUgcInfo, String strJumpUrl) {
        this.stUgcInfo = stUgcInfo;
        this.strJumpUrl = strJumpUrl;
    }

    public CellUgcInfo(UgcItem stUgcInfo, String strJumpUrl, TrackAllInfo stTrack) {
        this.stUgcInfo = stUgcInfo;
        this.strJumpUrl = strJumpUrl;
        this.stTrack = stTrack;
    }

    public CellUgcInfo(UgcItem stUgcInfo, String strJumpUrl, TrackAllInfo stTrack, HashtagItem stHashtag) {
        this.stUgcInfo = stUgcInfo;
        this.strJumpUrl = strJumpUrl;
        this.stTrack = stTrack;
        this.stHashtag = stHashtag;
    }

    public CellUgcInfo(UgcItem stUgcInfo, String strJumpUrl, TrackAllInfo stTrack, HashtagItem stHashtag, ArrayList<Comment> vctComment) {
        this.stUgcInfo = stUgcInfo;
        this.strJumpUrl = strJumpUrl;
        this.stTrack = stTrack;
        this.stHashtag = stHashtag;
        this.vctComment = vctComment;
    }

    public CellUgcInfo(UgcItem stUgcInfo, String strJumpUrl, TrackAllInfo stTrack, HashtagItem stHashtag, ArrayList<Comment> vctComment, CommonCount stCount) {
        this.stUgcInfo = stUgcInfo;
        this.strJumpUrl = strJumpUrl;
        this.stTrack = stTrack;
        this.stHashtag = stHashtag;
        this.vctComment = vctComment;
        this.stCount = stCount;
    }

    public CellUgcInfo(UgcItem stUgcInfo, String strJumpUrl, TrackAllInfo stTrack, HashtagItem stHashtag, ArrayList<Comment> vctComment, CommonCount stCount, boolean bHasLike) {
        this.stUgcInfo = stUgcInfo;
        this.strJumpUrl = strJumpUrl;
        this.stTrack = stTrack;
        this.stHashtag = stHashtag;
        this.vctComment = vctComment;
        this.stCount = stCount;
        this.bHasLike = bHasLike;
    }

    public CellUgcInfo(UgcItem stUgcInfo, String strJumpUrl, TrackAllInfo stTrack, HashtagItem stHashtag, ArrayList<Comment> vctComment, CommonCount stCount, boolean bHasLike, ArrayList<UserInfo> vctFriendLikeList) {
        this.stUgcInfo = stUgcInfo;
        this.strJumpUrl = strJumpUrl;
        this.stTrack = stTrack;
        this.stHashtag = stHashtag;
        this.vctComment = vctComment;
        this.stCount = stCount;
        this.bHasLike = bHasLike;
        this.vctFriendLikeList = vctFriendLikeList;
    }

    public CellUgcInfo(UgcItem stUgcInfo, String strJumpUrl, TrackAllInfo stTrack, HashtagItem stHashtag, ArrayList<Comment> vctComment, CommonCount stCount, boolean bHasLike, ArrayList<UserInfo> vctFriendLikeList, ArrayList<HashtagItem> vctHashtags) {
        this.stUgcInfo = stUgcInfo;
        this.strJumpUrl = strJumpUrl;
        this.stTrack = stTrack;
        this.stHashtag = stHashtag;
        this.vctComment = vctComment;
        this.stCount = stCount;
        this.bHasLike = bHasLike;
        this.vctFriendLikeList = vctFriendLikeList;
        this.vctHashtags = vctHashtags;
    }

    /**
     * 内容信息
     */
    @Nullable
    public UgcItem stUgcInfo = null;

    /**
     * 跳转Url
     */
    @Nullable
    public String strJumpUrl = "";

    @Nullable
    public TrackAllInfo stTrack = null;

    /**
     * 推荐内容中含有的单个标签信息，用于”标签-单个内容“的展示
     */
    @Nullable
    public HashtagItem stHashtag = null;

    /**
     * UGC评论
     */
    @Nullable
    public ArrayList<Comment> vctComment = null;

    /**
     * 统计信息
     */
    @Nullable
    public CommonCount stCount = null;

    /**
     * 登录态，是否点赞
     */
    public boolean bHasLike = false;

    /**
     * 好友点赞列表
     */
    @Nullable
    public ArrayList<UserInfo> vctFriendLikeList = null;

    /**
     * stHashtag为主话题，关联的其他相似话题存在该字段
     */
    @Nullable
    public ArrayList<HashtagItem> vctHashtags = null;

    /**
     * Every object field is skipped when null. A new field needs the next free tag, 9, in both
     * writeTo and readFrom.
     */
    @Override
    public void writeTo(JceOutputStream jos) {
        if (null != stUgcInfo) {
            jos.write(stUgcInfo, 0);
        }
        if (null != strJumpUrl) {
            jos.write(strJumpUrl, 1);
        }
        if (null != stTrack) {
            jos.write(stTrack, 2);
        }
        if (null != stHashtag) {
            jos.write(stHashtag, 3);
        }
        if (null != vctComment) {
            jos.write(vctComment, 4);
        }
        if (null != stCount) {
            jos.write(stCount, 5);
        }
        // A false bHasLike is still written, so tag 6 appears in every serialized message.
        jos.write(bHasLike, 6);
        if (null != vctFriendLikeList) {
            jos.write(vctFriendLikeList, 7);
        }
        if (null != vctHashtags) {
            jos.write(vctHashtags, 8);
        }
    }

    @Override
    public void readFrom(JceInputStream jis) {
        // Reads follow ascending tag order, mirroring writeTo. Each cache_ object tells the reader
        // which type to build.
        stUgcInfo = (UgcItem) jis.read(cache_stUgcInfo, 0, false);
        strJumpUrl = jis.readString(1, false);
        stTrack = (TrackAllInfo) jis.read(cache_stTrack, 2, false);
        stHashtag = (HashtagItem) jis.read(cache_stHashtag, 3, false);
        vctComment = (ArrayList<Comment>) jis.read(cache_vctComment, 4, false);
        stCount = (CommonCount) jis.read(cache_stCount, 5, false);
        bHasLike = jis.read(bHasLike, 6, false);
        vctFriendLikeList = (ArrayList<UserInfo>) jis.read(cache_vctFriendLikeList, 7, false);
        vctHashtags = (ArrayList<HashtagItem>) jis.read(cache_vctHashtags, 8, false);
    }

    /**
     * Class-wide templates, built once below and shared by all instances.
     */
    static UgcItem cache_stUgcInfo;
    static TrackAllInfo cache_stTrack;
    static HashtagItem cache_stHashtag;
    static ArrayList<Comment> cache_vctComment;
    static CommonCount cache_stCount;
    static ArrayList<UserInfo> cache_vctFriendLikeList;
    static ArrayList<HashtagItem> cache_vctHashtags;

    static {
        cache_stUgcInfo = new UgcItem();
        cache_stTrack = new TrackAllInfo();
        cache_stHashtag = new HashtagItem();
        // Each list template holds one element so the reader knows the element type: Comment,
        // UserInfo or HashtagItem.
        cache_vctComment = new ArrayList<Comment>();
        Comment tmp = new Comment();
        cache_vctComment.add(tmp);

        cache_stCount = new CommonCount();
        cache_vctFriendLikeList = new ArrayList<UserInfo>();
        UserInfo tmp1 = new UserInfo();
        cache_vctFriendLikeList.add(tmp1);

        cache_vctHashtags = new ArrayList<HashtagItem>();
        HashtagItem tmp2 = new HashtagItem();
        cache_vctHashtags.add(tmp2);

    }

}
