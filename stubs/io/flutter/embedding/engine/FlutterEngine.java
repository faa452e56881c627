// Stand-in for Flutter's engine (io.flutter, not served): an engine object with no Dart runtime behind it.
package io.flutter.embedding.engine;

import android.content.Context;

public class FlutterEngine {

    private final Context context;

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
