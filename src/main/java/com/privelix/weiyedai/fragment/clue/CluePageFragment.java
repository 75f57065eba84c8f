/*
 * Builds the top-level clue screen, which has a tab bar pushed below the status bar and a pager
 * holding two child pages: NewCarClueFragment and UsedCarClueFragment. initView does all of the
 * setup, and the listener and data hooks stay empty.
 */
package com.privelix.weiyedai.fragment.clue;

import android.annotation.SuppressLint;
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

public class CluePageFragment extends BaseFragment {
    @BindView(R.id.xtablayout)
    XTabLayout xtab;
    @BindView(R.id.viewPage)
    NoScrollViewPager viewPager;
    private ArrayList<String> title;
    private ArrayList<Fragment> fragments;


    @Override
    public void initView(View view) {
        // Looks up the platform's status bar height dimen by name; getIdentifier returns 0 when it
        // is absent, so statusHeight then stays -1.
        int i = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        int statusHeight = -1;
        if (i > 0) {
            // 根据资源ID获取响应的尺寸值
            statusHeight = getResources().getDimensionPixelSize(i);
        }
        // The cast requires the tab bar's parent in this layout to be a LinearLayout, otherwise it
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) xtab.getLayoutParams();
        params.setMargins(0, statusHeight, 0, 0);
        // title and fragments are filled in the same order, new car first and used car second.
        title = new ArrayList<>();
        title.add("新车");
        title.add("二手车");
        fragments = new ArrayList<>();
        fragments.add(new NewCarClueFragment());
        fragments.add(new UsedCarClueFragment());
        StrictCarTabFragmentAdapter tab = new StrictCarTabFragmentAdapter(getChildFragmentManager(), title, fragments, getContext());
        viewPager.setAdapter(tab);
        // ViewPager keeps this many pages on each side of the current one, so with two pages both
        // stay created while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        xtab.setupWithViewPager(viewPager);
    }

    @Override
    public void initListener() {

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initData() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_source_type_layout;
    }


}
