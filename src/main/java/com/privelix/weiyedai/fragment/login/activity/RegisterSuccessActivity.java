/*
 * Shows the result of a shop registration review and routes the user onward from it. initData
 * reads the status, token and shop data from the launching Intent and fills the title, result
 * line, tip and button text, with a success or failure icon. Status "1" means waiting for review
 * and "3" means the review failed. The finish button reuses the same status to go either to login
 * or back to the shop info editor. The back arrow just closes the screen.
 */
package com.privelix.weiyedai.fragment.login.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.fragment.carsource.bean.AllCarEntity;

/**
 * 注册完成
 */

public class RegisterSuccessActivity extends BaseActivity{
    @BindView(R.id.tv_edit_status)
    TextView tvStatus;
    @BindView(R.id.tv_edit_imgstatus)
    TextView tvImgStatus;
    @BindView(R.id.tv_edit_status_tip)
    TextView tvStatusTip;
    @BindView(R.id.layout_app_title_page_back_iv)
    ImageView ivBack;
    @BindView(R.id.activity_register_success_layout_finish)
    TextView tvFinish;

    private String status;//需判断状态 1-注册成功待审核 ，3-审核失败
    /**
     * Read from the "token" extra and only passed on to ShopInfoEditActivity when a failed
     * registration is edited again.
     */
    private String token;
    /**
     * Read from the "shopBean" extra and may be null. Its details text explains a failed review,
     * and the same object is handed to the edit screen.
     */
    private AllCarEntity.ShopBean shopBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_success_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // An empty status or any value other than "1" or "3" skips both branches below, so every
        // view keeps its layout text.
        status = getIntent().getStringExtra("status");
        token = getIntent().getStringExtra("token");
        shopBean = (AllCarEntity.ShopBean) getIntent().getExtras().get("shopBean");
        if(!TextUtils.isEmpty(status)) {
            if (status.equals("1")) {
                tvStatus.setText("等待审核");
                tvImgStatus.setText("提交成功，请等待审核");
                tvStatusTip.setText("");
                tvFinish.setText("完成");
                Drawable drawableLeft = getResources().getDrawable(R.mipmap.login_success_icon);
                // setCompoundDrawables draws using the drawable's current bounds, so without this
                // setBounds the icon would have zero size and not appear.
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                tvImgStatus.setCompoundDrawables(drawableLeft, null, null, null);
            } else if (status.equals("3")) {//注册信息有误，说明原因
                tvStatus.setText("审核结果");
                tvImgStatus.setText("审核未通过，请重新提交");
                // With no shop data the tip keeps its layout text, while the title and button
                // still switch to the failure wording.
                if (shopBean != null) {
                    tvStatusTip.setText(shopBean.getDetails());
                }
                tvFinish.setText("修改内容");
                Drawable drawableLeft = getResources().getDrawable(R.mipmap.login_fail_icon);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                tvImgStatus.setCompoundDrawables(drawableLeft, null, null, null);
            }
        }
    }

    @OnClick({R.id.layout_app_title_page_back_iv,R.id.activity_register_success_layout_finish})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.layout_app_title_page_back_iv:
                finish();
                break;
            case R.id.activity_register_success_layout_finish:
                // The button does nothing when status is empty, is some other value, or is "3"
                // with no shop data.
                if(!TextUtils.isEmpty(status)) {
                    if (status.equals("1")) {//注册成功，填写信息页面完成按钮 跳转登录
                        startActivity(new Intent(this, AppLoginActivity.class));
                        finish();
                    } else if (status.equals("3") && shopBean != null) {//注册信息有误 修改内容按钮，initData()控制页面初始数据显示
                        // Carries the token and shop data forward so the edit screen can start
                        // from the rejected submission.
                        startActivity(new Intent(this, ShopInfoEditActivity.class).putExtra("token",token).putExtra("shopBean", shopBean));
                        finish();
                    }
                }
            break;
        }
    }
}
