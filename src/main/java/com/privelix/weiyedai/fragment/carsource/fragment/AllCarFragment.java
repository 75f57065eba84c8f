/*
 * Shows a page-by-page list of a shop's cars, either on sale or taken off sale depending on the
 * "type" argument, filtered by a brand and optional model picked in BrandSlideModelActivity and
 * shown as tags in tagLayout. Every reload path (first load, pull-to-refresh, reload button,
 * filter pick, tag removal, reset, state change, event type 2) runs with isRefresh true and page 1
 * before calling getProductList, while load-more sets isRefresh false and advances page. setData
 * then replaces or appends carList. Row actions go through a confirm dialog that either opens
 * ModifyCarActivity or sends a state change through modifyCarState. EventBus registration happens
 * in onResume and is dropped in onDestroyView.
 */
package com.privelix.weiyedai.fragment.carsource.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.privelix.weiyedai.fragment.carsource.activity.CarDetailActivity;
import com.privelix.weiyedai.fragment.carsource.activity.ModifyCarActivity;
import com.privelix.weiyedai.fragment.carsource.adapter.AllCarListAdapter;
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

public class AllCarFragment extends BaseFragment implements AllCarListAdapter.onItemClickListener, TagContainerLayout.OnConditionClickListener,OnRefreshLoadMoreListener {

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
    /**
     * carList is the list handed to this adapter in initData, and setData changes it only in place
     * (clear and addAll) before calling notifyDataSetChanged.
     */
    private AllCarListAdapter carListAdapter;
    private List<AllCarEntity.DataBean> carList=new ArrayList<>();
    /**
     * Filter tags shown in tagLayout: entries of type 1 hold the brand and type 2 the model, and
     * onActivityResult updates an existing entry of a type before it adds a new one.
     */
    private List<ConditionBean> tagConditionList=new ArrayList<>();
    /**
     * 1 selects the on-sale endpoint and 2 the off-sale one; it also picks the dialog titles and
     * actions and decides whether a row opens details. It is set once in initData.
     */
    private int type;
    /**
     * brandId and modelId start as null and become empty strings after a tag reset or brand-tag
     * removal; either value is put into the request map as it is.
     */
    private String brandId;
    private String brandName;
    private String modelId;
    private String modelName;
    /**
     * True means the next successful response replaces carList; false means the response is
     * appended and a failed request rolls page back.
     */
    private boolean isRefresh=true;
    /**
     * 1-based page index, sent with size 10 per request; page 1 always goes with a fresh list.
     */
    private int page=1;
    private int size=10;

