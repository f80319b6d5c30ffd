/*
 * Stand-in for the AlertView library (it can't be had here): a small dialog with an optional extra
 * view and one button per "other" text, with only the members the app calls.
 */
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

public class AlertView {

    public enum Style {
        Alert
    }

    private Dialog dialog;
    private LinearLayout content;

    private AlertView(Builder builder) {
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(builder.context);
        final OnItemClickListener listener = builder.listener;
        for (int i = 0; builder.others != null && i < builder.others.length; i++) {
            final int position = i;
            Button button = new Button(builder.context);
            button.setText(builder.others[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onItemClick(AlertView.this, position);
                    }
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(buttons);
        dialog.setContentView(content);
    }

    /**
     * adds a view above the buttons
     */
    public void addExtView(View view) {
        content.addView(view, content.getChildCount() - 1);
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private Context context;
        private String[] others;
        private OnItemClickListener listener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * this stand-in has the Alert style only
         */
        public Builder setStyle(Style style) {
            // The style argument is ignored here, unlike the AlertView library, whose Style also
            // offers ActionSheet, a sheet of buttons that rises from the bottom of the screen.
            return this;
        }

        public Builder setOthers(String[] others) {
            this.others = others;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertView build() {
            return new AlertView(this);
        }
    }
}
