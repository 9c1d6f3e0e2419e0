package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import talvivan.TemplateClassInfo;

/**
 * The one placeholder element in the static list tells the reader the element type, because
 * generics are erased at runtime.
 */
public final class CmemTemplateClassInfoList extends JceStruct {
    static ArrayList<TemplateClassInfo> cache_classInfoList = new ArrayList<>();
    private static final long serialVersionUID = 0L;

    static {
        TemplateClassInfo info = new TemplateClassInfo();
        cache_classInfoList.add(info);
    }

    @Nullable
    public ArrayList<TemplateClassInfo> classInfoList = null;

    public CmemTemplateClassInfoList() {
    }

    public CmemTemplateClassInfoList(ArrayList<TemplateClassInfo> classInfoList) {
        this.classInfoList = classInfoList;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.classInfoList != null) {
            stream.write(this.classInfoList, 0);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        // The unchecked cast is tied to the element type of the cache list, so the two must change
        // together.
        this.classInfoList = (ArrayList<TemplateClassInfo>) stream.read(cache_classInfoList, 0, false);
    }
}