    /**
     * Type 2 reloads the list from page 1. modifyCarState posts this same event after a successful
     * update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMsgBean message) {
        if (message == null) {
            return;
        }

        // Only type 2 is handled; other message types are ignored.
        switch (message.getType()) {
            case 2://刷新车辆列表
                isRefresh=true;
                page=1;
                getProductList();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check keeps repeated onResume calls from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the onResume registration, so events stop reaching a fragment whose bound
        // views are being torn down.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View contentView) {
        carListRv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void initData() {
        // The arguments must carry "type" as an Integer; a missing key fails here because the cast
        // unboxes null.
        type = (int) getArguments().get("type");
        carListAdapter=new AllCarListAdapter(getContext(),carList,type);
        carListRv.setAdapter(carListAdapter);

        // Without a network the first request is skipped and the error page is shown; the reload
        // button retries.
        if (NetUtil.isNetConnected(getContext())) {
            getProductList();
        } else {
            netErrorLayout.setVisibility(View.VISIBLE);
            nodateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        carListAdapter.setOnItemClickListener(this);
        tagLayout.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        tvSelectBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 101 routes the picked brand and model back to onActivityResult; the
                // current brandName is passed along with type 1.
                startActivityForResult(new Intent(getActivity(), BrandSlideModelActivity.class)
                        .putExtra("brandName",brandName)
                        .putExtra("type",1)
                        ,101);
            }
        });

        tvReloadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtil.isNetConnected(getContext())) {
                    isRefresh=true;
                    page=1;
                    getProductList();
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_car_layout;
    }

    /**
     * 获取车辆列表
     */
    private void getProductList() {
        Map<String, Object> map = new HashMap<>();
        map.put("brandId", brandId);
        map.put("modelId", modelId);
        map.put("page", page);
        map.put("size", size);

        String URL=null;
        // Only types 1 and 2 map to an endpoint.
        if (type == 1) {//在售车辆
            URL="https://api.shop-backend.example/app/shop/findShopOnSaleProductList";
        } else if (type == 2) {//已下架车辆
            URL="https://api.shop-backend.example/app/shop/findShopUnSaleProductList";
        }

        HttpFacory.create().doPost(getContext(), URL, map, AllCarEntity.class, 0, new NetworkCallback() {

            @Override
            public void success(ResultBean resultInfo) {
                // Code 0 marks success; a null data payload shows the no-data page and leaves the
                // list as it is.
                if (resultInfo.code == 0) {
                    AllCarEntity carEntity = (AllCarEntity) resultInfo.data;
                    if (carEntity != null) {
                        setData(carEntity);
                    } else {
                        netErrorLayout.setVisibility(View.GONE);
                        nodateLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    AppUtils.showToast(resultInfo.msg);
                    // Rolls back the increment made in onLoadMore: a failed request for page 3
                    // returns page to 2, so the next load-more asks for page 3 again.
                    if (!isRefresh) page--;
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                    // Both finish calls are made because either the refresh or the load-more
                    // indicator may have started this request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void error(int statusCode,String error) {
                AppUtils.showToast(error);
                // Same rollback and error page as a non-zero result code.
                if (!isRefresh) page--;
                netErrorLayout.setVisibility(View.VISIBLE);
                nodateLayout.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void setData(AllCarEntity data) {
        if (isRefresh) {
            // Clearing first means a refresh never keeps rows from earlier pages; an empty first
            // page leaves carList empty and shows the no-data page.
            carList.clear();
            if (data.getProductlist() != null && data.getProductlist().size() > 0) {
                netErrorLayout.setVisibility(View.GONE);
                nodateLayout.setVisibility(View.GONE);
                carList.addAll(data.getProductlist());
            } else {
                netErrorLayout.setVisibility(View.GONE);
                nodateLayout.setVisibility(View.VISIBLE);
            }
            carListAdapter.notifyDataSetChanged();
            // Jumps back to the top so a refreshed or newly filtered list starts at its first row.
            carListRv.scrollToPosition(0);
        } else {
            // Load-more appends only a non-empty page; an empty page leaves the list and the empty
            // and error pages as they are.
            if (data.getProductlist() != null && data.getProductlist().size() > 0) {
                carList.addAll(data.getProductlist());
            }
            carListAdapter.notifyDataSetChanged();
        }

        // Runs in both modes so whichever indicator started the request stops after a response
        // with data.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onItemClickDetail(int position) {
        //跳转车辆详情
        if (carList.get(position).getProduct() != null) {
            // Only the on-sale list (type 1) opens the detail page; taps on off-sale rows do
            // nothing.
            if (type == 1) {
                startActivity(new Intent(getContext(), CarDetailActivity.class)
                        .putExtra("carId", carList.get(position).getProduct().getId())
                );
            }
        }
    }

    @Override
    public void onItemClickModify(int position) {
        //修改/重新上架----
        showModifyDialog(1,position);
    }

    @Override
    public void onItemClickOffsale(int position) {
        //下架/删除
        showModifyDialog(2,position);
    }

    /**
     * flag 1 comes from onItemClickModify and 2 from onItemClickOffsale; together with type it
     * selects one of four titles and, on confirm, one of four actions. pos indexes carList and is
     * read only when Yes is pressed.
     */
    private void showModifyDialog(final int flag, int pos) {
        final Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm_layout, null);
        dialog.setContentView(view);

        //可通过返回键取消对话框
        dialog.setCancelable(true);
        //设置点击对话框外部取消对话框
        dialog.setCanceledOnTouchOutside(true);
        //设置对话框的大小
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.pop_animation);
        // Full width and content height, centred in the window.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.show();
        //初始化控件
        TextView tvTitle = view.findViewById(R.id.dialog_confirm_layout_title);
        TextView tvCancle = view.findViewById(R.id.dialog_confirm_layout_cancle);
        TextView tvYes = view.findViewById(R.id.dialog_confirm_layout_yes);

        if (type==1){
            if (flag==1){
                tvTitle.setText("确认修改该车辆");
            }else {
                tvTitle.setText("确认下架该车辆");
            }
        }else {
            if (flag==1){
                tvTitle.setText("确认重新上架该车辆");
            }else {
                tvTitle.setText("确认删除该车辆");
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
                // On confirm, type 1 with flag 1 opens ModifyCarActivity, type 1 with flag 2 sends
                // state 0, type 2 with flag 1 sends state 1 and type 2 with flag 2 sends state 2,
                // in line with the four titles set above.
                if (type==1){
                    if (flag==1){
                        startActivity(new Intent(getContext(), ModifyCarActivity.class)
                                .putExtra("carId",carList.get(pos).getProduct().getId()));
                    }else {
                        modifyCarState(0,carList.get(pos).getProduct().getId());
                    }
                }else {
                    if (flag==1){
                        modifyCarState(1,carList.get(pos).getProduct().getId());
                    }else {
                        modifyCarState(2,carList.get(pos).getProduct().getId());
                    }
                }
            }
        });

    }

    /**
     * 修改车辆状态
     */
    private void modifyCarState(int flag,String carId) {
        Map<String,Object> map=new HashMap<>();
        List<String> carIdList=new ArrayList<>();
        carIdList.add(carId);
        // The ids go out as one comma-separated string: List.toString gives "[abc]" and removing
        // the brackets leaves "abc"; two ids would become "a, b" with a space after the comma.
        map.put("productIdList", carIdList.toString().replace("[","").replace("]",""));
        // flag is the target state code chosen in showModifyDialog.
        map.put("flag", flag);
        HttpFacory.create().doPost(getContext(), "https://api.shop-backend.example/app/shop/updateProduct", map, AllCarEntity.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean resultInfo) {
                if (resultInfo.code == 0) {
                    EventBus.getDefault().post(new EventBusMsgBean(2));
                    ToastUtils.show("操作成功");
                    // After success the list reloads from page 1 with the current filters; a
                    // failure only shows a toast and leaves the list untouched.
                    isRefresh=true;
                    page=1;
                    getProductList();
                } else {
                    AppUtils.showToast(resultInfo.msg);
                }
            }

            @Override
            public void error(int statusCode,String error) {
                AppUtils.showToast(error);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no Intent leaves filters and tags unchanged and skips the reload.
        if (data == null) {
            return;
        }

        if (requestCode == 101) {
            // Any extra absent from the result becomes null and overwrites the previous filter
            // value.
            brandId = data.getStringExtra("brandId");
            brandName = data.getStringExtra("brandName");
            modelId = data.getStringExtra("modelId");
            modelName = data.getStringExtra("modelName");

            boolean seletSeries=false;//是否已选车系

            //判断是否选择品牌/品牌+车系
            if (!TextUtils.isEmpty(modelName)){//选择车系了
                seletSeries=true;
            }

            boolean isModel=false;//是否添加过车系，避免多次添加
            boolean isModel2=false;//是否添加过品牌，避免多次添加
            //添加/修改条件标签，有就直接选中，没有则自动添加
            if (seletSeries){
                for (ConditionBean bean:tagConditionList){
                    if (bean.getType()==1){//修改品牌名称
                        bean.setText(brandName);
                        isModel2=true;
                    }else if (bean.getType()==2){//修改车系名称
                        bean.setText(modelName);
                        bean.setNoModel(false);
                        isModel=true;
                    }
                }
                if (!isModel2) {//添加品牌标签
                    ConditionBean bean=new ConditionBean();
                    bean.setText(brandName);
                    bean.setType(1);
                    tagConditionList.add(bean);
                }
                if (!isModel) {//添加车系标签
                    ConditionBean bean1=new ConditionBean();
                    bean1.setText(modelName);
                    bean1.setType(2);
                    tagConditionList.add(bean1);
                }
            }else {
                // With a brand only, any model tag is blanked and marked noModel; if no brand tag
                // existed, a brand tag and a blank noModel model tag are added as a pair. Example:
                // an empty list and brand "X" give [brand "X", model "" noModel]. If brandName is
                // empty too, the tags stay as they are but the list still reloads.
                if (!TextUtils.isEmpty(brandName)){//只添加品牌标签
                    for (ConditionBean bean:tagConditionList){
                        if (bean.getType()==1){
                            bean.setText(brandName);
                            isModel2=true;
                        }else if (bean.getType()==2){
                            bean.setText("");
                            bean.setNoModel(true);
                        }
                    }
                    if (!isModel2) {//添加品牌
                        ConditionBean bean=new ConditionBean();
                        bean.setText(brandName);
                        bean.setType(1);
                        tagConditionList.add(bean);

                        ConditionBean bean1=new ConditionBean();
                        bean1.setText("");
                        bean1.setType(2);
                        bean1.setNoModel(true);
                        tagConditionList.add(bean1);
                    }
                }
            }

            //根据条件重置标签
            tagLayout.setTags(tagConditionList);

            isRefresh=true;
            page=1;
            getProductList();
        }

    }

    @Override
    public void onItemDeleteClick(int pos) {
        //删除标签-如果是品牌则重置筛选条件，如果只是车系，则删除车系条件
        if (tagConditionList.get(pos).getType()==1){//删除品牌标签-重置内存及界面
            brandId="";
            brandName="";
            modelId="";
            modelName="";
            tagConditionList.clear();
        }else if (tagConditionList.get(pos).getType()==2){//删除车系标签-修改界面为选择品牌
            modelId="";
            modelName="";
            // The tag's text is left unchanged; only the noModel flag is set.
            tagConditionList.get(pos).setNoModel(true);
        }
        tagLayout.setTags(tagConditionList);
        isRefresh=true;
        page=1;
        getProductList();
    }

    @Override
    public void onItemResetClick() {
        //删除所有标签-删除条件
        brandId="";
        brandName="";
        modelId="";
        modelName="";
        tagConditionList.clear();
        tagLayout.setTags(tagConditionList);
        isRefresh=true;
        page=1;
        getProductList();
    }

    @Override
    public void onItemSelectModelClick(int pos) {
        //跳转选择品牌/车系界面
        Intent intent=new Intent(getContext(), BrandSlideModelActivity.class);
        intent.putExtra("brandName",brandName);
        intent.putExtra("type",1);
        startActivityForResult(intent,101);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page advances before the request. A failed load-more rolls it back.
        isRefresh=false;
        page++;
        getProductList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts from page 1 with the current filters.
        isRefresh=true;
        page=1;
        getProductList();
    }
}
