/*
 * Hosts three publishing forms for information posts as tabs over a ViewPager. initView builds
 * parallel lists of tab titles and fragments, hands both to a StrictCarTabFragmentAdapter and
 * links the XTabLayout to the pager. initListener makes the back icon close the screen. The view
 * fields are filled by the matching ButterKnife binding, and initView uses them, so binding must
 * happen before it runs.
 */
package com.privelix.weiyedai.fragment.infomation.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.adapter.StrictCarTabFragmentAdapter;
import com.privelix.weiyedai.fragment.infomation.fragment.PublishActivityInfoFragment;
import com.privelix.weiyedai.fragment.infomation.fragment.PublishTextInfoFragment;
import com.privelix.weiyedai.fragment.infomation.fragment.PublishVideoInfoFragment;

import java.util.ArrayList;

public class PublishInfomationActivity extends BaseActivity{

    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.layout_app_title_page_back_iv)
    ImageView ivBack;
    @BindView(R.id.xtablayout)
    XTabLayout xtab;
    @BindView(R.id.viewPage)
    ViewPager viewPager;
    /**
     * Kept in the same order as fragments, one title per fragment, and passed together with them
     * to the adapter.
     */
    private ArrayList<String> title;
    private ArrayList<Fragment> fragments;

    @Override
    protected void initView() {
        tvTitle.setText("发布资讯");

        title = new ArrayList<>();
        title.add("发布图文资讯");
        title.add("发布视频资讯");
        title.add("发布活动");

        fragments = new ArrayList<>();
        fragments.add(new PublishTextInfoFragment());
        fragments.add(new PublishVideoInfoFragment());
        fragments.add(new PublishActivityInfoFragment());

        StrictCarTabFragmentAdapter adapter = new StrictCarTabFragmentAdapter(getSupportFragmentManager(),title,fragments,this);
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps every other page alive from any position (2 would already cover three
        // pages), so no form's view is destroyed when the user moves between tabs.
        viewPager.setOffscreenPageLimit(3);
        // Called after setAdapter so the tab layout can take its tabs and titles from the adapter
        // already in place.
        xtab.setupWithViewPager(viewPager);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_infomation_layout;
    }
}
