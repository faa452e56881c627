/*
 * OkHttp interceptor that signs each request. It builds the text method, newline, encoded path
 * with optional ?query, newline, body bytes, newline, timestamp. It hashes that text to lowercase
 * SHA-256 hex, adds the timestamp and sign headers, and passes the request on.
 */
package com.renvitec.doctor.mvvm.common.net.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * 请求签名: 以请求方法、路径与查询、请求体和时间戳计算 SHA-256, 放入 x-telnerex-sign 与 x-telnerex-timestamp
 */
public class SignInterceptor implements Interceptor {

    public static final String HEADER_SIGN = "x-telnerex-sign";
    public static final String HEADER_TIMESTAMP = "x-telnerex-timestamp";

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request original = chain.request();
        // The same value goes into the signed text and the timestamp header, so the receiver can
        // rebuild the text.
        String timestamp = String.valueOf(System.currentTimeMillis());
        Buffer buffer = new Buffer();
        buffer.writeUtf8(original.method()).writeUtf8("\n")
                .writeUtf8(original.url().encodedPath());
        // The encoded forms are hashed, and the '?' is added only when a query exists.
        if (original.url().encodedQuery() != null) {
            buffer.writeUtf8("?").writeUtf8(original.url().encodedQuery());
        }
        buffer.writeUtf8("\n");
        // A request without a body, such as a plain GET, leaves an empty line between the two
        // newlines.
        if (original.body() != null) {
            original.body().writeTo(buffer);
        }
        buffer.writeUtf8("\n").writeUtf8(timestamp);
        Request request = original.newBuilder()
                .header(HEADER_TIMESTAMP, timestamp)
                .header(HEADER_SIGN, sha256Hex(buffer.readByteArray()))
                .build();
        return chain.proceed(request);
    }

    private static String sha256Hex(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The mask makes the byte unsigned so that each byte gives two hex digits; 32
                // digest bytes give 64 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is wrapped as an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
