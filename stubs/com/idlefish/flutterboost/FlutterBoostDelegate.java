// Stand-in for FlutterBoost's route delegate (com.idlefish.flutterboost, not served): the app's native/Flutter route hooks.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {

    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
