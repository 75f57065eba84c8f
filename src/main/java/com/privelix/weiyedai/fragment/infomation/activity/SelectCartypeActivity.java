/*
 * Loads the list of vehicle types from the server, lets the user toggle any number of them, and
 * returns the chosen ids and names to the calling screen. initView attaches the adapter to
 * carTypeList. initData reads the ids chosen earlier from the intent and then either shows the
 * network-error layout or starts the fetch. The fetch callback refills carTypeList in place and
 * re-marks earlier choices. Row clicks flip an entry's selected flag, and the finish button packs
 * the selected entries into the result with code 10002.
 */
package com.privelix.weiyedai.fragment.infomation.activity;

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
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.carsource.bean.CarTypeBean;
import com.privelix.weiyedai.fragment.infomation.adapter.CarTypeAdapter;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.NetUtil;
import com.privelix.weiyedai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 车型选择
 */
public class SelectCartypeActivity extends BaseActivity implements CarTypeAdapter.OnClickCartypeListener {

    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.layout_app_title_page_operation_tv)
    TextView tvPublish;
    @BindView(R.id.layout_app_title_page_back_iv)
    ImageView ivBack;
    @BindView(R.id.activity_select_cartype_layout_rv)
    RecyclerView cartypeRv;
    @BindView(R.id.layout_no_data_page_layout)
    RelativeLayout nodateLayout;
    @BindView(R.id.layout_network_error_page_layout)
    RelativeLayout netErrorLayout;
    @BindView(R.id.network_error_page_reload_btn)
    TextView tvReloadData;

    private CarTypeAdapter carTypeAdapter;
    /**
     * The adapter holds this same list instance, so it is only cleared and refilled, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<CarTypeBean> carTypeList = new ArrayList<>();
    /**
     * Overwritten in initData by the intent extra, which is null when the caller passed no
     * "carTypeIds"; the null checks in the fetch callback cover that case.
     */
    private ArrayList<String> carTypeIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_cartype_layout;
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择车型");
        tvPublish.setText("完成");
        cartypeRv.setLayoutManager(new LinearLayoutManager(this));
        // Passes the shared list reference, so later changes to carTypeList show up after
        // notifyDataSetChanged.
        carTypeAdapter = new CarTypeAdapter(this, carTypeList);
        cartypeRv.setAdapter(carTypeAdapter);
        carTypeAdapter.setOnClickCartypeListener(this);
    }

    @Override
    protected void initData() {
        carTypeIds = getIntent().getStringArrayListExtra("carTypeIds");
        // When offline, the error layout is shown and no request is made; the reload button is the
        // way to retry.
        if (!NetUtil.isNetConnected(this)) {
            netErrorLayout.setVisibility(View.VISIBLE);
            nodateLayout.setVisibility(View.GONE);
            return;
        }
        getCartypeList();
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored whenever AppUtils.isClickable(1f) returns false, so
                // submitSelectedCartype is not reached on those taps.
                if (!AppUtils.isClickable(1f)) {
                    return;
                }
                submitSelectedCartype();
            }
        });
        tvReloadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the fetch only when connected; otherwise it leaves the error layout up.
                if (NetUtil.isNetConnected(SelectCartypeActivity.this)) {
                    getCartypeList();
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 提交选中车型项
     */
    private void submitSelectedCartype() {
        // These locals hide the field of the same name and are filled in list order as parallel
        // lists: if entries 0 and 2 are selected, ids become [id0, id2] and names [name0, name2]
        // at matching indexes.
        ArrayList<String> carTypeIds = new ArrayList<>();
        ArrayList<String> carTypeNames = new ArrayList<>();
        for (int i = 0; i < carTypeList.size(); i++) {
            if (carTypeList.get(i).isSelected()) {
                carTypeIds.add(carTypeList.get(i).getId());
                carTypeNames.add(carTypeList.get(i).getName());
            }
        }
        // With nothing selected the screen stays open and only a toast is shown, so the caller
        // never gets an empty result with code 10002.
        if (carTypeIds != null && carTypeIds.size() > 0) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("carTypeIds", carTypeIds);
            intent.putStringArrayListExtra("carTypeNames", carTypeNames);
            setResult(10002, intent);
            finish();
        } else {
            ToastUtils.show("请选择至少一个车型标签后再提交");
        }
    }

    /**
     * 获取车型数据
     */
    private void getCartypeList() {
        // Each callback path calls removeLoadingPage, so the loading page never outlives the
        // request.
        showLoadingPage();
        HashMap<String, Object> params = new HashMap<>();
        HttpFacory.create().
                doPost(this, "https://api.example/app/shop/findAllCarType", params,
                        CarTypeBean.class, 1, new NetworkCallback() {
                            @Override
                            public void success(ResultBean resultBean) {
                                removeLoadingPage();
                                // Code 0 is the only success path; any other code shows the server
                                // message and the error layout.
                                if (resultBean.code == 0) {
                                    // Unchecked cast that relies on doPost, given
                                    // CarTypeBean.class and the argument 1, having put a List of
                                    // CarTypeBean into data.
                                    List<CarTypeBean> carTypeBeans = (List<CarTypeBean>) resultBean.data;
                                    // Clearing first keeps a reload from appending a second copy
                                    // of the list.
                                    carTypeList.clear();
                                    if (carTypeBeans != null && carTypeBeans.size() > 0) {
                                        netErrorLayout.setVisibility(View.GONE);
                                        nodateLayout.setVisibility(View.GONE);
                                        carTypeList.addAll(carTypeBeans);
                                        // 为标签赋予选中状态
                                        if (carTypeIds != null && carTypeIds.size() > 0) {
                                            // Marks every entry whose id appears in carTypeIds:
                                            // with ids ["3","7"] and entries with ids 1 to 10,
                                            // entries 3 and 7 become selected. Ids with no match
                                            // are ignored, and a repeated id only sets the same
                                            // flag again.
                                            for (int i = 0; i < carTypeIds.size(); i++) {
                                                for (int j = 0; j < carTypeList.size(); j++) {
                                                    if (carTypeList.get(j).getId().equals(carTypeIds.get(i))) {
                                                        carTypeList.get(j).setSelected(true);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // An empty or null list shows the no-data layout; the
                                        // notify below still runs so the cleared list is drawn.
                                        netErrorLayout.setVisibility(View.GONE);
                                        nodateLayout.setVisibility(View.VISIBLE);
                                    }
                                    carTypeAdapter.notifyDataSetChanged();
                                } else {
                                    AppUtils.showToast(resultBean.msg);
                                    netErrorLayout.setVisibility(View.VISIBLE);
                                    nodateLayout.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void error(int errorType, String message) {
                                // A transport failure gets the same error layout as a non-zero
                                // code, after the message toast.
                                removeLoadingPage();
                                AppUtils.showToast(message);
                                netErrorLayout.setVisibility(View.VISIBLE);
                                nodateLayout.setVisibility(View.GONE);
                            }
                        });
    }

    /**
     * 选择车型
     *
     * @param position
     */
    @Override
    public void onClickCarType(int position) {
        // The position comes from the adapter and must be a valid index into carTypeList; the flag
        // is flipped and the whole list redrawn.
        if (carTypeList.get(position).isSelected()) {
            carTypeList.get(position).setSelected(false);
        } else {
            carTypeList.get(position).setSelected(true);
        }
        carTypeAdapter.notifyDataSetChanged();
    }
}
