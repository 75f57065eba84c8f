package com.youth.banner.loader;

// Stand-in for the youth Banner library (com.youth.banner), which no Maven registry serves. The app's
// subclass loads each page's image into the view made here.

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
