package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Lyric payloads for one media_id, stored as byte arrays at tags 1 to 6, each optional.
 */
public final class SLyric extends JceStruct {
    /**
     * Each prototype is a one-byte array, enough to tell readFrom that the tag holds bytes.
     */
    static byte[] defaultLrcEncZip;
    /**
     * Sized here, while the other prototypes are created in the static block below.
     */
    static byte[] defaultLrcZip = new byte[1];
    static byte[] defaultQrcEncZip;
    static byte[] defaultRomaEncZip;
    static byte[] defaultTransEncZip;
    static byte[] defaultTransZip;
    private static final long serialVersionUID = 0;
    @Nullable
    public byte[] lrc_enc_zip = null;
    @Nullable
    public byte[] lrc_zip = null;
    public long media_id = 0;
    @Nullable
    public byte[] qrc_enc_zip = null;
    @Nullable
    public byte[] roma_enc_zip = null;
    @Nullable
    public byte[] trans_enc_zip = null;
    @Nullable
    public byte[] trans_zip = null;

    public SLyric() {
    }

    public SLyric(long media_id) {
        this.media_id = media_id;
    }

    public SLyric(long media_id, byte[] lrc_zip) {
        this.media_id = media_id;
        this.lrc_zip = lrc_zip;
    }

    public SLyric(long media_id, byte[] lrc_zip, byte[] lrc_enc_zip) {
        this.media_id = media_id;
        this.lrc_zip = lrc_zip;
        this.lrc_enc_zip = lrc_enc_zip;
    }

    public SLyric(long media_id, byte[] lrc_zip, byte[] lrc_enc_zip, byte[] qrc_enc_zip) {
        this.media_id = media_id;
        this.lrc_zip = lrc_zip;
        this.lrc_enc_zip = lrc_enc_zip;
        this.qrc_enc_zip = qrc_enc_zip;
    }

    public SLyric(long media_id, byte[] lrc_zip, byte[] lrc_enc_zip, byte[] qrc_enc_zip, byte[] trans_zip) {
        this.media_id = media_id;
        this.lrc_zip = lrc_zip;
        this.lrc_enc_zip = lrc_enc_zip;
        this.qrc_enc_zip = qrc_enc_zip;
        this.trans_zip = trans_zip;
    }

    public SLyric(long media_id, byte[] lrc_zip, byte[] lrc_enc_zip, byte[] qrc_enc_zip, byte[] trans_zip, byte[] trans_enc_zip) {
        this.media_id = media_id;
        this.lrc_zip = lrc_zip;
        this.lrc_enc_zip = lrc_enc_zip;
        this.qrc_enc_zip = qrc_enc_zip;
        this.trans_zip = trans_zip;
        this.trans_enc_zip = trans_enc_zip;
    }

    public SLyric(long media_id, byte[] lrc_zip, byte[] lrc_enc_zip, byte[] qrc_enc_zip, byte[] trans_zip, byte[] trans_enc_zip, byte[] roma_enc_zip) {
        this.media_id = media_id;
        this.lrc_zip = lrc_zip;
        this.lrc_enc_zip = lrc_enc_zip;
        this.qrc_enc_zip = qrc_enc_zip;
        this.trans_zip = trans_zip;
        this.trans_enc_zip = trans_enc_zip;
        this.roma_enc_zip = roma_enc_zip;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // media_id is always written; each byte array that is null is left out, so a reader sees
        // exactly which payloads exist.
        jceOutputStream.write(this.media_id, 0);
        // An empty but non-null array is still written as a present tag, which a reader can tell
        // apart from an absent one.
        if (this.lrc_zip != null) {
            jceOutputStream.write(this.lrc_zip, 1);
        }
        if (this.lrc_enc_zip != null) {
            jceOutputStream.write(this.lrc_enc_zip, 2);
        }
        if (this.qrc_enc_zip != null) {
            jceOutputStream.write(this.qrc_enc_zip, 3);
        }
        if (this.trans_zip != null) {
            jceOutputStream.write(this.trans_zip, 4);
        }
        if (this.trans_enc_zip != null) {
            jceOutputStream.write(this.trans_enc_zip, 5);
        }
        if (this.roma_enc_zip != null) {
            jceOutputStream.write(this.roma_enc_zip, 6);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // All reads are optional; when media_id is missing it keeps its current value.
        this.media_id = jceInputStream.read(this.media_id, 0, false);
        // The casts assume each tag holds a byte array, as the prototypes declare.
        this.lrc_zip = jceInputStream.read(defaultLrcZip, 1, false);
        this.lrc_enc_zip = jceInputStream.read(defaultLrcEncZip, 2, false);
        this.qrc_enc_zip = jceInputStream.read(defaultQrcEncZip, 3, false);
        this.trans_zip = jceInputStream.read(defaultTransZip, 4, false);
        this.trans_enc_zip = jceInputStream.read(defaultTransEncZip, 5, false);
        this.roma_enc_zip = jceInputStream.read(defaultRomaEncZip, 6, false);
    }

    static {
        defaultLrcZip[0] = (byte) 0;
        defaultLrcEncZip = new byte[1];
        defaultLrcEncZip[0] = (byte) 0;
        defaultQrcEncZip = new byte[1];
        defaultQrcEncZip[0] = (byte) 0;
        defaultTransZip = new byte[1];
        defaultTransZip[0] = (byte) 0;
        defaultTransEncZip = new byte[1];
        defaultTransEncZip[0] = (byte) 0;
        defaultRomaEncZip = new byte[1];
        defaultRomaEncZip[0] = (byte) 0;
    }
}
