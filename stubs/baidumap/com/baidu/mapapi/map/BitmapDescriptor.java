// Stand-in for the Baidu marker image (com.baidu.mapapi.map.BitmapDescriptor): a drawable resource.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
