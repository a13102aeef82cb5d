/*
 * Sends one POST through HttpURLConnection and returns the response body as a UTF-8 string.
 * execute first scans the parameter values. If any value is a File, the body is written as
 * multipart/form-data with a random UUID boundary; otherwise it is written as a URL-encoded form.
 * Null values are skipped in both formats. For status codes of 400 and above, the error body is
 * still read, and then an IOException carrying the code is thrown.
 */
package com.evvevia.mhttplib;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;

/**
 * POST 请求：参数以表单提交，含文件时以 multipart 提交
 */
public class MHttpRequest {
    /**
     * Milliseconds, used for both the connect and the read timeout, so each is 15 seconds.
     */
    private static final int TIMEOUT = 15000;

    private final String url;
    private final Map<String, Object> params;

    public MHttpRequest(String url, Map<String, Object> params) {
        this.url = url;
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public String execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setRequestMethod("POST");
        // Must be set before getOutputStream so the connection can send a request body.
        connection.setDoOutput(true);
        boolean hasFile = false;
        // With |=, one File anywhere in the map switches the whole body to multipart; an empty map
        // produces an empty form body.
        for (Object value : params.values()) {
            hasFile |= value instanceof File;
        }
        // A fresh boundary is made for each call, and the header and writeMultipart must both use
        // this same value.
        String boundary = UUID.randomUUID().toString();
        connection.setRequestProperty("Content-Type", hasFile ? "multipart/form-data; boundary=" + boundary
                : "application/x-www-form-urlencoded; charset=UTF-8");
        // try-with-resources closes the body stream before the response code is requested.
        try (OutputStream out = connection.getOutputStream()) {
            if (hasFile) {
                writeMultipart(out, boundary);
            } else {
                out.write(formBody().getBytes("UTF-8"));
            }
        }
        int code = connection.getResponseCode();
        // getInputStream throws on error statuses, so the error stream is read for them instead;
        // that stream may be null, hence the empty-body fallback.
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        String body = in == null ? "" : read(in);
        connection.disconnect();
        // The body is read and the connection released before the status check, so an error is
        // thrown only after that cleanup.
        if (code >= 400) {
            throw new IOException("HTTP " + code);
        }
        return body;
    }

    private String formBody() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys and values are both percent-encoded: {q="a b", n=2} becomes q=a+b&n=2, in the
            // order the map iterates.
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return sb.toString();
    }

    private void writeMultipart(OutputStream out, String boundary) throws IOException {
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            // Each part starts with "--" plus the boundary, followed by CRLF-separated headers
            // that end in a blank line.
            String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"";
            if (value instanceof File) {
                File file = (File) value;
                // A file part carries the file name and a generic binary content type, and copy
                // streams the file in 8 KB chunks instead of reading it whole.
                out.write((head + "; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, out);
                }
                out.write("\r\n".getBytes("UTF-8"));
            } else {
                // Other values are turned into text by string concatenation, so numbers and
                // booleans are sent in their text form.
                out.write((head + "\r\n\r\n" + value + "\r\n").getBytes("UTF-8"));
            }
        }
        // The boundary followed by two dashes closes the multipart body.
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        in.close();
        // Decodes the buffered body as UTF-8 whatever charset the response declares.
        return out.toString("UTF-8");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        // read returns -1 at the end of the stream, and only the len bytes actually filled are
        // written.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
