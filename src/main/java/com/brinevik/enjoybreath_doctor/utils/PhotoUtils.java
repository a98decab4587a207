/*
 * Starts camera, gallery and crop activities for the doctor's photos. The camera and crop output
 * locations are kept in static Uris, so the code handling onActivityResult can read them
 * afterwards. getRealPathFromURI turns the returned Uri into a file path.
 */
package com.brinevik.enjoybreath_doctor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照、相册选图和裁剪：相机照片写到 imageUriFromCamera，裁剪结果写到 cropImageUri
 */
public class PhotoUtils {
    /** 各个图片位置的名称，与 onActivityResult 里的请求码一一对应 */
    public static final String imagePath_01 = "doctor_pic_01.jpg";
    public static final String imagePath_02 = "doctor_pic_02.jpg";
    public static final String imagePath_03 = "doctor_pic_03.jpg";
    public static final String imagePath_04 = "doctor_pic_04.jpg";
    /** 最近一次拍照保存的位置 */
    public static Uri imageUriFromCamera;
    /** 最近一次裁剪保存的位置 */
    public static Uri cropImageUri;

    /**
     * Uses the external cache directory, and the internal cache directory when external storage is
     * unavailable.
     */
    private static File photoFile(Context context, String name) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, name);
    }

    public static void openCameraImage(Activity activity, int requestCode) {
        // The timestamp gives each capture its own file. The Uri is overwritten on each call, so
        // only the latest capture can be read back.
        imageUriFromCamera = Uri.fromFile(photoFile(activity, "camera_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openLocalImage(Activity activity, int requestCode) {
        // Opens the gallery to pick an image; the chosen image's Uri comes back in the result
        // Intent.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void cropImage(Activity activity, Uri srcUri, int requestCode) {
        // Overwritten on each crop, like imageUriFromCamera.
        cropImageUri = Uri.fromFile(photoFile(activity, "crop_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(srcUri, "image/*");
        intent.putExtra("crop", "true");
        // A 1:1 crop scaled to 250x250 pixels. return-data false makes the cropper write the file
        // to cropImageUri instead of returning a bitmap in the Intent.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        activity.startActivityForResult(intent, requestCode);
    }

    public static String getRealPathFromURI(Context context, Uri uri) {
        // A null Uri gives null.
        if (uri == null) {
            return null;
        }
        // File Uris, such as those from the camera and crop steps, already hold the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Other Uris are resolved through the media DATA column. The result is null when the query
        // gives no cursor or no rows.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
