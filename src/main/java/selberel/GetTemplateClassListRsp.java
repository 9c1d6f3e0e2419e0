package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import talvivan.TemplateClassInfo;

/**
 * One placeholder TemplateClassInfo in the static list lets the reader pick the element type.
 */
public final class GetTemplateClassListRsp extends JceStruct {
    static ArrayList<TemplateClassInfo> cache_vctClassInfoList = new ArrayList<>();
    private static final long serialVersionUID = 0L;

    static {
        TemplateClassInfo info = new TemplateClassInfo();
        cache_vctClassInfoList.add(info);
    }

    @Nullable
    public ArrayList<TemplateClassInfo> vctClassInfoList = null;

    public GetTemplateClassListRsp() {
    }

    public GetTemplateClassListRsp(ArrayList<TemplateClassInfo> vctClassInfoList) {
        this.vctClassInfoList = vctClassInfoList;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.vctClassInfoList != null) {
            stream.write(this.vctClassInfoList, 0);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        // The unchecked cast must match the type of the element held in the cache list.
        this.vctClassInfoList = (ArrayList<TemplateClassInfo>) stream.read(cache_vctClassInfoList, 0, false);
    }
}
