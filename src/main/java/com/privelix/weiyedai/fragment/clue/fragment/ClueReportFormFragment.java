/*
 * Shows a clue report made of a tab strip over a pager of ReportClildFragment pages, a date-range
 * label, and a list filled from a POST to findAllShopData. The tab listener and the date dialog
 * write the shared fields type, beginTime, endTime and dateType, then call getShopAllDate, which
 * sends all of them together with productType. A successful reply refills reportlist in place for
 * reportAdapter and is also posted on the EventBus, tagged with type and productType. requestSeq
 * lets only the newest request's reply or error touch the screen, so quick tab or date changes
 * cannot leave older data showing.
 */
package com.privelix.weiyedai.fragment.clue.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.adapter.StrictCarTabFragmentAdapter;
import com.privelix.weiyedai.base.BaseFragment;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.clue.adapter.CarBrowseReportAdapter;
import com.privelix.weiyedai.fragment.clue.bean.BrowseReportBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.MyUtils;
import com.privelix.weiyedai.view.MyListView;
import com.privelix.weiyedai.view.NoScrollViewPager;
import com.privelix.weiyedai.view.calendar.CalendarList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ClueReportFormFragment extends BaseFragment {
    @BindView(R.id.xtablayout)
    XTabLayout xtab;
    @BindView(R.id.viewPage)
    NoScrollViewPager viewPager;
    @BindView(R.id.fragment_clue_repory_layout_date)
    TextView tvDate;
    @BindView(R.id.fragment_clue_repory_layout_tip)
    TextView tvTip;
    @BindView(R.id.fragment_clue_report_layout_car_browselv)
    MyListView browseLv;
    @BindView(R.id.layout_no_data_page_layout)
    RelativeLayout nodateLayout;

    /**
     * Tab titles, kept in the same order and count as fragments: three entries for productType 0,
     * otherwise two.
     */
    private ArrayList<String> title;
    private ArrayList<Fragment> fragments;
    /**
     * Read from the "carType" argument; 0 adds the 4S store tab and page, and any other value
     * leaves two tabs.
     */
    private int productType;
    private CarBrowseReportAdapter reportAdapter;
    /**
     * Backing list given to reportAdapter once; replies clear and refill this same instance so the
     * adapter keeps showing it after notifyDataSetChanged.
     */
    private List<BrowseReportBean.ReportBean> reportlist = new ArrayList<>();
    /**
     * Sent to the server as "type"; set by the tab listener, which maps tab position to these
     * codes.
     */
    private int type;//0  车源布览量 1 4s店布览量2 车源收藏量
    private String beginTime;
    private String endTime;
    /**
     * Derived in showDateDialog from the length of the picked range; initData leaves it at 0 for
     * its seven-day default.
     */
    private int dateType;//0天 1周  2 月
    /**
     * Counts the report requests; only the answer to the latest one is shown.
     */
    private int requestSeq;
    /**
     * Shared by initData and the date dialog, so the strings that are sent and the strings that
     * are parsed use one yyyy-MM-dd form.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clue_report_layout;
    }

    @Override
    public void initView(View view) {
        // Requires an int "carType" argument; a missing key gives null, and the unboxing cast then
        // throws.
        productType = (int) getArguments().get("carType");
        reportAdapter = new CarBrowseReportAdapter(getContext(), reportlist);
        browseLv.setAdapter(reportAdapter);
        title = new ArrayList<>();
        if (productType == 0) {
            title.add("车源浏览量");
            title.add("4S店浏览量");
            title.add("车源收藏量");
        } else {
            title.add("车源浏览量");
            title.add("车源收藏量");
        }

        // Page order matches title: type 0 first, type 1 only for productType 0, and type 2 last.
        fragments = new ArrayList<>();
        ReportClildFragment clueScreenFragment = new ReportClildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);//0  车源布览量 1 4s店布览量2 车源收藏量
        bundle.putInt("productType", productType);
        clueScreenFragment.setArguments(bundle);
        fragments.add(clueScreenFragment);
        if (productType == 0) {
            ReportClildFragment clueScreenFragment1 = new ReportClildFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putInt("type", 1);//0  车源布览量 1 4s店布览量2 车源收藏量
            bundle1.putInt("productType", productType);
            clueScreenFragment1.setArguments(bundle1);
            fragments.add(clueScreenFragment1);
        }

        ReportClildFragment clueScreenFragment2 = new ReportClildFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);//0  车源布览量 1 4s店布览量2 车源收藏量
        bundle2.putInt("productType", productType);
        clueScreenFragment2.setArguments(bundle2);
        fragments.add(clueScreenFragment2);
        StrictCarTabFragmentAdapter adapter = new StrictCarTabFragmentAdapter(getChildFragmentManager(), title, fragments, getContext());
        viewPager.setAdapter(adapter);
        // A limit of 3 covers every page (there are at most three), so the pager keeps all of them
        // alive instead of recreating them on swipe.
        viewPager.setOffscreenPageLimit(3);
        xtab.setupWithViewPager(viewPager);
        xtab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Position maps to the request type; with only two tabs, position 1 is the
                // favourites tab, so for a non-zero productType tab 1 gives type 2 rather than 1.
                if (tab.getPosition() == 0) {
                    type = tab.getPosition();
                    tvTip.setText("车源浏览记录列表");
                } else if (tab.getPosition() == 1) {
                    if (productType == 0) {
                        type = tab.getPosition();
                        tvTip.setText("4S店浏览记录列表");
                    } else {
                        type = 2;
                        tvTip.setText("车源收藏记录列表");
                    }
                } else if (tab.getPosition() == 2) {
                    type = tab.getPosition();
                    tvTip.setText("车源收藏记录列表");
                }
                // Every selection refetches with the current date range and dateType.
                getShopAllDate();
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
    public void initData() {
        // Default range runs from seven days ago to yesterday; if today is day 10 of the year, it
        // covers day 3 to day 9.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_YEAR, -7);
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(new Date());
        cal1.add(Calendar.DAY_OF_YEAR, -1);
        beginTime = format.format(cal.getTime());
        endTime = format.format(cal1.getTime());
        // dateType is not set here, so the first request uses 0.
        tvDate.setText(beginTime + " ～ " + endTime);
        getShopAllDate();
    }

    @Override
    public void initListener() {
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog();
            }
        });

    }

    private void getShopAllDate() {
        // Pre-increment makes this call's number the newest, so any earlier callback then sees a
        // smaller seq and returns.
        final int seq = ++requestSeq;
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);//0  车源布览量 1 4s店布览量2 车源收藏量
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        map.put("productType", productType);
        map.put("dateType", dateType); //0天 1周  2 月
        // One page of up to 1000 rows; no further pages are requested.
        map.put("page", 1);
        map.put("size", 1000);
        HttpFacory.create().doPost(getContext(), "https://api.example/app/shop/findAllShopData", map, BrowseReportBean.class, 0,
                new NetworkCallback() {
                    @Override
                    public void success(ResultBean resultBean) {
                        // Example: request 1 is sent for a tab, then request 2 after a date pick;
                        // if reply 1 arrives last, seq 1 differs from requestSeq 2 and the reply
                        // is dropped.
                        if (seq != requestSeq) {
                            return;
                        }
                        // Code 0 is treated as success; any other code shows the no-data view and
                        // the server's msg.
                        if (resultBean.code == 0) {
                            BrowseReportBean bean = (BrowseReportBean) resultBean.data;
                            if (bean != null) {
                                // Cleared before adding so the list never mixes old and new rows;
                                // an empty or null list leaves it empty and shows the no-data
                                // view.
                                reportlist.clear();
                                if (bean.getList() != null && bean.getList().size() > 0) {
                                    nodateLayout.setVisibility(View.GONE);
                                    reportlist.addAll(bean.getList());
                                } else {
                                    nodateLayout.setVisibility(View.VISIBLE);
                                }
                                reportAdapter.notifyDataSetChanged();
                                // Tagged with the current type and productType before posting, so
                                // subscribers can tell which report the data belongs to.
                                bean.setType(type);
                                bean.setProductType(productType);
                                EventBus.getDefault().post(bean);
                            } else {
                                nodateLayout.setVisibility(View.VISIBLE);
                            }

                        } else {
                            nodateLayout.setVisibility(View.VISIBLE);
                            AppUtils.showToast(resultBean.msg);
                        }
                    }

                    @Override
                    public void error(int i, String s) {
                        // Errors from superseded requests are ignored for the same reason as in
                        // success.
                        if (seq != requestSeq) {
                            return;
                        }
                        nodateLayout.setVisibility(View.VISIBLE);
                        AppUtils.showToast(s);
                    }
                });
    }

    private void showDateDialog() {
        // Bottom-anchored, full-width, content-height dialog that uses the pop_animation window
        // animation.
        final Dialog dateDialog = new Dialog(getContext(), R.style.DialogTheme);
        View view = View.inflate(getContext(), R.layout.dialog_clue_date_layout, null);
        dateDialog.setContentView(view);
        Window dialogWindow = dateDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); //可以设置显示的位置
        dialogWindow.setWindowAnimations(R.style.pop_animation);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dateDialog.show();
        CalendarList calendarList = dateDialog.findViewById(R.id.calendarList);
        TextView tvCurDate = dateDialog.findViewById(R.id.dialog_clue_date_layout_curdate);
        ImageView ivClose = dateDialog.findViewById(R.id.iv_close);
        // Header shows the current month in yyyy年MM月 form.
        tvCurDate.setText(MyUtils.transferLongToDate("yyyy年MM月", System.currentTimeMillis()));
        calendarList.setOnDateSelected(new CalendarList.OnDateSelected() {
            @Override
            public void selected(String datra1, String date2) {
                // The picked strings are stored and shown before parsing, so they are used even if
                // parsing fails.
                beginTime = datra1;
                endTime = date2;
                tvDate.setText(datra1 + " ～ " + date2);
                try {
                    // Range length in days picks the granularity: over 30 gives month (2), 8 to 30
                    // gives week (1), and up to 7 gives day (0). For example, 10 days gives 1 and
                    // 31 days gives 2.
                    int ii=getDateNum(format.parse(beginTime),format.parse(endTime));
                    if(ii>30){
                        dateType = 2;
                    }else if(ii>7){
                        dateType = 1;
                    }else{
                        dateType = 0;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Refetches before dismissing; the dialog does not wait for the reply.
                getShopAllDate();
                dateDialog.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog.dismiss();
            }
        });
    }

    /**
     * Counts whole days between the two dates' midnights, so clock time is ignored; 23:00 on one
     * day to 01:00 the next gives 1.
     */
    public static int getGapCount(Date startDate, Date endDate) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        // Integer division truncates toward zero, and an end before the start gives a negative
        // count.
        return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24));
    }



    /**
     * Divides the millisecond difference of the two dates by one day; parsed yyyy-MM-dd values sit
     * at midnight, so dates 7 days apart give 604800000 / 86400000 = 7.
     */
    private int getDateNum(Date date1, Date date2){
        GregorianCalendar gc1=new GregorianCalendar();
        GregorianCalendar gc2=new GregorianCalendar();
        gc1.setTime(date1);
        gc2.setTime(date2);
        long time1=gc2.getTimeInMillis();
        long time2=gc1.getTimeInMillis();
        long between_days=(time1-time2)/(1000*3600*24);
        return(int)between_days;
    }

}
