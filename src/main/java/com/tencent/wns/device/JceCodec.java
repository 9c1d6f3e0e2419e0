/*
 * Converts JCE structs to and from byte arrays, with strings in UTF-8. serialize writes the struct
 * through a JceOutputStream whose handler logs buffer errors and records the latest one in
 * lastError. deserialize creates an instance reflectively and reads it from the bytes.
 */
package com.tencent.wns.device;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.OnIllegalArgumentException;
import com.tencent.wns.debug.WnsLogger;

import java.nio.ByteBuffer;

/**
 * WUP编解码工具类
 */
public class JceCodec {
    /**
     * Written only from the serialize exception handler under the JceCodec class lock; each
     * failure replaces the previous message.
     */
    private static String lastError;

    /**
     * WUP编码
     *
     * @param object WUP协议对象
     * @return 编码后byte数组
     */
    public static byte[] serialize(JceStruct object) {
        // A null struct gives null rather than an empty array.
        if (object == null) {
            return null;
        }

        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding("UTF-8");
        os.setExceptionHandler(new OnIllegalArgumentException() {
            @Override
            public void onException(IllegalArgumentException exception, ByteBuffer buffer, int oldLen, int newLen) {
                WnsLogger.error("WUPTOOL", "IllegalArgumentException bs = " + buffer + " oldLen = " + oldLen + " newLen = " + newLen, exception);
                synchronized (JceCodec.class) {
                    lastError = " IllegalArgumentException bs = " + buffer + " oldLen = " + oldLen + " newLen = " + newLen;
                }
            }
        });
        object.writeTo(os);
        return os.toByteArray();
    }

    /**
     * WUP解码
     *
     * @param clz WUP协议类类型
     * @param buf 解码数据
     * @return 解码后的WUP协议结构对象
     */
    public static <T extends JceStruct> T deserialize(Class<T> clz, byte[] buf) {
        // Null or empty input gives null rather than a default struct.
        if (buf == null || buf.length <= 0) {
            return null;
        }

        T inst;
        try {
            // A class without an accessible no-argument constructor yields null instead of an
            // exception.
            inst = clz.newInstance();
            JceInputStream ji = new JceInputStream(buf);
            ji.setServerEncoding("UTF-8");
            inst.readFrom(ji);
        } catch (IllegalAccessException | InstantiationException e) {
            return null;
        }
        return inst;
    }
}
