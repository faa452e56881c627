// Stand-in for Flutter's activity launch settings (io.flutter, not served): the background modes only.
package io.flutter.embedding.android;

public final class FlutterActivityLaunchConfigs {

    public enum BackgroundMode {
        opaque,
        transparent
    }

    private FlutterActivityLaunchConfigs() {
    }
}
