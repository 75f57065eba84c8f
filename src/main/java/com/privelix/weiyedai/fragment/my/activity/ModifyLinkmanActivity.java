/*
 * Lets the user edit the shop's contact-person name and saves it by posting the whole shop record
 * back to the server. initView reads a LoginSuccessBean from the intent extras and pre-fills the
 * name field. The submit click checks the field and calls saveShopInfo, which copies every shop
 * value from that bean, swaps in the edited name, and posts it. On a successful reply the activity
 * returns the new name to its caller with result code 1001 and closes.
 */
package com.privelix.weiyedai.fragment.my.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.login.bean.LoginSuccessBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.SharedPreferencesUtil;
import com.privelix.weiyedai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyLinkmanActivity extends BaseActivity {
    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.activity_modify_linkman_layout_name)
    EditText editLinkman;
    @BindView(R.id.activity_modify_linkman_layout_delete)
    ImageView ivDelete;
    @BindView(R.id.activity_modify_linkman_layout_submit)
    TextView tvSubmit;
    private LoginSuccessBean loginSuccessBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_linkman_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("修改负责人姓名");
        // The bean is read from the extras under "loginSuccessBean". The name field stays empty
        // when the bean or its shop is null, or when the stored name is empty.
        loginSuccessBean = (LoginSuccessBean) getIntent().getExtras().get("loginSuccessBean");
        if(loginSuccessBean!=null && loginSuccessBean.getShop()!=null){
            editLinkman.setText(!TextUtils.isEmpty(loginSuccessBean.getShop().getLinkman())?loginSuccessBean.getShop().getLinkman():"");
        }
    }

    @Override
    protected void initListener() {

    }
    @OnClick({R.id.layout_app_title_page_back_iv,R.id.activity_modify_linkman_layout_delete,R.id.activity_modify_linkman_layout_submit})
    public void onViewClicked(View view){
        // All three buttons are skipped when AppUtils.isClickable(0.4f) returns false; this check
        // runs before the id is examined.
        if(!AppUtils.isClickable(0.4f)){
            return;
        }
        switch (view.getId()){
            case R.id.layout_app_title_page_back_iv:
                finish();
                break;
            case R.id.activity_modify_linkman_layout_delete:
                editLinkman.setText("");
                break;
            case R.id.activity_modify_linkman_layout_submit:
                // Only whitespace counts as empty. A name of "  " is rejected with a toast, while
                // " A " is accepted and sent trimmed as "A".
                if(!editLinkman.getText().toString().trim().equals("")){
                    saveShopInfo();
                }else{
                    ToastUtils.show("请输入要修改的负责人姓名后再提交");
                }
                break;
        }
    }

    /**
     * 修改相关店铺信息
     */
    private void saveShopInfo() {
        // The loading page is shown first, and each exit path below removes it: success, error,
        // and the branch with no bean.
        showLoadingPage();
        Map<String,Object> paramsMap = new HashMap<>();
        List<String>files = new ArrayList<>();
        // The token comes from shared preferences under "tokenflag" and defaults to an empty
        // string when none is stored.
        paramsMap.put("token", SharedPreferencesUtil.getMessage(ModifyLinkmanActivity.this,"tokenflag",""));
        if(loginSuccessBean!=null){
            if(loginSuccessBean.getFiles()!=null && loginSuccessBean.getFiles().size()>0)
            {
                files.addAll(loginSuccessBean.getFiles());
                // The brackets from List.toString are stripped to give a comma-separated string,
                // so ["a.jpg","b.jpg"] becomes "a.jpg, b.jpg", with a space after each comma. The
                // key is left out when the list is null or empty.
                paramsMap.put("files",files.toString().replace("[","").replace("]",""));
            }
            // Every shop field is resent from the bean unchanged except linkman, so the server
            // receives a complete record. Without a shop, only the token and files are posted.
            if(loginSuccessBean.getShop()!=null){
                paramsMap.put("id",loginSuccessBean.getShop().getId());
                paramsMap.put("name",loginSuccessBean.getShop().getName());
                paramsMap.put("linkman",editLinkman.getText().toString().trim());
                paramsMap.put("placeId",loginSuccessBean.getShop().getPlaceId());
                paramsMap.put("address",loginSuccessBean.getShop().getAddress());
                paramsMap.put("customService",loginSuccessBean.getShop().getCustomService());
                paramsMap.put("remark",loginSuccessBean.getShop().getRemark());
                paramsMap.put("videoUrl",loginSuccessBean.getShop().getVideoUrl());
                paramsMap.put("videoTime",loginSuccessBean.getShop().getVideoTime());
                paramsMap.put("videoPic",loginSuccessBean.getShop().getVideoPic());
            }
            HttpFacory.create().doPost(ModifyLinkmanActivity.this, "https://sso.dealer-app.example/front/shop/updateShopInfo", paramsMap, LoginSuccessBean.class, 0, new NetworkCallback() {
                @Override
                public void success(ResultBean resultBean) {
                    removeLoadingPage();
                    // Code 0 with null data removes the loading page but neither shows a toast nor
                    // closes, so the user stays on the screen.
                    if(resultBean.code == 0){
                        LoginSuccessBean loginSuccessBean2 = (LoginSuccessBean) resultBean.data;
                        if(loginSuccessBean2!=null){
                            AppUtils.showToast("修改成功！");
                            Intent intent = new Intent();
                            intent.putExtra("newLinkman",editLinkman.getText().toString().trim());
                            // Result code 1001 and the "newLinkman" extra carry the trimmed name
                            // back to the calling screen.
                            setResult(1001,intent);
                            finish();
                        }
                    }
                    else{
                        AppUtils.showToast(resultBean.msg);
                    }
                }

                @Override
                public void error(int type, String errorBean) {
                    removeLoadingPage();
                    // The error string from the callback is shown as it is.
                    AppUtils.showToast(errorBean);
                }
            });

        }else{
            removeLoadingPage();
        }
    }
}
