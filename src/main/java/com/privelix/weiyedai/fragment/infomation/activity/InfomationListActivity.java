/*
 * Shows a paged, searchable list of news items. page, size and keyword are posted to the list
 * endpoint. A refresh, search, clear, reload, incoming event or successful delete resets to page 1
 * and replaces the list, while load-more advances the page and appends. A failed request undoes
 * the page advance. Row callbacks from the adapter pick a modify or detail screen by the item's
 * type, or open a confirm dialog whose confirmation deletes the item and reloads page 1.
 */
package com.privelix.weiyedai.fragment.infomation.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.infomation.adapter.InfomationAdapter;
import com.privelix.weiyedai.fragment.infomation.bean.InfomationBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.NetUtil;
import com.privelix.weiyedai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资讯列表页
 */
public class InfomationListActivity extends BaseActivity implements OnRefreshLoadMoreListener, InfomationAdapter.OnClickInfoItemListener {
    /**
     * The 1-based page number. It is advanced before a load-more request and rolled back on
     * failure: from page 3, load-more sends 4, and a failure returns it to 3.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Null until a search or clear sets it, and sent in the map even when null. Clearing sets it
     * to "".
     */
    private String keyword;
    /**
     * Tells setData whether to replace or append, and tells the failure paths whether to roll back
     * the page. Each caller sets it before calling getInfomationList.
     */
    private boolean isRefresh = true;
    /**
     * The same list instance is handed to the adapter. It is mutated in place and followed by
     * notifyDataSetChanged, and the row positions passed to the click callbacks index into it.
     */
    private List<InfomationBean.InfomationListBean> infomationList = new ArrayList<>();
    private InfomationAdapter infomationAdapter;
    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.layout_app_title_page_operation_tv)
    TextView tvPublish;
    @BindView(R.id.layout_app_title_page_back_iv)
    ImageView ivBack;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.activity_infomation_list_layout_inforv)
    RecyclerView infomationRv;
    @BindView(R.id.activity_infomation_list_layout_searchcontent)
    EditText editSearchContent;
    @BindView(R.id.activity_infomation_list_layout_clearcontent)
    TextView tvClearContent;
    @BindView(R.id.layout_no_data_page_layout)
    RelativeLayout nodateLayout;
    @BindView(R.id.layout_network_error_page_layout)
    RelativeLayout netErrorLayout;
    @BindView(R.id.network_error_page_reload_btn)
    TextView tvReloadData;

    /**
     * Any posted InfomationBean triggers a page-1 reload on the main thread; the event's contents
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InfomationBean event) {
        page = 1;
        isRefresh = true;
        getInfomationList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs each time the screen returns to the front. Registering twice would make
        // EventBus throw, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only here means events posted while another screen is on top are still
        // delivered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infomation_list_layout;
    }

    @Override
    protected void initView() {
        tvTitle.setText("资讯列表");
        tvPublish.setText("发布资讯");
        infomationRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports row clicks back through the OnClickInfoItemListener methods below.
        infomationAdapter = new InfomationAdapter(this, infomationList);
        infomationRv.setAdapter(infomationAdapter);
        infomationAdapter.setOnClickInfoItemListener(this);
    }

    @Override
    protected void initData() {
        if (NetUtil.isNetConnected(InfomationListActivity.this)) {
            getInfomationList();
        } else {
            netErrorLayout.setVisibility(View.VISIBLE);
            nodateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(InfomationListActivity.this, PublishInfomationActivity.class));
            }
        });
        tvReloadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetUtil.isNetConnected(InfomationListActivity.this)) {
                    page = 1;
                    isRefresh = true;
                    getInfomationList();
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                }
            }
        });
        tvClearContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when the box holds non-blank text. It then resets keyword to "" and
                // reloads page 1, without the online check that reload and search use.
                if (TextUtils.isEmpty(editSearchContent.getText().toString().trim())) {

                } else {
                    keyword = "";
                    editSearchContent.setText("");
                    page = 1;
                    isRefresh = true;
                    getInfomationList();
                }
            }
        });
        editSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard is hidden for every editor action, not only for Enter.
                hideKeyBoard(textView);
                // Soft-keyboard action buttons pass a null KeyEvent, so only a hardware Enter
                // press (ACTION_DOWN) starts a search. Returning true consumes that press, and
                // false leaves other actions to the default handling.
                if (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {//回车键
                    if (NetUtil.isNetConnected(InfomationListActivity.this)) {
                        keyword = editSearchContent.getText().toString().trim();
                        page = 1;
                        isRefresh = true;
                        getInfomationList();
                    } else {
                        netErrorLayout.setVisibility(View.VISIBLE);
                        nodateLayout.setVisibility(View.GONE);
                    }
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Advances the page before the request; the failure paths undo it.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        isRefresh = false;
        getInfomationList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        isRefresh = true;
        getInfomationList();
    }

    /**
     * Posts the current page, size and keyword, and parses the reply into InfomationBean.
     */
    private void getInfomationList() {
        showLoadingPage();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", size);
        map.put("keyword", keyword);

        HttpFacory.create().doPost(this, "https://news.carinfo.example/app/provider/findNewsList", map, InfomationBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean result) {
                removeLoadingPage();
                if (result.code == 0) {
                    // A null payload with code 0 shows the no-data layout.
                    InfomationBean bean = (InfomationBean) result.data;
                    if (bean != null)
                        setData(bean);
                    else {
                        netErrorLayout.setVisibility(View.GONE);
                        nodateLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    AppUtils.showToast(result.msg);
                    // A failed refresh keeps page at 1, while a failed load-more steps back so the
                    // next attempt asks for the same page.
                    if (!isRefresh)
                        page--;
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                    // Both finish calls are made, so whichever indicator is running stops.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void error(int initiativeCancel, String msg) {
                removeLoadingPage();
                AppUtils.showToast(msg);
                if (!isRefresh)
                    page--;
                netErrorLayout.setVisibility(View.VISIBLE);
                nodateLayout.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * For a refresh, the old items are cleared first, and an empty or null page shows the no-data
     * layout. For load-more, an empty page adds nothing and leaves the layouts as they were.
     */
    private void setData(InfomationBean bean) {
        if (isRefresh) {
            infomationList.clear();
            if (bean.getNewlist() != null && bean.getNewlist().size() > 0) {
                netErrorLayout.setVisibility(View.GONE);
                nodateLayout.setVisibility(View.GONE);
                infomationList.addAll(bean.getNewlist());
            } else {
                netErrorLayout.setVisibility(View.GONE);
                nodateLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (bean.getNewlist() != null && bean.getNewlist().size() > 0) {
                infomationList.addAll(bean.getNewlist());
            }
        }
        infomationAdapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The no-argument isActive reports whether the input method is active for any view. The
        // window token of the view passed in is used to hide it.
        boolean isOpen = imm != null && imm.isActive();//isOpen若返回true，则表示输入法打开
        if (isOpen)//如果输入法打开则关闭
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Type 1 opens the text editor, type 2 the video editor and type 5 the activity editor, each
     * given the item's id as the "id" extra. Other types do nothing.
     */
    @Override
    public void onClickModify(int pos) {
        if (infomationList.get(pos).getType() == 1)
            startActivity(new Intent(InfomationListActivity.this, ModifyTextInfoActivity.class).putExtra("id", infomationList.get(pos).getId()));
        else if (infomationList.get(pos).getType() == 2)
            startActivity(new Intent(InfomationListActivity.this, ModifyVideoInfoActivity.class).putExtra("id", infomationList.get(pos).getId()));
        else if (infomationList.get(pos).getType() == 5)
            startActivity(new Intent(InfomationListActivity.this, ModifyActivityInfoActivity.class).putExtra("id", infomationList.get(pos).getId()));
    }

    @Override
    public void onClickDelete(int pos) {
        confirmDeleteNews(pos);
    }

    /**
     * The dialog can be dismissed with back or an outside touch. The item at pos is looked up only
     * when the user confirms, inside deleteNewsById.
     */
    private void confirmDeleteNews(int pos) {
        Dialog confirmDialog = new Dialog(this, R.style.DialogTheme);
        View confirmView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_layout, null);
        confirmDialog.setContentView(confirmView);
        confirmDialog.setCancelable(true);
        confirmDialog.setCanceledOnTouchOutside(true);
        Window window = confirmDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.pop_animation);
        // The window size is set after setContentView so the dialog spans the full width while
        // wrapping its height.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        confirmDialog.show();
        TextView tvTitle = confirmView.findViewById(R.id.dialog_confirm_layout_title);
        TextView tvCancle = confirmView.findViewById(R.id.dialog_confirm_layout_cancle);
        TextView tvConfirm = confirmView.findViewById(R.id.dialog_confirm_layout_yes);
        tvTitle.setText("确认删除该资讯");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteNewsById(pos);
                confirmDialog.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Type 1 opens the text detail screen and type 2 the video detail screen, each with the item's
     * id as "id".
     */
    @Override
    public void onClickDetail(int pos) {
        if (infomationList.get(pos).getType() == 1)
            startActivity(new Intent(InfomationListActivity.this, InfomationDetailActivity.class).putExtra("id", infomationList.get(pos).getId()));
        else if (infomationList.get(pos).getType() == 2)
            startActivity(new Intent(InfomationListActivity.this, VideoInfoDetailActivity.class).putExtra("id", infomationList.get(pos).getId()));
        else if (infomationList.get(pos).getType() == 5) {
        }
    }

    /**
     * Opens the video detail screen whatever the item's type is.
     */
    @Override
    public void onClickVideo(int pos) {
        startActivity(new Intent(InfomationListActivity.this, VideoInfoDetailActivity.class).putExtra("id", infomationList.get(pos).getId()));
    }

    /**
     * The id is sent under "newsId". On success, page 1 is reloaded so the deleted item
     * disappears; on failure, the list is left as it is.
     */
    private void deleteNewsById(int pos) {
        showLoadingPage();
        Map<String, Object> map = new HashMap<>();
        map.put("newsId", infomationList.get(pos).getId());
        HttpFacory.create().doPost(this, "https://news.carinfo.example/app/provider/deleteNewsById", map, InfomationBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean result) {
                removeLoadingPage();
                if (result.code == 0) {
                    ToastUtils.show("删除成功");
                    page = 1;
                    isRefresh = true;
                    getInfomationList();
                } else {
                    AppUtils.showToast(result.msg);
                }
            }

            @Override
            public void error(int initiativeCancel, String msg) {
                removeLoadingPage();
                AppUtils.showToast(msg);
            }
        });
    }
}
