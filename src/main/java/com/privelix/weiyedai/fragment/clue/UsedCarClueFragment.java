/*
 * Sets up the used-car clue page as two tabs in a pager, using the same screening and report page
 * classes as the new-car page but giving them carType 1 in their arguments. It shares its layout
 * resource with NewCarClueFragment, so both rely on the same xtablayout and viewPage ids.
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
import com.privelix.weiyedai.fragment.clue.fragment.ClueReportFormFragment;
import com.privelix.weiyedai.fragment.clue.fragment.ClueScreenFragment;

import java.util.ArrayList;

/**
 * 类描述：二手车
 */
public class UsedCarClueFragment extends BaseFragment {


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
        fragments = new ArrayList<>();
        // carType 1 here versus 0 on the new-car page is the only difference between these pages
        // and their new-car counterparts.
        ClueScreenFragment clueScreenFragment = new ClueScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("carType", 1);
        clueScreenFragment.setArguments(bundle);
        fragments.add(clueScreenFragment);
        ClueReportFormFragment clueReportFormFragment = new ClueReportFormFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("carType", 1);
        clueReportFormFragment.setArguments(bundle2);
        fragments.add(clueReportFormFragment);
        // The two titles and two fragments line up by insertion order, screening first and report
        // second.
        StrictCarTabFragmentAdapter tab = new StrictCarTabFragmentAdapter(getChildFragmentManager(), title, fragments, getContext());
        viewPager.setAdapter(tab);
        // With two pages and a limit of 2, the other page is never dropped while switching tabs.
        viewPager.setOffscreenPageLimit(2);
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
        return R.layout.fragment_car_source_page_layout;
    }

}
