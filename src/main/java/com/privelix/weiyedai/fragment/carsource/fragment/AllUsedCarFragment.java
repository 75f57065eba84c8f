/*
 * Shows a paged list of used cars for one listing type, filtered by a brand and model picked on a
 * separate screen. Pull-to-refresh, the reload button, a filter change and a type-2 event-bus
 * message all reset page to 1 and isRefresh to true before calling getUsedProductList, while
 * load-more advances page and clears isRefresh. Each response goes to setData, which replaces or
 * extends carList and notifies the adapter. Item actions open a confirm dialog that either opens
 * the edit screen or posts a state change, and a successful change posts the type-2 event that
 * this fragment, while registered, answers by reloading. tagConditionList holds the chosen brand
 * and model as removable tags.
 */
package com.privelix.weiyedai.fragment.carsource.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.base.BaseFragment;
import com.privelix.weiyedai.bean.ConditionBean;
import com.privelix.weiyedai.bean.EventBusMsgBean;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.carsource.activity.BrandSlideModelActivity;
import com.privelix.weiyedai.fragment.carsource.activity.ModifyUsedCarActivity;
import com.privelix.weiyedai.fragment.carsource.activity.UsedCarDetailActivity;
import com.privelix.weiyedai.fragment.carsource.adapter.AllCarListAdapter;
import com.privelix.weiyedai.fragment.carsource.adapter.UsedCarAdapter;
import com.privelix.weiyedai.fragment.carsource.bean.AllCarEntity;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.NetUtil;
import com.privelix.weiyedai.utils.ToastUtils;
import com.privelix.weiyedai.view.TagContainerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllUsedCarFragment extends BaseFragment implements AllCarListAdapter.onItemClickListener, TagContainerLayout.OnConditionClickListener,
        OnRefreshLoadMoreListener {
    @BindView(R.id.fragment_all_car_select_brand)
    TextView tvSelectBrand;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fragment_all_car_rv)
    RecyclerView carListRv;
    @BindView(R.id.find_car_condition_taglayout)
    TagContainerLayout tagLayout;
    @BindView(R.id.layout_no_data_page_layout)
    RelativeLayout nodateLayout;
    @BindView(R.id.layout_network_error_page_layout)
    RelativeLayout netErrorLayout;
    @BindView(R.id.network_error_page_reload_btn)
    TextView tvReloadData;
    private UsedCarAdapter carListAdapter;
    /**
     * Changed in place by setData, then carListAdapter, which got this list in initData, is
     * notified.
     */
    private List<AllCarEntity.DataBean.ProductBean> carList = new ArrayList<>();
    private List<ConditionBean> tagConditionList = new ArrayList<>();
    /**
     * True means the next response replaces carList. False means it is appended and a failed
     * request rolls page back.
     */
    private boolean isRefresh = true;
    /**
     * page is 1-based, and each request asks for size rows.
     */
    private int page = 1, size = 10;
    /**
     * Null until the picker first returns. Deleting a tag or resetting sets them to empty strings,
     * and the ids are sent as they are.
     */
    private String brandName,brandId,modelName,modelId;
    /**
     * Read from the "type" argument. Value 1 sends request type 0 and value 2 sends request type
     * 1. It also decides whether tapping a row opens details and which dialog text and action
     * apply.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_car_layout;
    }

    @Override
    public void initView(View view) {
        // Only the layout manager is set here. The adapter is created and attached in initData.
        carListRv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Event type 2 is posted after a sale-state change succeeds. It reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMsgBean eventBusMsgBean) {
        if (eventBusMsgBean == null) {
            return;
        }
        switch (eventBusMsgBean.getType()) {
            case 2:
                isRefresh = true;
                page = 1;
                getUsedProductList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every resume, but the subscriber is unregistered only in onDestroyView.
        // Without this check a second resume would register it twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onResume, so no event reaches the fragment after its
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // The fragment must be created with an Integer "type" argument. Without it the cast or
        // unboxing fails here.
        type = (int) getArguments().get("type");
        carListAdapter = new UsedCarAdapter(getContext(), carList, type);
        carListRv.setAdapter(carListAdapter);
        // When offline at start, no request is made and the error page stays up until the reload
        // button succeeds.
        if (NetUtil.isNetConnected(getContext())) {
            getUsedProductList();
        } else {
            netErrorLayout.setVisibility(View.VISIBLE);
            nodateLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public void initListener() {
        // carListAdapter is created in initData. If this ran before it, it would be called on
        // null.
        carListAdapter.setOnItemClickListener(this);
        tagLayout.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        tvSelectBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 101 is the one onActivityResult handles. The current brandName goes
                // along, presumably so the picker can start from it.
                startActivityForResult(new Intent(getActivity(), BrandSlideModelActivity.class)
                                .putExtra("brandName", brandName)
                                .putExtra("type",1),
                        101);
            }
        });
        tvReloadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reload always starts again from page 1, so the response replaces whatever rows
                // are shown.
                if (NetUtil.isNetConnected(getContext())) {
                    isRefresh = true;
                    page = 1;
                    getUsedProductList();
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * 二手车列表
     */
    private void getUsedProductList() {
        // brandId and modelId go in unchanged: null before any pick, empty after a delete or
        // reset.
        Map<String, Object> map = new HashMap<>();
        map.put("brandId", brandId);
        map.put("modelId", modelId);
        map.put("page", page);
        map.put("size", size);
        // Any type other than 1 or 2 sends no "type" key at all.
        if (type == 1) {
            map.put("type", 0);
        } else if (type == 2) {
            map.put("type", 1);
        }
        HttpFacory.create().doPost(getContext(), "https://usedcar.shop.example/app/usedcars/findUsedCarsList", map, AllCarEntity.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean data) {
                // Code 0 with a null body shows the no-data page. Both spinners are still stopped,
                // because setData, which normally stops them, is skipped.
                if (data.code == 0) {
                    AllCarEntity allCarEntity = (AllCarEntity) data.data;
                    if (allCarEntity != null) {
                        setData(allCarEntity);
                    } else {
                        netErrorLayout.setVisibility(View.GONE);
                        nodateLayout.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    AppUtils.showToast(data.msg);
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                    // Example: load-more moved page from 2 to 3 and this request failed, so page
                    // returns to 2 and the next load-more asks for 3 again. A refresh always uses
                    // page 1, so nothing is rolled back.
                    if (!isRefresh) page--;
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void error(int status, String msg) {
                AppUtils.showToast(msg);
                if (!isRefresh) page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                netErrorLayout.setVisibility(View.VISIBLE);
                nodateLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * For a refresh, the list is cleared first, and an empty or null result shows the no-data
     * page. For load-more, an empty result leaves the rows already shown as they are. In both
     * cases the adapter is notified and both refresh and load-more indicators are finished.
     */
    private void setData(AllCarEntity allCarEntity) {
        if (isRefresh) {
            carList.clear();
            if (allCarEntity.getList() != null && allCarEntity.getList().size() > 0) {
                netErrorLayout.setVisibility(View.GONE);
                nodateLayout.setVisibility(View.GONE);
                carList.addAll(allCarEntity.getList());
            } else {
                netErrorLayout.setVisibility(View.GONE);
                nodateLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (allCarEntity.getList() != null && allCarEntity.getList().size() > 0) {
                carList.addAll(allCarEntity.getList());
            }
        }
        carListAdapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onItemClickDetail(int position) {
        // Only type 1 opens the detail screen. For other types a row tap does nothing.
        if (type == 1) {
            startActivity(new Intent(getContext(), UsedCarDetailActivity.class)
                    .putExtra("carId", carList.get(position).getId()));
        }
    }

    @Override
    public void onItemClickModify(int position) {
        showModifyDialog(1, position);
    }

    @Override
    public void onItemClickOffsale(int position) {
        showModifyDialog(2, position);
    }
    //弹窗
    private void showModifyDialog(final int flag, final int pos) {
        Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm_layout, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.pop_animation);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        TextView title = (TextView) view.findViewById(R.id.dialog_confirm_layout_title);
        TextView tvCancle = (TextView) view.findViewById(R.id.dialog_confirm_layout_cancle);
        TextView tvYes = (TextView) view.findViewById(R.id.dialog_confirm_layout_yes);
        if (type == 1) {
            if (flag == 1) {
                title.setText("确认修改该车辆");
            } else {
                title.setText("确认下架该车辆");
            }
        } else {
            if (flag == 1) {
                title.setText("确认重新上架该车辆");
            } else {
                title.setText("确认删除该车辆");
            }
        }
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (type == 1) {
                    if (flag == 1) {//修改
                        startActivity(new Intent(getContext(), ModifyUsedCarActivity.class)
                                .putExtra("carId", carList.get(pos).getId()));
                    } else {
                        modifyCarState(1, carList.get(pos).getId());
                    }
                } else {
                    if (flag == 1) {//上架
                        modifyCarState(1, carList.get(pos).getId());
                    } else {//删除
                        modifyCarState(2, carList.get(pos).getId());
                    }

                }

            }
        });
    }

    /**
     * 修改销售状态
     *
     * @param state 目标状态
     * @param id    车辆id
     */
    private void modifyCarState(int state, String id) {
        // The single car id is sent under "ids". On code 0 the type-2 event goes out, and
        // onMessageEvent reloads page 1 from it.
        Map<String, Object> map = new HashMap<>();
        map.put("ids", id);
        map.put("state", state);
        HttpFacory.create().doPost(getContext(), "https://usedcar.shop.example/app/usedcars/updateUsedCarState", map, AllCarEntity.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean data) {
                if (data.code == 0) {
                    //更新列表
                    EventBus.getDefault().post(new EventBusMsgBean(2));
                    ToastUtils.show("操作成功");
                } else {
                    AppUtils.showToast(data.msg);
                }
            }

            @Override
            public void error(int status, String msg) {
                AppUtils.showToast(msg);
            }
        });
    }

    //选择品牌车型回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent leaves the filters and the list unchanged. resultCode is not
        // checked.
        if (data == null) return;
        if (requestCode == 101) {
            // All four values are overwritten, so an extra the picker did not set becomes null.
            brandId = data.getStringExtra("brandId");
            brandName = data.getStringExtra("brandName");
            modelId = data.getStringExtra("modelId");
            modelName = data.getStringExtra("modelName");
            // When a model was picked, existing brand (type 1) and model (type 2) tags are updated
            // in place, and any that are missing are added. Example: with no tags, picking brand A
            // and model X adds two tags. Picking brand B and model Y next updates both, with no
            // duplicates.
            if (!TextUtils.isEmpty(modelName)){//选择的是车型
                boolean flagBrand=false,flagModel=false;
                for (ConditionBean bean:tagConditionList){
                    if (bean.getType()==1){
                        bean.setText(brandName);
                        flagBrand=true;

                    }else if (bean.getType()==2){
                        bean.setText(modelName);
                        bean.setNoModel(false);
                        flagModel=true;
                    }
                }
                if (!flagBrand){
                    ConditionBean brandBean=new ConditionBean();
                    brandBean.setText(brandName);
                    brandBean.setType(1);
                    tagConditionList.add(brandBean);

                }
                if (!flagModel){
                    ConditionBean modelBean=new ConditionBean();
                    modelBean.setText(modelName);
                    modelBean.setType(2);
                    tagConditionList.add(modelBean);
                }
            }else {
                // When only a brand was picked, the model tag is blanked and marked noModel. If no
                // brand tag exists yet, a brand tag and an empty noModel model tag are both added.
                // If the brand name is empty too, the tags stay as they are, but the list still
                // reloads with the new ids.
                if (!TextUtils.isEmpty(brandName)){
                    boolean flagBrand=false;
                    for (ConditionBean bean:tagConditionList){
                        if (bean.getType()==1){
                            bean.setText(brandName);
                            flagBrand=true;

                        }else if (bean.getType()==2){
                            bean.setText("");
                            bean.setNoModel(true);
                        }
                    }
                    if (!flagBrand){
                        ConditionBean brandBean=new ConditionBean();
                        brandBean.setText(brandName);
                        brandBean.setType(1);
                        tagConditionList.add(brandBean);
                        ConditionBean modelBean=new ConditionBean();
                        modelBean.setText("");
                        modelBean.setType(2);
                        modelBean.setNoModel(true);
                        tagConditionList.add(modelBean);
                    }
                }
            }
            // The tags are redrawn, then the list reloads from page 1 with the new ids.
            tagLayout.setTags(tagConditionList);
            isRefresh=true;
            page=1;
            getUsedProductList();
        }
    }
    //删除已选中的条件
    @Override
    public void onItemDeleteClick(int pos) {
        // Removing the brand also drops the model, so all four values and every tag are cleared.
        // Removing the model keeps its tag but marks it noModel. For any other tag type nothing is
        // cleared, but the list still reloads.
        if (tagConditionList.get(pos).getType()==1){//品牌

            brandId="";
            brandName="";
            modelId="";
            modelName="";
            tagConditionList.clear();
        }else if (tagConditionList.get(pos).getType()==2) {//车型
            modelId="";
            modelName="";
            tagConditionList.get(pos).setNoModel(true);
        }
        tagLayout.setTags(tagConditionList);
        isRefresh=true;
        page=1;
        getUsedProductList();
    }
    //重置-----清除条件
    @Override
    public void onItemResetClick() {
        // Same clearing as removing the brand tag, followed by a page-1 reload.
        brandId="";
        brandName="";
        modelId="";
        modelName="";
        tagConditionList.clear();
        tagLayout.setTags(tagConditionList);
        isRefresh=true;
        page=1;
        getUsedProductList();
    }

    //选择车型
    @Override
    public void onItemSelectModelClick(int pos) {
        // pos is not used. The picker opens with the current brandName under request code 101,
        // just like the brand selector.
        Intent intent = new Intent(getContext(), BrandSlideModelActivity.class)
                .putExtra("brandName", brandName)
                .putExtra("type",1);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // isRefresh is cleared along with the page increment, so a success appends and a failure
        // undoes the increment.
        isRefresh = false;
        page++;
        getUsedProductList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        page = 1;
        getUsedProductList();
    }
}
