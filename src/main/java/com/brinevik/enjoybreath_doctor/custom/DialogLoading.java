/*
 * A modal spinner with a loading label, used around network calls. Call builder once, then show
 * and hide any number of times on the same dialog.
 */
package com.brinevik.enjoybreath_doctor.custom;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框
 */
public class DialogLoading {
    private Context context;
    private Dialog dialog;

    public DialogLoading(Context context) {
        this.context = context;
    }

    public DialogLoading builder() {
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(30, 30, 30, 30);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        layout.addView(text);
        dialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        // Back press and outside taps cannot close it; only hide can.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.dismiss();
    }
}
