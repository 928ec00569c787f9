// Stand-in for the Baidu map SDK coordinate type (com.baidu.mapapi.CoordType).
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
