// Stand-in for the X5 (Tencent TBS) file reader view: a renderer stand-in that cannot render
// documents; it shows the opened file's name and path as text.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

public class TbsReaderView extends FrameLayout {
    private final TextView textView;

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Whether a file of this extension can be opened; only "pdf" here.
     */
    public boolean preOpen(String fileExt, boolean download) {
        return "pdf".equalsIgnoreCase(fileExt);
    }

    /**
     * Reads "filePath" from the bundle and shows the file's name and path.
     */
    public void openFile(Bundle bundle) {
        String filePath = bundle.getString("filePath");
        textView.setText(filePath == null ? "" : new File(filePath).getName() + "\n" + filePath);
    }

    public void onStop() {
        textView.setText("");
    }
}
