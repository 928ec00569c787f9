/*
 * Reads an address from the intent and fetches it with OkHttp on a background thread. The bytes
 * are written to a cache file, and the reader view then opens that file on the UI thread. openFile
 * and onDestroy both rely on readerView having been set in initView. A bad address shows the
 * failure toast before loading starts. Network, HTTP and write errors all go through onFailure,
 * which also stops the loading indicator.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.parking.carsystem.parkingchargesystem.R;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Downloads the invoice PDF named by the "pdfUrl" extra into the cache folder and opens it in
 * TbsReaderView.
 */
public class TbsReaderViewActivity extends BaseActivity implements TbsReaderView.ReaderCallback {
    private TbsReaderView readerView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tbs_reader;
    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The reader is built in code with this activity as its callback, and it fills the whole
        // container.
        readerView = new TbsReaderView(this, this);
        ((FrameLayout) findViewById(R.id.tbs_reader_container)).addView(readerView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initData() {
        downloadPdf(getIntent().getStringExtra("pdfUrl"));
    }

    private void downloadPdf(String pdfUrl) {
        Request request;
        try {
            request = new Request.Builder().url(pdfUrl).build();
        } catch (RuntimeException e) {
            // A missing or malformed address.
            showToast("下载失败");
            return;
        }
        // The file is named from the address, so fetching the same address again overwrites the
        // earlier file.
        final File file = new File(getCacheDir(), fileName(pdfUrl));
        showLoading();
        // OkHttp runs enqueue callbacks off the main thread, so each UI step below is posted with
        // runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopLoading();
                        showToast("下载失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                // try-with-resources closes the body whether the copy finishes or throws.
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a null body becomes an IOException, so it takes the same
                    // failure path as a network error.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        // Copies in 8 KB chunks until read returns -1. Both streams are closed
                        // before the file is handed to the reader.
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                } catch (IOException e) {
                    // Reuses onFailure so the UI gets the same toast and stopLoading. The return
                    // skips opening the file.
                    onFailure(call, e);
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopLoading();
                        openFile(file);
                    }
                });
            }
        });
    }

    /**
     * The last path segment of the address with ".pdf" at the end, e.g. ".../a/123.pdf" gives
     * "123.pdf".
     */
    private String fileName(String pdfUrl) {
        String name = Uri.parse(pdfUrl).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = "invoice";
        }
        // The check ignores case, so "A.PDF" is kept as it is rather than becoming "A.PDF.pdf".
        return name.toLowerCase().endsWith(".pdf") ? name : name + ".pdf";
    }

    private void openFile(File file) {
        Bundle bundle = new Bundle();
        // The reader takes the file and a scratch folder under these two bundle keys, and both
        // point into the cache folder.
        bundle.putString("filePath", file.getPath());
        bundle.putString("tempPath", getCacheDir().getPath());
        // openFile runs only when preOpen returns true for "pdf". Otherwise nothing is opened and
        // no message is shown.
        if (readerView.preOpen("pdf", false)) {
            readerView.openFile(bundle);
        }
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader when the activity is destroyed.
        readerView.onStop();
    }
}
