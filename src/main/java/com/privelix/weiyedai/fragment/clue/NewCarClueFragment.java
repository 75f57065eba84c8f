/*
 * Sets up the new-car clue page as four tabs in a pager, where the screening and report pages are
 * given carType 0 through their arguments. UsedCarClueFragment reuses the same two page classes
 * with carType 1, so that value is what tells the two uses apart.
 */
package com.privelix.weiyedai.fragment.clue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.adapter.StrictCarTabFragmentAdapter;
import com.privelix.weiyedai.base.BaseFragment;
import com.privelix.weiyedai.fragment.clue.fragment.CarStatisticsFragment;
import com.privelix.weiyedai.fragment.clue.fragment.ClueReportFormFragment;
import com.privelix.weiyedai.fragment.clue.fragment.ClueScreenFragment;
import com.privelix.weiyedai.fragment.clue.fragment.PhoneNumberFragment;

import java.util.ArrayList;

/**
 * 类描述：新车
 */
public class NewCarClueFragment extends BaseFragment {


    @BindView(R.id.xtablayout)
    XTabLayout xtab;
    @BindView(R.id.viewPage)
    ViewPager viewPager;
    private ArrayList<String> title;
    private ArrayList<Fragment> fragments;

    @Override
    public void initView(View view) {
        title = new ArrayList<>();
        title.add("线索筛选");
        title.add("统计报表");
        title.add("车辆统计");
        title.add("致电列表");
        fragments = new ArrayList<>();
        // Each page gets its own Bundle, and setArguments is called before the fragment is handed
        // to any fragment manager.
        ClueScreenFragment clueScreenFragment=new ClueScreenFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("carType", 0);
        clueScreenFragment.setArguments(bundle);
        fragments.add(clueScreenFragment);
        ClueReportFormFragment clueReportFormFragment=new ClueReportFormFragment();
        Bundle bundle2=new Bundle();
        bundle2.putInt("carType", 0);
        clueReportFormFragment.setArguments(bundle2);
        fragments.add(clueReportFormFragment);
        // These two pages are created without arguments, unlike the first two.
        fragments.add(new CarStatisticsFragment());
        fragments.add(new PhoneNumberFragment());
        // The child fragment manager ties the four pages to this fragment's lifecycle rather than
        // to the activity's.
        StrictCarTabFragmentAdapter tab = new StrictCarTabFragmentAdapter(getChildFragmentManager(), title, fragments, getContext());
        viewPager.setAdapter(tab);
        // A limit of 4 covers the up to three pages on either side of any tab, so all four pages
        // stay created once loaded.
        viewPager.setOffscreenPageLimit(4);
        xtab.setupWithViewPager(viewPager);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }


    @Override
    public int getLayoutId() {
        // NewCarClueFragment and UsedCarClueFragment share this layout, so it must hold views with
        // the ids xtablayout and viewPage.
        return R.layout.fragment_car_source_page_layout;
    }

}
