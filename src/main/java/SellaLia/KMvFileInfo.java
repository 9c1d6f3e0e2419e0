package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Jce-serialized record; each field is bound to a fixed numeric tag in writeTo and readFrom, so
 * tags must stay stable and unique for peers encoding the same struct to agree.
 */
public final class KMvFileInfo extends JceStruct
{
    /**
     * Fixed at 0; changing it alters Java serialization compatibility but has no effect on the Jce
     * encoding.
     */
    private static final long serialVersionUID = 0L;
    public int file_id;
    @Nullable
    public String file_vid;
    public int src_size;
    public int src_duration;
    public int encode_status;
    public int mp4_480;
    public int mp4_720;
    public int mp4_1080;
    @Nullable
    public String upload_uin;
    public int file_version;
    public int v_h;
    public int v_w;
    public int caption_type;

    /**
     * Defaults every int to 0 and both strings to empty, so a freshly built instance writes all
     * thirteen tags, including 1 and 8.
     */
    public KMvFileInfo()
    {
        this.file_id = 0;
        this.file_vid = "";
        this.src_size = 0;
        this.src_duration = 0;
        this.encode_status = 0;
        this.mp4_480 = 0;
        this.mp4_720 = 0;
        this.mp4_1080 = 0;
        this.upload_uin = "";
        this.file_version = 0;
        this.v_h = 0;
        this.v_w = 0;
        this.caption_type = 0;
    }

    /**
     * Each overload first resets all fields to their defaults and then overwrites a leading prefix
     * of them in declaration order; fields beyond the supplied arguments keep the defaults.
     */
    public KMvFileInfo(int fileId) { this.file_id = 0;
        this.file_vid = "";
        this.src_size = 0;
        this.src_duration = 0;
        this.encode_status = 0;
        this.mp4_480 = 0;
        this.mp4_720 = 0;
        this.mp4_1080 = 0;
        this.upload_uin = "";
        this.file_version = 0;
        this.v_h = 0;
        this.v_w = 0;
        this.caption_type = 0;
        this.file_id = fileId;
    }

    /**
     * Passing null for fileVid stores null, which makes writeTo omit tag 1 for this instance.
     */
    public KMvFileInfo(int fileId, String fileVid) { this.file_id = 0;
        this.file_vid = "";
        this.src_size = 0;
        this.src_duration = 0;
        this.encode_status = 0;
        this.mp4_480 = 0;
        this.mp4_720 = 0;
        this.mp4_1080 = 0;
        this.upload_uin = "";
        this.file_version = 0;
        this.v_h = 0;
        this.v_w = 0;
        this.caption_type = 0;
        this.file_id = fileId;
        this.file_vid = fileVid;
    }

    public KMvFileInfo(int fileId, String fileVid, int srcSize) { this.file_id = 0;
        this.file_vid = "";
        this.src_size = 0;
        this.src_duration = 0;
        this.encode_status = 0;
        this.mp4_480 = 0;
        this.mp4_720 = 0;
        this.mp4_1080 = 0;
        this.upload_uin = "";
        this.file_version = 0;
        this.v_h = 0;
        this.v_w = 0;
        this.caption_type = 0;
        this.file_id = fileId;
        this.file_vid = fileVid;
        this.src_size = srcSize;
    }

    public KMvFileInfo(int fileId, String fileVid, int srcSize, int srcDuration) { this.file_id = 0;
        this.file_vid = "";
        this.src_size = 0;
        this.src_duration = 0;
        this.encode_status = 0;
        this.mp4_480 = 0;
        this.mp4_720 = 0;
        this.mp4_1080 = 0;
        this.upload_uin = "";
        this.file_version = 0;
        this.v_h = 0;
        this.v_w = 0;
        this.caption_type = 0;
        this.file_id = fileId;
        this.file_vid = fileVid;
        this.src_size = srcSize;
        this.src_duration = srcDuration;
    }

    public KMvFileInfo(int fileId, String fileVid, int srcSize, int srcDuration, int encodeStatus) { this.file_id = 0;
        this.file_vid = "";
        this.src_size = 0;
        this.src_duration = 0;
        this.encode_status = 0;
        this.mp4_480 = 0;
        this.mp4_720 = 0;
        this.mp4_1080 = 0;
        this.upload_uin = "";
        this.file_version = 0;
        this.v_h = 0;
        this.v_w = 0;
        this.caption_type = 0;
        this.file_id = fileId;
        this.file_vid = fileVid;
        this.src_size = srcSize;
        this.src_duration = srcDuration;
        this.encode_status = encodeStatus;
    }

    public KMvFileInfo(int fileId, String fileVid, int srcSize, int srcDuration, int encodeStatus, int mp4480) { this.file_id = 0;
        this.file_vid = "";
        this.src_size = 0;
        this.src_duration = 0;
        this.encode_status = 0;
        this.mp4_480 = 0;
        this.mp4_720 = 0;
        this.mp4_1080 = 0;
        this.upload_uin = "";
        this.file_version = 0;
        this.v_h = 0;
        this.v_w = 0;
        this.caption_type = 0;
        this.file_id = fileId;
        this.file_vid = fileVid;
        this.src_size = srcSize;
        this.src_duration = srcDuration;
        this.encode_status = encodeStatus;
        this.mp4_480 = mp4480;
    }

