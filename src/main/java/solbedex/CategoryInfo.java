package solbedex;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Category id at tag 0 with a float prob at tag 1. No range is enforced on prob here.
 */
public final class CategoryInfo extends JceStruct {

    private static final long serialVersionUID = 0L;
    public int id = 0;
    public float prob = 0.0F;

    public CategoryInfo() {
    }

    public CategoryInfo(int id) {
        this.id = id;
    }

    public CategoryInfo(int id, float prob) {
        this.id = id;
        this.prob = prob;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.id, 0);
        stream.write(this.prob, 1);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Absent tags keep the current values, which are 0 and 0.0 on a fresh instance.
        this.id = stream.read(this.id, 0, false);
        this.prob = stream.read(this.prob, 1, false);
    }
}
