/*
 * One page of the car browsing statistics, showing a model list or a car-type list in one of two
 * RecyclerViews. Data arrives only through EventBus. The fragment registers in onResume and
 * unregisters in onDestroyView, and each posted CarBrowseBean goes to setData when its type is 0
 * and to setData1 otherwise. Every instance receives every bean, so after an update the event's
 * type, not this page's own argument, decides which list is visible. Both lists belong to this
 * fragment and are shared with the adapters, so each update clears and refills a list and then
 * notifies its adapter.
 */
package com.privelix.weiyedai.fragment.clue.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.base.BaseFragment;
import com.privelix.weiyedai.fragment.clue.adapter.CarTypeBrowseAdapter;
import com.privelix.weiyedai.fragment.clue.adapter.ModelBrowseAdapter;
import com.privelix.weiyedai.fragment.clue.bean.CarBrowseBean;
import com.privelix.weiyedai.view.LinearDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarStatisticsChildFragment extends BaseFragment {
    @BindView(R.id.fragment_car_statistics_child_layout_model_record_rv)
    RecyclerView modelRv;
    @BindView(R.id.fragment_car_statistics_child_layout_cartype_record_rv)
    RecyclerView carTypeRv;

    @BindView(R.id.layout_no_data_page_layout)
    RelativeLayout nodateLayout;

    private ModelBrowseAdapter modelBrowseAdapter;
    private CarTypeBrowseAdapter carTypeAdapter;

    private List<CarBrowseBean.BrowseBean> modelBrowseList = new ArrayList<>();
    private List<CarBrowseBean.BrowseBean> carTypeBrowseList = new ArrayList<>();

    /**
     * Page kind from the "type" argument: 0 starts with the model list, anything else with the
     * car-type list.
     */
    private int type;

    /**
     * EventBus事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CarBrowseBean event) {
        // A null event changes nothing, and both lists keep their current rows.
        if (event == null) {
            return;
        }
        if (event.getType() == 0) {
            setData(event);
        } else {
            setData1(event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every resume, and EventBus throws when an already registered subscriber
        // is registered again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering when the view goes keeps events from reaching views that are no longer
        // bound. The next onResume registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_statistics_child_layout;
    }

    @Override
    public void initView(View view) {
        // Unboxes the Integer the parent stores under "type", so a page created without that
        // argument fails here.
        type = (int) getArguments().get("type");
        if (type == 0) {
            modelRv.setVisibility(View.VISIBLE);
            carTypeRv.setVisibility(View.GONE);
        } else {
            modelRv.setVisibility(View.GONE);
            carTypeRv.setVisibility(View.VISIBLE);
        }
        // Both lists are set up whatever the type, because a later event can switch which one is
        // shown.
        modelRv.setLayoutManager(new LinearLayoutManager(getContext()));
        modelBrowseAdapter = new ModelBrowseAdapter(getContext(), modelBrowseList);
        modelRv.setAdapter(modelBrowseAdapter);
        carTypeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        carTypeAdapter = new CarTypeBrowseAdapter(getContext(), carTypeBrowseList);
        carTypeRv.addItemDecoration(new LinearDividerDecoration(1, CommonUtil.dip2px(getContext(), 1)));
        carTypeRv.setAdapter(carTypeAdapter);
    }

    private void setData(CarBrowseBean carBrowseBean) {
        modelRv.setVisibility(View.VISIBLE);
        carTypeRv.setVisibility(View.GONE);
        // Cleared first so that rows from the previous event never remain. An empty or null list
        // leaves the model list empty and shows the no-data page.
        modelBrowseList.clear();
        // Marks where a brand group starts (showBrand) and where a group ends (showLine). The
        // first row always starts a group, and the last row always ends one. Rows with an empty
        // brand name are never a boundary. Example: brands A, A, B, B give showBrand on rows 0 and
        // 2 and showLine on rows 1 and 3, and A, A, B give showBrand on rows 0 and 2 and showLine
        // on rows 1 and 2.
        if (carBrowseBean.getList() != null && carBrowseBean.getList().size() > 0) {
            nodateLayout.setVisibility(View.GONE);
            for (int i = 0; i < carBrowseBean.getList().size(); i++) {
                if (i == 0) {
                    carBrowseBean.getList().get(i).setShowBrand(true);
                    // With a single row, the last-row branch below never runs (it needs i > 0), so
                    // row 0 also ends its group here.
                    if (carBrowseBean.getList().size() == 1) {
                        carBrowseBean.getList().get(i).setShowLine(true);
                    }
                } else {
                    if (i == carBrowseBean.getList().size() - 1) {
                        carBrowseBean.getList().get(i).setShowLine(true);
                    }
                    // Only two non-empty neighbouring names are compared, so an empty name never
                    // opens or closes a group.
                    if (!TextUtils.isEmpty(carBrowseBean.getList().get(i).getSmallBrandName()) &&
                            !TextUtils.isEmpty(carBrowseBean.getList().get(i - 1).getSmallBrandName())) {
                        if (!carBrowseBean.getList().get(i).getSmallBrandName().equals(carBrowseBean.getList().get(i - 1).getSmallBrandName())) {
                            carBrowseBean.getList().get(i).setShowBrand(true);
                            carBrowseBean.getList().get(i - 1).setShowLine(true);
                        }
                    }
                }
            }
            // The flags were written onto the event's own objects, and these same objects are
            // added here, so the adapter reads the flags from them.
            modelBrowseList.addAll(carBrowseBean.getList());
            modelBrowseAdapter.notifyDataSetChanged();
        } else {
            nodateLayout.setVisibility(View.VISIBLE);
            // Notifies in the empty case too, so the rows just cleared disappear from the screen.
            modelBrowseAdapter.notifyDataSetChanged();
        }
    }

    private void setData1(CarBrowseBean carBrowseBean) {
        modelRv.setVisibility(View.GONE);
        carTypeRv.setVisibility(View.VISIBLE);
        // As in setData, the old rows are dropped before the new ones are copied in.
        carTypeBrowseList.clear();
        if (carBrowseBean.getList() != null && carBrowseBean.getList().size() > 0) {
            nodateLayout.setVisibility(View.GONE);
            carTypeBrowseList.addAll(carBrowseBean.getList());
        } else {
            nodateLayout.setVisibility(View.VISIBLE);
        }
        // A single notify covers both branches, the refilled list and the emptied one.
        carTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {

    }

    /**
     * Nothing is loaded here: the parent fragment's request, delivered through onMessageEvent,
     * fills the lists.
     */
    @Override
    public void initData() {

    }


}
