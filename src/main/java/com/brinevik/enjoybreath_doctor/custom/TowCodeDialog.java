/*
 * Shows a titleless dialog with a doctor's picture, name and hospital and a code image, both
 * pictures fetched over the network through a Volley ImageLoader. The constructor stores the texts
 * and URLs and builds the loader on the application's shared request queue. onCreateDialog fills
 * the views and starts each image request only when its string parses to a URI with a host.
 */
package com.brinevik.enjoybreath_doctor.custom;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.utils.BitmapCache;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;

/**
 * 二维码对话框
 */
public class TowCodeDialog extends DialogFragment {
    private String mMsg = "";
    private ImageView codeIcon = null;
    private ImageLoader imageLoader = null;
    private String docPic = null;
    private String docName = null;
    private String hosName = null;
    private ImageView docHeader = null;
    private TextView docValue, hosValue;

    public TowCodeDialog(String msg, String docPic, String docName,
                         String hosName, TowCodeCallBackListener listener) {
        mMsg = msg;
        this.docPic = docPic;
        this.docName = docName;
        this.hosName = hosName;
        // Each instance builds a new BitmapCache alongside the shared request queue.
        this.imageLoader = new ImageLoader(CustomApplication.getHttpRequestQueue(), new BitmapCache());
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.tow_code, null);
        docHeader = (ImageView) view.findViewById(R.id.doctor_img_to_code);
        docValue = (TextView) view.findViewById(R.id.doctor_name_tow_code);
        hosValue = (TextView) view.findViewById(R.id.hosname_name_tow_code);
        if (!TextUtils.isEmpty(docPic) && Uri.parse(docPic).getHost() != null) {
            // The same drawable serves as the placeholder while loading and as the image on error.
            ImageLoader.ImageListener imgListener = ImageLoader
                    .getImageListener(docHeader, R.drawable.mine_doc,
                            R.drawable.mine_doc);
            imageLoader.get(docPic, imgListener);
        }
        docValue.setText(docName);
        hosValue.setText(hosName);
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        codeIcon = (ImageView) view.findViewById(R.id.code_img);
        // Same host test as above: a URL with a host starts the request, and anything else leaves
        // the code view without one.
        if (Uri.parse(mMsg).getHost() != null) {
            ImageLoader.ImageListener imgListener = ImageLoader
                    .getImageListener(codeIcon, R.drawable.none,
                            R.drawable.none);
            imageLoader.get(mMsg, imgListener);
        }
        return dialog;
    }

    public interface TowCodeCallBackListener {
        public void delivery(String str);
    }
}
