/*
 * Lets the user pick a model year for the model whose id arrives in the intent as "modelId", and
 * returns the choice to the caller. initData, or a tap on reload, fetches the year list when the
 * device is online. The rows go into vehicleList, the list given to the VehicleAdapter built in
 * initView, and the year matching the incoming "yearId" is marked selected. Tapping a row reaches
 * onClickVehicle through the adapter's listener, which sets result code 10003 with the chosen id
 * and name and closes the screen. The network-error and no-data overlays are toggled so that at
 * most one of them is visible.
 */
package com.privelix.weiyedai.fragment.coupon.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.carsource.adapter.VehicleAdapter;
import com.privelix.weiyedai.fragment.carsource.bean.VehicleBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择车款年份
 */
public class VehicleYearActivity extends BaseActivity implements VehicleAdapter.OnClickVehicleListener {

    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.layout_app_title_page_back_iv)
    ImageView ivBack;
    @BindView(R.id.activity_vehicle_layout_rv)
    RecyclerView vehicleYearRv;
    @BindView(R.id.layout_no_data_page_layout)
    RelativeLayout nodateLayout;
    @BindView(R.id.layout_network_error_page_layout)
    RelativeLayout netErrorLayout;
    @BindView(R.id.network_error_page_reload_btn)
    TextView tvReloadData;

    private String modelId;
    /**
     * Id of the year already chosen, if any, used only to preselect a row; it may be null or
     * empty.
     */
    private String yearId;
    private VehicleAdapter vehicleAdapter;
    /**
     * Passed to vehicleAdapter when the adapter is built. onClickVehicle reads rows from it by
     * position, so its order has to match the rows the adapter shows.
     */
    private List<VehicleBean.VehicleDataBean> vehicleList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_layout;
    }

    @Override
    protected void initData() {
        modelId = getIntent().getStringExtra("modelId");
        yearId = getIntent().getStringExtra("yearId");
        if (NetUtil.isNetConnected(this)) {
            getVehicleList();
        } else {
            // Offline at start: show the error overlay with its reload button and keep the no-data
            // overlay hidden.
            netErrorLayout.setVisibility(View.VISIBLE);
            nodateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择车款年份");
        vehicleYearRv.setLayoutManager(new LinearLayoutManager(this));
        vehicleAdapter = new VehicleAdapter(VehicleYearActivity.this, vehicleList);
        vehicleYearRv.setAdapter(vehicleAdapter);
        // The activity itself receives row taps, through onClickVehicle.
        vehicleAdapter.setOnClickVehicleListener(this);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvReloadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetUtil.isNetConnected(VehicleYearActivity.this)) {
                    getVehicleList();
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 查询车款年份
     */
    private void getVehicleList() {
        showLoadingPage();
        Map<String, Object> params = new HashMap<>();
        // The server is queried by the model id alone; yearId plays no part in the request.
        params.put("id", modelId);
        HttpFacory.create().doPost(this, "https://car.shop.example/app/shop/findYearListByModelId",
                params, VehicleBean.VehicleDataBean.class, 1, new NetworkCallback() {
                    @Override
                    public void success(ResultBean resultBean) {
                        removeLoadingPage();
                        if (resultBean.code == 0) {
                            // The success branch expects data to be a list of VehicleDataBean and
                            // casts it without a check.
                            List<VehicleBean.VehicleDataBean> data = (List<VehicleBean.VehicleDataBean>) resultBean.data;
                            if (data != null && data.size() > 0) {
                                netErrorLayout.setVisibility(View.GONE);
                                nodateLayout.setVisibility(View.GONE);
                                vehicleList.addAll(data);
                                // Marks every row whose id equals yearId. With yearId "7" and rows
                                // "5", "7", "9", only the second is selected, and no match selects
                                // nothing.
                                if (!TextUtils.isEmpty(yearId)) {
                                    for (int i = 0; i < vehicleList.size(); i++) {
                                        if (yearId.equals(vehicleList.get(i).getId())) {
                                            vehicleList.get(i).setSelected(true);
                                        }
                                    }
                                }
                                // Called after the selection flags are set, so the refresh sees
                                // them.
                                vehicleAdapter.updateAdapter(1);
                            } else {
                                // An empty or missing list counts as no data, not as an error.
                                netErrorLayout.setVisibility(View.GONE);
                                nodateLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            netErrorLayout.setVisibility(View.VISIBLE);
                            nodateLayout.setVisibility(View.GONE);
                            AppUtils.showToast(resultBean.msg);
                        }
                    }

                    @Override
                    public void error(int code, String msg) {
                        netErrorLayout.setVisibility(View.VISIBLE);
                        nodateLayout.setVisibility(View.GONE);
                        removeLoadingPage();
                        AppUtils.showToast(msg);
                    }
                });
    }

    @Override
    public void onClickVehicle(int position) {

        // The "yearId" key matches the one read in initData, so a caller can pass the returned id
        // back in to preselect that row.
        Intent intent = new Intent();
        intent.putExtra("yearId", vehicleList.get(position).getId());
        intent.putExtra("yearName", vehicleList.get(position).getName());
        setResult(10003, intent);
        finish();
    }
}
