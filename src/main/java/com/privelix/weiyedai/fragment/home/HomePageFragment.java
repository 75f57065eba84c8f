/*
 * Drives a shop's home screen. It builds five statistics tabs and a popular-car list, then loads
 * one summary for the current filters and fills the header counts from it. The filters live in
 * shared fields (carType, type, dateType, beginTime, endTime). Three inputs change them: the
 * today/week/month buttons, the calendar dialog for a custom range, and the new/used car popup.
 * Each input rewrites its fields and then calls findHomeDate, which fills the views through
 * setData and posts the same HomeBean on the default EventBus. Failures and an offline start show
 * the network error page, whose reload button sends the request again.
 */
package com.privelix.weiyedai.fragment.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.adapter.StrictCarTabFragmentAdapter;
import com.privelix.weiyedai.base.BaseFragment;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.carsource.activity.CarDetailActivity;
import com.privelix.weiyedai.fragment.coupon.activity.CouponActivity;
import com.privelix.weiyedai.fragment.home.adapter.PopularCarAdapter;
import com.privelix.weiyedai.fragment.home.bean.HomeBean;
import com.privelix.weiyedai.fragment.home.fragment.HomeShopExposureFragment;
import com.privelix.weiyedai.fragment.infomation.activity.InfomationListActivity;
import com.privelix.weiyedai.fragment.my.activity.ShopSalerListActivity;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.MyStatuBarUtils;
import com.privelix.weiyedai.utils.MyUtils;
import com.privelix.weiyedai.utils.NetUtil;
import com.privelix.weiyedai.view.AotuHeightViewPager;
import com.privelix.weiyedai.view.calendar.CalendarList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页界面
 */

public class HomePageFragment extends BaseFragment implements PopularCarAdapter.onItemClickListener {

    @BindView(R.id.home_header_bg_layout)
    RelativeLayout headerBgLayout;
    @BindView(R.id.home_title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.viewPage)
    AotuHeightViewPager viewPager;
    @BindView(R.id.xtablayout)
    XTabLayout xtab;
    @BindView(R.id.fragment_home_layout_shopname)
    TextView tvShopName;
    @BindView(R.id.fragment_home_layout_cartype)
    TextView tvCarType;
    @BindView(R.id.fragment_home_layout_onsale_carnum)
    TextView tvOnSaleNum;
    @BindView(R.id.fragment_home_layout_undute_cluenum)
    TextView tvUnHandleClueNum;
    @BindView(R.id.fragment_home_layout_today_cluenum)
    TextView tvTodayClueNum;
    @BindView(R.id.fragment_home_layout_saler_num)
    TextView tvSalerNum;
    /**
     * Label paired with tvSalerNum; setData shows or hides both together, so for used cars the
     * count and its label vanish as one.
     */
    @BindView(R.id.fragment_home_layout_salertv)
    TextView tvSaler1;

    @BindView(R.id.fragment_home_layout_datetype_group)
    RadioGroup dateTypeGroup;
    @BindView(R.id.fragment_home_layout_datetype_today)
    RadioButton todayBtn;
    @BindView(R.id.fragment_home_layout_datetype_theweek)
    RadioButton theWeekBtn;
    @BindView(R.id.fragment_home_layout_datetype_themonth)
    RadioButton theMonthBtn;
    @BindView(R.id.fragment_home_layout_date)
    TextView tvDate;
    @BindView(R.id.fragment_home_layout_cleardate)
    TextView tvClearDate;

    @BindView(R.id.home_menu_layout)
    LinearLayout menuLayout;
    @BindView(R.id.home_menu_saler)
    TextView tvSaler;
    @BindView(R.id.home_menu_coupon)
    TextView tvCoupnt;
    @BindView(R.id.home_menu_infomation)
    TextView tvInfomation;
    @BindView(R.id.home_menu_account)
    TextView tvAccount;

    @BindView(R.id.home_popular_car_layout)
    LinearLayout carLayout;
    @BindView(R.id.home_popular_car_rv)
    RecyclerView popularCarRv;
    /**
     * Error page shown when the device is offline at load or reload, when the server returns a
     * nonzero code, or when the request fails; it is hidden again only by a successful response.
     */
    @BindView(R.id.layout_network_error_page_layout)
    RelativeLayout netErrorLayout;
    @BindView(R.id.network_error_page_reload_btn)
    TextView tvReloadData;



