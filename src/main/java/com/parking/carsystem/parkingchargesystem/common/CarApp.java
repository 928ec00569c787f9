/*
 * Configures process-wide services once, before any screen runs. onCreate first sets up the shared
 * OkGo HTTP client, then starts the Baidu map SDK and the X5 web kernel, whose callback only logs
 * the outcome.
 */
package com.parking.carsystem.parkingchargesystem.common;

import android.app.Application;
import android.util.Log;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.parking.carsystem.parkingchargesystem.module.ListDefaultOrderModule;
import com.tencent.smtt.sdk.QbSdk;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class CarApp extends Application{
    /**
     * Holds the configured OkGo instance, set in initSetting during onCreate.
     */
    public static OkGo okGo;
    public static ListDefaultOrderModule.RowsBean rowsBean;
    QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
        @Override
        public void onViewInitFinished(boolean arg0) {
            // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
            Log.e("APPAplication"," onViewInitFinished is " + arg0);
        }

        @Override
        public void onCoreInitFinished() {
            Log.e("APPAplication"," onCoreInitFinished");
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        initSetting();
        initSDk();
    }

    private void initSetting() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(20000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(20000, TimeUnit.MILLISECONDS);
        // Connecting may take up to 7.5 s; once connected, each read or write may wait 20 s.
        builder.connectTimeout(7500L, TimeUnit.MILLISECONDS);
        // Cookies are kept in SharedPreferences, so a server session survives a process restart.
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(this)));
        okGo = OkGo.getInstance().init(this)                           //必须调用初始化
                .setOkHttpClient(builder.build())               //建议设置OkHttpClient，不设置将使用默认的
                .setCacheMode(CacheMode.NO_CACHE)//全局统一缓存模式，默认不使用缓存，可以不传
                .setCacheTime(-1)
                .setRetryCount(1);
    }
    public void initSDk() {
            SDKInitializer.initialize(this);

            // Coordinates passed into and out of the map SDK use BD09LL.
            SDKInitializer.setCoordType(CoordType.BD09LL);

            // Lets the X5 kernel download over mobile data as well as over Wi-Fi.
            QbSdk.setDownloadWithoutWifi(true);

            //x5内核初始化接口
            QbSdk.initX5Environment(getApplicationContext(), cb);

        }

}
