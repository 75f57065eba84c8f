package com.privelix.weiyedai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a picture with the camera (request code 320) or picks one from the gallery (321), and
 * gives back the picture's file path in getBitmapFilePath. Built with a fragment, the fragment
 * starts the camera and gallery and gets their results.
 */
public class CreateBmpFactory {

    private static final int CAMERA_REQUEST_CODE = 320;
    private static final int GALLERY_REQUEST_CODE = 321;

    private Activity activity;
    private Fragment fragment;
    private File cameraFile;

    public CreateBmpFactory(Activity activity) {
        this.activity = activity;
    }

    public CreateBmpFactory(Fragment fragment) {
        this.fragment = fragment;
    }

    private Context getContext() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    private void startActivityForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 拍照
     */
    public void OpenCamera() {
        Context context = getContext();
        cameraFile = new File(context.getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    /**
     * 相册
     */
    public void OpenGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    /**
     * Gives the listener the path of the picture that the camera took or the gallery picked.
     * Other results, and cancelled ones, are not passed on.
     */
    public void getBitmapFilePath(int requestCode, int resultCode, Intent data, OnFilishedListener listener) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == CAMERA_REQUEST_CODE && cameraFile != null) {
            listener.onFilish(cameraFile.getAbsolutePath());
        } else if (requestCode == GALLERY_REQUEST_CODE && data != null && data.getData() != null) {
            listener.onFilish(getPickedFilePath(data.getData()));
        }
    }

    /**
     * A picked picture, content:// or file://, is copied into the cache, so that it can be uploaded as a file
     * and the upload's clean-up deletes the copy, not the user's picture.
     */
    private String getPickedFilePath(Uri uri) {
        Context context = getContext();
        File file = new File(context.getCacheDir(), "gallery_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return file.getAbsolutePath();
    }

    public interface OnFilishedListener {
        void onFilish(String path);
    }
}
