/*
 * Shows one shop saler's details, fetched from the server by the id passed in the launching
 * Intent, and lets the user edit or delete that saler or start adding a new one. initData fetches
 * the record, or shows the network-error layout when offline. getShopSalerDetail posts the id and
 * hands a successful result to setData, while any failure shows the error layout, whose reload
 * button retries. The screen subscribes to ShopSalerBean events from onResume until onDestroy and
 * refetches whenever one arrives. Deleting asks for confirmation in a dialog; on success the
 * screen unregisters, posts a ShopSalerBean for other subscribers and closes.
 */
package com.privelix.weiyedai.fragment.my.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.my.bean.ShopSalerBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.NetUtil;
import com.privelix.weiyedai.utils.ToastUtils;
import com.privelix.weiyedai.view.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SalerDetailActivity extends BaseActivity {
    /**
     * Saler id read from the Intent extra "id"; it is sent with both the detail and the delete
     * request and passed on when editing.
     */
    private String id;
    @BindView(R.id.activity_saler_detail_layout_delete)
    TextView tvDelete;
    @BindView(R.id.activity_saler_detail_layout_email)
    TextView tvEmail;
    @BindView(R.id.layout_app_title_page_operation_tv)
    TextView tvIncreaseSaler;
    @BindView(R.id.activity_saler_detail_layout_mobile)
    TextView tvMobile;
    @BindView(R.id.activity_saler_detail_layout_modify)
    TextView tvModify;
    @BindView(R.id.activity_saler_detail_layout_position)
    TextView tvPosition;
    @BindView(R.id.activity_saler_detail_layout_remark)
    TextView tvRemark;
    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.activity_saler_detail_layout_username)
    TextView tvUserName;

    @BindView(R.id.activity_saler_detail_layout_userphoto)
    CircleImageView ivUserPhoto;
    /**
     * Covers the content when offline or when a request fails; only a successful detail load hides
     * it again.
     */
    @BindView(R.id.layout_network_error_page_layout)
    RelativeLayout netErrorLayout;
    @BindView(R.id.network_error_page_reload_btn)
    TextView tvReloadData;

    // Reloads the details when a saler was changed elsewhere.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopSalerBean bean) {
        // The event's contents are ignored: any ShopSalerBean posted leads to a fresh request for
        // this.id.
        getShopSalerDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, and EventBus rejects registering the
        // same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here and after a delete, so events posted while another screen is on top still reach this
        // one.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_saler_detail_layout;
    }

    @Override
    protected void initView() {
        this.tvTitle.setText("销售详情");
        this.tvIncreaseSaler.setText("添加销售");
    }

    @Override
    protected void initData() {
        // The id is read before the connectivity check, so the reload button can use it later even
        // when the screen starts offline.
        this.id = getIntent().getStringExtra("id");
        if (NetUtil.isNetConnected(this)) {
            getShopSalerDetail();
        } else {
            this.netErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.layout_app_title_page_back_iv, R.id.layout_app_title_page_operation_tv, R.id.activity_saler_detail_layout_modify, R.id.activity_saler_detail_layout_delete, R.id.network_error_page_reload_btn})
    public void onViewClicked(View view) {
        // Clicks that AppUtils.isClickable rejects are dropped entirely, on top of the listeners'
        // own debouncing.
        if (AppUtils.isClickable(0.4f)) {
            switch (view.getId()) {
                case R.id.activity_saler_detail_layout_delete:
                    // Despite its name, the dialog offers only deletion.
                    showModifyOrDeleteDialog();
                    return;
                case R.id.activity_saler_detail_layout_modify:
                    // Editing passes this saler's id and keeps this screen open underneath; the
                    // add action below passes no id and also closes this screen.
                    startActivity(new Intent(this, IncreaseSalerActivity.class).putExtra("id", this.id));
                    return;
                case R.id.layout_app_title_page_back_iv:
                    finish();
                    return;
                case R.id.layout_app_title_page_operation_tv:
                    startActivity(new Intent(this, IncreaseSalerActivity.class));
                    finish();
                    return;
                case R.id.network_error_page_reload_btn:
                    // Retries only when connected; otherwise the error layout just stays visible.
                    if (NetUtil.isNetConnected(this)) {
                        getShopSalerDetail();
                        return;
                    } else {
                        this.netErrorLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                default:
                    return;
            }
        }
    }

    private void getShopSalerDetail() {
        // Every callback path, success or error, removes the loading page again.
        showLoadingPage();
        Map<String, Object> params = new HashMap<>();
        params.put("id", this.id);
        HttpFacory.create().doPost(this, "https://app.example/app/shop/findShopSaleById", params, ShopSalerBean.SalerBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                SalerDetailActivity.this.removeLoadingPage();
                // A code of 0 marks success; data is then cast to SalerBean, the class passed to
                // doPost.
                if (resultBean.code == 0) {
                    SalerDetailActivity.this.netErrorLayout.setVisibility(View.GONE);
                    ShopSalerBean.SalerBean bean = (ShopSalerBean.SalerBean) resultBean.data;
                    SalerDetailActivity.this.setData(bean);
                    return;
                }
                // A non-zero code is handled like a network failure: the error layout shows along
                // with the server's message.
                SalerDetailActivity.this.netErrorLayout.setVisibility(View.VISIBLE);
                AppUtils.showToast(resultBean.msg);
            }

            @Override
            public void error(int code, String msg) {
                SalerDetailActivity.this.netErrorLayout.setVisibility(View.VISIBLE);
                SalerDetailActivity.this.removeLoadingPage();
                AppUtils.showToast(msg);
            }
        });
    }

    private void setData(ShopSalerBean.SalerBean bean) {
        // A null bean leaves whatever the views already show.
        if (bean != null) {
            this.tvUserName.setText(bean.getName());
            StringBuilder sb = new StringBuilder();
            sb.append("职位：");
            // TextUtils.isEmpty treats null and "" alike, so a missing position, email or remark
            // all get the same placeholder text; position and email also get a label prefix, while
            // remark does not.
            sb.append(TextUtils.isEmpty(bean.getPositionName()) ? "暂无" : bean.getPositionName());
            this.tvPosition.setText(sb.toString());
            this.tvMobile.setText(bean.getMobile());
            StringBuilder sb2 = new StringBuilder();
            sb2.append("邮箱：");
            sb2.append(TextUtils.isEmpty(bean.getEmail()) ? "暂无" : bean.getEmail());
            this.tvEmail.setText(sb2.toString());
            this.tvRemark.setText(TextUtils.isEmpty(bean.getRemark()) ? "暂无" : bean.getRemark());
            // Glide loads with the application context, so the request is not bound to this
            // activity; the default user icon shows while the image loads.
            Glide.with(getApplicationContext()).load(bean.getUserImg()).apply(new RequestOptions().placeholder(R.mipmap.user_photo_default_icon)).into(this.ivUserPhoto);
        }
    }

    private void showModifyOrDeleteDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_layout, null);
        dialog.setContentView(view);
        // Back press or a tap outside closes the dialog without deleting.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(17);
        window.setWindowAnimations(R.style.pop_animation);
        window.setLayout(-1, -2);
        dialog.show();
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_confirm_layout_title);
        TextView tvCancle = (TextView) view.findViewById(R.id.dialog_confirm_layout_cancle);
        TextView tvYes = (TextView) view.findViewById(R.id.dialog_confirm_layout_yes);
        tvTitle.setText("是否删除该名销售？");
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteSaler only starts the request; the dialog closes right away, whatever the
                // outcome.
                SalerDetailActivity.this.deleteSaler();
                dialog.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void deleteSaler() {
        showLoadingPage();
        Map<String, Object> params = new HashMap<>();
        params.put("id", this.id);
        HttpFacory.create().doPost(this, "https://app.example/app/shop/removeShopSale", params, ShopSalerBean.SalerBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                SalerDetailActivity.this.removeLoadingPage();
                if (resultBean.code == 0) {
                    ToastUtils.show("已删除该销售");
                    // Posts an empty ShopSalerBean so that other subscribers reload, then closes this
                    // screen.
                    EventBus.getDefault().unregister(SalerDetailActivity.this);
                    EventBus.getDefault().post(new ShopSalerBean());
                    SalerDetailActivity.this.finish();
                    return;
                }
                // On a non-zero code the screen stays open and shows the server's message, so the
                // user can try again.
                AppUtils.showToast(resultBean.msg);
            }

            @Override
            public void error(int code, String msg) {
                SalerDetailActivity.this.removeLoadingPage();
                AppUtils.showToast(msg);
            }
        });
    }
}
