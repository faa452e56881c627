/*
 * Logs the method and URL of each request, then rebuilds the response around a body that has been
 * read fully into memory. Elapsed time is logged only when the response has no body. A
 * ResponseBody can be consumed only once, so the bytes are read here and a fresh body with the
 * same media type is handed upstream. Static helpers classify media types by substring and turn
 * textual request bodies into URL-decoded strings.
 */
package com.renvitec.doctor.mvvm.common.net.interceptor;

import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LogInterceptor implements Interceptor {
    private static final String TAG = "c";

    /**
     * When a "[" is present, returns the text between it and the last character; otherwise returns
     * the charset's string unchanged. The result is passed to URLDecoder as an encoding name.
     */
    private static String charsetName(Charset charset) {
        String charsetText = charset.toString();
        int i = charsetText.indexOf("[");

        if (i != -1) {
            return charsetText.substring(i + 1, charsetText.length() - 1);
        } else {
            return charsetText;
        }
    }

    /**
     * Matches a substring of the whole lowercased media type, parameters included. The other type
     * checks work the same way, so "application/vnd.api+json; charset=utf-8" counts as JSON.
     */
    private static boolean isFormUrlEncoded(MediaType contentType) {
        String subType = contentType.toString().toLowerCase();
        return subType.contains("x-www-form-urlencoded");
    }

    private static boolean isHtml(MediaType contentType) {
        String subType = contentType.toString().toLowerCase();
        return subType.contains("html");
    }

    private static boolean isJson(MediaType contentType) {
        String subType = contentType.toString().toLowerCase();
        return subType.contains("json");
    }

    private static boolean isJavaScript(MediaType contentType) {
        String subType = contentType.toString().toLowerCase();
        return subType.contains("x-javascript");
    }

    private static boolean isTextual(MediaType contentType) {
        if (contentType == null) {
            return false;
        }
        String subType = contentType.toString().toLowerCase();
        return subType.contains("text")
                || isJson(contentType)
                || isFormUrlEncoded(contentType)
                || isHtml(contentType)
                || isXml(contentType)
                || isJavaScript(contentType);
    }

    private static boolean isXml(MediaType contentType) {
        String subType = contentType.toString().toLowerCase();
        return subType.contains("xml");
    }

    /**
     * Copies the body into an in-memory Buffer and decodes it with the declared charset, or UTF-8
     * when none is declared. It then URL-decodes the text, so "a%3D1+b" reads as "a=1 b".
     * Non-textual bodies, and any encoding, malformed-escape or I/O failure, return the fixed
     * placeholder text.
     */
    private static String decodeBody(RequestBody requestBody) {
        if (isTextual(requestBody.contentType())) {
            try {
                final Buffer bufferedSource = new Buffer();
                requestBody.writeTo(bufferedSource);
                Charset charset = StandardCharsets.UTF_8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }
                return URLDecoder.decode(bufferedSource.readString(charset), charsetName(charset));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "This params isn't parsed";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // elapsedRealtime is monotonic, so the measured duration in milliseconds is unaffected by
        // wall-clock changes.
        long startTime = SystemClock.elapsedRealtime();
        Request request = chain.request();

        String method = request.method();

        Log.d(TAG, "发起请求: " + method + " " + request.url());
        "POST".equals(request.method());

        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        // A response without a body is returned as-is after only the elapsed time is logged.
        if (responseBody == null) {
            Log.d(TAG, "接口返回: 耗时 " + (SystemClock.elapsedRealtime() - startTime));
            return response;
        }
        MediaType mediaType = responseBody.contentType();
        // bytes() reads the whole body into memory and closes it, which is why a new body is built
        // from the copied bytes before returning.
        byte[] content = responseBody.bytes();

        return response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();

    }

}
