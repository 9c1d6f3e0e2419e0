package com.tencent.intoo.component.utils.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.component.annotation.Public;
import com.tencent.component.utils.LogUtil;

/**
 * Jce encoder/decoder
 */
public class JceSerializer {
    /**
     * Encode a JceStruct to byte[]
     */
    @Public
    public static byte[] encode(JceStruct obj) {
        JceOutputStream os = new JceOutputStream();
        // The same utf8 encoding is set in decodeInto, so strings round-trip. Changing only one
        // side would garble text fields.
        os.setServerEncoding("utf8");
        obj.writeTo(os);
        return os.toByteArray();
    }

    /**
     * Decode from byte[] to JceStruct
     */
    @Public
    public static <T extends JceStruct> T decode(final Class<T> cls, final byte[] data) {
        // A null class, null data or empty data yields null rather than an exception, so callers
        // must null-check the result.
        if (cls == null || data == null || data.length == 0) {
            return null;
        }

        try {
            // Requires an accessible no-arg constructor. Without one, the exception is logged and
            // null is returned.
            T jce = cls.newInstance();
            return decodeInto(jce, data);
        } catch (Exception e) {
            LogUtil.w("JceEncoder", e);
            return null;
        }
    }

    /**
     * Decode from byte[] into JceStruct object
     */
    @Public
    public static <T extends JceStruct> T decodeInto(final T obj, final byte[] data) {
        // Empty input returns null, not obj. If a read fails midway, obj may already be partly
        // filled, but null is still returned.
        if (data == null || data.length == 0) {
            return null;
        }

        try {
            JceInputStream is = new JceInputStream(data);
            is.setServerEncoding("utf8");
            obj.readFrom(is);
            return obj;
        } catch (Exception e) {
            LogUtil.w("JceEncoder", e);
            return null;
        }
    }
}
