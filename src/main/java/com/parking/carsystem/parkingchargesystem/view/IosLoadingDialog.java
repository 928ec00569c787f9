/*
 * Builder collects the settings, and create applies them to a plain Dialog. It inflates the
 * loading layout, clears the window background, then sets the message text, its visibility and the
 * cancel behaviour.
 */
package com.parking.carsystem.parkingchargesystem.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.parking.carsystem.parkingchargesystem.R;

/**
 * Small dialog with a spinner and an optional message.
 */
public class IosLoadingDialog extends Dialog {

    public IosLoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * By default the dialog can be cancelled and the message view is shown, even when no
         * message was set.
         */
        private boolean cancelable = true;
        private boolean showMessage = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setShowMessage(boolean showMessage) {
            this.showMessage = showMessage;
            return this;
        }

        public IosLoadingDialog create() {
            IosLoadingDialog dialog = new IosLoadingDialog(context);
            // Android requires window features to be requested before setContentView, so this
            // order must stay.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_loading);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background leaves only the layout's own drawing visible
                // around the spinner.
                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
            TextView messageView = dialog.findViewById(R.id.loading_message);
            // A null message shows empty text. setShowMessage(false) hides the view instead.
            messageView.setText(message);
            messageView.setVisibility(showMessage ? View.VISIBLE : View.GONE);
            dialog.setCancelable(cancelable);
            // One flag controls both back-key dismissal and dismissal by tapping outside.
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }
    }
}
