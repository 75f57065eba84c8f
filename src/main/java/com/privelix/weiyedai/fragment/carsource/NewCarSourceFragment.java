/*
 * New-car page with four tabs in a ViewPager and an XTabLayout, using the same layout as
 * UsedCarSourceFragment. The first and last tabs are AllCarFragment instances told apart only by
 * the int stored under "type", 1 and 2. UploadCarFragment and BatchUploadCarFragment sit between
 * them.
 */
package com.privelix.weiyedai.fragment.carsource;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.adapter.StrictCarTabFragmentAdapter;
import com.privelix.weiyedai.base.BaseFragment;
import com.privelix.weiyedai.fragment.carsource.fragment.AllCarFragment;
import com.privelix.weiyedai.fragment.carsource.fragment.BatchUploadCarFragment;
import com.privelix.weiyedai.fragment.carsource.fragment.UploadCarFragment;

import java.util.ArrayList;

public class NewCarSourceFragment extends BaseFragment {

    @BindView(R.id.xtablayout)
    XTabLayout xtab;
    @BindView(R.id.viewPage)
    ViewPager viewPager;

    private ArrayList<Fragment> fragments;
    private ArrayList<String> title;


    @Override
    public void initView(View view) {
        // Titles are added in the same order as the fragments below, so the fourth title belongs
        // to the type 2 AllCarFragment.
        title = new ArrayList<>();
        title.add("全部车辆");
        title.add("上传车辆");
        title.add("批量上传车辆");
        title.add("已下架车辆");
        fragments = new ArrayList<>();
        AllCarFragment e = new AllCarFragment();
        Bundle b = new Bundle();
        // Arguments are set before the fragment is attached, as setArguments requires.
        b.putInt("type", 1);
        e.setArguments(b);
        fragments.add(e);
        fragments.add(new UploadCarFragment());
        fragments.add(new BatchUploadCarFragment());
        AllCarFragment ee = new AllCarFragment();
        Bundle bee = new Bundle();
        bee.putInt("type", 2);
        ee.setArguments(bee);
        fragments.add(ee);
        StrictCarTabFragmentAdapter strictCarTabFragmentAdapter = new StrictCarTabFragmentAdapter(getChildFragmentManager(), title, fragments, getContext());
        viewPager.setAdapter(strictCarTabFragmentAdapter);
        // A limit of 4 covers the other three pages from any position, so every created page stays
        // in the pager.
        viewPager.setOffscreenPageLimit(4);
        xtab.setupWithViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_source_page_layout;
    }
    @SuppressLint("RestrictedApi")
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
