package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Company record: id at tag 0, optional name at tag 1 and optional extension at tag 2.
 */
public final class SCompany extends JceStruct {
    /**
     * Shared prototype that tells readFrom which struct type to decode at tag 2.
     */
    static SCompanyEx defaultEx = new SCompanyEx();
    private static final long serialVersionUID = 0;
    @Nullable
    public SCompanyEx ex = null;
    public long id = 0;
    @Nullable
    public String name = "";

    public SCompany() {
    }

    public SCompany(long id) {
        this.id = id;
    }

    public SCompany(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public SCompany(long id, String name, SCompanyEx ex) {
        this.id = id;
        this.name = name;
        this.ex = ex;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.id, 0);
        // Null name or ex is simply left out, so the reader sees those tags as absent.
        if (this.name != null) {
            jceOutputStream.write(this.name, 1);
        }
        if (this.ex != null) {
            jceOutputStream.write(this.ex, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Every tag is optional; a missing id keeps its current value through the default
        // argument.
        this.id = jceInputStream.read(this.id, 0, false);
        this.name = jceInputStream.readString(1, false);
        this.ex = (SCompanyEx) jceInputStream.read(defaultEx, 2, false);
    }
}
