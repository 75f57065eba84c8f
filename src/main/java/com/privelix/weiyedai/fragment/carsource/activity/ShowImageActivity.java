/*
 * Full-screen image viewer. It receives image URLs under "data" and a start index under "id", and
 * shows one zoomable PhotoView page per URL in a ViewPager with a "current/total" counter.
 * initData reads the extras and calls init, which builds the pages, loads each watermarked URL
 * with Glide and moves the pager to the start page. Tapping an image or the pager closes the
 * activity, and PageChangeListener keeps the counter in step with the selected page.
 */
package com.privelix.weiyedai.fragment.carsource.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.fragment.carsource.adapter.MyPagerAdapter;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowImageActivity extends BaseActivity {

    @BindView(R.id.show_view_pager)
    ViewPager viewPager;
    @BindView(R.id.index)
    TextView mIndex;

    private List<View> listViews = null;
    private MyPagerAdapter adapter;
    private int index = 0;
    private int position;
    private ArrayList<String> bmp = null;

    @Override
    protected int getLayoutId() {
        return R.layout.show_image_layout;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarFullTransparent(this);
    }

    @Override
    protected void initData() {
        listViews = new ArrayList<>();

        Intent intent = getIntent();
        // The start page index defaults to 0 when the extra is absent.
        position = intent.getIntExtra("id", 0);
        Bundle bundle = intent.getExtras();
        bmp = bundle.getStringArrayList("data");

        init();
    }

    @Override
    protected void initListener() {
        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        // With a null or empty list no page or adapter is created, and the counter keeps its
        // layout text.
        if (bmp != null && bmp.size() > 0) {
            for (int i = 0; i < bmp.size(); i++) {
                // One page view is inflated per URL and added to listViews in URL order, so page i
                // shows bmp.get(i).
                View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_pager_item, null);
                PhotoView photoView = (PhotoView) view.findViewById(R.id.view_image);

                // The URL goes through AppUtils.imgAddWaterMark before loading, and the car
                // placeholder shows until the image arrives.
                Glide.with(getApplicationContext()).load(AppUtils.imgAddWaterMark(bmp.get(i)))
                        .apply(new RequestOptions().placeholder(R.mipmap.car))
                        .into(photoView);

                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                // Turns on the PhotoView's zoom handling for this page.
                photoView.enable();

                listViews.add(view);
            }

            adapter = new MyPagerAdapter(listViews);
            viewPager.setAdapter(adapter);
            viewPager.setOnPageChangeListener(new PageChangeListener());
            viewPager.setCurrentItem(position);
            // The counter is one-based: position 0 with 5 images shows "1/5".
            mIndex.setText(String.format("%1$d/%2$d",(position+1),adapter.getCount()));
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // index mirrors the selected page only so the counter can be redrawn from it.
            index = position;
            mIndex.setText(String.format("%1$d/%2$d",(index+1),adapter.getCount()));
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
}
