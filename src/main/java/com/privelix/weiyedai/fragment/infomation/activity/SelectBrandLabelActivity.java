/*
 * Lets the user pick one or more brand tags and returns them to the caller. initData reads the
 * previously chosen ids from the launching intent, then posts to the brand endpoint if the network
 * is up. setData flattens the grouped response into brandList, which the adapter and the title
 * decoration both read, and marks the earlier ids as selected. Tapping a row toggles its selection
 * in place, and the title-bar operation text collects the selected ids and names into a result
 * intent with code 10001. Failures show the error page, an empty result shows the no-data page,
 * and reload retries.
 */
package com.privelix.weiyedai.fragment.infomation.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.carsource.adapter.BrandAdapter;
import com.privelix.weiyedai.fragment.carsource.bean.BrandBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.NetUtil;
import com.privelix.weiyedai.utils.ToastUtils;
import com.privelix.weiyedai.view.TitleItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：对应‘选择品牌标签’页面
 */
public class SelectBrandLabelActivity extends BaseActivity implements BrandAdapter.OnClickBrandListener {

    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.activity_select_cartype_layout_rv)
    RecyclerView brankRecyclerView;
    @BindView(R.id.layout_app_title_page_operation_tv)
    TextView tvPublish;
    @BindView(R.id.layout_no_data_page_layout)
    RelativeLayout nodateLayout;
    @BindView(R.id.layout_network_error_page_layout)
    RelativeLayout netErrorLayout;
    private TitleItemDecoration titleItemDecoration;
    /**
     * Shared by reference with BrandAdapter and TitleItemDecoration, so it must be cleared and
     * refilled in place, never reassigned, or those two would keep showing the old list.
     */
    private List<BrandBean.BrandDataBean> brandList = new ArrayList<>();
    /**
     * Ids preselected by the caller; replaced by the intent extra in initData and null when the
     * caller sent none.
     */
    private ArrayList<String> brandIds = new ArrayList<>();
    private BrandAdapter brandAdapter;

    @Override
    protected void initView() {
        tvTitle.setText("选择品牌");
        tvPublish.setText("完成");

        brankRecyclerView.setLayoutManager( new LinearLayoutManager(this));
        brandAdapter = new BrandAdapter(this,brandList);
        titleItemDecoration = new TitleItemDecoration(this,brandList);
        brankRecyclerView.addItemDecoration(titleItemDecoration);
        brankRecyclerView.setAdapter(brandAdapter);
        brandAdapter.setOnClickBrandListener(this);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        brandIds = getIntent().getStringArrayListExtra("brandIds");
        // Without a connection no request is made; the error page's reload button is the way to
        // try again.
        if (NetUtil.isNetConnected(this)){
            getBrandList();
        }else {
            netErrorLayout.setVisibility(View.VISIBLE);
            nodateLayout.setVisibility(View.GONE);
        }
    }

    private void getBrandList() {
        showLoadingPage();
        HashMap<String, Object> map = new HashMap<>();
        HttpFacory.create().doPost(this, "https://api.vendor.example/app/shop/findParameters", map, BrandBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                removeLoadingPage();
                // A code of 0 is treated as success; any other code shows the server's message and
                // falls back to the error page like a network failure.
                if (resultBean.code == 0) {
                    BrandBean bean = (BrandBean) resultBean.data;
                    // A successful reply with no body is shown as no data rather than as an error.
                    if (bean != null){
                        setData(bean);
                    }else {
                        netErrorLayout.setVisibility(View.GONE);
                        nodateLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    AppUtils.showToast(resultBean.msg);
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(int i, String s) {
                removeLoadingPage();
                AppUtils.showToast(s);
                netErrorLayout.setVisibility(View.VISIBLE);
                nodateLayout.setVisibility(View.GONE);
            }
        });
    }

    private void setData(BrandBean bean) {
        // Cleared first so a reload replaces the earlier results instead of appending to them.
        brandList.clear();
        if (bean.getBrandList() != null && bean.getBrandList().size()>0){
            netErrorLayout.setVisibility(View.GONE);
            nodateLayout.setVisibility(View.GONE);
            // The response groups brands; groups whose brand list is null are skipped and the rest
            // are concatenated in order into one flat list.
            for (int i = 0; i < bean.getBrandList().size(); i++) {
                if (bean.getBrandList().get(i).getBrands() != null) {
                    brandList.addAll(bean.getBrandList().get(i).getBrands());
                }
            }
            // Every brand whose id equals a preselected id is marked selected, and ids with no
            // matching brand are ignored. For 3 preselected ids and 200 brands this makes 600
            // comparisons.
            if (brandIds != null && brandIds.size()>0){
                for (int i = 0; i < brandIds.size(); i++) {
                    for (int j = 0; j < brandList.size(); j++) {
                        if (brandList.get(j).getId().equals(brandIds.get(i))){
                            brandList.get(j).setSelected(true);
                        }
                    }
                }
            }
            brandAdapter.notifyDataSetChanged();
        }else {
            netErrorLayout.setVisibility(View.GONE);
            nodateLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_cartype_layout;
    }

    @OnClick({R.id.layout_app_title_page_back_iv, R.id.layout_app_title_page_operation_tv,R.id.network_error_page_reload_btn})
    public void onViewClicked(View view) {
        // AppUtils.isClickable(1.0f) throttles repeated taps; when it returns false the tap is
        // dropped before any branch runs.
        if (!AppUtils.isClickable(1.0f))
            return;
        switch (view.getId()) {
            case R.id.layout_app_title_page_back_iv:
                finish();
                break;
            case R.id.layout_app_title_page_operation_tv:
                submitSelectedBrand();
                break;
            case R.id.network_error_page_reload_btn:
                // Reload repeats the connectivity check from initData, so a tap while offline just
                // keeps the error page showing.
                if (NetUtil.isNetConnected(this)){
                    getBrandList();
                }else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onClickBrand(int position) {
        // The selection lives only in the flags of brandList; submitSelectedBrand reads them back,
        // and notifyDataSetChanged redraws every row.
        if (brandList.get(position).isSelected()){
            brandList.get(position).setSelected(false);
        }else {
            brandList.get(position).setSelected(true);
        }
        brandAdapter.notifyDataSetChanged();
    }

    private void submitSelectedBrand() {
        // A new local list, separate from the field holding the caller's preselected ids; ids and
        // names are added in the same pass, so index i of one matches index i of the other.
        ArrayList<String> brandIds = new ArrayList<>();
        ArrayList<String> brandNames = new ArrayList<>();
        for (int i = 0; i < brandList.size(); i++) {
            if (brandList.get(i).isSelected()){
                brandIds.add(brandList.get(i).getId());
                brandNames.add(brandList.get(i).getName());
            }
        }
        // At least one brand must be selected; otherwise a toast is shown and the screen stays
        // open with no result set.
        if (brandIds != null && brandIds.size()>0){
            Intent intent = new Intent();
            intent.putStringArrayListExtra("brandIds",brandIds);
            intent.putStringArrayListExtra("brandNames",brandNames);
            // The caller identifies this result by code 10001 and reads the two lists under the
            // keys brandIds and brandNames.
            setResult(10001,intent);
            finish();
        }else {
            ToastUtils.show("请选择至少一个品牌标签后再提交");
        }
    }
}
