/*
 * Shows a message with up to two buttons, built only through Builder: show makes a new dialog,
 * fills in the message, binds the positive button and then the negative one, and shows the dialog.
 * A button with null text is hidden. A tap on a button with no listener only dismisses the dialog;
 * a tap on a button with a listener calls it and leaves dismissing to the listener.
 */
package com.zalderio.scales.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.TextView;

import com.zalderio.scales.R;

/**
 * A message with a negative and a positive button. Each button's listener gets this dialog.
 */
public class MessageDialog extends AppCompatDialog {

    /**
     * Private, so a dialog comes only from Builder.show; the content view is set here, so show can
     * look up its views right after construction.
     */
    private MessageDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, so this call comes first.
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
    }

    private void bindButton(int id, String text, final DialogInterface.OnClickListener listener, final int which) {
        TextView button = (TextView) findViewById(id);
        // Null text means the caller never set this button, and it is removed from the layout.
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener gets the dialog and the which value and must dismiss the dialog
                // itself if it should close.
                if (listener != null) {
                    listener.onClick(MessageDialog.this, which);
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * All fields start as null, so an unset button is hidden and an unset message leaves the
     * message view empty.
     */
    public static class Builder {
        private final Context context;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call makes and shows a new dialog, so one Builder can show the same dialog setup
         * more than once.
         */
        public MessageDialog show() {
            MessageDialog dialog = new MessageDialog(context);
            ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
            dialog.bindButton(R.id.btn_dialog_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            dialog.bindButton(R.id.btn_dialog_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.show();
            return dialog;
        }
    }
}
