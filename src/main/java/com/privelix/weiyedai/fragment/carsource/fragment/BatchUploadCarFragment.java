/*
 * Shows a paged history of uploaded spreadsheet files, with pull-to-refresh and load-more. Both
 * gestures and the reload button set page and isRefresh before calling getUploadHistoryList. Its
 * callback either passes the result to setData or shows the error or empty page and stops both
 * indicators. recordList is filled in place and recordAdapter is then notified.
 */
package com.privelix.weiyedai.fragment.carsource.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.base.BaseFragment;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.carsource.adapter.UploadExcelRecordAdapter;
import com.privelix.weiyedai.fragment.carsource.bean.UploadFileBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.NetUtil;
import com.privelix.weiyedai.view.LinearDividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatchUploadCarFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.fragment_batch_upload_car_layout_addfile)
    ImageView ivAddFile;
    @BindView(R.id.fragment_batch_upload_car_layout_uploadfile)
    TextView tvUploadFile;
    @BindView(R.id.fragment_batch_upload_car_layout_filerv)
    RecyclerView fileRecordRv;
    @BindView(R.id.layout_no_data_page_layout)
    RelativeLayout nodateLayout;
    @BindView(R.id.layout_network_error_page_layout)
    RelativeLayout netErrorLayout;
    @BindView(R.id.network_error_page_reload_btn)
    TextView tvReloadData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private UploadExcelRecordAdapter recordAdapter;
    /**
     * Changed in place by setData. recordAdapter gets this list in initView and is notified after
     * each change.
     */
    private List<UploadFileBean.FileHistoryBean> recordList = new ArrayList<>();
    private int page = 1, size = 10;
    /**
     * True means a response replaces recordList. False means it is appended and a failure rolls
     * page back.
     */
    private boolean isRefresh = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_batch_upload_car_layout;
    }

    @Override
    public void initView(View view) {
        // Unlike the used-car list, the adapter is attached here, so it exists before initData
        // starts a request.
        fileRecordRv.setLayoutManager(new LinearLayoutManager(getContext()));
        fileRecordRv.addItemDecoration(new LinearDividerDecoration(LinearLayoutManager.VERTICAL, 1));
        recordAdapter = new UploadExcelRecordAdapter(getContext(), recordList);
        fileRecordRv.setAdapter(recordAdapter);
    }

    @Override
    public void initData() {
        // When offline, the error page is shown without a request. The reload button retries and
        // starts from page 1.
        if (NetUtil.isNetConnected(getContext())) {
            getUploadHistoryList();
        } else {
            netErrorLayout.setVisibility(View.VISIBLE);
            nodateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        tvReloadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtil.isNetConnected(getContext())) {
                    isRefresh = true;
                    page = 1;
                    getUploadHistoryList();
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取上传excel历史记录
     */
    private void getUploadHistoryList() {
        Map<String, Object> map = new HashMap<>();
        // Only paging is sent: page is 1-based and size is 10 rows.
        map.put("page", page);
        map.put("size", size);
        HttpFacory.create().doPost(getContext(), "https://car.shop.example/app/shop/findUploadHistoryList", map, UploadFileBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean data) {
                if (data.code == 0) {
                    UploadFileBean uploadFileBean = (UploadFileBean) data.data;
                    // Code 0 with a null body counts as empty. The no-data page shows and both
                    // indicators stop, because setData is skipped.
                    if (uploadFileBean != null) {
                        setData(uploadFileBean);
                    } else {
                        netErrorLayout.setVisibility(View.GONE);
                        nodateLayout.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    AppUtils.showToast(data.msg);
                    // Undoes the load-more increment. Example: page 4 fails and returns to 3, so
                    // the next load-more asks for 4 again. A refresh stays on page 1.
                    if (!isRefresh) page--;
                }
            }

            @Override
            public void error(int status, String msg) {
                AppUtils.showToast(msg);
                // A network error rolls page back the same way as a non-zero code.
                if (!isRefresh) page--;
                netErrorLayout.setVisibility(View.VISIBLE);
                nodateLayout.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void setData(UploadFileBean uploadFileBean) {
        // For a refresh the list is cleared first, and an empty or null history shows the no-data
        // page. For load-more an empty page adds nothing and keeps the current rows. The adapter
        // is notified and both indicators finish in all cases.
        if (isRefresh) {
            recordList.clear();
            if (uploadFileBean.getHistoryList() != null && uploadFileBean.getHistoryList().size() > 0) {
                netErrorLayout.setVisibility(View.GONE);
                nodateLayout.setVisibility(View.GONE);
                recordList.addAll(uploadFileBean.getHistoryList());
            } else {
                netErrorLayout.setVisibility(View.GONE);
                nodateLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (uploadFileBean.getHistoryList() != null && uploadFileBean.getHistoryList().size() > 0) {
                recordList.addAll(uploadFileBean.getHistoryList());
            }
        }
        recordAdapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is advanced and isRefresh cleared together, so a success appends and a failure
        // undoes the advance.
        page++;
        isRefresh = false;
        getUploadHistoryList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Always restarts from page 1, so the response replaces every row.
        page = 1;
        isRefresh = true;
        getUploadHistoryList();
    }
}
