/*
 * Shows a paged, filterable list of shop clues fetched by POST. Filters for brand/model, clue
 * state, date range and clue type come from an activity result, a popup list and a calendar
 * dialog, and each one is mirrored as a tag in tagLayout. Tag types are 1 brand, 2 model, 4 state,
 * 5 clue type and 6 date range. Every filter change, pull-to-refresh, tag deletion, reset and
 * EventBus message of type 3 sets page to 1 and isRefresh to true before calling getShopClueList,
 * while load-more raises page and appends. A row's state can also be changed through a bottom
 * dialog that posts the new state and patches the row in place.
 */
package com.privelix.weiyedai.fragment.clue.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.base.BaseFragment;
import com.privelix.weiyedai.bean.ConditionBean;
import com.privelix.weiyedai.bean.EventBusMsgBean;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.carsource.activity.BrandSlideModelActivity;
import com.privelix.weiyedai.fragment.carsource.adapter.CarColorAdapter;
import com.privelix.weiyedai.fragment.carsource.bean.CarColorBean;
import com.privelix.weiyedai.fragment.clue.activity.ClueDetailActivity;
import com.privelix.weiyedai.fragment.clue.activity.ClueLogActivity;
import com.privelix.weiyedai.fragment.clue.adapter.ClueScreenAdapter;
import com.privelix.weiyedai.fragment.clue.adapter.ClueStateAdapter;
import com.privelix.weiyedai.fragment.clue.bean.ClueScreenBean;
import com.privelix.weiyedai.fragment.clue.bean.ClueStateBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.MyUtils;
import com.privelix.weiyedai.utils.NetUtil;
import com.privelix.weiyedai.utils.ToastUtils;
import com.privelix.weiyedai.view.TagContainerLayout;
import com.privelix.weiyedai.view.calendar.CalendarList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClueScreenFragment extends BaseFragment implements OnRefreshLoadMoreListener, ClueScreenAdapter.OnClickClueListener, TagContainerLayout.OnConditionClickListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fragment_clue_screen_layout_rv)
    RecyclerView clueListRv;
    @BindView(R.id.fragment_clue_screen_layout_num)
    TextView tvClueNum;
    @BindView(R.id.fragment_clue_screen_condition_taglayout)
    TagContainerLayout tagLayout;
    @BindView(R.id.clue_brandmodel_condition_tv)
    TextView tvBrandModel;
    @BindView(R.id.clue_state_condition_tv)
    TextView tvClueState;
    @BindView(R.id.clue_date_condition_tv)
    TextView tvClueDate;
    @BindView(R.id.clue_type_condition_tv)
    TextView tvClueType;
    @BindView(R.id.find_car_condition_title_layout)
    LinearLayout conditionLayout;
    @BindView(R.id.layout_no_data_page_layout)
    RelativeLayout nodateLayout;
    @BindView(R.id.layout_network_error_page_layout)
    RelativeLayout netErrorLayout;
    @BindView(R.id.network_error_page_reload_btn)
    TextView tvReloadData;

    /**
     * Backs clueListRv; every position reported by its click callbacks is an index into clueList.
     */
    private ClueScreenAdapter clueAdapter;
    /**
     * Created once in initView and reused each time a popup opens, so the highlighted row survives
     * between openings until a tag delete or reset clears it.
     */
    private CarColorAdapter stateAdapter, typeAdapter;

    /**
     * True means the next response replaces clueList and a failure keeps page as it is; false
     * means the response is appended and a failure rolls page back by one.
     */
    private boolean isRefresh = true;
    /**
     * Grid position chosen in the modify-state dialog, or -1 when nothing is chosen; the dialog's
     * dismiss listener puts it back to -1.
     */
    private int selectPos = -1;

    /**
     * Rows shown by clueAdapter; cleared on a refresh response and extended on a load-more
     * response.
     */
    private List<ClueScreenBean.ShopClueBean> clueList = new ArrayList<>();
    /**
     * Filter tags shown by tagLayout. The selection handlers rewrite an existing tag of the same
     * type instead of adding another, so the state, clue type and date handlers each add at most
     * one tag.
     */
    private List<ConditionBean> tagConditionList = new ArrayList<>();
    /**
     * stateList holds ids "0" to "6" and typeList holds ids "0" to "3", "5" and "6"; both are
     * filled in initData.
     */
    private List<CarColorBean> stateList = new ArrayList<>(), typeList = new ArrayList<>();

    /**
     * page is 1-based and size is rows per page, so page 3 asks for rows 21 to 30; carType is read
     * from the fragment arguments in initView.
     */
    private int page = 1, size = 10, carType = 0;
    /**
     * Current filter values; state and type are left out of the request when null or empty, while
     * the brand, model and time values are always sent.
     */
    private String brandId, modelId, state, type, brandName, modelName, beginTime, endTime;


    /**
     * Runs on the main thread; only messages of type 3 react, and they reload the first page with
     * the filters as they stand.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMsgBean event) {
        if (event == null)
            return;
        if (event.getType() == 3) {
            isRefresh = true;
            page = 1;
            getShopClueList();
        }
    }

    /**
     * 注册监听事件
     */
    @Override
    public void onResume() {
        super.onResume();
        // onResume can run many times, so the isRegistered check keeps the fragment from being
        // registered twice; onDestroyView undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            //注册事件
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //销毁事件
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View view) {
        // The arguments must hold an Integer under "carType", otherwise this line throws; the
        // value is sent with every list request.
        carType = (int) getArguments().get("carType");

        clueListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        clueAdapter = new ClueScreenAdapter(getContext(), clueList);
        clueListRv.setAdapter(clueAdapter);

        // Both adapters wrap lists that are still empty here; initData fills them afterwards, in
        // place.
        stateAdapter = new CarColorAdapter(getContext(), stateList);
        typeAdapter = new CarColorAdapter(getContext(), typeList);
    }

    @Override
    public void initData() {
        // State options use the loop index as id, so the seven entries get ids "0" to "6" in the
        // order the names are set.
        for (int i = 0; i < 7; i++) {
            CarColorBean stateBean = new CarColorBean();
            stateBean.setId(i + "");
            if (i == 0)
                stateBean.setName("未处理");
            else if (i == 1)
                stateBean.setName("已到店");
            else if (i == 2)
                stateBean.setName("已购车");
            else if (i == 3)
                stateBean.setName("无效");
            else if (i == 4)
                stateBean.setName("忙线");
            else if (i == 5)
                stateBean.setName("再沟通");
            else if (i == 6)
                stateBean.setName("销售跟进中");

            stateList.add(stateBean);
        }
        // Clue type ids skip 4: i from 0 to 3 gives "0" to "3", i = 4 gives "5" and i = 5 gives
        // "6".
        for (int i = 0; i < 6; i++) {
            CarColorBean typeBean = new CarColorBean();
            if (i < 4)
                typeBean.setId(i + "");
            else
                typeBean.setId((i + 1) + "");

            if (i == 0)
                typeBean.setName("底价");
            else if (i == 1)
                typeBean.setName("留言");
            else if (i == 2)
                typeBean.setName("致电");
            else if (i == 3)
                typeBean.setName("心愿单");
            else if (i == 4)
                typeBean.setName("周期分析用户");
            else if (i == 5)
                typeBean.setName("三方线索");

            typeList.add(typeBean);
        }

        // The first load runs only when a connection is present; otherwise the network-error page
        // is shown and the no-data page is hidden.
        if (NetUtil.isNetConnected(getContext()))
            getShopClueList();
        else {
            netErrorLayout.setVisibility(View.VISIBLE);
            nodateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clue_screen_layout;
    }


    @Override
    public void initListener() {
        // clueAdapter is created in initView, so it must exist before this method sets its
        // listener.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        clueAdapter.setOnClickClueListener(this);

        tagLayout.setOnItemClickListener(this);
    }

    @OnClick({R.id.clue_brandmodel_condition_tv, R.id.clue_state_condition_tv, R.id.clue_date_condition_tv, R.id.clue_type_condition_tv, R.id.network_error_page_reload_btn})
    public void onViewClicked(View view) {
        // 防止重复点击，间隔时间为1秒
        if (!AppUtils.isClickable(1)) {
            return;
        }

        switch (view.getId()) {
            case R.id.network_error_page_reload_btn:
                // Retries with the current page and isRefresh values; without a connection it
                // shows the network-error page again.
                if (NetUtil.isNetConnected(getContext()))
                    getShopClueList();
                else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.clue_brandmodel_condition_tv:
                // Request code 101 is the one onActivityResult handles; the current brandName is
                // passed along to the picker, with "type" set to 1.
                startActivityForResult(new Intent(getActivity(), BrandSlideModelActivity.class)
                        .putExtra("brandName", brandName)
                        .putExtra("type", 1), 101);
                break;
            case R.id.clue_state_condition_tv:
                clueStatePopupWindow(1);
                break;
            case R.id.clue_date_condition_tv:
                showDateDialog();
                break;
            case R.id.clue_type_condition_tv:
                clueStatePopupWindow(2);
                break;
            default:
                break;
        }
    }

    /**
     * 线索状态选择
     */
    private void clueStatePopupWindow(int popupType) {
        // popupType 1 shows the state list and any other value shows the clue type list, both in a
        // fresh RecyclerView that is inflated each time.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.layout_clue_state_popupwindow, null);
        RecyclerView stateRv = contentView.findViewById(R.id.layout_clue_state_pop_rv);
        stateRv.setLayoutManager(new LinearLayoutManager(getContext()));
        if (popupType == 1) {
            if (stateAdapter != null)
                stateRv.setAdapter(stateAdapter);
        } else {
            if (typeAdapter != null)
                stateRv.setAdapter(typeAdapter);
        }
        // The popup is built non-focusable, then made focusable and outside-touchable with a
        // background drawable so that a tap outside closes it.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Drops down directly under the condition title bar with no offset.
        popupWindow.showAsDropDown(conditionLayout, 0, 0);

        // Both listeners are installed again on each opening, so they capture this popupWindow and
        // dismiss the right instance.
        stateAdapter.setOnClickBrandListener(new CarColorAdapter.OnClickColorListener() {
            @Override
            public void onClickColor(int pos) {
                // Single choice: the tapped row is marked and every other row is cleared before
                // the adapter redraws.
                stateList.get(pos).setSelected(true);
                for (int i = 0; i < stateList.size(); i++) {
                    if (i != pos)
                        stateList.get(i).setSelected(false);
                }
                stateAdapter.notifyDataSetChanged();

                // isAdd records whether a state tag (type 4) already exists; if so its text is
                // rewritten, so choosing id "2" after id "0" changes one tag instead of adding a
                // second.
                boolean isAdd = false;
                if (tagConditionList != null && tagConditionList.size() > 0) {
                    for (int i = 0; i < tagConditionList.size(); i++) {
                        if (tagConditionList.get(i).getType() == 4) {
                            tagConditionList.get(i).setText(stateList.get(pos).getName());
                            isAdd = true;
                        }
                    }
                    if (!isAdd) {
                        ConditionBean conditionBean = new ConditionBean();
                        conditionBean.setText(stateList.get(pos).getName());
                        conditionBean.setType(4);
                        tagConditionList.add(conditionBean);
                    }
                } else {
                    ConditionBean conditionBean = new ConditionBean();
                    conditionBean.setText(stateList.get(pos).getName());
                    conditionBean.setType(4);
                    tagConditionList.add(conditionBean);
                }
                tagLayout.setTags(tagConditionList);
                // The chosen id, for example "5" for the sixth row, becomes the "state" request
                // value; page goes back to 1 so the list restarts from the top.
                state = stateList.get(pos).getId();
                page = 1;
                isRefresh = true;
                getShopClueList();

                popupWindow.dismiss();
            }
        });

        typeAdapter.setOnClickBrandListener(new CarColorAdapter.OnClickColorListener() {
            @Override
            public void onClickColor(int pos) {
                // Same single-choice marking as for states, but over typeList.
                typeList.get(pos).setSelected(true);
                for (int i = 0; i < typeList.size(); i++) {
                    if (i != pos)
                        typeList.get(i).setSelected(false);
                }
                typeAdapter.notifyDataSetChanged();

                // Keeps a single clue type tag (type 5), updated in place when one already exists.
                boolean isAdd = false;
                if (tagConditionList != null && tagConditionList.size() > 0) {
                    for (int i = 0; i < tagConditionList.size(); i++) {
                        if (tagConditionList.get(i).getType() == 5) {
                            tagConditionList.get(i).setText(typeList.get(pos).getName());
                            isAdd = true;
                        }
                    }
                    if (!isAdd) {
                        ConditionBean conditionBean = new ConditionBean();
                        conditionBean.setText(typeList.get(pos).getName());
                        conditionBean.setType(5);
                        tagConditionList.add(conditionBean);
                    }
                } else {
                    ConditionBean conditionBean = new ConditionBean();
                    conditionBean.setText(typeList.get(pos).getName());
                    conditionBean.setType(5);
                    tagConditionList.add(conditionBean);
                }
                tagLayout.setTags(tagConditionList);
                // The chosen id goes into the "type" request value; picking the fifth row sends
                // "5" because of the skipped id set up in initData.
                type = typeList.get(pos).getId();
                page = 1;
                isRefresh = true;
                getShopClueList();

                popupWindow.dismiss();
            }
        });
    }

    /**
     * 线索状态修改
     */
    private void showModifyStateDialog(int pos) {
        // pos is the clueList index of the row whose state is being changed; the dialog is pinned
        // to the bottom at full width.
        final Dialog stateDialog = new Dialog(getContext(), R.style.DialogTheme);
        View stateView = View.inflate(getContext(), R.layout.dialog_modify_clue_state_layout, null);
        stateDialog.setContentView(stateView);
        Window dialogWindow = stateDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.pop_animation);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        stateDialog.show();

        GridView stateGv = stateView.findViewById(R.id.dialog_modify_clue_state_layout_stategv);
        final EditText editRemark = stateView.findViewById(R.id.dialog_modify_clue_state_layout_remark);
        TextView tvConfirm = stateView.findViewById(R.id.tv_confirm_state);
        ImageView iv_close = stateView.findViewById(R.id.iv_close);

        // A local list that shadows the field stateList; it offers states 1 to 6 only, so grid
        // position 0 maps to state 1 and state 0 cannot be chosen here.
        final List<ClueStateBean> stateList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            ClueStateBean stateBean = new ClueStateBean();
            stateBean.setState(i + 1);
            if (i == 0)
                stateBean.setStateName("已到店");
            else if (i == 1)
                stateBean.setStateName("已购车");
            else if (i == 2)
                stateBean.setStateName("无效");
            else if (i == 3)
                stateBean.setStateName("忙线");
            else if (i == 4)
                stateBean.setStateName("再沟通");
            else if (i == 5)
                stateBean.setStateName("跟进中");

            stateList.add(stateBean);
        }
        final ClueStateAdapter stateAdapter = new ClueStateAdapter(getContext(), stateList);
        stateGv.setAdapter(stateAdapter);
        stateGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Stores the grid position, not the state value; on confirm the position is turned
                // into a state through stateList.get(selectPos).getState().
                selectPos = position;
                for (int i = 0; i < stateList.size(); i++) {
                    if (i == position)
                        stateList.get(i).setSelected(true);
                    else
                        stateList.get(i).setSelected(false);
                }
                stateAdapter.notifyDataSetChanged();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both a selection and a non-blank remark are required before the update is sent;
                // if either is missing, a toast is shown and the dialog stays open.
                if (selectPos != -1) {
                    if (!TextUtils.isEmpty(editRemark.getText().toString().trim())) {
                        modifyClueState(pos, stateList.get(selectPos).getState(), editRemark.getText().toString().trim());
                        stateDialog.dismiss();
                    }
                    else
                        ToastUtils.show("请输入备注后再提交");
                } else
                    ToastUtils.show("请选择要修改的状态后再提交");
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stateDialog.dismiss();
            }
        });

        // Fires on every kind of close (confirm, close icon or outside dismissal), so the next
        // dialog starts with no selection.
        stateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                selectPos = -1;
            }
        });
    }

    /**
     * 时间段选择
     */
    private void showDateDialog() {
        final Dialog dateDialog = new Dialog(getContext(), R.style.DialogTheme);
        View dateView = View.inflate(getContext(), R.layout.dialog_clue_date_layout, null);
        dateDialog.setContentView(dateView);
        Window dialogWindow = dateDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.pop_animation);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dateDialog.show();

        CalendarList calendarList = (CalendarList) dateDialog.findViewById(R.id.calendarList);
        TextView curDateTv = (TextView) dateDialog.findViewById(R.id.dialog_clue_date_layout_curdate);
        ImageView iv_close = dateDialog.findViewById(R.id.iv_close);
        //获取当前时间
        curDateTv.setText(MyUtils.transferLongToDate("yyyy年MM月", System.currentTimeMillis()));
        // The calendar hands back the start and end strings, which are stored unchanged and sent
        // as beginTime and endTime.
        calendarList.setOnDateSelected(new CalendarList.OnDateSelected() {
            @Override
            public void selected(String startDate, String endDate) {
                beginTime = startDate;
                endTime = endDate;

                // Keeps one date tag (type 6) whose text is the two dates joined by a spaced
                // tilde, replaced in place when a new range is picked.
                boolean isAdd = false;
                if (tagConditionList != null && tagConditionList.size() > 0) {
                    for (int i = 0; i < tagConditionList.size(); i++) {
                        if (tagConditionList.get(i).getType() == 6) {
                            tagConditionList.get(i).setText(startDate + " ～ " + endDate);
                            isAdd = true;
                        }
                    }
                    if (!isAdd) {
                        ConditionBean conditionBean = new ConditionBean();
                        conditionBean.setText(startDate + " ～ " + endDate);
                        conditionBean.setType(6);
                        tagConditionList.add(conditionBean);
                    }
                } else {
                    ConditionBean conditionBean = new ConditionBean();
                    conditionBean.setText(startDate + " ～ " + endDate);
                    conditionBean.setType(6);
                    tagConditionList.add(conditionBean);
                }
                tagLayout.setTags(tagConditionList);
                page = 1;
                isRefresh = true;
                getShopClueList();

                dateDialog.dismiss();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateDialog.dismiss();
            }
        });
    }

    /**
     * Builds the list request from the current filters and page and handles the reply
     * asynchronously. A code of 0 with data goes to setData; a code of 0 without data shows the
     * no-data page. A non-zero code or a transport error shows the network-error page and a toast.
     */
    private void getShopClueList() {
        Map<String, Object> params = new HashMap<>();
        params.put("brandId", brandId);
        params.put("modelId", modelId);
        // Empty state and type are omitted entirely, so clearing them to "" in a tag delete or
        // reset drops those filters.
        if (!TextUtils.isEmpty(state))
            params.put("state", state);
        if (!TextUtils.isEmpty(type))
            params.put("type", type);
        params.put("carType", carType);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("page", page);
        params.put("size", size);
        HttpFacory.create().doPost(getContext(), "https://api.example/app/shop/findAllShopClue", params, ClueScreenBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                if (resultBean.code == 0) {
                    ClueScreenBean bean = (ClueScreenBean) resultBean.data;
                    if (bean != null)
                        setData(bean);
                    else {
                        netErrorLayout.setVisibility(View.GONE);
                        nodateLayout.setVisibility(View.VISIBLE);
                        // Either a refresh or a load-more may be in progress, so both indicators
                        // are stopped.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    // Undoes the increment made by onLoadMore so the next load-more asks for the
                    // same page again; for example, page 2 becomes 3, fails, and returns to 2.
                    if (!isRefresh)
                        page--;
                    AppUtils.showToast(resultBean.msg);
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void error(int i, String s) {
                // Same rollback as above for transport errors, so page never moves past the last
                // page that loaded.
                if (!isRefresh)
                    page--;
                AppUtils.showToast(s);
                netErrorLayout.setVisibility(View.VISIBLE);
                nodateLayout.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * The count label uses the server's total, not clueList's size. A refresh replaces the rows,
     * shows the no-data page when the result is empty and scrolls to the top. A load-more appends,
     * and an empty page adds nothing and keeps the list and pages as they are.
     */
    private void setData(ClueScreenBean bean) {
        tvClueNum.setText("共有" + bean.getTotalElements() + "条线索");
        if (isRefresh) {
            clueList.clear();
            if (bean.getShopClueList() != null && bean.getShopClueList().size() > 0) {
                netErrorLayout.setVisibility(View.GONE);
                nodateLayout.setVisibility(View.GONE);
                clueList.addAll(bean.getShopClueList());
            } else {
                netErrorLayout.setVisibility(View.GONE);
                nodateLayout.setVisibility(View.VISIBLE);
            }
            clueAdapter.notifyDataSetChanged();
            // Jumps back to the first row so a new filter result is not shown from an old scroll
            // position.
            clueListRv.scrollToPosition(0);
        } else {
            if (bean.getShopClueList() != null && bean.getShopClueList().size() > 0) {
                clueList.addAll(bean.getShopClueList());
            }
            clueAdapter.notifyDataSetChanged();
        }

        // Stops whichever indicator started this request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Switches to append mode and asks for the next page; a failed request undoes the
        // increment.
        isRefresh = false;
        page++;
        getShopClueList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to the first page in replace mode, keeping the current filters.
        isRefresh = true;
        page = 1;
        getShopClueList();
    }

    @Override
    public void onClickItem(int pos) {
        // 防止重复点击，间隔时间为1秒
        if (!AppUtils.isClickable(1)) {
            return;
        }
        // Opens the detail screen with the id of the tapped row; the click guard drops repeated
        // taps within one second.
        startActivity(new Intent(getContext(), ClueDetailActivity.class)
                .putExtra("clueId", clueList.get(pos).getId()));
    }

    @Override
    public void onClickModifyState(int pos) {
        // pos is passed through unchanged and later indexes clueList when the update is confirmed.
        showModifyStateDialog(pos);
    }

    @Override
    public void onClickLog(int pos) {
        // 防止重复点击，间隔时间为1秒
        if (!AppUtils.isClickable(1)) {
            return;
        }
        // Opens the log screen for the tapped clue's id.
        startActivity(new Intent(getContext(), ClueLogActivity.class).putExtra("clueId", clueList.get(pos).getId()));
    }

    /**
     * Posts the new state and remark for the clue at pos. On success it patches that row's state
     * and name locally instead of reloading, with names matching the state labels set in initData
     * (0 to 6). On failure it only shows a toast.
     */
    private void modifyClueState(int pos, int state, String remark) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", clueList.get(pos).getId());
        params.put("state", state);
        params.put("remark", remark);
        HttpFacory.create().doPost(getContext(), "https://api.example/app/shop/updateShopClueState", params, ClueScreenBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                if (resultBean.code == 0) {
                    // Local patch; for example, state 2 sets the third label, the same one
                    // stateList uses for id "2".
                    clueList.get(pos).setState(state);
                    if (state == 0)
                        clueList.get(pos).setStateName("未处理");
                    else if (state == 1)
                        clueList.get(pos).setStateName("已到店");
                    else if (state == 2)
                        clueList.get(pos).setStateName("已购车");
                    else if (state == 3)
                        clueList.get(pos).setStateName("无效");
                    else if (state == 4)
                        clueList.get(pos).setStateName("忙线");
                    else if (state == 5)
                        clueList.get(pos).setStateName("再沟通");
                    else if (state == 6)
                        clueList.get(pos).setStateName("销售跟进中");
                    // Redraws the whole list so the changed row shows its new state.
                    clueAdapter.notifyDataSetChanged();
                    ToastUtils.show("修改状态成功");
                } else
                    AppUtils.showToast(resultBean.msg);
            }

            @Override
            public void error(int i, String s) {
                AppUtils.showToast(s);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when no result Intent came back; resultCode is not checked.
        if (data == null)
            return;

        if (requestCode == 101) {
            // The four fields are overwritten from the extras, so a missing extra leaves the field
            // null and a null brandId or modelId is then sent in the request.
            brandId = data.getStringExtra("brandId");
            brandName = data.getStringExtra("brandName");
            modelId = data.getStringExtra("modelId");
            modelName = data.getStringExtra("modelName");
            // With a model chosen, the brand and model tags are updated or added. With only a
            // brand, the model tag becomes an empty placeholder marked noModel. With neither, the
            // tags stay untouched but the list still reloads.
            if (!TextUtils.isEmpty(modelName)) {
                boolean isAddBrand = false, isAddModel = false;
                for (ConditionBean conditionBean :
                        tagConditionList) {
                    if (conditionBean.getType() == 1) {
                        conditionBean.setText(brandName);
                        isAddBrand = true;
                    } else if (conditionBean.getType() == 2) {
                        conditionBean.setText(modelName);
                        // Clearing noModel turns the placeholder model tag back into a normal tag
                        // carrying the model name.
                        conditionBean.setNoModel(false);
                        isAddModel = true;
                    }
                }
                if (!isAddBrand) {
                    ConditionBean brandBean = new ConditionBean();
                    brandBean.setText(brandName);
                    brandBean.setType(1);
                    tagConditionList.add(brandBean);
                }
                if (!isAddModel) {
                    ConditionBean modelBean = new ConditionBean();
                    modelBean.setText(modelName);
                    modelBean.setType(2);
                    tagConditionList.add(modelBean);
                }
            } else {
                if (!TextUtils.isEmpty(brandName)) {
                    boolean isAddBrand = false;
                    for (ConditionBean conditionBean :
                            tagConditionList) {
                        if (conditionBean.getType() == 1) {
                            conditionBean.setText(brandName);
                            isAddBrand = true;
                        } else if (conditionBean.getType() == 2) {
                            conditionBean.setText("");
                            conditionBean.setNoModel(true);
                        }
                    }
                    // When no brand tag existed yet, a brand tag is added along with an empty
                    // model placeholder, so a brand tag is always followed by a model tag here.
                    if (!isAddBrand) {
                        ConditionBean brandBean = new ConditionBean();
                        brandBean.setText(brandName);
                        brandBean.setType(1);
                        tagConditionList.add(brandBean);

                        ConditionBean modelBean = new ConditionBean();
                        modelBean.setText("");
                        modelBean.setType(2);
                        modelBean.setNoModel(true);
                        tagConditionList.add(modelBean);
                    }
                }
            }
            tagLayout.setTags(tagConditionList);
            isRefresh = true;
            page = 1;
            getShopClueList();
        }
    }

    @Override
    public void onItemDeleteClick(int position) {
        // position indexes tagConditionList. Deleting the brand tag removes both the brand and
        // model tags and clears all four brand/model fields.
        if (tagConditionList.get(position).getType() == 1) {
            brandId = "";
            brandName = "";
            modelId = "";
            modelName = "";
            List<ConditionBean> removeList = new ArrayList<>();
            for (ConditionBean bean :
                    tagConditionList) {
                if (bean.getType() == 1)
                    removeList.add(bean);
                else if (bean.getType() == 2)
                    removeList.add(bean);
            }
            // Matches are gathered first and removed afterwards, because removing inside the
            // for-each loop would throw ConcurrentModificationException.
            tagConditionList.removeAll(removeList);
        } else if (tagConditionList.get(position).getType() == 2) {
            modelId = "";
            modelName = "";
            // The model tag is not removed; it stays as an empty placeholder marked noModel, while
            // brandId is kept so the brand filter still applies.
            tagConditionList.get(position).setNoModel(true);
        } else if (tagConditionList.get(position).getType() == 4) {
            // Clears the highlighted state row so the next popup opening shows no choice.
            for (int i = 0; i < stateList.size(); i++) {
                stateList.get(i).setSelected(false);
            }
            stateAdapter.notifyDataSetChanged();
            state = "";
            tagConditionList.remove(position);
        } else if (tagConditionList.get(position).getType() == 5) {
            for (int i = 0; i < typeList.size(); i++) {
                typeList.get(i).setSelected(false);
            }
            typeAdapter.notifyDataSetChanged();
            type = "";
            tagConditionList.remove(position);
        } else if (tagConditionList.get(position).getType() == 6) {
            // Empty strings replace the dates; unlike state and type they are still sent in the
            // request.
            beginTime = "";
            endTime = "";
            tagConditionList.remove(position);
        }
        // Every delete path ends with redrawing the tags and reloading the first page.
        tagLayout.setTags(tagConditionList);
        isRefresh = true;
        page = 1;
        getShopClueList();
    }

    @Override
    public void onItemResetClick() {
        // Clears every filter field, removes all tags and unmarks both option lists, then reloads
        // the first page; carType is kept.
        brandId = "";
        brandName = "";
        modelId = "";
        modelName = "";
        state = "";
        type = "";
        beginTime = "";
        endTime = "";
        tagConditionList.clear();
        tagLayout.setTags(tagConditionList);
        for (int i = 0; i < stateList.size(); i++)
            stateList.get(i).setSelected(false);
        stateAdapter.notifyDataSetChanged();
        for (int i = 0; i < typeList.size(); i++)
            typeList.get(i).setSelected(false);
        typeAdapter.notifyDataSetChanged();

        isRefresh = true;
        page = 1;
        getShopClueList();
    }

    @Override
    public void onItemSelectModelClick(int position) {
        // 防止重复点击，间隔时间为1秒
        if (!AppUtils.isClickable(1)) {
            return;
        }
        // Opens the same brand/model picker as the title button, with request code 101, so the
        // reply goes through the same onActivityResult branch.
        Intent intent = new Intent(getContext(), BrandSlideModelActivity.class);
        intent.putExtra("brandName", brandName);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 101);
    }
}
