package track_info;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Struct with ten numeric fields at tags 0 to 9 and one optional string at tag 10. Int and long
 * fields are written with different JCE types, so changing a field between int and long alters its
 * wire encoding and can break peers that read the other width.
 */
public final class STrackExtern extends JceStruct {
    private static final long serialVersionUID = 0L;

    public int download_status = 0;

    public int sdk_forbid = 0;

    public int company_id = 0;

    public int contract_id = 0;

    public int pay_type_new = 0;

    public long replace_track_id = 0L;

    public int src_company_id = 0;

    public int pay_type_once = 0;

    public long mini_album_id = 0L;

    public long cd_album_id = 0L;

    @Nullable
    public String warrant_area = "";

    /**
     * Constructors fill fields in tag order; anything not passed keeps its default of zero or the
     * empty string.
     */
    public STrackExtern() {
    }

    public STrackExtern(int download_status) {
        this.download_status = download_status;
    }

    public STrackExtern(int download_status, int sdk_forbid) {
        this.download_status = download_status;
        this.sdk_forbid = sdk_forbid;
    }

    public STrackExtern(int download_status, int sdk_forbid, int company_id) {
        this.download_status = download_status;
        this.sdk_forbid = sdk_forbid;
        this.company_id = company_id;
    }

    public STrackExtern(int download_status, int sdk_forbid, int company_id, int contract_id) {
        this.download_status = download_status;
        this.sdk_forbid = sdk_forbid;
        this.company_id = company_id;
        this.contract_id = contract_id;
    }

    public STrackExtern(int download_status, int sdk_forbid, int company_id,
                        int contract_id, int pay_type_new) {
        this.download_status = download_status;
        this.sdk_forbid = sdk_forbid;
        this.company_id = company_id;
        this.contract_id = contract_id;
        this.pay_type_new = pay_type_new;
    }

    public STrackExtern(int download_status, int sdk_forbid, int company_id,
                        int contract_id, int pay_type_new, long replace_track_id) {
        this.download_status = download_status;
        this.sdk_forbid = sdk_forbid;
        this.company_id = company_id;
        this.contract_id = contract_id;
        this.pay_type_new = pay_type_new;
        this.replace_track_id = replace_track_id;
    }

    public STrackExtern(int download_status, int sdk_forbid, int company_id, int contract_id,
                        int pay_type_new, long replace_track_id, int src_company_id) {
        this.download_status = download_status;
        this.sdk_forbid = sdk_forbid;
        this.company_id = company_id;
        this.contract_id = contract_id;
        this.pay_type_new = pay_type_new;
        this.replace_track_id = replace_track_id;
        this.src_company_id = src_company_id;
    }

    public STrackExtern(int download_status, int sdk_forbid, int company_id, int contract_id,
                        int pay_type_new, long replace_track_id, int src_company_id, int pay_type_once) {
        this.download_status = download_status;
        this.sdk_forbid = sdk_forbid;
        this.company_id = company_id;
        this.contract_id = contract_id;
        this.pay_type_new = pay_type_new;
        this.replace_track_id = replace_track_id;
        this.src_company_id = src_company_id;
        this.pay_type_once = pay_type_once;
    }

    public STrackExtern(int download_status, int sdk_forbid, int company_id, int contract_id,
                        int pay_type_new, long replace_track_id, int src_company_id, int pay_type_once,
                        long mini_album_id) {
        this.download_status = download_status;
        this.sdk_forbid = sdk_forbid;
        this.company_id = company_id;
        this.contract_id = contract_id;
        this.pay_type_new = pay_type_new;
        this.replace_track_id = replace_track_id;
        this.src_company_id = src_company_id;
        this.pay_type_once = pay_type_once;
        this.mini_album_id = mini_album_id;
    }

    public STrackExtern(int download_status, int sdk_forbid, int company_id, int contract_id,
                        int pay_type_new, long replace_track_id, int src_company_id, int pay_type_once,
                        long mini_album_id, long cd_album_id) {
        this.download_status = download_status;
        this.sdk_forbid = sdk_forbid;
        this.company_id = company_id;
        this.contract_id = contract_id;
        this.pay_type_new = pay_type_new;
        this.replace_track_id = replace_track_id;
        this.src_company_id = src_company_id;
        this.pay_type_once = pay_type_once;
        this.mini_album_id = mini_album_id;
        this.cd_album_id = cd_album_id;
    }

    public STrackExtern(int download_status, int sdk_forbid, int company_id, int contract_id,
                        int pay_type_new, long replace_track_id, int src_company_id, int pay_type_once,
                        long mini_album_id, long cd_album_id, String warrant_area) {
        this.download_status = download_status;
        this.sdk_forbid = sdk_forbid;
        this.company_id = company_id;
        this.contract_id = contract_id;
        this.pay_type_new = pay_type_new;
        this.replace_track_id = replace_track_id;
        this.src_company_id = src_company_id;
        this.pay_type_once = pay_type_once;
        this.mini_album_id = mini_album_id;
        this.cd_album_id = cd_album_id;
        this.warrant_area = warrant_area;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.download_status, 0);
        jceOutputStream.write(this.sdk_forbid, 1);
        jceOutputStream.write(this.company_id, 2);
        jceOutputStream.write(this.contract_id, 3);
        jceOutputStream.write(this.pay_type_new, 4);
        // replace_track_id, mini_album_id and cd_album_id are longs, so they are written through
        // the long overload of write. The other numeric fields use the int overload.
        jceOutputStream.write(this.replace_track_id, 5);
        jceOutputStream.write(this.src_company_id, 6);
        jceOutputStream.write(this.pay_type_once, 7);
        jceOutputStream.write(this.mini_album_id, 8);
        jceOutputStream.write(this.cd_album_id, 9);
        // Only the string is guarded against null, since primitives cannot be null. A null
        // warrant_area leaves tag 10 out entirely.
        if (null != this.warrant_area) {
            jceOutputStream.write(this.warrant_area, 10);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Numeric reads pass the current field as the fallback, so an absent tag keeps the
        // existing value. This holds even when the object is reused for a second read.
        this.download_status = jceInputStream.read(this.download_status, 0, false);
        this.sdk_forbid = jceInputStream.read(this.sdk_forbid, 1, false);
        this.company_id = jceInputStream.read(this.company_id, 2, false);
        this.contract_id = jceInputStream.read(this.contract_id, 3, false);
        this.pay_type_new = jceInputStream.read(this.pay_type_new, 4, false);
        this.replace_track_id = jceInputStream.read(this.replace_track_id, 5, false);
        this.src_company_id = jceInputStream.read(this.src_company_id, 6, false);
        this.pay_type_once = jceInputStream.read(this.pay_type_once, 7, false);
        this.mini_album_id = jceInputStream.read(this.mini_album_id, 8, false);
        this.cd_album_id = jceInputStream.read(this.cd_album_id, 9, false);
        // This readString call has no fallback argument, so a missing tag 10 replaces the field
        // rather than keeping the value already held.
        this.warrant_area = jceInputStream.readString(10, false);
    }
}
