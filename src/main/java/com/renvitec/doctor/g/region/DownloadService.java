/*
 * Retrofit GET of a full URL, streamed rather than buffered whole into memory.
 */
package com.renvitec.doctor.g.region;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String fileUrl);
}
