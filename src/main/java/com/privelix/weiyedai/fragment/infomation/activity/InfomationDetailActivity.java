/*
 * Shows a single news item. initData reads the "id" extra from the launching intent and, if the
 * device is online, posts it to the detail endpoint; otherwise it shows the network-error layout.
 * On success, setData fills in the title, renders the HTML body into a TextView through RichText,
 * and builds one coloured chip per label. The reload button repeats the same online check and
 * fetch. Every view field is filled by the matching binding class before these hooks use them.
 */
package com.privelix.weiyedai.fragment.infomation.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.infomation.bean.InfomationBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.NetUtil;
import com.privelix.weiyedai.view.FlowViewGroup;
import com.zzhoujay.richtext.RichText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯详情页
 */
public class InfomationDetailActivity extends BaseActivity {

    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.layout_app_title_page_back_iv)
    ImageView ivBack;
    @BindView(R.id.activity_information_detail_title)
    TextView tvInfoTitle;
    @BindView(R.id.activity_information_detail_labellist)
    FlowViewGroup labelGroup;
    @BindView(R.id.activity_information_detail_content)
    TextView tvContent;
    @BindView(R.id.layout_network_error_page_layout)
    RelativeLayout netErrorLayout;
    @BindView(R.id.network_error_page_reload_btn)
    TextView tvReloadData;
    /**
     * Value of the "id" extra, or null if the intent carries none; it is put into the request map
     * unchanged.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infomation_detail_layout;
    }

    @Override
    protected void initView() {
        tvTitle.setText("资讯详情");
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        // When offline, no request is made and no loading page is shown; only the error layout
        // appears.
        if (NetUtil.isNetConnected(InfomationDetailActivity.this)) {
            getInfomationDetail();
        } else {
            netErrorLayout.setVisibility(View.VISIBLE);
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
            public void onClick(View view) {
                if (NetUtil.isNetConnected(InfomationDetailActivity.this)) {
                    getInfomationDetail();
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Shows the loading page, and each callback removes it. Code 0 hides the error layout, while a
     * non-zero code or a transport error shows it and toasts the message.
     */
    private void getInfomationDetail() {
        showLoadingPage();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        // The response is parsed into InfomationListBean, which is why success can cast
        // result.data to that type.
        HttpFacory.create().doPost(this, "https://news.carinfo.example/app/provider/findNewsById", map, InfomationBean.InfomationListBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean result) {
                removeLoadingPage();
                if (result.code == 0) {
                    netErrorLayout.setVisibility(View.GONE);
                    InfomationBean.InfomationListBean bean = (InfomationBean.InfomationListBean) result.data;
                    // A null payload with code 0 hides the error layout but leaves the content
                    // views empty.
                    if (bean != null)
                        setData(bean);
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                    AppUtils.showToast(result.msg);
                }
            }

            @Override
            public void error(int initiativeCancel, String msg) {
                netErrorLayout.setVisibility(View.VISIBLE);
                removeLoadingPage();
                AppUtils.showToast(msg);
            }
        });
    }

    /**
     * The body is rendered only when non-empty. The label area is hidden when the list is null or
     * has no items.
     */
    private void setData(InfomationBean.InfomationListBean bean) {
        tvInfoTitle.setText(bean.getName());
        if (!TextUtils.isEmpty(bean.getContent())) {
            String str = bean.getContent();
            String newStr = str;
            // 本地图片地址改为 http 地址
            if (str.trim().contains("src=\"file:")) {
                newStr = str.replaceAll("src=\"file:", "src=\"http:");
            }
            // The render is bound to this activity, and the car image is shown in place of each
            // picture while it loads.
            RichText.from(newStr)
                    .bind(this)
                    .placeHolder(R.mipmap.car)
                    .into(tvContent);
        }

        if (bean.getLabelList() != null && bean.getLabelList().size() > 0) {
            labelGroup.setVisibility(View.VISIBLE);
            initLabel(bean.getLabelList());
        } else {
            labelGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one TextView per label, passing labelGroup as parent with attachToRoot false so the
     * parent's layout params apply, then adds it. The text gets a "#" prefix. The background
     * cycles on i % 3: indexes 0 and 3 get green, 1 and 4 get the default background, and 2 and 5
     * get orange. New chips are added after any children labelGroup already holds.
     */
    public void initLabel(List<InfomationBean.InfomationListBean.LabelBean> bean) {
        for (int i = 0; i < bean.size(); i++) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_infomation_label_item, labelGroup, false);
            tv.setText("#" + bean.get(i).getName());
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(10f);
            if (i % 3 == 0)
                tv.setBackgroundResource(R.drawable.information_label_green_bg);
            else if (i % 3 == 1)
                tv.setBackgroundResource(R.drawable.information_label_bg);
            else if (i % 3 == 2)
                tv.setBackgroundResource(R.drawable.information_label_oragne_bg);

            labelGroup.addView(tv);
        }
    }
}
