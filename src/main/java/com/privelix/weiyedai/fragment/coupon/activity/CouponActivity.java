/*
 * Hosts three coupon pages (a coupon list, an add-coupon page and a redeemed list) in a swipeable
 * pager with a tab strip above it. initView builds the tab titles and the fragments as two
 * parallel lists, hands both to StrictCarTabFragmentAdapter and binds the tab layout to the pager.
 * initListener makes the back arrow close the screen.
 */
package com.privelix.weiyedai.fragment.coupon.activity;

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
import com.privelix.weiyedai.fragment.coupon.fragment.CouponListFragment;
import com.privelix.weiyedai.fragment.coupon.fragment.ExchangedCouponFragment;
import com.privelix.weiyedai.fragment.coupon.fragment.IncreaseCouponFragment;

import java.util.ArrayList;

/**
 * 优惠券首页
 */
public class CouponActivity  extends BaseActivity {


    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.layout_app_title_page_back_iv)
    ImageView ivBack;
    @BindView(R.id.xtablayout)
    XTabLayout xtab;
    @BindView(R.id.viewPage)
    ViewPager viewPager;


    /**
     * Tab titles, kept index-aligned with fragments, so the title at position i labels the
     * fragment at position i.
     */
    private ArrayList<String> title;
    private ArrayList<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_layout;
    }

    @Override
    protected void initData() {

    }



    @Override
    protected void initView() {
        tvTitle.setText("优惠券");
        title = new ArrayList<>();
        title.add("优惠券列表");
        title.add("添加优惠券");
        title.add("已兑换列表");

        // The order here must match the title order above, because the adapter receives the two
        // lists together and they line up by position.
        fragments = new ArrayList<>();
        fragments.add(new CouponListFragment());
        fragments.add(new IncreaseCouponFragment());
        fragments.add(new ExchangedCouponFragment());

        StrictCarTabFragmentAdapter pagerAdapter = new StrictCarTabFragmentAdapter(getSupportFragmentManager(), title, fragments, this);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, which is 3, so every page stays alive off-screen and
        // none is rebuilt when the user swipes back to it.
        viewPager.setOffscreenPageLimit(fragments.size());
        //将 TabLayout 与 ViewPager 绑定
        xtab.setupWithViewPager(viewPager);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponActivity.this.finish();
            }
        });
    }
}
