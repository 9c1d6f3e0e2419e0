package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Request carrying a required id list (tag 0) and an optional list of field names (tag 1).
 */
public final class SCommonReq extends JceStruct {
    /**
     * Prototype list for readFrom; its single Long element tells the reader the element type of
     * tag 0.
     */
    static ArrayList<Long> defaultIdList = new ArrayList<>();
    static ArrayList<String> defaultNeededFields;
    private static final long serialVersionUID = 0L;
    @Nullable
    public ArrayList<Long> id_list = null;
    @Nullable
    public ArrayList<String> needed_fields = null;

    public SCommonReq() {
    }

    public SCommonReq(ArrayList<Long> id_list) {
        this.id_list = id_list;
    }

    public SCommonReq(ArrayList<Long> id_list, ArrayList<String> needed_fields) {
        this.id_list = id_list;
        this.needed_fields = needed_fields;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Written even when null, unlike needed_fields, because readFrom treats tag 0 as required.
        jceOutputStream.write(this.id_list, 0);
        if (this.needed_fields != null) {
            jceOutputStream.write(this.needed_fields, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Required read: a stream without tag 0 fails here rather than leaving id_list null.
        this.id_list = (ArrayList) jceInputStream.read(defaultIdList, 0, true);
        this.needed_fields = (ArrayList) jceInputStream.read(defaultNeededFields, 1, false);
    }

    static {
        // Each prototype holds one element only so the reader can infer element types; the values
        // themselves are not used as data.
        Long l = Long.valueOf(0);
        defaultIdList.add(l);
        defaultNeededFields = new ArrayList();
        defaultNeededFields.add("");
    }
}
