/*
 * Top-level car source screen with two tabs, new cars then used cars. Each tab is a child fragment
 * in a NoScrollViewPager linked to an XTabLayout, and the tab bar is pushed below the system
 * status bar.
 */
package com.privelix.weiyedai.fragment.carsource;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.adapter.StrictCarTabFragmentAdapter;
import com.privelix.weiyedai.base.BaseFragment;
import com.privelix.weiyedai.view.NoScrollViewPager;

import java.util.ArrayList;

public class CarSourceTypeFragment extends BaseFragment {
    @BindView(R.id.xtablayout)
    XTabLayout xtab;
    @BindView(R.id.viewPage)
    NoScrollViewPager viewPager;

    private ArrayList<Fragment> fragments;
    private ArrayList<String> title;

    @Override
    public void initView(View view) {
        // Stays -1 if the platform has no status_bar_height dimen, and is then used as the margin
        // anyway.
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }


        // The cast needs the tab bar's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) xtab.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);

        title = new ArrayList<>();
        title.add("新车");
        title.add("二手车");
        fragments = new ArrayList<>();
        fragments.add(new NewCarSourceFragment());
        fragments.add(new UsedCarSourceFragment());

        // Titles and fragments are added in matching order; the child fragment manager makes the
        // pages children of this fragment.
        StrictCarTabFragmentAdapter strictCarTabFragmentAdapter = new StrictCarTabFragmentAdapter(getChildFragmentManager(), title, fragments, getContext());
        viewPager.setAdapter(strictCarTabFragmentAdapter);
        // With only two pages, a limit of 2 keeps both in the pager once created.
        viewPager.setOffscreenPageLimit(2);
        xtab.setupWithViewPager(viewPager);

    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_source_type_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
