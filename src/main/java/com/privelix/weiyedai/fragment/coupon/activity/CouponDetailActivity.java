/*
 * Shows one coupon's details, fetched by the id passed in the starting intent under the key "id".
 * initData and the reload button share one path: when the device is online, getCouponDetail posts
 * the id and setData fills the text views from the returned CouponBean. When it is offline, or the
 * reply fails or has a non-zero code, the network-error overlay is shown so the user can retry.
 * setData also picks whether the price row is shown and which colour scheme applies, from the
 * coupon's type and status fields.
 */
package com.privelix.weiyedai.fragment.coupon.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.coupon.bean.CouponListBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.MyUtils;
import com.privelix.weiyedai.utils.NetUtil;

import java.util.HashMap;
import java.util.Map;

public class CouponDetailActivity extends BaseActivity {


    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.layout_app_title_page_back_iv)
    ImageView ivBack;
    @BindView(R.id.activity_coupon_detail_layout_name)
    TextView tvName;
    @BindView(R.id.activity_coupon_detail_layout_details)
    TextView tvDetails;
    @BindView(R.id.activity_coupon_detail_layout_expiretime)
    TextView tvExpireTime;
    @BindView(R.id.activity_coupon_detail_layout_state)
    TextView tvState;
    @BindView(R.id.activity_coupon_detail_layout_remark)
    TextView tvRemark;
    @BindView(R.id.activity_coupon_detail_layout_status)
    ImageView ivStatus;
    @BindView(R.id.activity_coupon_detail_layout_price)
    TextView tvCouponPrice;
    @BindView(R.id.layout_network_error_page_layout)
    RelativeLayout netErrorLayout;
    @BindView(R.id.network_error_page_reload_btn)
    TextView tvReloadData;

    //优惠券id
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_detail_layout;
    }

    @Override
    protected void initData() {
        // Read once here, and every reload tap reuses this same id.
        id = getIntent().getStringExtra("id");
        if (NetUtil.isNetConnected(this)) {
            getCouponDetail();
        } else {
            netErrorLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initView() {
        tvTitle.setText("优惠券详情");
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponDetailActivity.this.finish();
            }
        });
        // Retry path: it repeats the online check, so an offline tap keeps the error overlay up
        // instead of starting a request.
        tvReloadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetUtil.isNetConnected(CouponDetailActivity.this)) {
                    getCouponDetail();
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void getCouponDetail(){

        // Both callbacks remove the loading page, so each finished request clears it whether it
        // succeeds or fails.
        showLoadingPage();
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        HttpFacory.create().doPost(this, "https://car.shop.example/app/shop/findCouponInfo",
                params, CouponListBean.CouponBean.class, 0, new NetworkCallback() {
                    @Override
                    public void success(ResultBean resultBean) {
                        removeLoadingPage();
                        // Only code 0 is treated as success; any other code keeps the error
                        // overlay up and toasts the message from the reply.
                        if (resultBean.code == 0) {
                            netErrorLayout.setVisibility(View.GONE);
                            CouponListBean.CouponBean data =  ((CouponListBean.CouponBean) resultBean.data);
                            // A successful reply with no data hides the error overlay but leaves
                            // the fields as they were.
                            if(data!=null){
                                setData(data);
                            }

                        } else {
                            netErrorLayout.setVisibility(View.VISIBLE);
                            AppUtils.showToast(resultBean.msg);
                        }
                    }

                    @Override
                    public void error(int code, String msg) {
                        netErrorLayout.setVisibility(View.VISIBLE);
                        removeLoadingPage();
                        AppUtils.showToast(msg);
                    }
                });
    }

    /**
     * Copies the coupon's fields into the views. The expire-time string is parsed as a long and
     * formatted with the pattern yyyy-MM-dd after a fixed prefix, and an empty expire time blanks
     * that line instead.
     */
    private void setData(CouponListBean.CouponBean data) {
        tvName.setText(data.getName());
        tvDetails.setText(data.getDetails());
        tvRemark.setText(data.getRemark());
        if (!TextUtils.isEmpty(data.getExpireTime())) {
            tvExpireTime.setText("有效期至  " +
                    MyUtils.transferLongToDate("yyyy-MM-dd", Long.parseLong(data.getExpireTime())));
        } else {
            tvExpireTime.setText("");
        }

        // The price row is shown only for type "2", prefixed with ¥: type "2" with price 50 shows
        // "¥50". Any other type, or an empty one, hides the row.
        if (!TextUtils.isEmpty(data.getType()) && data.getType().equals("2")){
            tvCouponPrice.setVisibility(View.VISIBLE);
            tvCouponPrice.setText("¥"+data.getPrice());
        }else {
            tvCouponPrice.setVisibility(View.GONE);
        }

        // Status "1" gives the active look: state text shown, status icon hidden, coloured name
        // and details. Any other non-empty status swaps the two and greys all three texts. An
        // empty status leaves the previous visibility and colours untouched.
        if (!TextUtils.isEmpty(data.getStatus())) {
            if (data.getStatus().equals("1")) {
                tvState.setVisibility(View.VISIBLE);
                ivStatus.setVisibility(View.GONE);
                tvName.setTextColor(getResources().getColor(R.color.orange));
                tvDetails.setTextColor(getResources().getColor(R.color.color_717788));
                tvExpireTime.setTextColor(getResources().getColor(R.color.color_b2));
            } else {
                tvState.setVisibility(View.GONE);
                ivStatus.setVisibility(View.VISIBLE);
                tvName.setTextColor(getResources().getColor(R.color.color_cc));
                tvDetails.setTextColor(getResources().getColor(R.color.color_cc));
                tvExpireTime.setTextColor(getResources().getColor(R.color.color_cc));
            }
        }
    }


}
