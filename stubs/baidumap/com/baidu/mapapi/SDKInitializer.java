// Stand-in for the Baidu map SDK entry point (com.baidu.mapapi.SDKInitializer). There is no map
// engine or key check here, and the stand-in map works in plain lat/lng, so both calls are no-ops.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType coordType) {
    }
}
