/*
 * Shows a list of brand, car-type or car-series labels that the user can multi-select, and returns
 * the chosen ones to the calling activity. initView reads the mode and the caller's current
 * selection from the intent extras. initData, or the reload button, fetches labels through
 * getBrandLabelList, and setBrandLabelData fills the shared labelList, marks previously chosen ids
 * as selected and refreshes the adapter. Taps reach onClickLabel, which toggles a label under an
 * eight-label cap. The finish button packs the selected labels into the result intent and closes
 * the screen.
 */
package com.privelix.weiyedai.fragment.infomation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.infomation.adapter.InfoSelectLabelAdapter;
import com.privelix.weiyedai.fragment.infomation.adapter.LabelVehicleTitleDecoration;
import com.privelix.weiyedai.fragment.infomation.bean.LabelCategoryBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.NetUtil;
import com.privelix.weiyedai.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the adapter's click listener, so every label tap is routed to onClickLabel.
 */
public class SelectParentLabelActivity extends BaseActivity implements InfoSelectLabelAdapter.OnClickLabelListener {
    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.layout_app_title_page_operation_tv)
    TextView tvPublish;
    @BindView(R.id.activity_select_cartype_layout_rv)
    RecyclerView labelRecyclerView;
    @BindView(R.id.layout_no_data_page_layout)
    RelativeLayout nodateLayout;
    @BindView(R.id.layout_network_error_page_layout)
    RelativeLayout netErrorLayout;
    private int type;//1是品牌  2是车型  3是车系
    /**
     * Ids the caller had already chosen, used only to pre-select matching labels after loading.
     * initView replaces this list with the intent extra, so it can become null when the caller
     * passes none.
     */
    private ArrayList<String> labelIds = new ArrayList<>();
    /**
     * Brand ids used as a request filter, and only in mode 3.
     */
    private ArrayList<String> brandIds = new ArrayList<>();
    private InfoSelectLabelAdapter labelAdapter;
    /**
     * The one list handed to the adapter and, in mode 3, to the decoration. It is filled and
     * changed in place, so notifyDataSetChanged is enough to show updates.
     */
    private List<LabelCategoryBean.LabelBean> labelList = new ArrayList<>();
    /**
     * Running count of selected labels. It starts from the caller's count rather than from the
     * labels restored here, and onClickLabel keeps it at 8 or below.
     */
    private int labelLength;
    private LabelVehicleTitleDecoration vehicleTitleDecoration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_cartype_layout;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        tvPublish.setText("完成");
        // A missing extra gives 0. That sets no title and no decoration, and setBrandLabelData
        // then adds no labels and leaves both status layouts untouched.
        type = getIntent().getIntExtra("type", 0);
        labelLength = getIntent().getIntExtra("labelLength", 0);
        labelIds = getIntent().getStringArrayListExtra("labelIds");
        brandIds = getIntent().getStringArrayListExtra("brandIds");
        labelRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (type == 1) {
            tvTitle.setText("选择品牌标签");
        } else if (type == 2) {
            tvTitle.setText("选择车型标签");
        } else if (type == 3) {
            tvTitle.setText("选择车系标签");
            // The decoration is added only in mode 3, the only mode in which setBrandLabelData
            // stamps a category name onto each label.
            vehicleTitleDecoration = new LabelVehicleTitleDecoration(this, labelList);
            labelRecyclerView.addItemDecoration(vehicleTitleDecoration);
        }
        // The adapter must exist before any response arrives, because setBrandLabelData ends with
        // labelAdapter.notifyDataSetChanged().
        labelAdapter = new InfoSelectLabelAdapter(this, labelList);
        labelRecyclerView.setAdapter(labelAdapter);
        labelAdapter.setOnClickLabelListener(this);
    }

    @Override
    protected void initData() {
        // Offline at start-up, no request is made and the error page is shown. Its reload button
        // retries the same check in onViewClicked.
        if (NetUtil.isNetConnected(this)) {
            getBrandLabelList();
        } else {
            netErrorLayout.setVisibility(View.VISIBLE);
            nodateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取品牌Label列表
     */
    private void getBrandLabelList() {
        // Each showLoadingPage here is matched by removeLoadingPage in both the success and the
        // error callback.
        showLoadingPage();
        Map<String, Object> map = new HashMap<>();
        String url;
        if (type == 3) {
            url = "https://news.portal.example/provider/v1/findModelLabelsByBrandLabelIds";
            if (brandIds != null && brandIds.size() > 0) {
                // Sends the brand ids as one comma-separated string. For example, ["12", "34"]
                // becomes "[12, 34]" through toString and then "12, 34", keeping the space after
                // each comma. When there are no brand ids the map stays empty.
                map.put("labelIds", brandIds.toString().replace("[", "").replace("]", ""));//品牌Id
            }
        } else {
            url = "https://news.portal.example/provider/v1/labelCategoryList";
        }
        // The same parser class, LabelCategoryBean, is used for both URLs, and success casts the
        // data to a list of it.
        HttpFacory.create().doPost(this, url, map, LabelCategoryBean.class, 1, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                removeLoadingPage();
                // A code of 0 means success. Any other code shows the server message together with
                // the network error page.
                if (resultBean.code == 0) {
                    List<LabelCategoryBean> labelCategoryList = (List<LabelCategoryBean>) resultBean.data;
                    if (labelCategoryList != null) {
                        setBrandLabelData(labelCategoryList);
                    } else {
                        // A successful reply with no data shows the empty page instead of the
                        // error page.
                        netErrorLayout.setVisibility(View.GONE);
                        nodateLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    AppUtils.showToast(resultBean.msg);
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                }
            }


            @Override
            public void error(int errorCode, String msg) {
                removeLoadingPage();
                AppUtils.showToast(msg);
                netErrorLayout.setVisibility(View.VISIBLE);
                nodateLayout.setVisibility(View.GONE);
            }
        });
    }

    private void setBrandLabelData(List<LabelCategoryBean> labelCategoryList) {
        // The mode picks which categories are read. Mode 1 takes only the first category, mode 2
        // only the second, and mode 3 merges them all. For example, with a one-category reply,
        // mode 1 lists its labels while mode 2 shows the no-data page.
        if (type == 1) {
            if (labelCategoryList.size() > 0) {
                netErrorLayout.setVisibility(View.GONE);
                nodateLayout.setVisibility(View.GONE);
                if (labelCategoryList.get(0).getLabelList() != null && labelCategoryList.get(0).getLabelList().size() > 0) {
                    labelList.addAll(labelCategoryList.get(0).getLabelList());
                }
            } else {
                netErrorLayout.setVisibility(View.GONE);
                nodateLayout.setVisibility(View.VISIBLE);
            }
        } else if (type == 2) {
            // The check is size > 1 because mode 2 reads index 1.
            if (labelCategoryList.size() > 1) {
                netErrorLayout.setVisibility(View.GONE);
                nodateLayout.setVisibility(View.GONE);
                if (labelCategoryList.get(1).getLabelList() != null && labelCategoryList.get(1).getLabelList().size() > 0) {
                    labelList.addAll(labelCategoryList.get(1).getLabelList());
                }
            } else {
                netErrorLayout.setVisibility(View.GONE);
                nodateLayout.setVisibility(View.VISIBLE);
            }
        } else if (type == 3) {
            if (labelCategoryList != null && labelCategoryList.size() > 0) {
                netErrorLayout.setVisibility(View.GONE);
                nodateLayout.setVisibility(View.GONE);
                // Mode 3 flattens all categories into labelList in reply order and skips
                // categories that have a null or empty label list.
                for (int i = 0; i < labelCategoryList.size(); i++) {
                    if (labelCategoryList.get(i).getLabelList() != null && labelCategoryList.get(i).getLabelList().size() > 0) {
                        for (int j = 0; j < labelCategoryList.get(i).getLabelList().size(); j++) {
                            // Copies the parent category name onto each label, so a flattened
                            // label still carries its group.
                            labelCategoryList.get(i).getLabelList().get(j).setCategoryName(labelCategoryList.get(i).getName());
                        }
                        labelList.addAll(labelCategoryList.get(i).getLabelList());
                    }
                }
            } else {
                netErrorLayout.setVisibility(View.GONE);
                nodateLayout.setVisibility(View.VISIBLE);
            }
        }
        // Marks every loaded label whose non-empty id equals any preselected id. For example,
        // labelIds ["5", "9"] selects each label with id "5" or "9", duplicates included. Labels
        // with no match keep whatever selection the reply gave them.
        if (labelIds != null && labelIds.size() > 0) {
            for (int i = 0; i < labelIds.size(); i++) {
                if (labelList != null && labelList.size() > 0) {
                    for (int j = 0; j < labelList.size(); j++) {
                        if (!TextUtils.isEmpty(labelList.get(j).getId()) && labelList.get(j).getId().equals(labelIds.get(i))) {
                            labelList.get(j).setSelected(true);
                        }
                    }
                }
            }
        }
        // The adapter is refreshed even when no labels were added, so an empty reply still redraws
        // the list.
        labelAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.layout_app_title_page_back_iv, R.id.layout_app_title_page_operation_tv, R.id.network_error_page_reload_btn})
    public void onViewClicked(View view) {
        // Clicks that AppUtils.isClickable rejects are dropped before any action runs.
        if (!AppUtils.isClickable(1.0f)) return;
        switch (view.getId()) {
            case R.id.layout_app_title_page_back_iv:
                finish();
                break;
            case R.id.layout_app_title_page_operation_tv:
                // Modes 1 and 2 return ids and names, while mode 3 returns whole label objects.
                // Any other mode makes the finish button do nothing.
                if (type == 1 || type == 2) {
                    submitSelectedParentLabel();
                } else if (type == 3) {
                    submitSelectedModelLabel();
                }
                break;
            case R.id.network_error_page_reload_btn:
                // Reload repeats the start-up connectivity check. labelList is not cleared first,
                // so each successful reload appends to it.
                if (NetUtil.isNetConnected(this)) {
                    getBrandLabelList();
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 提交选中的label标签
     */
    private void submitSelectedParentLabel() {
        // This local list shadows the labelIds field. It collects the ids and names of the
        // selected labels as two parallel lists in display order.
        ArrayList<String> labelIds = new ArrayList<>();
        ArrayList<String> labelNames = new ArrayList<>();
        for (int i = 0; i < labelList.size(); i++) {
            if (labelList.get(i).isSelected()) {
                labelIds.add(labelList.get(i).getId());
                labelNames.add(labelList.get(i).getName());
            }
        }
        if (labelIds != null && labelIds.size() > 0) {
            Intent intent = new Intent();
            if (type == 1) {
                intent.putStringArrayListExtra("brandIds", labelIds);
                intent.putStringArrayListExtra("brandNames", labelNames);
            } else if (type == 2) {
                intent.putStringArrayListExtra("carTypeIds", labelIds);
                intent.putStringArrayListExtra("carTypeNames", labelNames);
            }
            // The result keys depend on the mode: brandIds/brandNames for mode 1 and
            // carTypeIds/carTypeNames for mode 2. Both are returned with result code 10001.
            setResult(10001, intent);
            finish();
        } else {
            // With nothing selected, the screen stays open and shows a hint instead of returning
            // an empty result.
            ToastUtils.show("请选择至少一个标签后再提交");
        }
    }

    /**
     * 提交选中的车系标签
     */
    private void submitSelectedModelLabel() {
        // Keeps whole LabelBean objects, so the caller also receives the categoryName stamped in
        // setBrandLabelData.
        List<LabelCategoryBean.LabelBean> modelLabels = new ArrayList<>();
        for (int i = 0; i < labelList.size(); i++) {
            if (labelList.get(i).isSelected()) {
                modelLabels.add(labelList.get(i));
            }
        }
        if (modelLabels != null && modelLabels.size() > 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The cast to Serializable holds because modelLabels is always an ArrayList. The
            // result goes back under the key "modelLabels" with code 10003.
            bundle.putSerializable("modelLabels", (Serializable) modelLabels);
            intent.putExtras(bundle);
            setResult(10003, intent);
            finish();
        } else {
            ToastUtils.show("请选择至少一个车系标签后再提交");
        }
    }

    @Override
    public void onClickLabel(int position) {
        // Deselecting always succeeds and decrements the count. Selecting is refused with a toast
        // once the count is 8, so the count never goes above 8 through this method. For example, a
        // caller passing labelLength 6 leaves room for only two more picks.
        if (labelList.get(position).isSelected()) {
            labelLength--;
            labelList.get(position).setSelected(false);
        } else {
            if (labelLength >= 8) {
                ToastUtils.show("最多只能选8个标签");
                return;
            }
            labelLength++;
            labelList.get(position).setSelected(true);
        }
        labelAdapter.notifyDataSetChanged();
    }
}