    /**
     * Parallel to fragments: the title at index i labels the tab whose page is fragments.get(i),
     * so both lists must be added to in the same order.
     */
    private ArrayList<String> title = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private PopularCarAdapter popularCarAdapter;

    private int carType = 1;//车辆类型  1 新车  2 二手车
    private int type = 1;//  查询类型  1 今日  2 本周  3 本月  4 自定义时间段
    /**
     * Set to 0 or 1 by the date buttons; a custom range from the calendar dialog can also give 2.
     */
    private int dateType;//  时间轴  0 日  1 周  2 月
    private List<HomeBean.HomePopularCarBean> popularCarList = new ArrayList<>();

    /**
     * Both stay null until the first date change: a preset button sets them to an empty string,
     * and a custom range sets them to the picked calendar dates.
     */
    private String beginTime;
    private String endTime;


    /**
     * Parses the dates handed back by the calendar dialog, so that getDateNum can measure the
     * range length.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_page_layout;
    }

    @Override
    public void initView(View view) {
        // 状态栏透明
        MyStatuBarUtils.setStatusBarColor(getActivity(), R.color.transparent);
         // Stays -1 if the platform has no status_bar_height dimension, which gives a top margin
         // of 19 below.
         int height = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId > 0) {
            height = getResources().getDimensionPixelSize(resourceId);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
         // Pushes the title bar below the transparent status bar; for example, a 24 px status bar
         // gives a 44 px top margin.
         params.setMargins(0,  height + 20, 0, 0);
        popularCarRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built on popularCarList, and setData refills that same list object in
        // place, so the adapter and onItemClickDetail index the same data.
        popularCarAdapter = new PopularCarAdapter(getContext(), popularCarList);
        popularCarRv.setAdapter(popularCarAdapter);
        popularCarAdapter.setOnItemClickListener(this);
        title.add("门店曝光");
        title.add("车源曝光");
        title.add("集客线索");
        title.add("权重线索");
        title.add("车源门店浏览");
        // Five instances of one fragment class, told apart only by the "type" argument 1 to 5,
        // which follows the order of the titles above.
        HomeShopExposureFragment fragment_one = new HomeShopExposureFragment();
        Bundle b_one = new Bundle();
        b_one.putInt("type", 1);
        fragment_one.setArguments(b_one);
        fragments.add(fragment_one);
        HomeShopExposureFragment fragment_two = new HomeShopExposureFragment();
        Bundle b_two = new Bundle();
        b_two.putInt("type", 2);
        fragment_two.setArguments(b_two);
        fragments.add(fragment_two);
        HomeShopExposureFragment fragment_three = new HomeShopExposureFragment();
        Bundle b_three = new Bundle();
        b_three.putInt("type", 3);
        fragment_three.setArguments(b_three);
        fragments.add(fragment_three);
        HomeShopExposureFragment fragment_four = new HomeShopExposureFragment();
        Bundle b_four = new Bundle();
        b_four.putInt("type", 4);
        fragment_four.setArguments(b_four);
        fragments.add(fragment_four);
        HomeShopExposureFragment fragment_five = new HomeShopExposureFragment();
        Bundle b_five = new Bundle();
        b_five.putInt("type", 5);
        fragment_five.setArguments(b_five);
        fragments.add(fragment_five);
        StrictCarTabFragmentAdapter strictFragmentAdapter = new StrictCarTabFragmentAdapter(getChildFragmentManager(), title, fragments, getContext());
        viewPager.setAdapter(strictFragmentAdapter);
        // With five pages, keeping up to four on each side of the current one holds every tab in
        // memory, whichever tab is showing.
        viewPager.setOffscreenPageLimit(4);
        xtab.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {
        // Only the first load is guarded here; later reloads from the filters call findHomeDate
        // directly without checking the network.
        if (NetUtil.isNetConnected(getContext())) {
            findHomeDate();
        } else {
            netErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initListener() {
        dateTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // clearCheck for a custom range also calls this, for the button it unchecks and
                // with -1. Only a button that is now checked drops the range and reloads.
                if (checkedId == -1 || !((RadioButton) group.findViewById(checkedId)).isChecked()) return;
                beginTime = "";
                endTime = "";
                tvDate.setText("");
                tvDate.setHint("开始日期  ～  结束日期");
                switch (checkedId) {
                    case R.id.fragment_home_layout_datetype_today:
                        // Today and this week both use the day axis (0); only this month switches
                        // to the week axis (1).
                        dateType = 0;
                        type = 1;
                        todayBtn.setTextColor(getResources().getColor(R.color.order_blue));
                        theWeekBtn.setTextColor(getResources().getColor(R.color.text_color));
                        theMonthBtn.setTextColor(getResources().getColor(R.color.text_color));
                        todayBtn.setBackgroundResource(R.drawable.shape_home_date_type_bg);
                        theWeekBtn.setBackgroundResource(R.drawable.shape_home_date_type_noraml_bg);
                        theMonthBtn.setBackgroundResource(R.drawable.shape_home_date_type_noraml_bg);
                        break;
                    case R.id.fragment_home_layout_datetype_theweek:
                        dateType = 0;
                        type = 2;
                        todayBtn.setTextColor(getResources().getColor(R.color.text_color));
                        theWeekBtn.setTextColor(getResources().getColor(R.color.order_blue));
                        theMonthBtn.setTextColor(getResources().getColor(R.color.text_color));
                        todayBtn.setBackgroundResource(R.drawable.shape_home_date_type_noraml_bg);
                        theWeekBtn.setBackgroundResource(R.drawable.shape_home_date_type_bg);
                        theMonthBtn.setBackgroundResource(R.drawable.shape_home_date_type_noraml_bg);
                        break;
                    case R.id.fragment_home_layout_datetype_themonth:
                        dateType = 1;
                        type = 3;
                        todayBtn.setTextColor(getResources().getColor(R.color.text_color));
                        theWeekBtn.setTextColor(getResources().getColor(R.color.text_color));
                        theMonthBtn.setTextColor(getResources().getColor(R.color.order_blue));
                        todayBtn.setBackgroundResource(R.drawable.shape_home_date_type_noraml_bg);
                        theWeekBtn.setBackgroundResource(R.drawable.shape_home_date_type_noraml_bg);
                        theMonthBtn.setBackgroundResource(R.drawable.shape_home_date_type_bg);
                        break;
                }
                findHomeDate();
            }
        });
    }

    /**
     * 获取首页信息
     */
    private void findHomeDate() {
        // Sends whatever the filter fields hold at call time, so callers must set them before
        // calling; on the very first load beginTime and endTime are still null.
        Map<String, Object> map = new HashMap<>();
        map.put("carType", carType);
        map.put("type", type);
        map.put("dateType", dateType);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        HttpFacory.create().doPost(getContext(), "https://api.example/app/shop/homePage", map, HomeBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean bean) {
                // Code 0 is the only success; any other code shows the server message as a toast
                // and shows the error page, even though the request itself got through.
                if (bean.code == 0) {
                    netErrorLayout.setVisibility(View.GONE);
                    HomeBean homeData = (HomeBean) bean.data;
                    if (homeData != null) {
                        // The header is filled before the bean is changed, and the bean posted
                        // afterwards carries the query type field (1 to 4) as its date type, not
                        // the dateType axis value.
                        setData(homeData);
                        homeData.setDateType(type);
                        EventBus.getDefault().post(homeData);
                    }
                } else {
                    AppUtils.showToast(bean.msg);
                    netErrorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(int code, String msg) {
                AppUtils.showToast(msg);
                netErrorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 设置数据
     *
     * @param homeData
     */
    private void setData(HomeBean homeData) {
        // The header texts are overwritten on every successful load, so switching the car type or
        // the date range replaces all of them at once.
        tvShopName.setText("Hi，" + homeData.getShopName());
        tvOnSaleNum.setText(homeData.getOnSaleNum());
        tvUnHandleClueNum.setText(homeData.getUnHandleClueNum());
        tvTodayClueNum.setText(homeData.getTodayClueNum());
        tvSalerNum.setText(homeData.getSaleNum());
        // The list is cleared first, so a response with a null or empty car list leaves the
        // recycler empty instead of showing stale cars.
        popularCarList.clear();
        if (homeData.getPopularCars() != null && homeData.getPopularCars().size() > 0) {
            popularCarList.addAll(homeData.getPopularCars());
        }
        popularCarAdapter.notifyDataSetChanged();
        // The seller count is shown only for new cars; any carType other than 1 or 2 would leave
        // its visibility unchanged.
        if (carType == 1) {
            tvSalerNum.setVisibility(View.VISIBLE);
            tvSaler1.setVisibility(View.VISIBLE);
        } else if (carType == 2) {
            tvSalerNum.setVisibility(View.GONE);
            tvSaler1.setVisibility(View.GONE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.fragment_home_layout_cartype, R.id.fragment_home_layout_date, R.id.fragment_home_layout_cleardate
            , R.id.home_menu_coupon, R.id.home_menu_saler, R.id.home_menu_account, R.id.home_menu_infomation
            , R.id.network_error_page_reload_btn})
    public void onViewClicked(View view) {
        // If AppUtils.isClickable(1.0f) returns false, the click is ignored before any branch
        // runs.
        if (!AppUtils.isClickable(1.0f)) return;
        switch (view.getId()) {
            case R.id.home_menu_coupon:
                startActivity(new Intent(getContext(), CouponActivity.class));
                break;
            case R.id.fragment_home_layout_cartype:
                selectCarTypePop();
                break;
            case R.id.fragment_home_layout_date:
                showDateDialog();
                break;
            case R.id.fragment_home_layout_cleardate:
                // The reload comes from the date group listener, which also clears the range and
                // resets type and dateType; it fires only if the today button was not already
                // checked.
                dateType = 0;
                todayBtn.setChecked(true);
                break;
            case R.id.home_menu_saler:
                startActivity(new Intent(getActivity(), ShopSalerListActivity.class));
                break;
            case R.id.home_menu_account:
                // The account menu opens the same seller list screen as the seller menu.
                startActivity(new Intent(getActivity(), ShopSalerListActivity.class));
                break;
            case R.id.home_menu_infomation:
                startActivity(new Intent(getContext(), InfomationListActivity.class));
                break;
            case R.id.network_error_page_reload_btn:
                if (NetUtil.isNetConnected(getContext())) {
                    findHomeDate();
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    /**
     * 选择车辆类型
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void selectCarTypePop() {
        // Dims the window to half opacity while the popup is open; the dismiss listener sets it
        // back to 1.
        darkenBackground(0.5f);
        View contentView = ((LayoutInflater) getContext().getSystemService(
                getContext().LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_home_select_cartype_popupwindow, null);
        RadioGroup carTypeGroup = (RadioGroup) contentView.findViewById(R.id.layout_home_pop_cartype);
        RadioButton oldCarBtn = (RadioButton) contentView.findViewById(R.id.layout_home_pop_oldcar);
        RadioButton newCarBtn = (RadioButton) contentView.findViewById(R.id.layout_home_pop_newcar);
        final PopupWindow mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        // The third PopupWindow argument (true) makes the popup focusable, so it takes input while
        // it is shown.
        mPopupWindow.showAtLocation(tvCarType, Gravity.TOP | Gravity.RIGHT, 0, 0);
        Drawable drawable = getResources().getDrawable(R.mipmap.home_header_up_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The header label and its arrow are blanked while the popup is open and are rebuilt in
        // onDismiss from the carType value at that moment.
        tvCarType.setText("");
        tvCarType.setCompoundDrawables(null, null, null, null);
        // The up icon marks the current selection inside the popup: the new-car row when carType
        // is 1, otherwise the used-car row.
        if (carType == 1) {
            oldCarBtn.setCompoundDrawables(null, null, null, null);
            newCarBtn.setCompoundDrawables(null, null, drawable, null);
        } else {
            oldCarBtn.setCompoundDrawables(null, null, drawable, null);
            newCarBtn.setCompoundDrawables(null, null, null, null);
        }
        // Selecting an item changes the car type, shows or hides the menu and popular-car sections
        // (used cars hide both), reloads, and closes the popup.
        carTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.layout_home_pop_oldcar:
                        carType = 2;
                        menuLayout.setVisibility(View.GONE);
                        carLayout.setVisibility(View.GONE);
                        break;
                    case R.id.layout_home_pop_newcar:
                        carType = 1;
                        menuLayout.setVisibility(View.VISIBLE);
                        carLayout.setVisibility(View.VISIBLE);
                        break;
                }
                findHomeDate();
                mPopupWindow.dismiss();
            }
        });
        // Runs on every dismissal, whether after a selection or when the user closes the popup
        // without choosing, so the label and the dimming are always restored.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (carType == 1) {
                    tvCarType.setText("新车");
                } else {
                    tvCarType.setText("二手车");
                }
                Drawable drawble = getResources().getDrawable(R.mipmap.home_header_push_icon);
                // The bounds come from the up icon's minimum size, not from the push icon being
                // set.
                drawble.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvCarType.setCompoundDrawables(null, null, drawble, null);
                darkenBackground(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void darkenBackground(Float bgAlpha) {
        // Changes the whole activity window, not only this fragment. FLAG_DIM_BEHIND is added on
        // each call and never cleared here; only alpha changes between calls.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 选择时间
     */
    private void showDateDialog() {
        final Dialog dateDialog = new Dialog(getContext(), R.style.DialogTheme);
        View view = View.inflate(getContext(), R.layout.dialog_clue_date_layout, null);
        dateDialog.setContentView(view);
        Window window = dateDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.pop_animation);
        // Full width and wrapped height with bottom gravity make the calendar appear as a bottom
        // sheet.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dateDialog.show();
        CalendarList calendarList = (CalendarList) dateDialog.findViewById(R.id.calendarList);
        TextView curMonView = (TextView) dateDialog.findViewById(R.id.dialog_clue_date_layout_curdate);
        ImageView ivClose = (ImageView) dateDialog.findViewById(R.id.iv_close);

        // The header shows only the current month, formatted from the system clock.
        String curMon = MyUtils.transferLongToDate("yyyy年MM月", System.currentTimeMillis());
        curMonView.setText(curMon);
        calendarList.setOnDateSelected(new CalendarList.OnDateSelected() {
            @Override
            public void selected(String fromDate, String endDate) {
                // clearCheck unchecks the three buttons without a reload by the group listener, so
                // the range below is the one request. The buttons are restyled here by hand.
                dateTypeGroup.clearCheck();
                todayBtn.setTextColor(getResources().getColor(R.color.text_color));
                theWeekBtn.setTextColor(getResources().getColor(R.color.text_color));
                theMonthBtn.setTextColor(getResources().getColor(R.color.text_color));
                todayBtn.setBackgroundResource(R.drawable.shape_home_date_type_noraml_bg);
                theWeekBtn.setBackgroundResource(R.drawable.shape_home_date_type_noraml_bg);
                theMonthBtn.setBackgroundResource(R.drawable.shape_home_date_type_noraml_bg);
                // Type 4 tells the server to use beginTime and endTime instead of a preset period.
                type = 4;
                beginTime = fromDate;
                endTime = endDate;
                tvDate.setText(fromDate + "  ～  " + endDate);
                try {
                    // The axis depends on the whole days between the two dates: for example, 2
                    // days gives 0 (day), 15 gives 1 (week), and 31 gives 2 (month). A span of
                    // exactly 30 days still gives 1, and exactly 7 still gives 0.
                    int diffeDay = getDateNum(format.parse(beginTime), format.parse(endTime));
                    if (diffeDay > 30) {//大于30天
                        dateType = 2;
                    } else if (diffeDay > 7) {
                        dateType = 1;
                    } else {
                        dateType = 0;
                    }
                } catch (ParseException e) {
                    // If either date fails to parse, dateType keeps its previous value and the
                    // request below still goes out with the new range.
                    e.printStackTrace();
                }
                findHomeDate();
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
     * 查看车源详情
     */
    @Override
    public void onItemClickDetail(int position) {
        // Position indexes popularCarList, which is the list the adapter was built on; its id is
        // passed as the "carId" extra.
        startActivity(new Intent(getContext(), CarDetailActivity.class).putExtra("carId", popularCarList.get(position).getId()));
    }
    /**
     * 计算两个日期相差的天数
     *
     * @param startDate
     * @param endDate
     * @return
     */
    private int getDateNum(Date startDate, Date endDate) {
        // Counts whole days between two dates. Both calendars take their instants straight from
        // the dates, so they add no time zone shift of their own.
        GregorianCalendar start = new GregorianCalendar();
        GregorianCalendar end = new GregorianCalendar();
        start.setTime(startDate);
        end.setTime(endDate);
        long startTIme = start.getTimeInMillis();
        long endTime = end.getTimeInMillis();
        long diffe = endTime - startTIme;
        // Integer division truncates toward zero: 2 days and 23 hours gives 2, and an end date
        // before the start gives a negative or zero count.
        long day = diffe / (1000 * 60 * 60 * 24);
        return (int) day;
    }
}
