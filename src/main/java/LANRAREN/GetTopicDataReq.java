package LANRAREN;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Topic data query. Tags 0 to 4 are required on read and the rest are optional, so a sender must
 * always fill stTopic, szField, UIN, sKey and iClientIP.
 */
public final class GetTopicDataReq extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * These static lists and maps each hold one sample element so the reader knows the element
     * types of generic collections; they are never sent.
     */
    static ArrayList<Long> cache_stFriendList;
    static ArrayList<String> cache_stHashTopic;
    static ArrayList<String> cache_stSpecTopic;
    static ArrayList<String> cache_stTopic = new ArrayList();
    static ArrayList<Long> cache_stUin;
    static Map<String, Byte> cache_cExpired = new HashMap();
    /**
     * The non-zero defaults here are kept when an optional tag is missing on read, because
     * readFrom passes the current field value as the fallback.
     */
    public byte cIsFromIC = (byte) 1;
    public byte cIsICReq = (byte) 0;
    public byte cNeedFri = (byte) 0;
    public byte cUsrnum = (byte) 0;
    /**
     * The collection fields start null, so writeTo omits their tags unless the caller sets them.
     */
    @Nullable
    public Map<String, Byte> cExpired = null;
    public int iClientIP = 0;
    public int iServerIP = 0;
    /**
     * Sent as tag 9 unless the caller overrides it; an incoming message without tag 9 leaves this
     * value as is.
     */
    public long iAPPID = 15002201;
    public long iAuthType = 1;
    public long iTypeAPP = 1;
    public long iTypePlatform = 1;
    public long iTypeSource = 1;
    @Nullable
    public String sKey = "";
    @Nullable
    public ArrayList<Long> stFriendList = null;
    @Nullable
    public ArrayList<String> stHashTopic = null;
    @Nullable
    public String szField = "";
    @Nullable
    public ArrayList<String> stSpecTopic = null;
    @Nullable
    public ArrayList<String> stTopic = null;
    @Nullable
    public ArrayList<Long> stUin = null;
    public long UIN = 0;

    static {
        cache_stTopic.add("");
        cache_stHashTopic = new ArrayList();
        cache_stHashTopic.add("");
        cache_stFriendList = new ArrayList();
        cache_stFriendList.add(Long.valueOf(0));
        cache_cExpired.put("", Byte.valueOf((byte) 0));
        cache_stUin = new ArrayList();
        cache_stUin.add(Long.valueOf(0));
        cache_stSpecTopic = new ArrayList();
        cache_stSpecTopic.add("");
    }

    /**
     * The chain of constructors each add one more field in tag order; fields not given keep the
     * defaults above.
     */
    public GetTopicDataReq() {
    }

    /**
     * Even the shortest constructors leave szField and sKey as empty strings, so the required
     * string tags 1 and 3 always have a value to write.
     */
    public GetTopicDataReq(ArrayList<String> stTopic) {
        this.stTopic = stTopic;
    }

    public GetTopicDataReq(ArrayList<String> stTopic, String szField) {
        this.stTopic = stTopic;
        this.szField = szField;
    }

    public GetTopicDataReq(ArrayList<String> stTopic, String szField, long uin) {
        this.stTopic = stTopic;
        this.szField = szField;
        this.UIN = uin;
    }

    public GetTopicDataReq(ArrayList<String> stTopic, String szField, long uin, String sKey) {
        this.stTopic = stTopic;
        this.szField = szField;
        this.UIN = uin;
        this.sKey = sKey;
    }

    public GetTopicDataReq(ArrayList<String> stTopic, String szField, long uin, String sKey, int iClientIP) {
        this.stTopic = stTopic;
        this.szField = szField;
        this.UIN = uin;
        this.sKey = sKey;
        this.iClientIP = iClientIP;
    }

    public GetTopicDataReq(ArrayList<String> stTopic, String szField, long uin, String sKey, int iClientIP, int iServerIP) {
        this.stTopic = stTopic;
        this.szField = szField;
        this.UIN = uin;
        this.sKey = sKey;
        this.iClientIP = iClientIP;
        this.iServerIP = iServerIP;
    }

    public GetTopicDataReq(ArrayList<String> stTopic, String szField, long uin, String sKey, int iClientIP, int iServerIP, byte cIsICReq) {
        this.stTopic = stTopic;
        this.szField = szField;
        this.UIN = uin;
        this.sKey = sKey;
        this.iClientIP = iClientIP;
        this.iServerIP = iServerIP;
        this.cIsICReq = cIsICReq;
    }

    public GetTopicDataReq(ArrayList<String> stTopic, String szField, long uin, String sKey, int iClientIP, int iServerIP, byte cIsICReq, byte cIsFromIC) {
        this.stTopic = stTopic;
        this.szField = szField;
        this.UIN = uin;
        this.sKey = sKey;
        this.iClientIP = iClientIP;
        this.iServerIP = iServerIP;
        this.cIsICReq = cIsICReq;
        this.cIsFromIC = cIsFromIC;
    }

    public GetTopicDataReq(ArrayList<String> stTopic, String szField, long uin, String sKey, int iClientIP, int iServerIP, byte cIsICReq, byte cIsFromIC, long iAuthType) {
        this.stTopic = stTopic;
        this.szField = szField;
        this.UIN = uin;
        this.sKey = sKey;
        this.iClientIP = iClientIP;
        this.iServerIP = iServerIP;
        this.cIsICReq = cIsICReq;
        this.cIsFromIC = cIsFromIC;
        this.iAuthType = iAuthType;
    }

    public GetTopicDataReq(ArrayList<String> stTopic, String szField, long uin, String sKey, int iClientIP, int iServerIP, byte cIsICReq, byte cIsFromIC, long iAuthType, long iAPPID) {
        this.stTopic = stTopic;
        this.szField = szField;
        this.UIN = uin;
        this.sKey = sKey;
        this.iClientIP = iClientIP;
        this.iServerIP = iServerIP;
        this.cIsICReq = cIsICReq;
        this.cIsFromIC = cIsFromIC;
        this.iAuthType = iAuthType;
        this.iAPPID = iAPPID;
    }

    public GetTopicDataReq(ArrayList<String> stTopic, String szField, long uin, String sKey, int iClientIP, int iServerIP, byte cIsICReq, byte cIsFromIC, long iAuthType, long iAPPID, long iTypePlatform) {
        this.stTopic = stTopic;
        this.szField = szField;
        this.UIN = uin;
        this.sKey = sKey;
        this.iClientIP = iClientIP;
        this.iServerIP = iServerIP;
        this.cIsICReq = cIsICReq;
        this.cIsFromIC = cIsFromIC;
        this.iAuthType = iAuthType;
        this.iAPPID = iAPPID;
        this.iTypePlatform = iTypePlatform;
    }

    public GetTopicDataReq(ArrayList<String> stTopic, String szField, long uin, String sKey, int iClientIP, int iServerIP, byte cIsICReq, byte cIsFromIC, long iAuthType, long iAPPID, long iTypePlatform, long iTypeAPP) {
        this.stTopic = stTopic;
        this.szField = szField;
        this.UIN = uin;
        this.sKey = sKey;
        this.iClientIP = iClientIP;
        this.iServerIP = iServerIP;
        this.cIsICReq = cIsICReq;
        this.cIsFromIC = cIsFromIC;
        this.iAuthType = iAuthType;
        this.iAPPID = iAPPID;
        this.iTypePlatform = iTypePlatform;
        this.iTypeAPP = iTypeAPP;
    }

    public GetTopicDataReq(ArrayList<String> stTopic, String szField, long uin, String sKey, int iClientIP, int iServerIP, byte cIsICReq, byte cIsFromIC, long iAuthType, long iAPPID, long iTypePlatform, long iTypeAPP, long iTypeSource) {
        this.stTopic = stTopic;
        this.szField = szField;
        this.UIN = uin;
        this.sKey = sKey;
        this.iClientIP = iClientIP;
        this.iServerIP = iServerIP;
        this.cIsICReq = cIsICReq;
        this.cIsFromIC = cIsFromIC;
        this.iAuthType = iAuthType;
        this.iAPPID = iAPPID;
        this.iTypePlatform = iTypePlatform;
        this.iTypeAPP = iTypeAPP;
        this.iTypeSource = iTypeSource;
    }

    /**
     * From this constructor on, collection fields are taken as given; a null list or map is
     * omitted on write rather than sent empty.
     */
    public GetTopicDataReq(ArrayList<String> stTopic, String szField, long uin, String sKey, int iClientIP, int iServerIP, byte cIsICReq, byte cIsFromIC, long iAuthType, long iAPPID, long iTypePlatform, long iTypeAPP, long iTypeSource, ArrayList<String> stHashTopic) {
        this.stTopic = stTopic;
        this.szField = szField;
        this.UIN = uin;
        this.sKey = sKey;
        this.iClientIP = iClientIP;
        this.iServerIP = iServerIP;
        this.cIsICReq = cIsICReq;
        this.cIsFromIC = cIsFromIC;
        this.iAuthType = iAuthType;
        this.iAPPID = iAPPID;
        this.iTypePlatform = iTypePlatform;
        this.iTypeAPP = iTypeAPP;
        this.iTypeSource = iTypeSource;
        this.stHashTopic = stHashTopic;
    }

    public GetTopicDataReq(ArrayList<String> stTopic, String szField, long uin, String sKey, int iClientIP, int iServerIP, byte cIsICReq, byte cIsFromIC, long iAuthType, long iAPPID, long iTypePlatform, long iTypeAPP, long iTypeSource, ArrayList<String> stHashTopic, ArrayList<Long> stFriendList) {
        this.stTopic = stTopic;
        this.szField = szField;
        this.UIN = uin;
        this.sKey = sKey;
        this.iClientIP = iClientIP;
        this.iServerIP = iServerIP;
        this.cIsICReq = cIsICReq;
        this.cIsFromIC = cIsFromIC;
        this.iAuthType = iAuthType;
        this.iAPPID = iAPPID;
        this.iTypePlatform = iTypePlatform;
        this.iTypeAPP = iTypeAPP;
        this.iTypeSource = iTypeSource;
        this.stHashTopic = stHashTopic;
        this.stFriendList = stFriendList;
    }

    public GetTopicDataReq(ArrayList<String> stTopic, String szField, long uin, String sKey, int iClientIP, int iServerIP, byte cIsICReq, byte cIsFromIC, long iAuthType, long iAPPID, long iTypePlatform, long iTypeAPP, long iTypeSource, ArrayList<String> stHashTopic, ArrayList<Long> stFriendList, Map<String, Byte> cExpired) {
        this.stTopic = stTopic;
        this.szField = szField;
        this.UIN = uin;
        this.sKey = sKey;
        this.iClientIP = iClientIP;
        this.iServerIP = iServerIP;
        this.cIsICReq = cIsICReq;
        this.cIsFromIC = cIsFromIC;
        this.iAuthType = iAuthType;
        this.iAPPID = iAPPID;
        this.iTypePlatform = iTypePlatform;
        this.iTypeAPP = iTypeAPP;
        this.iTypeSource = iTypeSource;
        this.stHashTopic = stHashTopic;
        this.stFriendList = stFriendList;
        this.cExpired = cExpired;
    }

    public GetTopicDataReq(ArrayList<String> stTopic, String szField, long uin, String sKey, int iClientIP, int iServerIP, byte cIsICReq, byte cIsFromIC, long iAuthType, long iAPPID, long iTypePlatform, long iTypeAPP, long iTypeSource, ArrayList<String> stHashTopic, ArrayList<Long> stFriendList, Map<String, Byte> cExpired, byte cUsrnum) {
        this.stTopic = stTopic;
        this.szField = szField;
        this.UIN = uin;
        this.sKey = sKey;
        this.iClientIP = iClientIP;
        this.iServerIP = iServerIP;
        this.cIsICReq = cIsICReq;
        this.cIsFromIC = cIsFromIC;
        this.iAuthType = iAuthType;
        this.iAPPID = iAPPID;
        this.iTypePlatform = iTypePlatform;
        this.iTypeAPP = iTypeAPP;
        this.iTypeSource = iTypeSource;
        this.stHashTopic = stHashTopic;
        this.stFriendList = stFriendList;
        this.cExpired = cExpired;
        this.cUsrnum = cUsrnum;
    }

    public GetTopicDataReq(ArrayList<String> stTopic, String szField, long uin, String sKey, int iClientIP, int iServerIP, byte cIsICReq, byte cIsFromIC, long iAuthType, long iAPPID, long iTypePlatform, long iTypeAPP, long iTypeSource, ArrayList<String> stHashTopic, ArrayList<Long> stFriendList, Map<String, Byte> cExpired, byte cUsrnum, ArrayList<Long> stUin) {
        this.stTopic = stTopic;
        this.szField = szField;
        this.UIN = uin;
        this.sKey = sKey;
        this.iClientIP = iClientIP;
        this.iServerIP = iServerIP;
        this.cIsICReq = cIsICReq;
        this.cIsFromIC = cIsFromIC;
        this.iAuthType = iAuthType;
        this.iAPPID = iAPPID;
        this.iTypePlatform = iTypePlatform;
        this.iTypeAPP = iTypeAPP;
        this.iTypeSource = iTypeSource;
        this.stHashTopic = stHashTopic;
        this.stFriendList = stFriendList;
        this.cExpired = cExpired;
        this.cUsrnum = cUsrnum;
        this.stUin = stUin;
    }

    public GetTopicDataReq(ArrayList<String> stTopic, String szField, long uin, String sKey, int iClientIP, int iServerIP, byte cIsICReq, byte cIsFromIC, long iAuthType, long iAPPID, long iTypePlatform, long iTypeAPP, long iTypeSource, ArrayList<String> stHashTopic, ArrayList<Long> stFriendList, Map<String, Byte> cExpired, byte cUsrnum, ArrayList<Long> stUin, byte cNeedFri) {
        this.stTopic = stTopic;
        this.szField = szField;
        this.UIN = uin;
        this.sKey = sKey;
        this.iClientIP = iClientIP;
        this.iServerIP = iServerIP;
        this.cIsICReq = cIsICReq;
        this.cIsFromIC = cIsFromIC;
        this.iAuthType = iAuthType;
        this.iAPPID = iAPPID;
        this.iTypePlatform = iTypePlatform;
        this.iTypeAPP = iTypeAPP;
        this.iTypeSource = iTypeSource;
        this.stHashTopic = stHashTopic;
        this.stFriendList = stFriendList;
        this.cExpired = cExpired;
        this.cUsrnum = cUsrnum;
        this.stUin = stUin;
        this.cNeedFri = cNeedFri;
    }

    public GetTopicDataReq(ArrayList<String> stTopic, String szField, long uin, String sKey, int iClientIP, int iServerIP, byte cIsICReq, byte cIsFromIC, long iAuthType, long iAPPID, long iTypePlatform, long iTypeAPP, long iTypeSource, ArrayList<String> stHashTopic, ArrayList<Long> stFriendList, Map<String, Byte> cExpired, byte cUsrnum, ArrayList<Long> stUin, byte cNeedFri, ArrayList<String> stSpecTopic) {
        this.stTopic = stTopic;
        this.szField = szField;
        this.UIN = uin;
        this.sKey = sKey;
        this.iClientIP = iClientIP;
        this.iServerIP = iServerIP;
        this.cIsICReq = cIsICReq;
        this.cIsFromIC = cIsFromIC;
        this.iAuthType = iAuthType;
        this.iAPPID = iAPPID;
        this.iTypePlatform = iTypePlatform;
        this.iTypeAPP = iTypeAPP;
        this.iTypeSource = iTypeSource;
        this.stHashTopic = stHashTopic;
        this.stFriendList = stFriendList;
        this.cExpired = cExpired;
        this.cUsrnum = cUsrnum;
        this.stUin = stUin;
        this.cNeedFri = cNeedFri;
        this.stSpecTopic = stSpecTopic;
    }

    /**
     * Every write must use the same tag as the matching read below; renumbering any field breaks
     * decoding on the other side.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        // stTopic is written without a null check, so callers need to set it before sending.
        jceOutputStream.write(this.stTopic, 0);
        jceOutputStream.write(this.szField, 1);
        jceOutputStream.write(this.UIN, 2);
        jceOutputStream.write(this.sKey, 3);
        jceOutputStream.write(this.iClientIP, 4);
        jceOutputStream.write(this.iServerIP, 5);
        jceOutputStream.write(this.cIsICReq, 6);
        jceOutputStream.write(this.cIsFromIC, 7);
        jceOutputStream.write(this.iAuthType, 8);
        jceOutputStream.write(this.iAPPID, 9);
        jceOutputStream.write(this.iTypePlatform, 10);
        jceOutputStream.write(this.iTypeAPP, 11);
        jceOutputStream.write(this.iTypeSource, 12);
        // Optional collections are written only when non-null, so the receiver reads them back as
        // null rather than as empty.
        if (this.stHashTopic != null) {
            jceOutputStream.write(this.stHashTopic, 13);
        }
        if (this.stFriendList != null) {
            jceOutputStream.write(this.stFriendList, 14);
        }
        if (this.cExpired != null) {
            jceOutputStream.write(this.cExpired, 15);
        }
        // cUsrnum and cNeedFri are primitives and are always written, even though they sit between
        // optional collection tags.
        jceOutputStream.write(this.cUsrnum, 16);
        if (this.stUin != null) {
            jceOutputStream.write(this.stUin, 17);
        }
        jceOutputStream.write(this.cNeedFri, 18);
        if (this.stSpecTopic != null) {
            jceOutputStream.write(this.stSpecTopic, 19);
        }
    }

    /**
     * Reads in ascending tag order, as they were written; the boolean marks whether a missing tag
     * is a decode error.
     */
    public void readFrom(JceInputStream jceInputStream) {
        // The static sample list is passed only as a type template; the decoded list is what gets
        // stored.
        this.stTopic = (ArrayList) jceInputStream.read(cache_stTopic, 0, true);
        this.szField = jceInputStream.readString(1, true);
        this.UIN = jceInputStream.read(this.UIN, 2, true);
        this.sKey = jceInputStream.readString(3, true);
        this.iClientIP = jceInputStream.read(this.iClientIP, 4, true);
        // From tag 5 on, a missing tag leaves the field at its current value, for example
        // cIsFromIC stays 1.
        this.iServerIP = jceInputStream.read(this.iServerIP, 5, false);
        this.cIsICReq = jceInputStream.read(this.cIsICReq, 6, false);
        this.cIsFromIC = jceInputStream.read(this.cIsFromIC, 7, false);
        this.iAuthType = jceInputStream.read(this.iAuthType, 8, false);
        this.iAPPID = jceInputStream.read(this.iAPPID, 9, false);
        this.iTypePlatform = jceInputStream.read(this.iTypePlatform, 10, false);
        this.iTypeAPP = jceInputStream.read(this.iTypeAPP, 11, false);
        this.iTypeSource = jceInputStream.read(this.iTypeSource, 12, false);
        // A missing optional collection tag leaves the field null, not an empty list.
        this.stHashTopic = (ArrayList) jceInputStream.read(cache_stHashTopic, 13, false);
        this.stFriendList = (ArrayList) jceInputStream.read(cache_stFriendList, 14, false);
        this.cExpired = (Map) jceInputStream.read(cache_cExpired, 15, false);
        this.cUsrnum = jceInputStream.read(this.cUsrnum, 16, false);
        this.stUin = (ArrayList) jceInputStream.read(cache_stUin, 17, false);
        this.cNeedFri = jceInputStream.read(this.cNeedFri, 18, false);
        this.stSpecTopic = (ArrayList) jceInputStream.read(cache_stSpecTopic, 19, false);
    }
}
