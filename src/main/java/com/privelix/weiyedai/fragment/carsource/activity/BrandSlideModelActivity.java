/*
 * Lets the user pick a car brand and then one of its series, and either hands the choice back to
 * the caller or forwards it to VehicleActivity. initData reads a launch mode and a preselected
 * brand name from the intent, then getBrandList posts a request whose BrandBean reply setData
 * flattens into brandList. Choosing a brand, by tap or by the preselected name, rebuilds modelList
 * from that brand's sub-brands and slides the series drawer open from the right; tapping a series
 * builds the result intent. brandList and modelList are filled in place and never reassigned, so
 * the adapters and decorations created from them in initView are refreshed with
 * notifyDataSetChanged.
 */
package com.privelix.weiyedai.fragment.carsource.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.carsource.adapter.BrandAdapter;
import com.privelix.weiyedai.fragment.carsource.adapter.ModelAdapter;
import com.privelix.weiyedai.fragment.carsource.bean.BrandBean;
import com.privelix.weiyedai.fragment.carsource.bean.ModelBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.NetUtil;
import com.privelix.weiyedai.view.ModelItemDecoration;
import com.privelix.weiyedai.view.TitleItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌列表
 */
public class BrandSlideModelActivity extends BaseActivity implements BrandAdapter.OnClickBrandListener, ModelAdapter.OnClickModelListener {
    @BindView(R.id.activity_brank_drawerlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.activity_brand_slide_model_brandrv)
    RecyclerView brankRecyclerView;
    @BindView(R.id.activity_brand_slide_model_selected_brandname)
    TextView tvBrand;
    @BindView(R.id.activity_brand_slide_model_selected_brandimg)
    ImageView ivBrand;
    @BindView(R.id.activity_brand_slide_model_selected_brand_layout)
    RelativeLayout allBrandLayout;
    @BindView(R.id.activity_brand_slide_model_modelrv)
    RecyclerView modelRecyclerView;
    @BindView(R.id.layout_no_data_page_layout)
    RelativeLayout nodateLayout;
    @BindView(R.id.layout_network_error_page_layout)
    RelativeLayout netErrorLayout;
    @BindView(R.id.network_error_page_reload_btn)
    TextView tvReloadData;
    @BindView(R.id.layout_app_title_page_back_iv)
    ImageView ivBack;
    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    /**
     * Selected brand, set by setData from the preselected name or by onClickBrand, and put into
     * result intents as it stands.
     */
    private String brandId;
    private String brandName;
    private String modelId;
    private String modelName;
    /**
     * Launch mode from the intent, 0 when absent: 1 returns the choice to the caller with result
     * code 10001, 2 forwards it to VehicleActivity; any other value makes series taps and the
     * selected-brand header do nothing.
     */
    private int type;
    private String brandImg;
    /**
     * Flat list of the brands from every group of the reply, cleared and refilled in place by
     * setData.
     */
    private List<BrandBean.BrandDataBean> brandList = new ArrayList<>();
    /**
     * Series of the current brand, each tagged with its sub-brand name; cleared only just before a
     * new source is copied in.
     */
    private List<ModelBean.ModelDataBean> modelList = new ArrayList<>();
    private BrandAdapter brandAdapter;
    private ModelAdapter modelAdapter;
    private TitleItemDecoration titleItemDecoration;
    private ModelItemDecoration modelItemDecoration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_slide_model_layout;
    }

    @Override
    protected void initView() {
        tvTitle.setText("品牌车系");
        //去除DrawerLayout遮罩
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        //品牌
        brankRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter and TitleItemDecoration get the same brandList instance, which stays empty
        // until setData fills it, so the list must not be replaced by a new object.
        brandAdapter = new BrandAdapter(this, brandList);
        titleItemDecoration = new TitleItemDecoration(this, brandList);
        brankRecyclerView.addItemDecoration(titleItemDecoration);
        brankRecyclerView.setAdapter(brandAdapter);
        brandAdapter.setOnClickBrandListener(this);
        //车系
        modelRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Same pairing for series: adapter and ModelItemDecoration share modelList.
        modelAdapter = new ModelAdapter(this, modelList);
        modelItemDecoration = new ModelItemDecoration(this, modelList);
        modelRecyclerView.addItemDecoration(modelItemDecoration);
        modelRecyclerView.setAdapter(modelAdapter);
        modelAdapter.setOnClickModelListener(this);
    }

    @Override
    protected void initData() {
        // type defaults to 0, which enables neither return path; a null or empty brandName makes
        // setData skip preselection.
        type = getIntent().getIntExtra("type", 0);
        brandName = getIntent().getStringExtra("brandName");


        // Without a connection no request is made and only the network-error page shows; its
        // reload button repeats this same check.
        if (NetUtil.isNetConnected(this)) {
            getBrandList();
        } else {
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

        tvReloadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtil.isNetConnected(BrandSlideModelActivity.this)) {
                    getBrandList();
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                }
            }
        });

        allBrandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1表示返回所选品牌
                if (type == 1) {
                    // Returns only the brand, with no series extras, under the same 10001 code
                    // used for a series pick.
                    Intent intent = new Intent();
                    intent.putExtra("brandId", brandId);
                    intent.putExtra("brandName", brandName);
                    setResult(10001, intent);
                    finish();
                }
            }
        });
    }


    /**
     * 获取品牌列表
     */
    private void getBrandList() {

        // Every outcome of the request below calls removeLoadingPage, pairing with this call.
        showLoadingPage();

        Map<String, Object> params = new HashMap<>();

        HttpFacory.create().doPost(this, "https://api.carsource.example/app/shop/findParameters", params, BrandBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                removeLoadingPage();
                // Code 0 is success; a null payload then shows the empty page, while any other
                // code shows the network-error page and the server message.
                if (resultBean.code == 0) {
                    BrandBean mData = (BrandBean) resultBean.data;
                    if (mData != null) {
                        setData(mData);
                    } else {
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

    private void setData(BrandBean data) {
        // Cleared before the emptiness check, so an empty reply also removes brands left from an
        // earlier load.
        brandList.clear();

        if (data.getBrandList() != null && data.getBrandList().size() > 0) {

            netErrorLayout.setVisibility(View.GONE);
            nodateLayout.setVisibility(View.GONE);

            // Groups whose brands list is null are skipped; e.g. groups of 3, null and 2 brands
            // give 5 entries in order.
            for (int i = 0; i < data.getBrandList().size(); i++) {

                if (data.getBrandList().get(i).getBrands() != null) {
                    brandList.addAll(data.getBrandList().get(i).getBrands());
                }
            }
        } else {
            netErrorLayout.setVisibility(View.GONE);
            nodateLayout.setVisibility(View.VISIBLE);
        }

        // Preselection is by exact name match; each match is marked selected and the last match
        // decides brandId and brandImg.
        if (!TextUtils.isEmpty(brandName)) {
            for (int i = 0; i < brandList.size(); i++) {
                if (brandList.get(i).getName() != null && brandList.get(i).getName().equals(brandName)) {
                    brandList.get(i).setSelected(true);

                    brandId = brandList.get(i).getId();
                    brandImg = brandList.get(i).getImgBrand();
                    // Same series rebuild as onClickBrand: every model is stamped with its
                    // sub-brand name before being appended, e.g. sub-brand A with m1, m2 and
                    // sub-brand B with an empty list yield [m1, m2], both tagged A.
                    if (brandList.get(i).getSmallBrandList() != null && brandList.get(i).getSmallBrandList().size() > 0) {
                        modelList.clear();
                        for (int j = 0; j < brandList.get(i).getSmallBrandList().size(); j++) {
                            if (brandList.get(i).getSmallBrandList().get(j).getModelList() != null
                                    && brandList.get(i).getSmallBrandList().get(j).getModelList().size() > 0) {

                                for (int k = 0; k < brandList.get(i).getSmallBrandList().get(j).getModelList().size(); k++) {
                                    brandList.get(i).getSmallBrandList().get(j).getModelList().get(k).setSmallBrandName(brandList.get(i).getSmallBrandList().get(j).getSmallBrandName());
                                }

                                modelList.addAll(brandList.get(i).getSmallBrandList().get(j).getModelList());
                            }
                        }
                    }
                }
            }
            modelAdapter.notifyDataSetChanged();

            //1表示返回所选品牌
            if (type == 1) {
                // Only in return mode does the drawer open straight away for the preselected
                // brand.
                if (drawerLayout != null) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
            }

            // Runs even when no brand matched, leaving brandImg at its earlier value, possibly
            // null.
            Glide.with(getApplicationContext()).load(brandImg).apply(new RequestOptions().placeholder(R.mipmap.car)).into(ivBrand);
            tvBrand.setText(brandName);

            brandAdapter.notifyDataSetChanged();


        } else {
            // Without a preselected name only the brand list refreshes; modelList and the drawer
            // are left as they are.
            brandAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 品牌点击
     */
    @Override
    public void onClickBrand(int position) {
        // Single selection: for position 2 of 4 brands, item 2 becomes selected and items 0, 1 and
        // 3 are cleared.
        for (int i = 0; i < brandList.size(); i++) {
            if (i == position) {
                brandList.get(i).setSelected(true);
            } else {
                brandList.get(i).setSelected(false);
            }
        }

        brandAdapter.notifyDataSetChanged();

        // Records the choice that onClickModel and the header tap later put into the result
        // intent.
        this.brandId = brandList.get(position).getId();
        this.brandName = brandList.get(position).getName();
        this.brandImg = brandList.get(position).getImgBrand();

        Glide.with(getApplicationContext()).load(brandImg).apply(new RequestOptions().placeholder(R.mipmap.car)).into(ivBrand);
        tvBrand.setText(brandName);

        // If this brand has no sub-brands, modelList keeps the previous brand's series and the
        // drawer stays closed.
        if (brandList.get(position).getSmallBrandList() != null && brandList.get(position).getSmallBrandList().size() > 0) {
            modelList.clear();
            for (int j = 0; j < brandList.get(position).getSmallBrandList().size(); j++) {
                if (brandList.get(position).getSmallBrandList().get(j).getModelList() != null
                        && brandList.get(position).getSmallBrandList().get(j).getModelList().size() > 0) {

                    for (int k = 0; k < brandList.get(position).getSmallBrandList().get(j).getModelList().size(); k++) {
                        brandList.get(position).getSmallBrandList().get(j).getModelList().get(k).setSmallBrandName(brandList.get(position).getSmallBrandList().get(j).getSmallBrandName());
                    }

                    modelList.addAll(brandList.get(position).getSmallBrandList().get(j).getModelList());
                }
            }
            modelAdapter.notifyDataSetChanged();

            // Opens in every mode, whereas setData opens it only when type is 1.
            if (drawerLayout != null) {
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
        }
    }

    /**
     * 通过品牌id请求车系列表
     */
    private void getModelList(String brandId) {
        // Posts the brand id and, on code 0, casts the payload to a list of ModelBean for
        // setModelData; failures only show a toast and leave modelList unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("brandId", brandId);
        HttpFacory.create().doPost(this, "https://api.carsource.example/app/shop/findAllSmallBrand", params, ModelBean.class, 1, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                if (resultBean.code == 0) {
                    List<ModelBean> mData = (List<ModelBean>) resultBean.data;
                    setModelData(mData);
                } else {
                    AppUtils.showToast(resultBean.msg);
                }

            }

            @Override
            public void error(int code, String msg) {
                AppUtils.showToast(msg);
            }
        });
    }

    private void setModelData(List<ModelBean> list) {
        // Cleared before the null check, so a null or empty list empties modelList; the drawer
        // opens either way.
        modelList.clear();

        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getModelList() != null && list.get(i).getModelList().size() > 0) {

                    for (int j = 0; j < list.get(i).getModelList().size(); j++) {
                        list.get(i).getModelList().get(j).setSmallBrandName(list.get(i).getSmallBrandName());
                    }

                    modelList.addAll(list.get(i).getModelList());
                }
            }
            modelAdapter.notifyDataSetChanged();
        }

        if (drawerLayout != null) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        }

    }

    /**
     * 车系点击
     */
    @Override
    public void onClickModel(int position) {
        Intent intent = new Intent();

        // position indexes modelList as built by the latest brand choice, whose brandId and
        // brandName go into the same intent.
        this.modelId = modelList.get(position).getId();
        this.modelName = modelList.get(position).getName();

        intent.putExtra("brandId", brandId);
        intent.putExtra("brandName", brandName);
        intent.putExtra("modelId", modelId);
        intent.putExtra("modelName", modelName);

        //1表示返回所选品牌车系
        if (type == 1) {
            // Same 10001 code as the brand-only return, but this intent also carries modelId and
            // modelName.
            setResult(10001, intent);

            this.finish();
        }

        //2表示跳转到VehicleActivity
        else if (type == 2) {
            // Mode 2 forwards the four extras to VehicleActivity and closes this screen, so going
            // back skips it.
            intent.setClass(BrandSlideModelActivity.this, VehicleActivity.class);
            startActivity(intent);
            this.finish();
        }


    }
}
