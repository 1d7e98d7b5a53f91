/*
 * Static helpers that GZIP-compress and decompress byte arrays in memory, and that give an OkHttp
 * builder a wrapped TLS socket factory on devices older than Lollipop.
 */
package com.welvalia.android.framework.http;

import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;

public class HttpZipUtil {
    public static byte[] compress(byte[] data) throws IOException {
        byte[] output = data;
        // Null or empty input is returned unchanged, with no GZIP header added.
        if (data != null && data.length != 0) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            gzip.write(data);
            // Closing finishes the stream and writes the GZIP trailer; reading bos before this
            // would give incomplete data.
            gzip.close();
            output = bos.toByteArray();
        }
        return output;
    }

    public static byte[] uncompress(byte[] data) throws IOException {
        ByteArrayOutputStream byteOutArray = new ByteArrayOutputStream();
        ByteArrayInputStream byteArray = new ByteArrayInputStream(data);
        // The constructor reads the header, so data that is not GZIP throws an IOException here,
        // and null data fails before this line.
        GZIPInputStream gzipInArray = new GZIPInputStream(byteArray);
        try {
            byte[] bytes = new byte[256];
            int num = -1;
            // Copies in 256-byte chunks until read returns -1 at the end of the stream.
            while ((num = gzipInArray.read(bytes)) >= 0) {
                byteOutArray.write(bytes, 0, num);
            }
        } finally {
            gzipInArray.close();
        }
        return byteOutArray.toByteArray();
    }

    public static void setTls12SocketFactory(OkHttpClient.Builder builder) {
        try {
            // On API 21 and later, the builder is left untouched.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                SSLContext sc = SSLContext.getInstance("TLS");
                // Null arguments select the default key managers, trust managers and random
                // source; a failure is only printed and leaves the builder unchanged.
                sc.init(null, null, null);
                builder.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }
}
