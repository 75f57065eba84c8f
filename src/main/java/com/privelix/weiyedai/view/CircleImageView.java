package com.privelix.weiyedai.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round image (avatars, picture tiles), drawn by de.hdodenhof's CircleImageView.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
