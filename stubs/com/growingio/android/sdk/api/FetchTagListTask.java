// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.api;

import android.os.AsyncTask;
import android.util.Pair;

import java.net.HttpURLConnection;

/** Asks for the circled tags; there is no GrowingIO cloud here, so nothing is ever new (304). */
public class FetchTagListTask extends AsyncTask<Void, Void, Pair<Integer, byte[]>> {
    @Override
    protected Pair<Integer, byte[]> doInBackground(Void... voids) {
        return new Pair<>(HttpURLConnection.HTTP_NOT_MODIFIED, new byte[0]);
    }
}
