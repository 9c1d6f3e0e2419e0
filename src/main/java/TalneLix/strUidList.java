package TalneLix;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Wire wrapper around a single required list of strings at tag 0.
 */
public final class strUidList extends JceStruct {
    static ArrayList<String> cache_list;
    private static final long serialVersionUID = 0;
    @Nullable
    public ArrayList<String> list = null;

    // Template element tells the decoder the list holds strings.
    static {
        ArrayList<String> arrayList = new ArrayList<>();
        cache_list = arrayList;
        arrayList.add("");
    }

    public strUidList() {
    }

    public strUidList(ArrayList<String> list) {
        this.list = list;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // A missing tag 0 makes the read fail, because the list is required.
        this.list = (ArrayList) jceInputStream.read(cache_list, 0, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // list defaults to null, so it must be assigned before encoding.
        jceOutputStream.write(this.list, 0);
    }
}
