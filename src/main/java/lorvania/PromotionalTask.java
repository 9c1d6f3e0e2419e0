package lorvania;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Wire struct for a promotional task that groups plans. Tags run from 0 to 5, and writeTo and
 * readFrom must agree on them.
 */
public final class PromotionalTask extends JceStruct {
    /**
     * Shared template that gives the element type for tag 3. Each PromotionalPlans and
     * PromotionalTask keeps its own copy.
     */
    static ArrayList<PromotionalPlan> cache_vecPromotionalPlans = new ArrayList<PromotionalPlan>();
    private static final long serialVersionUID = 0L;

    public int i32ID = 0;
    @Nullable
    public String strTitle = "";
    @Nullable
    public String strDesc = "";
    @Nullable
    public ArrayList<PromotionalPlan> vecPromotionalPlans = null;
    public int i32TypeId = 0;
    public int i32Status = 0;

    public PromotionalTask() {

    }

    /**
     * Each longer constructor sets one more field in tag order. Fields not passed keep their
     * defaults.
     */
    public PromotionalTask(int i32ID) {
        this.i32ID = i32ID;
    }

    public PromotionalTask(int i32ID, String strTitle) {
        this.i32ID = i32ID;
        this.strTitle = strTitle;
    }

    public PromotionalTask(int i32ID, String strTitle, String strDesc) {
        this.i32ID = i32ID;
        this.strTitle = strTitle;
        this.strDesc = strDesc;
    }

    public PromotionalTask(int i32ID, String strTitle, String strDesc, ArrayList<PromotionalPlan> vecPromotionalPlans) {
        this.i32ID = i32ID;
        this.strTitle = strTitle;
        this.strDesc = strDesc;
        this.vecPromotionalPlans = vecPromotionalPlans;
    }

    public PromotionalTask(int i32ID, String strTitle, String strDesc, ArrayList<PromotionalPlan> vecPromotionalPlans, int i32TypeId) {
        this.i32ID = i32ID;
        this.strTitle = strTitle;
        this.strDesc = strDesc;
        this.vecPromotionalPlans = vecPromotionalPlans;
        this.i32TypeId = i32TypeId;
    }

    public PromotionalTask(int i32ID, String strTitle, String strDesc, ArrayList<PromotionalPlan> vecPromotionalPlans, int i32TypeId, int i32Status) {
        this.i32ID = i32ID;
        this.strTitle = strTitle;
        this.strDesc = strDesc;
        this.vecPromotionalPlans = vecPromotionalPlans;
        this.i32TypeId = i32TypeId;
        this.i32Status = i32Status;
    }

    /**
     * The ints at tags 0, 4 and 5 are always written. The title, description and plan list are
     * written only when they are not null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.i32ID, 0);
        if (this.strTitle != null) {
            _os.write(this.strTitle, 1);
        }

        if (this.strDesc != null) {
            _os.write(this.strDesc, 2);
        }

        if (this.vecPromotionalPlans != null) {
            _os.write(this.vecPromotionalPlans, 3);
        }

        _os.write(this.i32TypeId, 4);
        _os.write(this.i32Status, 5);
    }

    /**
     * Every tag is optional. A missing int tag keeps the current value. A missing string or list
     * tag leaves its field null.
     */
    public void readFrom(JceInputStream _is) {
        this.i32ID = _is.read(this.i32ID, 0, false);
        this.strTitle = _is.readString(1, false);
        this.strDesc = _is.readString(2, false);
        this.vecPromotionalPlans = (ArrayList) _is.read(cache_vecPromotionalPlans, 3, false);
        this.i32TypeId = _is.read(this.i32TypeId, 4, false);
        this.i32Status = _is.read(this.i32Status, 5, false);
    }

    // Prototype element tells the JCE reader which type the list holds
    static {
        cache_vecPromotionalPlans.add(new PromotionalPlan());
    }
}
