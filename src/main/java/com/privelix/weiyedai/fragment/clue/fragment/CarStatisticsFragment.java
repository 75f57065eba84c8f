/*
 * Hosts the car browsing statistics screen: a tab layout over a pager of two
 * CarStatisticsChildFragment pages (type 0 and 1), plus a date range picker. Selecting a tab,
 * picking or clearing dates, and initData each call getAllStatisticsList. That method sends the
 * current tab position, date range and paging values to the statistics endpoint. A successful
 * reply is posted on EventBus, and the child pages pick it up in onMessageEvent, so this fragment
 * never touches their lists directly. Failures and non-zero codes are only shown as toasts.
 */
package com.privelix.weiyedai.fragment.clue.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.adapter.StrictCarTabFragmentAdapter;
import com.privelix.weiyedai.base.BaseFragment;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.clue.adapter.CarTypeBrowseAdapter;
import com.privelix.weiyedai.fragment.clue.adapter.ModelBrowseAdapter;
import com.privelix.weiyedai.fragment.clue.bean.CarBrowseBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.MyUtils;
import com.privelix.weiyedai.view.NoScrollViewPager;
import com.privelix.weiyedai.view.calendar.CalendarList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CarStatisticsFragment extends BaseFragment {
    @BindView(R.id.xtablayout)
    XTabLayout xtab;
    @BindView(R.id.viewPage)
    NoScrollViewPager viewPager;

    @BindView(R.id.fragment_car_statistics_layout_date)
    TextView tvDate;
    @BindView(R.id.fragment_car_statistics_layout_cleardate)
    TextView tvClearDate;


    private ArrayList<String> title;
    private ArrayList<Fragment> fragments;

    /**
     * Mirrors the selected tab position: 0 for the first tab, 1 for the second. These match the
     * type arguments given to the child pages.
     */
    private int type = 0;
    /**
     * The range is null until the calendar sets it and is reset by the clear action. It is sent as
     * it stands on every request.
     */
    private String beginTime;
    private String endTime;
    /**
     * Page is fixed at 1 and size at 1000, so each request asks for at most 1000 rows and no later
     * page is ever fetched.
     */
    private int page = 1;
    private int size = 1000;

    private ModelBrowseAdapter modelBrowseAdapter;
    private CarTypeBrowseAdapter carTypeAdapter;

    private List<CarBrowseBean.BrowseBean> modelBrowseList = new ArrayList<>();
    private List<CarBrowseBean.BrowseBean> carTypeBrowseList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_statistics_layout;
    }

    @Override
    public void initView(View view) {
        title = new ArrayList<>();
        title.add("车系浏览统计");
        title.add("车型浏览统计");
        fragments = new ArrayList<>();
        // The two pages differ only in the "type" argument that the child reads in initView.
        CarStatisticsChildFragment fragment = new CarStatisticsChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        fragment.setArguments(bundle);
        fragments.add(fragment);

        CarStatisticsChildFragment fragment1 = new CarStatisticsChildFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);

        StrictCarTabFragmentAdapter adapter = new StrictCarTabFragmentAdapter(getChildFragmentManager(), title,
                fragments, getContext());
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 3 keeps both pages in memory instead of letting the
        // off-screen one be destroyed.
        viewPager.setOffscreenPageLimit(3);

        xtab.setupWithViewPager(viewPager);
        xtab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The position is stored before the request, because getAllStatisticsList reads
                // the field.
                type = tab.getPosition();
                getAllStatisticsList();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        getAllStatisticsList();
    }

    @OnClick({R.id.fragment_car_statistics_layout_date, R.id.fragment_car_statistics_layout_cleardate})
    public void onViewClicked(View view) {
        if (!AppUtils.isClickable(0.4f)) {
            return;
        }
        switch (view.getId()) {
            case R.id.fragment_car_statistics_layout_cleardate:
                // Clearing resets both bounds and restores the hint, then reloads with the cleared
                // values.
                beginTime = "";
                endTime = "";
                tvDate.setText("");
                tvDate.setHint("开始日期 ～ 结束日期");
                getAllStatisticsList();
                break;
            case R.id.fragment_car_statistics_layout_date:
                showDateDialog();
                break;
        }
    }

    /**
     * Each request reads the current type and date fields. The reply is tagged with the type
     * the request was sent with, then broadcast to both child pages.
     */
    private void getAllStatisticsList() {
        // A final copy is needed so the callback can use the value. It also keeps the tag correct
        // if the tab changes before the reply arrives.
        final int requestType = type;
        Map<String, Object> params = new HashMap<>();
        params.put("type", requestType);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("page", page);
        params.put("size", size);
        HttpFacory.create().doPost(getContext(), "https://shop-service.example/app/shop/findShopBrowsesCount", params, CarBrowseBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean data) {
                // Code 0 is success. A null payload posts nothing, so the child pages keep their
                // previous rows.
                if (data.code == 0) {
                    CarBrowseBean bean = null;
                    bean = (CarBrowseBean) data.data;
                    if (bean != null) {
                        // The child pages route on this type, so without it the reply would land
                        // in the wrong list.
                        bean.setType(requestType);
                        EventBus.getDefault().post(bean);
                    }
                } else {
                    AppUtils.showToast(data.msg);
                }
            }

            @Override
            public void error(int code, String msg) {
                AppUtils.showToast(msg);
            }
        });
    }

    private void showDateDialog() {
        // A bottom-anchored dialog, as wide as the screen, that holds the calendar.
        final Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);
        dialog.setContentView(View.inflate(getContext(), R.layout.dialog_clue_date_layout, null));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.pop_animation);
        dialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();

        final CalendarList calendarList = (CalendarList) dialog.findViewById(R.id.calendarList);
        TextView curDateTv = (TextView) dialog.findViewById(R.id.dialog_clue_date_layout_curdate);
        ImageView closeIv = (ImageView) dialog.findViewById(R.id.iv_close);
        // The header shows the current month in the given pattern.
        curDateTv.setText(MyUtils.transferLongToDate("yyyy年MM月", System.currentTimeMillis()));

        calendarList.setOnDateSelected(new CalendarList.OnDateSelected() {
            @Override
            public void selected(String begin, String end) {
                // The range is stored before the request so the request reads it, and the dialog
                // closes afterwards.
                beginTime = begin;
                endTime = end;
                tvDate.setText(begin + " ～ " + end);
                getAllStatisticsList();
                dialog.dismiss();
            }
        });

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without picking keeps the previous range and sends no request.
                dialog.dismiss();
            }
        });
    }
}
