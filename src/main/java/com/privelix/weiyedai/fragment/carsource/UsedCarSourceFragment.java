/*
 * Used-car page with three tabs in a ViewPager and an XTabLayout, sharing its layout with
 * NewCarSourceFragment. The first and last tabs are AllUsedCarFragment instances that differ only
 * in the int under "type", 1 and 2. UploadUsedCarFragment sits between them.
 */
package com.privelix.weiyedai.fragment.carsource;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.adapter.StrictCarTabFragmentAdapter;
import com.privelix.weiyedai.base.BaseFragment;
import com.privelix.weiyedai.fragment.carsource.fragment.AllUsedCarFragment;
import com.privelix.weiyedai.fragment.carsource.fragment.UploadUsedCarFragment;

import java.util.ArrayList;

public class UsedCarSourceFragment extends BaseFragment {
    @BindView(R.id.xtablayout)
    XTabLayout xtab;
    @BindView(R.id.viewPage)
    ViewPager viewPager;

    private ArrayList<Fragment> fragments;
    private ArrayList<String> title;

    @Override
    public void initView(View view) {

        // Titles follow the fragment order below, so the third title pairs with the type 2
        // AllUsedCarFragment.
        title = new ArrayList<>();
        title.add("全部车辆");
        title.add("上传车辆");
        title.add("已下架车辆");
        fragments = new ArrayList<>();
        AllUsedCarFragment e = new AllUsedCarFragment();
        Bundle b = new Bundle();
        b.putInt("type", 1);
        e.setArguments(b);
        fragments.add(e);
        fragments.add(new UploadUsedCarFragment());
        AllUsedCarFragment ee = new AllUsedCarFragment();
        Bundle bee = new Bundle();
        bee.putInt("type", 2);
        ee.setArguments(bee);
        fragments.add(ee);


        // The child fragment manager makes these pages children of this fragment rather than of
        // the host activity.
        StrictCarTabFragmentAdapter strictCarTabFragmentAdapter = new StrictCarTabFragmentAdapter(getChildFragmentManager(), title, fragments, getContext());
        viewPager.setAdapter(strictCarTabFragmentAdapter);
        // A limit of 3 reaches the two other pages from any position, so all three stay in the
        // pager once created.
        viewPager.setOffscreenPageLimit(3);
        xtab.setupWithViewPager(viewPager);

    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_source_page_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
