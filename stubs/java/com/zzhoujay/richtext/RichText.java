package com.zzhoujay.richtext;

// Stand-in for zzhoujay RichText (com.zzhoujay.richtext), which no Maven registry serves. The HTML goes
// into the TextView through android.text.Html; each image shows the placeholder until Glide (served) has
// loaded it, scaled to the TextView's width.

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class RichText {

    private final String html;
    private Object tag;
    private int placeHolder;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public static RichText fromHtml(String source) {
        return new RichText(source);
    }

    public RichText bind(Object tag) {
        this.tag = tag;
        return this;
    }

    public RichText placeHolder(int placeHolder) {
        this.placeHolder = placeHolder;
        return this;
    }

    public void into(final TextView textView) {
        final Context context = textView.getContext();
        textView.setText(Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                final LevelListDrawable drawable = new LevelListDrawable();
                if (placeHolder != 0) {
                    Drawable holder = ContextCompat.getDrawable(context, placeHolder);
                    drawable.addLevel(0, 0, holder);
                    drawable.setBounds(0, 0, holder.getIntrinsicWidth(), holder.getIntrinsicHeight());
                }
                Glide.with(textView).load(source).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        int width = resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicHeight();
                        int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                        if (maxWidth > 0 && width > 0) {
                            height = height * maxWidth / width;
                            width = maxWidth;
                        }
                        drawable.addLevel(1, 1, resource);
                        drawable.setBounds(0, 0, width, height);
                        drawable.setLevel(1);
                        textView.setText(textView.getText());
                    }
                });
                return drawable;
            }
        }, null));
    }
}
