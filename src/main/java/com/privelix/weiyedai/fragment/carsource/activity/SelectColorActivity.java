/*
 * Lets the user pick a car color for a brand and hands it back to the caller through setResult
 * with code 10002. The "type" extra chooses the mode (1 exterior, 2 interior, 3 parent color
 * only), the title and which endpoint getColorList posts to. initData reads brandId and loads the
 * parent colors into colorList. A parent tap either returns that color at once (type 3) or fills
 * smallColorList with its children and opens the right-hand drawer, where a child tap returns the
 * child's id and name. The no-data and network-error panels follow the request outcome and the
 * reload button.
 */
package com.privelix.weiyedai.fragment.carsource.activity;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.carsource.adapter.CarColorAdapter;
import com.privelix.weiyedai.fragment.carsource.bean.CarColorBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择颜色
 */
public class SelectColorActivity extends BaseActivity {

    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.layout_app_title_page_back_iv)
    ImageView ivBack;//返回
    @BindView(R.id.activity_brank_drawerlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.activity_brand_slide_model_selected_brand_layout)
    RelativeLayout brandLayout;
    @BindView(R.id.activity_brand_slide_model_brandrv)
    RecyclerView colorRv;//大颜色
    @BindView(R.id.activity_brand_slide_model_modelrv)
    RecyclerView smallColorRv;//小颜色
    @BindView(R.id.layout_no_data_page_layout)
    RelativeLayout nodateLayout;
    @BindView(R.id.layout_network_error_page_layout)
    RelativeLayout netErrorLayout;//网络错误
    @BindView(R.id.network_error_page_reload_btn)
    TextView tvReloadData;//重新加载

    private String brandId;
    private String outColorId;
    private String inColorId;
    private String parentOutColorId;
    /**
     * Parent colors, shared by reference with colorAdapter, so the list is changed in place and
     * followed by notifyDataSetChanged rather than being replaced.
     */
    private List<CarColorBean> colorList = new ArrayList<>();
    /**
     * Children of the last tapped parent, shared by reference with smallColorAdapter and refilled
     * on every parent tap.
     */
    private List<CarColorBean> smallColorList = new ArrayList<>();
    private CarColorAdapter colorAdapter;
    private CarColorAdapter smallColorAdapter;
    /**
     * Read from the "type" extra with default 0; a value other than 1, 2 or 3 matches no title
     * branch and leaves url null in getColorList.
     */
    private int type;//1、外观颜色，2、内饰颜色，3、选大颜色

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_slide_model_layout;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            tvTitle.setText("外观颜色");
        } else if (type == 2) {
            tvTitle.setText("内饰颜色");
        } else if (type == 3) {
            tvTitle.setText("选择大颜色");
        }
        // The selected-brand header of the shared layout has no use on this screen.
        brandLayout.setVisibility(View.GONE);
        // A fully transparent scrim keeps the parent list behind the opened drawer undimmed.
        drawerLayout.setScrimColor(0x00000000);

        colorRv.setLayoutManager(new LinearLayoutManager(this));
        colorAdapter = new CarColorAdapter(this, colorList);
        colorRv.setAdapter(colorAdapter);

        smallColorRv.setLayoutManager(new LinearLayoutManager(this));
        smallColorAdapter = new CarColorAdapter(this, smallColorList);
        smallColorRv.setAdapter(smallColorAdapter);

        //一级列表
        colorAdapter.setOnClickBrandListener(new CarColorAdapter.OnClickColorListener() {
            @Override
            public void onClickColor(int postion) {
                // Type 3 needs only the parent color, so the tap ends the activity with outColorId
                // and colorName and never opens the drawer.
                if(type == 3){
                    outColorId =colorList.get(postion).getId();
                    Intent intent = new Intent();
                    intent.putExtra("outColorId",outColorId);
                    intent.putExtra("colorName",colorList.get(postion).getName());
                    setResult(10002,intent);
                    finish();
                }else {
                    // Single selection: for example, tapping index 2 of 4 marks index 2 and clears
                    // 0, 1 and 3.
                    colorList.get(postion).setSelected(true);
                    for (int i = 0; i < colorList.size(); i++) {
                        if (i != postion) {
                            parentOutColorId = colorList.get(i).getId();
                            colorList.get(i).setSelected(false);
                        }
                    }
                    colorAdapter.notifyDataSetChanged();

                    // Clearing first stops children of an earlier parent from staying in the
                    // drawer. A parent with a null or empty child list leaves the drawer list
                    // empty.
                    smallColorList.clear();

                    if (colorList.get(postion).getSmallColorList() != null && colorList.get(postion).getSmallColorList().size() > 0) {
                        smallColorList.addAll(colorList.get(postion).getSmallColorList());
                    }

                    smallColorAdapter.notifyDataSetChanged();

                    if (drawerLayout != null) {
                        drawerLayout.openDrawer(Gravity.RIGHT);
                    }
                }

            }
        });

        //二级列表
        smallColorAdapter.setOnClickBrandListener(new CarColorAdapter.OnClickColorListener() {
            @Override
            public void onClickColor(int postion) {
                // Type 1 returns the child id as outColorId and type 2 as inColorId. Both also
                // return smallColorName under the same result code as the type 3 parent path.
                Intent intent = new Intent();
                if(type == 1){
                    outColorId =smallColorList.get(postion).getId();
                    intent.putExtra("outColorId", outColorId);
                }else if(type == 2){
                    inColorId = smallColorList.get(postion).getId();
                    intent.putExtra("inColorId", inColorId);
                }
                intent.putExtra("smallColorName",smallColorList.get(postion).getName());
                setResult(10002,intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Only brandId is sent in the request. The incoming color ids are overwritten by a tap
        // before they are returned.
        brandId = getIntent().getStringExtra("brandId");
        outColorId = getIntent().getStringExtra("outColorId");
        inColorId = getIntent().getStringExtra("inColorId");
        // Without a connection the error panel and its reload button show instead, and no request
        // is made.
        if (NetUtil.isNetConnected(this)) {
            getColorList();
        } else {
            netErrorLayout.setVisibility(View.VISIBLE);
            nodateLayout.setVisibility(View.GONE);
        }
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
            public void onClick(View v) {
                // Uses the same connectivity check as initData, so a reload while still offline
                // just keeps the error panel visible.
                if (NetUtil.isNetConnected(SelectColorActivity.this)) {
                    getColorList();
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getColorList() {

        // The loading page is removed in both the success and the error callback.
        showLoadingPage();
        Map<String, Object> map = new HashMap<>();
        map.put("brandId",brandId);
        String url = null;
        // Types 1 and 3 both query exterior colors, since type 3 uses only the parent level of the
        // same data.
        if (type == 1 || type == 3) {
            url = "https://api.shop.example/app/shop/findOutColorAndSmall";
        } else if (type == 2) {
            url = "https://api.shop.example/app/shop/findInColorAndSmall";
        }

        HttpFacory.create().doPost(this, url, map, CarColorBean.class, 1, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                removeLoadingPage();
                // Code 0 means success. Any other code shows the error panel and the server's
                // message.
                if (resultBean.code == 0) {
                    // Unchecked cast that depends on doPost having parsed data into CarColorBean
                    // items from the class argument.
                    List<CarColorBean> data = (List<CarColorBean>) resultBean.data;
                    if(data == null || data.size() <=0){
                        netErrorLayout.setVisibility(View.GONE);
                        nodateLayout.setVisibility(View.VISIBLE);
                    }else {
                        netErrorLayout.setVisibility(View.GONE);
                        nodateLayout.setVisibility(View.GONE);
                        // Appended to whatever colorList already holds rather than replacing it.
                        colorList.addAll(data);
                        colorAdapter.notifyDataSetChanged();
                    }
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                    AppUtils.showToast(resultBean.msg);
                }
            }

            @Override
            public void error(int errorCode, String error) {
                // A transport failure is handled like a non-zero result code: error panel shown,
                // loading page removed, message toasted.
                netErrorLayout.setVisibility(View.VISIBLE);
                nodateLayout.setVisibility(View.GONE);
                removeLoadingPage();
                AppUtils.showToast(error);
            }
        });
    }
}
