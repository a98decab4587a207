/*
 * A bottom-anchored pick menu built entirely in code, with no layout file. Call builder first,
 * because it creates the dialog and the views that every other method uses. Then chain setTitle,
 * addSheetItem and the cancel flags, and finally call show. Picking an item hands its 1-based
 * position and text to that item's listener and then dismisses the dialog. The fixed cancel row
 * only dismisses.
 */
package com.brinevik.enjoybreath_doctor.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 仿 iOS 的底部选择菜单：每个条目点击后关闭菜单并回调，最下面是取消
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private LinearLayout content;

    /**
     * Item text colours as ARGB ints. A null colour passed to addSheetItem falls back to Blue.
     */
    public enum SheetItemColor {
        Blue(0xFF037BFF), Red(0xFFFD4A2E);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which, String strItem);
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds the column in this order: title (hidden until setTitle), the item container, then the
     * cancel row. Items added later go into content, so they always sit between the title and
     * cancel. Calling any other method before this throws a NullPointerException, because dialog,
     * txt_title and content are still null.
     */
    public ActionSheetDialog builder() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        txt_title = new TextView(context);
        txt_title.setGravity(Gravity.CENTER);
        txt_title.setPadding(20, 20, 20, 20);
        txt_title.setVisibility(View.GONE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView cancel = newItem("取消", Color.BLACK);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(txt_title);
        layout.addView(content);
        layout.addView(cancel);
        dialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        dialog.setContentView(layout);
        // Moves the dialog window to the bottom of the screen instead of the default centre.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return this;
    }

    private TextView newItem(String text, int color) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(color);
        item.setTextSize(18);
        item.setGravity(Gravity.CENTER);
        item.setPadding(20, 25, 20, 25);
        return item;
    }

    public ActionSheetDialog setTitle(String title) {
        txt_title.setText(title);
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(final String strItem, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Items are numbered from 1 by the current child count. The first call gets 1 and the
        // third gets 3. Only sheet items go into content, so the cancel row never shifts the
        // numbers.
        final int which = content.getChildCount() + 1;
        TextView item = newItem(strItem, (color == null ? SheetItemColor.Blue : color).color);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the dialog as showing.
                listener.onClick(which, strItem);
                dialog.dismiss();
            }
        });
        content.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
