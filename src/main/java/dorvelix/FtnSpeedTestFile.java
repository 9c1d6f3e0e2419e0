package dorvelix;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Speed test file entry. The string and list fields are optional; tag 4 is always written.
 */
public final class FtnSpeedTestFile extends JceStruct {
    private static final long serialVersionUID = 0;

    public int iZPDiffPercent;
    @Nullable
    public String strFile;
    @Nullable
    public String strHost;
    @Nullable
    public ArrayList<String> vctHosts;
    @Nullable
    public ArrayList<Integer> vctZPInterval;
    /**
     * Type templates for readFrom. The sample entries fix the element types, String and Integer.
     */
    static ArrayList<String> cache_vctHosts = new ArrayList<>();
    static ArrayList<Integer> cache_vctZPInterval;

    /**
     * The strings start empty and the lists null; null fields are skipped on write.
     */
    public FtnSpeedTestFile() {
        this.strFile = "";
        this.strHost = "";
        this.vctHosts = null;
        this.vctZPInterval = null;
        this.iZPDiffPercent = 0;
    }

    public FtnSpeedTestFile(String strFile) {
        this.strFile = "";
        this.strHost = "";
        this.vctHosts = null;
        this.vctZPInterval = null;
        this.iZPDiffPercent = 0;
        this.strFile = strFile;
    }

    public FtnSpeedTestFile(String strFile, String strHost) {
        this.strFile = "";
        this.strHost = "";
        this.vctHosts = null;
        this.vctZPInterval = null;
        this.iZPDiffPercent = 0;
        this.strFile = strFile;
        this.strHost = strHost;
    }

    public FtnSpeedTestFile(String strFile, String strHost, ArrayList<String> vctHosts) {
        this.strFile = "";
        this.strHost = "";
        this.vctHosts = null;
        this.vctZPInterval = null;
        this.iZPDiffPercent = 0;
        this.strFile = strFile;
        this.strHost = strHost;
        this.vctHosts = vctHosts;
    }

    public FtnSpeedTestFile(String strFile, String strHost, ArrayList<String> vctHosts, ArrayList<Integer> vctZPInterval) {
        this.strFile = "";
        this.strHost = "";
        this.vctHosts = null;
        this.vctZPInterval = null;
        this.iZPDiffPercent = 0;
        this.strFile = strFile;
        this.strHost = strHost;
        this.vctHosts = vctHosts;
        this.vctZPInterval = vctZPInterval;
    }

    public FtnSpeedTestFile(String strFile, String strHost, ArrayList<String> vctHosts, ArrayList<Integer> vctZPInterval, int iZPDiffPercent) {
        this.strFile = "";
        this.strHost = "";
        this.vctHosts = null;
        this.vctZPInterval = null;
        this.iZPDiffPercent = 0;
        this.strFile = strFile;
        this.strHost = strHost;
        this.vctHosts = vctHosts;
        this.vctZPInterval = vctZPInterval;
        this.iZPDiffPercent = iZPDiffPercent;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        String file = this.strFile;
        if (file != null) {
            jceOutputStream.write(file, 0);
        }
        String host = this.strHost;
        if (host != null) {
            jceOutputStream.write(host, 1);
        }
        ArrayList<String> hosts = this.vctHosts;
        if (hosts != null) {
            jceOutputStream.write(hosts, 2);
        }
        ArrayList<Integer> zpInterval = this.vctZPInterval;
        if (zpInterval != null) {
            jceOutputStream.write(zpInterval, 3);
        }
        // The int is always written; a reader missing tag 4 keeps its current value.
        jceOutputStream.write(this.iZPDiffPercent, 4);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.strFile = jceInputStream.readString(0, false);
        this.strHost = jceInputStream.readString(1, false);
        // A missing tag leaves the list null rather than empty.
        this.vctHosts = (ArrayList) jceInputStream.read(cache_vctHosts, 2, false);
        this.vctZPInterval = (ArrayList) jceInputStream.read(cache_vctZPInterval, 3, false);
        this.iZPDiffPercent = jceInputStream.read(this.iZPDiffPercent, 4, false);
    }

    static {
        cache_vctHosts.add("");
        ArrayList<Integer> zpInterval = new ArrayList<>();
        cache_vctZPInterval = zpInterval;
        // The sample 0 tells the reader the list holds Integer values.
        zpInterval.add(0);
    }
}
