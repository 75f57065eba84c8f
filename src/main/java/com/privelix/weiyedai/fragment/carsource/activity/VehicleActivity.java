/*
 * Lists the car variants of one model and returns the one the user picks, in a mode chosen by the
 * int extra "type". With type 0 it loads variant groups, flattens them into vehicleList, draws
 * them with an item decoration, and replies by posting an EventBusMsgBean before closing. With any
 * other type it loads variants filtered by year and replies through setResult. initView reads the
 * mode and builds the adapter around vehicleList, initData reads the id extras and starts the
 * matching request, and the reload button repeats that request. The adapter, the decoration and
 * both loaders all share one vehicleList instance.
 */
package com.privelix.weiyedai.fragment.carsource.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.EventBusMsgBean;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.carsource.adapter.VehicleAdapter;
import com.privelix.weiyedai.fragment.carsource.bean.VehicleBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.NetUtil;
import com.privelix.weiyedai.view.VehicleItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择车款
 */
public class VehicleActivity extends BaseActivity implements VehicleAdapter.OnClickVehicleListener {

    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.layout_app_title_page_back_iv)
    ImageView ivBack;
    @BindView(R.id.activity_vehicle_layout_rv)
    RecyclerView vehicleRecyclerView;
    @BindView(R.id.layout_no_data_page_layout)
    RelativeLayout nodateLayout;
    @BindView(R.id.layout_network_error_page_layout)
    RelativeLayout netErrorLayout;
    @BindView(R.id.network_error_page_reload_btn)
    TextView tvReloadData;

    /**
     * Built in initView over vehicleList itself, so new rows appear by appending to that list and
     * calling notifyDataSetChanged.
     */
    private VehicleAdapter vehicleAdapter;

    /**
     * Shared with the adapter and, for type 0, with the decoration. It is appended to and never
     * replaced, so the positions onClickVehicle receives index straight into it.
     */
    private List<VehicleBean.VehicleDataBean> vehicleList = new ArrayList<>();

    /**
     * Copied from the launching intent in initData; a missing extra stays null and is sent to the
     * server or forwarded in the reply as null.
     */
    private String brandId, brandName, modelId, modelName,yearId;

    /**
     * Read from the "type" extra and 0 when the extra is absent. 0 selects the grouped request and
     * the EventBus reply; any other value selects the year request and the setResult reply.
     */
    private int type;

    /**
     * Created only when type is 0; otherwise it stays null and no decoration is added.
     */
    private VehicleItemDecoration vehicleItemDecoration;

    @Override
    protected void initView() {

        // initData branches on type, so it must already be set here before a request is chosen.
        type =  getIntent().getIntExtra("type",0);

        tvTitle.setText("选择车款");

        vehicleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        vehicleAdapter = new VehicleAdapter(this, vehicleList);
        if(type==0){
            // The decoration gets the same list as the adapter, so it sees rows as soon as the
            // adapter does.
            vehicleItemDecoration = new VehicleItemDecoration(this, vehicleList);
            vehicleRecyclerView.addItemDecoration(vehicleItemDecoration);
        }
        vehicleRecyclerView.setAdapter(vehicleAdapter);

        vehicleAdapter.setOnClickVehicleListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_layout;
    }

    @Override
    protected void initData() {
        brandId = getIntent().getStringExtra("brandId");
        brandName = getIntent().getStringExtra("brandName");
        modelId = getIntent().getStringExtra("modelId");
        modelName = getIntent().getStringExtra("modelName");
        yearId = getIntent().getStringExtra("yearId");
        // Without a connection no request is made. The error page is shown and the no-data page
        // hidden, so the reload button is reachable for a retry.
        if(NetUtil.isNetConnected(this)){
            if(type == 0){
                getVehicleList();
            }else {
                getVehicleListByYearId();
            }
        }else {
            netErrorLayout.setVisibility(View.VISIBLE);
            nodateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Repeats initData's connection check and its choice of request; a successful load appends
        // to whatever vehicleList already holds.
        tvReloadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NetUtil.isNetConnected(VehicleActivity.this)){
                    if(type == 0){
                        getVehicleList();
                    }else {
                        getVehicleListByYearId();
                    }
                }else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取车款信息
     */
    private void getVehicleList() {

        // Every showLoadingPage here is matched by removeLoadingPage in both the success and the
        // error callback.
        showLoadingPage();
        Map<String, Object> map = new HashMap<>();
        // Only the model id is sent; brand and year play no part in this request.
        map.put("modelId",modelId);
        // Passing VehicleBean.class is what makes resultBean.data a List of VehicleBean groups,
        // which the cast below assumes.
        HttpFacory.create().doPost(this, "https://car.example/app/shop/findAllVehicle", map, VehicleBean.class, 1, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {

                removeLoadingPage();

                if (resultBean.code == 0) {

                    List<VehicleBean> vehicleLists = (List<VehicleBean>) resultBean.data;

                    if (vehicleLists != null && vehicleLists.size() > 0) {
                        netErrorLayout.setVisibility(View.GONE);
                        nodateLayout.setVisibility(View.GONE);
                        // Flattens each group's variant list into vehicleList and skips groups
                        // whose list is null or empty; for example, groups holding 2, 0 and 3
                        // variants add 5 rows.
                        for (int i = 0; i < vehicleLists.size(); i++) {
                            VehicleBean vehicleBean = vehicleLists.get(i);
                            if (vehicleBean.getVehicleList()!=null&&vehicleBean.getVehicleList().size()>0) {
                                vehicleList.addAll(vehicleBean.getVehicleList());
                            }
                        }
                        vehicleAdapter.notifyDataSetChanged();
                    }else {
                        netErrorLayout.setVisibility(View.VISIBLE);
                        nodateLayout.setVisibility(View.GONE);
                    }
                } else {
                    // A non-zero code shows the error page and a toast with the server's msg.
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                    AppUtils.showToast(resultBean.msg);
                }
            }

            @Override
            public void error(int statusCode, String msg) {
                netErrorLayout.setVisibility(View.VISIBLE);
                nodateLayout.setVisibility(View.GONE);
                removeLoadingPage();
                AppUtils.showToast(msg);
            }
        });
    }

    @Override
    public void onClickVehicle(int position) {

        if(type == 0){
            // The EventBus reply carries the brand and model from the intent plus the chosen
            // variant's id and name to subscribers, and then the screen closes.
            EventBusMsgBean eventBusMsgBean = new EventBusMsgBean(1);
            eventBusMsgBean.setBrandId(brandId);
            eventBusMsgBean.setBrandName(brandName);
            eventBusMsgBean.setModelId(modelId);
            eventBusMsgBean.setModelName(modelName);
            eventBusMsgBean.setVehicleId(vehicleList.get(position).getId());
            eventBusMsgBean.setVehicleName(vehicleList.get(position).getName());

            EventBus.getDefault().post(eventBusMsgBean);
            finish();
        }else {
            // The caller gets result code 10004 with the variant's id and name as extras, and no
            // brand or model.
            Intent intent = new Intent();
            intent.putExtra("vehicleId",vehicleList.get(position).getId());
            intent.putExtra("vehicleName",vehicleList.get(position).getName());
            setResult(10004,intent);
            finish();
        }
    }

    /**
     * 根据年款获取车款
     */
    private void getVehicleListByYearId(){
        showLoadingPage();
        Map<String, Object> map = new HashMap<>();
        // Sends both the model and the year. Unlike getVehicleList, data here is a flat list of
        // VehicleDataBean, given by the class passed below, and is appended as it is.
        map.put("modelId",modelId);
        map.put("yearId",yearId);
        HttpFacory.create().doPost(this, "https://car.example/app/shop/findVehicleListByModelIdAndYearId", map, VehicleBean.VehicleDataBean.class, 1, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                removeLoadingPage();
                if(resultBean.code == 0){
                    List<VehicleBean.VehicleDataBean> vehicleDataBeans = (List<VehicleBean.VehicleDataBean>) resultBean.data;
                    if(vehicleDataBeans!=null&&vehicleDataBeans.size()>0){
                        netErrorLayout.setVisibility(View.GONE);
                        nodateLayout.setVisibility(View.GONE);
                        vehicleList.addAll(vehicleDataBeans);
                        vehicleAdapter.notifyDataSetChanged();
                    }else {
                        // In this mode a null or empty list shows the no-data page instead of the
                        // error page.
                        netErrorLayout.setVisibility(View.GONE);
                        nodateLayout.setVisibility(View.VISIBLE);
                    }
                }else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                    AppUtils.showToast(resultBean.msg);
                }
            }

            @Override
            public void error(int statusCode, String msg) {
                netErrorLayout.setVisibility(View.VISIBLE);
                nodateLayout.setVisibility(View.GONE);
                removeLoadingPage();
                AppUtils.showToast(msg);
            }
        });
    }
}
