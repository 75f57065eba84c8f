/*
 * Shows the list of coupons already redeemed and lets the user redeem another by typing its code.
 * initView hands couponUserlist to the adapter, and getExchangeCouponList later clears and refills
 * that same list instance before notifying the adapter. Each load outcome shows at most one of two
 * overlays: the network-error page on a failed request or a non-zero result code, and the no-data
 * page when nothing comes back. initData and the reload button only request the list while a
 * network is connected. A successful code check reloads the list and empties the input field.
 */
package com.privelix.weiyedai.fragment.coupon.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.base.BaseFragment;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.coupon.adapter.CouponUserAdapter;
import com.privelix.weiyedai.fragment.coupon.bean.CouponListBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangedCouponFragment extends BaseFragment {

    @BindView(R.id.fragment_exchange_coupon_layout_code)
    EditText editCouponCode;
    @BindView(R.id.fragment_exchange_coupon_layout_lv)
    ListView exCouponLv;
    @BindView(R.id.fragment_exchange_coupon_layout_delete_code)
    ImageView ivDeleteCode;
    @BindView(R.id.fragment_exchange_coupon_layout_confirm)
    TextView tvConfirm;
    @BindView(R.id.layout_no_data_page_layout)
    RelativeLayout nodateLayout;
    @BindView(R.id.layout_network_error_page_layout)
    RelativeLayout netErrorLayout;
    @BindView(R.id.network_error_page_reload_btn)
    TextView tvReloadData;

    private CouponUserAdapter userAdapter;
    /**
     * Backing list for userAdapter; it is edited in place, never reassigned, so the adapter set up
     * in initView keeps pointing at it.
     */
    private List<CouponListBean.CouponBean> couponUserlist = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exchange_coupon_layout;
    }

    @Override
    public void initView(View view) {
        userAdapter = new CouponUserAdapter(getContext(), couponUserlist);
        exCouponLv.setAdapter(userAdapter);
    }

    @Override
    public void initData() {
        // With no connection no request is sent, and the error overlay is shown while the no-data
        // overlay is hidden so both never appear together.
        if (NetUtil.isNetConnected(getContext())) {
            getExchangeCouponList();
        } else {
            netErrorLayout.setVisibility(View.VISIBLE);
            nodateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap is dropped when AppUtils.isClickable(1.0f) returns false, before any
                // request is built.
                if (!AppUtils.isClickable(1.0f)) {
                    return;
                }
                confirmCouponCode();
            }
        });

        tvReloadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetUtil.isNetConnected(getContext())) {
                    getExchangeCouponList();
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                }
            }
        });

        ivDeleteCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged below, which hides this button and
                // disables the confirm button again.
                editCouponCode.setText("");
            }
        });

        editCouponCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The check uses trimmed text, so a code of only spaces counts as empty and keeps
                // confirm disabled with the grey background; any visible character enables it with
                // the blue one.
                if (!TextUtils.isEmpty(editCouponCode.getText().toString().trim())) {
                    ivDeleteCode.setVisibility(View.VISIBLE);
                    tvConfirm.setEnabled(true);
                    tvConfirm.setBackgroundResource(R.drawable.shape_blue_circle_corner_20_radis_bg);
                } else {
                    ivDeleteCode.setVisibility(View.GONE);
                    tvConfirm.setEnabled(false);
                    tvConfirm.setBackgroundResource(R.drawable.shape_deep_gray_20_radis_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 获取已兑换优惠券列表
     */
    private void getExchangeCouponList() {
        // A single request for page 1 with size 1000; no further pages are fetched, so at most the
        // first 1000 entries can appear.
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("size", 1000);
        HttpFacory.create().doPost(getContext(), "https://shop.dealer.example/app/shop/findCouponUserList", map, CouponListBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                // Only code 0 counts as success; any other code shows the error overlay together
                // with the server message.
                if (resultBean.code == 0) {
                    CouponListBean listBean = (CouponListBean) resultBean.data;
                    if (listBean != null) {
                        // Clearing before addAll makes a reload replace the old entries instead of
                        // appending to them; an empty or null list leaves it empty and shows the
                        // no-data overlay.
                        couponUserlist.clear();
                        if (listBean.getList() != null && listBean.getList().size() > 0) {
                            netErrorLayout.setVisibility(View.GONE);
                            nodateLayout.setVisibility(View.GONE);
                            couponUserlist.addAll(listBean.getList());
                        } else {
                            netErrorLayout.setVisibility(View.GONE);
                            nodateLayout.setVisibility(View.VISIBLE);
                        }
                        // Runs in both branches, so a reload that returns no entries also empties
                        // the rows already on screen.
                        userAdapter.notifyDataSetChanged();
                    } else {
                        // When data is null, the no-data overlay is shown without clearing
                        // couponUserlist or notifying the adapter.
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
            public void error(int i, String s) {
                // Transport failure: the error overlay plus the message s, whose reload button
                // calls getExchangeCouponList again.
                netErrorLayout.setVisibility(View.VISIBLE);
                nodateLayout.setVisibility(View.GONE);
                AppUtils.showToast(s);
            }
        });
    }

    /**
     * 校验优惠券码
     */
    private void confirmCouponCode() {
        Map<String, Object> map = new HashMap<>();
        // Sends the same trimmed text that enabled the confirm button.
        map.put("couponCode", editCouponCode.getText().toString().trim());
        HttpFacory.create().doPost(getContext(), "https://shop.dealer.example/app/shop/verifyCouponCode", map, CouponListBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                if (resultBean.code == 0) {
                    // The list is reloaded here without the connectivity check used elsewhere;
                    // clearing the field afterwards disables confirm through the text watcher.
                    getExchangeCouponList();
                    editCouponCode.setText("");
                    AppUtils.showToast("校验成功");
                } else {
                    AppUtils.showToast(resultBean.msg);
                }
            }

            @Override
            public void error(int i, String s) {
                AppUtils.showToast(s);
            }
        });
    }

}
