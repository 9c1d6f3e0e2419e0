package ralbetra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Category entry with id and probability, written as tags 0 and 1.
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

    public CategoryInfo(long id, float prob) {
        this((int) id, prob);
    }

    public CategoryInfo(int id, float prob) {
        this.id = id;
        this.prob = prob;
    }

    /**
     * Tag numbers are the wire contract; renumbering breaks readers that use the old tags.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.id, 0);
        _os.write(this.prob, 1);
    }

    /**
     * Both fields are optional, so a missing tag keeps the current value.
     */
    public void readFrom(JceInputStream _is) {
        this.id = _is.read(this.id, 0, false);
        this.prob = _is.read(this.prob, 1, false);
    }
}
