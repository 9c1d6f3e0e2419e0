package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wraps the text request under tag 0 and the safety head under tag 1; either may be left out.
 */
public final class SvrCheckTemplateTextSafetyReq extends JceStruct {
    /**
     * These static instances only tell the reader which struct types to decode.
     */
    static CheckTextSafetyReq cache_cliReq = new CheckTextSafetyReq();
    static CheckSafetyHead cache_stHead = new CheckSafetyHead();
    private static final long serialVersionUID = 0L;
    @Nullable
    public CheckTextSafetyReq cliReq = null;
    @Nullable
    public CheckSafetyHead stHead = null;

    public SvrCheckTemplateTextSafetyReq() {
    }

    public SvrCheckTemplateTextSafetyReq(CheckTextSafetyReq cliReq) {
        this.cliReq = cliReq;
    }

    public SvrCheckTemplateTextSafetyReq(CheckTextSafetyReq cliReq, CheckSafetyHead stHead) {
        this.cliReq = cliReq;
        this.stHead = stHead;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.cliReq != null) {
            stream.write(this.cliReq, 0);
        }

        if (this.stHead != null) {
            stream.write(this.stHead, 1);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        // The nested structs are read as optional, so a missing tag does not fail the outer
        // decode.
        this.cliReq = (CheckTextSafetyReq) stream.read(cache_cliReq, 0, false);
        this.stHead = (CheckSafetyHead) stream.read(cache_stHead, 1, false);
    }
}