    public KMvFileInfo(int fileId, String fileVid, int srcSize, int srcDuration, int encodeStatus, int mp4480, int mp4720)
    {
        this.file_id = 0;
        this.file_vid = "";
        this.src_size = 0;
        this.src_duration = 0;
        this.encode_status = 0;
        this.mp4_480 = 0;
        this.mp4_720 = 0;
        this.mp4_1080 = 0;
        this.upload_uin = "";
        this.file_version = 0;
        this.v_h = 0;
        this.v_w = 0;
        this.caption_type = 0;
        this.file_id = fileId;
        this.file_vid = fileVid;
        this.src_size = srcSize;
        this.src_duration = srcDuration;
        this.encode_status = encodeStatus;
        this.mp4_480 = mp4480;
        this.mp4_720 = mp4720;
    }

    public KMvFileInfo(int fileId, String fileVid, int srcSize, int srcDuration, int encodeStatus, int mp4480, int mp4720, int mp41080)
    {
        this.file_id = 0;
        this.file_vid = "";
        this.src_size = 0;
        this.src_duration = 0;
        this.encode_status = 0;
        this.mp4_480 = 0;
        this.mp4_720 = 0;
        this.mp4_1080 = 0;
        this.upload_uin = "";
        this.file_version = 0;
        this.v_h = 0;
        this.v_w = 0;
        this.caption_type = 0;
        this.file_id = fileId;
        this.file_vid = fileVid;
        this.src_size = srcSize;
        this.src_duration = srcDuration;
        this.encode_status = encodeStatus;
        this.mp4_480 = mp4480;
        this.mp4_720 = mp4720;
        this.mp4_1080 = mp41080;
    }

    /**
     * Passing null for uploadUin stores null, so tag 8 is then omitted on write.
     */
    public KMvFileInfo(int fileId, String fileVid, int srcSize, int srcDuration, int encodeStatus, int mp4480, int mp4720, int mp41080, String uploadUin)
    {
        this.file_id = 0;
        this.file_vid = "";
        this.src_size = 0;
        this.src_duration = 0;
        this.encode_status = 0;
        this.mp4_480 = 0;
        this.mp4_720 = 0;
        this.mp4_1080 = 0;
        this.upload_uin = "";
        this.file_version = 0;
        this.v_h = 0;
        this.v_w = 0;
        this.caption_type = 0;
        this.file_id = fileId;
        this.file_vid = fileVid;
        this.src_size = srcSize;
        this.src_duration = srcDuration;
        this.encode_status = encodeStatus;
        this.mp4_480 = mp4480;
        this.mp4_720 = mp4720;
        this.mp4_1080 = mp41080;
        this.upload_uin = uploadUin;
    }

    public KMvFileInfo(int fileId, String fileVid, int srcSize, int srcDuration, int encodeStatus, int mp4480, int mp4720, int mp41080, String uploadUin, int fileVersion)
    {
        this.file_id = 0;
        this.file_vid = "";
        this.src_size = 0;
        this.src_duration = 0;
        this.encode_status = 0;
        this.mp4_480 = 0;
        this.mp4_720 = 0;
        this.mp4_1080 = 0;
        this.upload_uin = "";
        this.file_version = 0;
        this.v_h = 0;
        this.v_w = 0;
        this.caption_type = 0;
        this.file_id = fileId;
        this.file_vid = fileVid;
        this.src_size = srcSize;
        this.src_duration = srcDuration;
        this.encode_status = encodeStatus;
        this.mp4_480 = mp4480;
        this.mp4_720 = mp4720;
        this.mp4_1080 = mp41080;
        this.upload_uin = uploadUin;
        this.file_version = fileVersion;
    }

    /**
     * videoHeight is stored in v_h; the next overload's videoWidth goes to v_w, so the height
     * comes before the width in the argument order.
     */
    public KMvFileInfo(int fileId, String fileVid, int srcSize, int srcDuration, int encodeStatus, int mp4480, int mp4720, int mp41080, String uploadUin, int fileVersion, int videoHeight)
    {
        this.file_id = 0;
        this.file_vid = "";
        this.src_size = 0;
        this.src_duration = 0;
        this.encode_status = 0;
        this.mp4_480 = 0;
        this.mp4_720 = 0;
        this.mp4_1080 = 0;
        this.upload_uin = "";
        this.file_version = 0;
        this.v_h = 0;
        this.v_w = 0;
        this.caption_type = 0;
        this.file_id = fileId;
        this.file_vid = fileVid;
        this.src_size = srcSize;
        this.src_duration = srcDuration;
        this.encode_status = encodeStatus;
        this.mp4_480 = mp4480;
        this.mp4_720 = mp4720;
        this.mp4_1080 = mp41080;
        this.upload_uin = uploadUin;
        this.file_version = fileVersion;
        this.v_h = videoHeight;
    }

