/*
 * Shows the signed-in shop's profile page. On every resume it fetches user and shop data with the
 * stored token, keeps the parsed LoginSuccessBean in a field, and fills the bound text views and
 * avatar from it. Taps on the menu rows go through onViewClicked, which opens other screens (some
 * carrying that cached bean) or opens a confirmation dialog. Confirming clears the stored login
 * keys and returns to the login screen. The view fields are set and cleared by
 * MyPageFragment_ViewBinding.
 */
package com.privelix.weiyedai.fragment.my;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privelix.weiyedai.App;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.base.BaseFragment;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.login.activity.AppLoginActivity;
import com.privelix.weiyedai.fragment.login.bean.LoginSuccessBean;
import com.privelix.weiyedai.fragment.my.activity.FeedbackActivity;
import com.privelix.weiyedai.fragment.my.activity.ModifyShopInfoActivity;
import com.privelix.weiyedai.fragment.my.activity.SecuritySettingActivity;
import com.privelix.weiyedai.fragment.my.activity.ShopSalerListActivity;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.MyStatuBarUtils;
import com.privelix.weiyedai.utils.SharedPreferencesUtil;
import com.privelix.weiyedai.utils.ToastUtils;
import com.privelix.weiyedai.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyPageFragment extends BaseFragment {

    @BindView(R.id.fragment_my_info_layout_photo_iv)
    CircleImageView userPhotoIv;

    @BindView(R.id.fragment_my_info_layout_shop_name)
    TextView tvShopName;

    @BindView(R.id.fragment_my_info_layout_shop_mobile)
    TextView tvShopMobile;

    @BindView(R.id.fragment_my_info_layout_onsale_carnum)
    TextView tvOnsaleCarNum;

    @BindView(R.id.fragment_my_info_layout_undute_cluenum)
    TextView tvUndoClueNum;

    @BindView(R.id.fragment_my_info_layout_today_cluenum)
    TextView tvTodayClueNum;

    @BindView(R.id.fragment_my_info_layout_saler_num)
    TextView tvSalerNum;

    /**
     * Last successful response from getUserAndShopInfo. It is null until the first request
     * succeeds, so the shop-info branch and setData check it before use.
     */
    private LoginSuccessBean loginSuccessBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_info_layout;
    }

    @Override
    public void initView(View view) {
        MyStatuBarUtils.setStatusBarColor(getActivity(), R.color.transparent);
    }

    private void setTranslucentStatus(boolean on) {
        Window win = getActivity().getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is fetched again on every resume rather than once in initData, so coming back
        // from a screen this page opened shows current values.
        getUserAndShopInfo();
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.fragment_my_info_layout_shop_info, R.id.fragment_my_info_layout_security_setting, R.id.fragment_my_info_layout_account_security, R.id.fragment_my_info_layout_saler_num, R.id.fragment_my_info_layout_exit_account, R.id.fragment_my_info_layout_suggestion_feedback})
    public void onViewClicked(View view) {

        // This check runs before the switch, so when AppUtils.isClickable(0.4f) returns false the
        // tap is dropped for every row below.
        if (!AppUtils.isClickable(0.4f)) return;

        switch (view.getId()) {
            case R.id.fragment_my_info_layout_shop_info:
                // There is nothing to pass until the first fetch succeeds, so the tap is ignored.
                if(loginSuccessBean == null) return;
                // putStringArrayListExtra takes an ArrayList, so the cast requires getFiles() to
                // return one at runtime. The shop travels under the key "shopBean" and the list
                // under "files".
                startActivity(new Intent(getActivity(), ModifyShopInfoActivity.class).putExtra("shopBean", loginSuccessBean.getShop()).putStringArrayListExtra("files",(ArrayList<String>) loginSuccessBean.getFiles()));
                break;
            case R.id.fragment_my_info_layout_security_setting:
                // Passes the cached bean as it stands, which is null if no fetch has succeeded
                // yet.
                startActivity(new Intent(getActivity(), SecuritySettingActivity.class).putExtra("loginBean",loginSuccessBean));
                break;

            case R.id.fragment_my_info_layout_account_security:  //账户安全
                ToastUtils.show("该功能暂未开放");
                break;

            case R.id.fragment_my_info_layout_saler_num:
                startActivity(new Intent(getActivity(), ShopSalerListActivity.class));
                break;

            case R.id.fragment_my_info_layout_exit_account:
                confirmExitLogin();
                break;

            case R.id.fragment_my_info_layout_suggestion_feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
        }

    }

    //退出登录
    private void confirmExitLogin() {

        // A new dialog is built on each call; it closes on back press, on an outside touch, or
        // through either button below.
        final Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm_layout, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.pop_animation);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width dialog whose height
        // fits its content.
        window.setLayout(-1, -2);
        dialog.show();

        // These views are looked up on the inflated layout, so they are found even though show()
        // has already been called.
        TextView titleTv = view.findViewById(R.id.dialog_confirm_layout_title);
        TextView cancelTv = view.findViewById(R.id.dialog_confirm_layout_cancle);
        TextView yesTv = view.findViewById(R.id.dialog_confirm_layout_yes);

        titleTv.setText("是否退出登录");

        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overwrites the token, login id and shop id in preferences; tokenflag is the same
                // key getUserAndShopInfo reads for its request.
                SharedPreferencesUtil.save(getContext(), "loginId", "");
                SharedPreferencesUtil.save(getContext(), "tokenflag", "");
                SharedPreferencesUtil.save(getContext(), "shopId", "");

                // The login screen is started before finishAllActivity runs, and the dialog is
                // dismissed last.
                startActivity(new Intent(getActivity(), AppLoginActivity.class));
                App.getInstance().finishAllActivity();
                dialog.dismiss();
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }



    /*****************************    获取店铺和个人信息      ***********************************/

    private void getUserAndShopInfo(){

        Map<String,Object> map = new HashMap<>();
        // The token comes from the tokenflag preference, with an empty default when nothing is
        // stored.
        map.put("token", SharedPreferencesUtil.getMessage(getContext(), "tokenflag", ""));
        HttpFacory
                .create()
                .doPost(getContext(),"https://sso.shop-service.example/front/shop/findUserByToken",map, LoginSuccessBean.class, 0, new NetworkCallback() {
                    @Override
                    public void success(ResultBean bean) {
                        // A code of 0 marks success. Any other code shows the server's msg and
                        // leaves the cached bean and the views unchanged.
                        if(bean.code == 0){

                            // data is cast to LoginSuccessBean, the class passed to doPost above.
                            // Storing it in the field before setData matters, because setData
                            // reads the field, not this local.
                            LoginSuccessBean loginSuccessBean = (LoginSuccessBean) bean.data;
                            MyPageFragment.this.loginSuccessBean = loginSuccessBean;
                            setData();

                        }else {
                            AppUtils.showToast(bean.msg);
                        }
                    }

                    @Override
                    public void error(int code, String ex) {
                        // A request failure only shows ex; the previous bean and displayed values
                        // stay as they were.
                        AppUtils.showToast(ex);
                    }
                });
    }

    private void setData() {

        if(loginSuccessBean != null){

            // The shop and user parts are filled independently, so a response missing one still
            // updates the other.
            if(loginSuccessBean.getShop() != null){
                tvShopName.setText(loginSuccessBean.getShop().getName());
                tvShopMobile.setText(loginSuccessBean.getShop().getCustomService());
            }

            if(loginSuccessBean.getUser() != null){
                // Each count falls back to "0" when it is null or empty, since TextUtils.isEmpty
                // covers both. For example, a getProductsNum() of "" shows 0, while "12" shows 12.
                tvOnsaleCarNum.setText(TextUtils.isEmpty(loginSuccessBean.getUser().getProductsNum()) ? "0" : loginSuccessBean.getUser().getProductsNum());
                tvUndoClueNum.setText(TextUtils.isEmpty(loginSuccessBean.getUser().getUnHandleClueNum()) ? "0" : loginSuccessBean.getUser().getUnHandleClueNum());
                tvTodayClueNum.setText(TextUtils.isEmpty(loginSuccessBean.getUser().getTodayClueNum()) ? "0" : loginSuccessBean.getUser().getTodayClueNum());
                tvSalerNum.setText(TextUtils.isEmpty(loginSuccessBean.getUser().getSaleNum()) ? "0" : loginSuccessBean.getUser().getSaleNum());

                // Glide shows the default user photo until the profile image loads.
                Glide.with(getContext()).load(loginSuccessBean.getUser().getUserProfile()).apply(new RequestOptions().placeholder(R.mipmap.user_photo_default_icon)).into(userPhotoIv);
            }

        }

    }

}
