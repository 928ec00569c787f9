// Stand-in for the Tencent X5 browser core loader (com.tencent.smtt.sdk.QbSdk). No X5 core exists
// here and none is downloaded, so initialisation reports that the system WebView core is used.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {

    public static void setDownloadWithoutWifi(boolean enabled) {
    }

    /** Reports on the main thread: the core step finished, and the X5 view did not load (false). */
    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }
}
