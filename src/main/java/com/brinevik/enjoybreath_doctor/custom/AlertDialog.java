/*
 * A centred alert built in code, with an optional title, an optional message and up to two
 * buttons. Call builder first; it creates the dialog and every view the setters change. Each part
 * stays GONE until its setter runs, so unset parts take no space. A button tap dismisses the
 * dialog first and then calls that button's listener, if one was given.
 */
package com.brinevik.enjoybreath_doctor.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 仿 iOS 的提示对话框：标题、内容和最多两个按钮，点击按钮后先关闭对话框再回调
 */
public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Must run before any setter, since it creates txt_title, txt_msg, both buttons and the
     * dialog.
     */
    public AlertDialog builder() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(30, 30, 30, 30);
        txt_title = new TextView(context);
        txt_title.setTextSize(18);
        txt_title.setTextColor(Color.BLACK);
        txt_title.setGravity(Gravity.CENTER);
        txt_title.setVisibility(View.GONE);
        txt_msg = new TextView(context);
        txt_msg.setTextColor(Color.DKGRAY);
        txt_msg.setGravity(Gravity.CENTER);
        txt_msg.setPadding(0, 20, 0, 20);
        txt_msg.setVisibility(View.GONE);
        LinearLayout buttons = new LinearLayout(context);
        btn_neg = new Button(context);
        btn_neg.setVisibility(View.GONE);
        btn_pos = new Button(context);
        btn_pos.setVisibility(View.GONE);
        // Both buttons get width 0 and weight 1. When both are visible they split the row in half.
        // When one stays GONE, the other takes the full width.
        buttons.addView(btn_neg, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btn_pos, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(txt_title);
        layout.addView(txt_msg);
        layout.addView(buttons);
        dialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        dialog.setContentView(layout);
        return this;
    }

    /**
     * Makes the title visible. Passing null still shows an empty title row.
     */
    public AlertDialog setTitle(String title) {
        txt_title.setText(title);
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        txt_msg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        setButton(btn_pos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        setButton(btn_neg, text, listener);
        return this;
    }

    /**
     * Shared by both buttons. Calling a setter again on the same button replaces its text and
     * click handler.
     */
    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, so the listener may open a new dialog
                // without this one still on screen. A null listener just closes the dialog.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
