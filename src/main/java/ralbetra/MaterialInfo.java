package ralbetra;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Material info holding an optional list of categories at tag 0.
 */
public final class MaterialInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public ArrayList<CategoryInfo> vctCategories = null;

    public MaterialInfo() {
    }

    public MaterialInfo(ArrayList<CategoryInfo> vctCategories) {
        this.vctCategories = vctCategories;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.vctCategories != null) {
            _os.write(this.vctCategories, 0);
        }

    }

    /**
     * Prototype list used only to give the reader the element type.
     */
    static ArrayList<CategoryInfo> cache_vctCategories = new ArrayList();

    public void readFrom(JceInputStream _is) {
        // Null comes back when tag 0 is absent.
        this.vctCategories = (ArrayList)_is.read(cache_vctCategories, 0, false);
    }

    static {
        // Sample element so the reader knows the list holds CategoryInfo.
        CategoryInfo sampleCategory = new CategoryInfo();
        cache_vctCategories.add(sampleCategory);
    }
}
