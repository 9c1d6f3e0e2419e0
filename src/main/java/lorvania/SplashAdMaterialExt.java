package lorvania;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire struct with three strings at tags 0 to 2. None of them are required.
 */
public final class SplashAdMaterialExt extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Defaults to an empty string when built here, but it can be null after readFrom.
     */
    @Nullable
    public String strGdtSplashShowReportUrl = "";
    @Nullable
    public String strGdtSplashClickReportUrl = "";
    @Nullable
    public String strGdtSplashSkipReportUrl = "";

    public SplashAdMaterialExt() {

    }

    public SplashAdMaterialExt(String strGdtSplashShowReportUrl) {
        this.strGdtSplashShowReportUrl = strGdtSplashShowReportUrl;
    }

    public SplashAdMaterialExt(String strGdtSplashShowReportUrl, String strGdtSplashClickReportUrl) {
        this.strGdtSplashShowReportUrl = strGdtSplashShowReportUrl;
        this.strGdtSplashClickReportUrl = strGdtSplashClickReportUrl;
    }

    public SplashAdMaterialExt(String strGdtSplashShowReportUrl, String strGdtSplashClickReportUrl, String strGdtSplashSkipReportUrl) {
        this.strGdtSplashShowReportUrl = strGdtSplashShowReportUrl;
        this.strGdtSplashClickReportUrl = strGdtSplashClickReportUrl;
        this.strGdtSplashSkipReportUrl = strGdtSplashSkipReportUrl;
    }

    /**
     * Each string is written only when it is not null, so a null value reaches the reader as a
     * missing tag.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.strGdtSplashShowReportUrl != null) {
            _os.write(this.strGdtSplashShowReportUrl, 0);
        }

        if (this.strGdtSplashClickReportUrl != null) {
            _os.write(this.strGdtSplashClickReportUrl, 1);
        }

        if (this.strGdtSplashSkipReportUrl != null) {
            _os.write(this.strGdtSplashSkipReportUrl, 2);
        }

    }

    /**
     * A tag that is missing sets its field to null, even when it held an empty string before the
     * read.
     */
    public void readFrom(JceInputStream _is) {
        this.strGdtSplashShowReportUrl = _is.readString(0, false);
        this.strGdtSplashClickReportUrl = _is.readString(1, false);
        this.strGdtSplashSkipReportUrl = _is.readString(2, false);
    }
}