    public KMvFileInfo(int fileId, String fileVid, int srcSize, int srcDuration, int encodeStatus, int mp4480, int mp4720, int mp41080, String uploadUin, int fileVersion, int videoHeight, int videoWidth)
    {
        this.file_id = 0;
        this.file_vid = "";
        this.src_size = 0;
        this.src_duration = 0;
        this.encode_status = 0;
        this.mp4_480 = 0;
        this.mp4_720 = 0;
        this.mp4_1080 = 0;
        this.upload_uin = "";
        this.file_version = 0;
        this.v_h = 0;
        this.v_w = 0;
        this.caption_type = 0;
        this.file_id = fileId;
        this.file_vid = fileVid;
        this.src_size = srcSize;
        this.src_duration = srcDuration;
        this.encode_status = encodeStatus;
        this.mp4_480 = mp4480;
        this.mp4_720 = mp4720;
        this.mp4_1080 = mp41080;
        this.upload_uin = uploadUin;
        this.file_version = fileVersion;
        this.v_h = videoHeight;
        this.v_w = videoWidth;
    }

    /**
     * Full constructor; argument order follows tag order 0 through 12, e.g. the ninth argument
     * becomes upload_uin at tag 8.
     */
    public KMvFileInfo(int fileId, String fileVid, int srcSize, int srcDuration, int encodeStatus, int mp4480, int mp4720, int mp41080, String uploadUin, int fileVersion, int videoHeight, int videoWidth, int captionType)
    {
        this.file_id = 0;
        this.file_vid = "";
        this.src_size = 0;
        this.src_duration = 0;
        this.encode_status = 0;
        this.mp4_480 = 0;
        this.mp4_720 = 0;
        this.mp4_1080 = 0;
        this.upload_uin = "";
        this.file_version = 0;
        this.v_h = 0;
        this.v_w = 0;
        this.caption_type = 0;
        this.file_id = fileId;
        this.file_vid = fileVid;
        this.src_size = srcSize;
        this.src_duration = srcDuration;
        this.encode_status = encodeStatus;
        this.mp4_480 = mp4480;
        this.mp4_720 = mp4720;
        this.mp4_1080 = mp41080;
        this.upload_uin = uploadUin;
        this.file_version = fileVersion;
        this.v_h = videoHeight;
        this.v_w = videoWidth;
        this.caption_type = captionType;
    }

    @Override
    public void writeTo(JceOutputStream output) { output.write(this.file_id, 0);
        // Null strings are skipped rather than written, so tag 1 is simply absent on the wire;
        // readFrom treats it as optional and does not fail when it is missing.
        if (this.file_vid != null) {
            output.write(this.file_vid, 1);
        }
        output.write(this.src_size, 2);
        output.write(this.src_duration, 3);
        output.write(this.encode_status, 4);
        output.write(this.mp4_480, 5);
        output.write(this.mp4_720, 6);
        output.write(this.mp4_1080, 7);
        // Same null rule as file_vid: a null upload_uin leaves tag 8 out of the stream instead of
        // throwing during write.
        if (this.upload_uin != null) {
            output.write(this.upload_uin, 8);
        }
        output.write(this.file_version, 9);
        output.write(this.v_h, 10);
        output.write(this.v_w, 11);
        output.write(this.caption_type, 12);
    }

    @Override
    public void readFrom(JceInputStream input) {
        // Every read passes false for the required flag, so a missing tag keeps the value passed
        // in; for the int fields that is the current field value, which acts as the default.
        this.file_id = input.read(this.file_id, 0, false);
        // readString is given no current value, so an absent tag 1 can leave file_vid null even
        // though every constructor starts it as an empty string; this is why the field is marked
        // Nullable.
        this.file_vid = input.readString(1, false);
        this.src_size = input.read(this.src_size, 2, false);
        this.src_duration = input.read(this.src_duration, 3, false);
        this.encode_status = input.read(this.encode_status, 4, false);
        this.mp4_480 = input.read(this.mp4_480, 5, false);
        this.mp4_720 = input.read(this.mp4_720, 6, false);
        this.mp4_1080 = input.read(this.mp4_1080, 7, false);
        // As with tag 1, an absent tag 8 may replace the constructor's empty string with null, so
        // callers must null-check upload_uin after decoding.
        this.upload_uin = input.readString(8, false);
        this.file_version = input.read(this.file_version, 9, false);
        this.v_h = input.read(this.v_h, 10, false);
        this.v_w = input.read(this.v_w, 11, false);
        // Adding a new field means appending it with tag 13 or higher in both methods; reusing a
        // tag would make older payloads fill the wrong field.
        this.caption_type = input.read(this.caption_type, 12, false);
    }
}
