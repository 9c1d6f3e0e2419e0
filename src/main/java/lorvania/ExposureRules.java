package lorvania;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Wrapper around one list of rule units stored at tag 0. The field name suggests the units are
 * OR-ed, but nothing in this class applies that.
 */
public final class ExposureRules
        extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Type template so the reader knows the list elements are ExposureRuleUnit.
     */
    static ArrayList<ExposureRuleUnit> cache_vecLogicOrRules = new ArrayList();
    @Nullable
    public ArrayList<ExposureRuleUnit> vecLogicOrRules = null;

    static {
        // One default element supplies that element type; the template is never handed out.
        cache_vecLogicOrRules.add(new ExposureRuleUnit());
    }

    public ExposureRules() {
    }

    public ExposureRules(ArrayList<ExposureRuleUnit> vecLogicOrRules) {
        this.vecLogicOrRules = vecLogicOrRules;
    }

    public void readFrom(JceInputStream stream) {
        // Optional tag; the list stays null if the stream does not carry it.
        this.vecLogicOrRules = ((ArrayList) stream.read(cache_vecLogicOrRules, 0, false));
    }

    public void writeTo(JceOutputStream stream) {
        // A null list writes nothing, while an empty list is written as an empty list; the two
        // differ on the wire.
        if (this.vecLogicOrRules != null) {
            stream.write(this.vecLogicOrRules, 0);
        }
    }
}
