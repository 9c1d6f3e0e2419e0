package lorvania;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Wrapper around a list of plans, stored at tag 0.
 */
public final class PromotionalPlans extends JceStruct {
    /**
     * Template for tag 0. Its single prototype element is added in the static block.
     */
    static ArrayList<PromotionalPlan> cache_vecPromotionalPlans = new ArrayList<PromotionalPlan>();
    private static final long serialVersionUID = 0L;

    @Nullable
    public ArrayList<PromotionalPlan> vecPromotionalPlans = null;

    public PromotionalPlans() {

    }

    public PromotionalPlans(ArrayList<PromotionalPlan> vecPromotionalPlans) {
        this.vecPromotionalPlans = vecPromotionalPlans;
    }

    /**
     * Nothing is written when the list is null, so a reader sees the tag as missing.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.vecPromotionalPlans != null) {
            _os.write(this.vecPromotionalPlans, 0);
        }

    }

    /**
     * Tag 0 is optional. If it is missing, the field becomes null.
     */
    public void readFrom(JceInputStream _is) {
        this.vecPromotionalPlans = (ArrayList) _is.read(cache_vecPromotionalPlans, 0, false);
    }

    // Prototype element tells the JCE reader which type the list holds
    static {
        cache_vecPromotionalPlans.add(new PromotionalPlan());
    }
}
