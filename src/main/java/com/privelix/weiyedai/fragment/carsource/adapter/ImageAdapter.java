/*
 * Turns each URL of a string list into a full-width image row: getView reuses a recycled ImageView
 * or creates one, then has Glide load the watermarked form of the URL with a car placeholder.
 * updateAdapter swaps in a new list and asks the list view to redraw, and the list must not be
 * null, since getCount reads its size.
 */
package com.privelix.weiyedai.fragment.carsource.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.utils.AppUtils;

import java.util.List;

/**
 * The car's pictures, one full-width image per row, loaded with the watermark.
 */
public class ImageAdapter extends BaseAdapter {
    private Context context;
    private List<String> imageUrls;

    public ImageAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    /**
     * The new list is kept by reference; later edits to it show only after another
     * notifyDataSetChanged call.
     */
    public void updateAdapter(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the ID, so an item's ID changes when items are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a row this adapter returned earlier, so the cast holds as long as the
        // list view is fed by this adapter alone.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // With adjustViewBounds and a WRAP_CONTENT height, the row takes the picture's aspect
            // ratio at full width instead of a fixed height.
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Loading into a reused ImageView replaces Glide's earlier request for it, so a recycled
        // row does not end up showing the picture of the row it held before.
        Glide.with(context)
                .load(AppUtils.imgAddWaterMark(imageUrls.get(position)))
                .apply(new RequestOptions().placeholder(R.mipmap.car))
                .into(imageView);
        return imageView;
    }
}
