package com.tencent.intoo.component.wrap.logupload;

import android.util.Log;

import com.tencent.component.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLConnection;

/**
 * Writes a multipart/form-data body straight into an HttpURLConnection. Call bindConnection first,
 * then the add methods, then finish exactly once.
 */
public class MultipartWriter {

    private final String boundary;
    private String charset = "UTF-8";
    private OutputStream outputStream;
    private PrintWriter writer;

    MultipartWriter() {
        // The boundary is made from the current time, so a part that contains the same text would
        // break the body.
        boundary = String.format("===%d===", System.currentTimeMillis());
    }


    public void bindConnection(HttpURLConnection connection) throws IOException, UnsupportedEncodingException {
        try {
            connection.setRequestProperty("Content-Type",
                    "multipart/form-data; boundary=" + boundary);
            outputStream = connection.getOutputStream();
            // The writer has autoflush on, but append does not trigger autoflush, so each method
            // flushes explicitly.
            writer = new PrintWriter(new OutputStreamWriter(outputStream, charset), true);
        } catch (Exception e) {
            outputStream = null;
            writer = null;
            LogUtil.w("Multipart", "Can't bind connection  " + Log.getStackTraceString(e));
            // Both fields are nulled before rethrowing, so any later add call fails with a
            // NullPointerException.
            throw e;
        }
    }

    public void addFormField(String name, String value) {
        writer.append("--" + boundary).append("\r\n");
        writer.append("Content-Disposition: form-data; name=\"" + name + "\"").append("\r\n");
        writer.append("Content-Type: text/plain; charset=" + charset).append("\r\n");
        writer.append("\r\n");
        writer.append(value).append("\r\n");
        writer.flush();
    }

    public void addFilePart(String fieldName, File uploadFile)
            throws IOException {
        String fileName = uploadFile.getName();
        writer.append("--" + boundary).append("\r\n");
        writer.append("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"")
                .append("\r\n");
        // guessContentTypeFromName returns null for an unknown extension, and that puts the
        // literal "null" in the header.
        writer.append("Content-Type: " + URLConnection.guessContentTypeFromName(fileName)).append("\r\n");
        writer.append("Content-Transfer-Encoding: binary").append("\r\n");
        writer.append("\r\n");
        // The text headers must be flushed before raw bytes go to the underlying stream, or they
        // would come out of order.
        writer.flush();
        FileInputStream inputStream = new FileInputStream(uploadFile);
        byte[] byteData = new byte[4096];
        int readBytes = 0;
        while ((readBytes = inputStream.read(byteData)) != -1) {
            outputStream.write(byteData, 0, readBytes);
        }
        outputStream.flush();
        inputStream.close();
        writer.append("\r\n");
        writer.flush();
    }

    public void finish() {
        // This adds an extra CRLF before the closing boundary. close() also closes the
        // connection's output stream.
        writer.append("\r\n").flush();
        writer.append("--" + boundary + "--").append("\r\n");
        writer.close();
    }
}
