/*
 * Shows the details of one clue whose id arrives in the launching Intent, and lets the user change
 * its follow-up state. initData reads the id and, when online, calls getClueDetail; that method's
 * success callback hands the response to setData, which fills the bound views. A failure or a
 * nonzero code shows the network-error layout, and its reload button repeats the fetch. The state
 * dialog writes the tapped grid position into the shared field selectPos. Its confirm button
 * passes the chosen state and a non-empty remark to modifyClueState, which on success posts an
 * event bus message and fetches the details again.
 */
package com.privelix.weiyedai.fragment.clue.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.EventBusMsgBean;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.clue.adapter.ClueStateAdapter;
import com.privelix.weiyedai.fragment.clue.adapter.CusNoteAdapter;
import com.privelix.weiyedai.fragment.clue.bean.ClueScreenBean;
import com.privelix.weiyedai.fragment.clue.bean.ClueStateBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.MyUtils;
import com.privelix.weiyedai.utils.NetUtil;
import com.privelix.weiyedai.utils.ToastUtils;
import com.privelix.weiyedai.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *  线索详情
 */
public class ClueDetailActivity extends BaseActivity {
    @BindView(R.id.layout_app_title_page_tv)
    TextView mainTitle;
    @BindView(R.id.activity_clue_detail_layout_username)
    TextView tvUserName;
    @BindView(R.id.activity_clue_detail_layout_mobile)
    TextView tvMobile;
    @BindView(R.id.activity_clue_detail_layout_cityname)
    TextView tvCityName;
    @BindView(R.id.activity_clue_detail_layout_createtime)
    TextView tvCreateTime;
    @BindView(R.id.activity_clue_detail_layout_vehiclename)
    TextView tvVehicleName;
    @BindView(R.id.view_out_color)
    View viewOutColor;
    @BindView(R.id.tv_car_out_color)
    TextView tvCarOutColor;
    @BindView(R.id.view_inner_color)
    View viewInnerColor;
    @BindView(R.id.tv_car_inner_color)
    TextView tvCarInnerColor;
    @BindView(R.id.activity_clue_detail_layout_price)
    TextView tvPrice;
    @BindView(R.id.activity_clue_detail_layout_notegv)
    MyGridView cusNoteGv;
    @BindView(R.id.activity_clue_detail_layout_no_note)
    TextView tvNoNote;
    @BindView(R.id.activity_clue_detail_layout_placename)
    TextView tvPlaceName;
    @BindView(R.id.activity_clue_detail_layout_type)
    TextView tvType;
    @BindView(R.id.activity_clue_detail_layout_state)
    TextView tvState;
    @BindView(R.id.activity_clue_detail_layout_note)
    TextView tvNote;
    @BindView(R.id.activity_clue_detail_layout_linkman)
    TextView tvLinkman;
    @BindView(R.id.activity_clue_detail_layout_updatetime)
    TextView tvUpdateTime;
    @BindView(R.id.activity_clue_detail_layout_modifystate)
    TextView tvModifyState;
    @BindView(R.id.activity_clue_detail_layout_seelog)
    TextView tvSeeLog;
    @BindView(R.id.layout_network_error_page_layout)
    RelativeLayout netErrorLayout;
    @BindView(R.id.network_error_page_reload_btn)
    TextView tvReloadData;

    /**
     * Adapter over noteList. setData refills that same list object and then notifies this adapter,
     * so noteList must never be reassigned or the grid would stop seeing new notes.
     */
    private CusNoteAdapter noteAdapter;
    private List<String> noteList=new ArrayList<>();//备注列表
    /**
     * Read once in initData. It is sent as the id parameter of both the detail fetch and the state
     * update, and it is forwarded to the log screen.
     */
    private String clueId;//线索id

    /**
     * Position in the dialog's state list, with -1 meaning nothing is chosen. Confirm refuses to
     * submit while it is -1, and the dialog's dismiss listener resets it so a reopened dialog
     * starts with no choice.
     */
    private int selectPos=-1;//状态选择

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clue_detail_layout;
    }

    @Override
    protected void initView() {
        mainTitle.setText("线索详情");

        noteAdapter = new CusNoteAdapter(this, noteList);
        cusNoteGv.setAdapter(noteAdapter);
    }

    @Override
    protected void initData() {
        // A missing extra leaves clueId null, and that null goes into the request parameters as
        // is.
        clueId=getIntent().getStringExtra("clueId");

        // Only the connectivity check decides whether to fetch. When offline, the error layout is
        // shown and nothing is requested until the reload button is tapped.
        if(NetUtil.isNetConnected(this)){
            getClueDetail();
        }else{
            netErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.layout_app_title_page_back_iv,R.id.network_error_page_reload_btn,R.id.activity_clue_detail_layout_modifystate,
            R.id.activity_clue_detail_layout_seelog})
    public void onViewClicked(View view) {
        // This check runs before the switch, so it applies to all four bound views, including the
        // back icon.
        if (!AppUtils.isClickable(1.0f)) {//1秒钟内不能连续点击
            return;
        }
        switch (view.getId()) {
            case R.id.layout_app_title_page_back_iv://标题返回
                finish();
                break;
            case R.id.network_error_page_reload_btn://重新加载
                // Repeats initData's connectivity check. A reload tapped while still offline just
                // keeps the error layout visible.
                if (NetUtil.isNetConnected(this)) {
                    getClueDetail();
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.activity_clue_detail_layout_modifystate://修改状态
                showModifyStateDialog();
                break;
            case R.id.activity_clue_detail_layout_seelog://查看日志
                if (!AppUtils.isClickable(1.0f)) {//1秒钟内不能连续点击
                    return;
                }
                // Passes the same clue id under the same extra key this screen reads, so the log
                // screen shows the log for this clue.
                startActivity(new Intent(ClueDetailActivity.this, ClueLogActivity.class).putExtra("clueId",clueId));
                break;
        }
    }

    //修改状态弹框
    private void showModifyStateDialog(){
        // A new dialog, state list and adapter are built on every call, so nothing carries over
        // between openings except selectPos, which the dismiss listener resets.
        final Dialog stateDialog = new Dialog(this, R.style.DialogTheme);
        View dialogView=View.inflate(this, R.layout.dialog_modify_clue_state_layout,null);
        stateDialog.setContentView(dialogView);
        Window dialogWindow=stateDialog.getWindow();
        // Bottom gravity combined with the full-width layout makes the dialog a sheet along the
        // bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.pop_animation); //设置窗口弹出动画
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT); //设置对话框大小，使其填充屏幕的宽度

        stateDialog.show();

        GridView stateGridView=dialogView.findViewById(R.id.dialog_modify_clue_state_layout_stategv);
        final EditText editRemark=dialogView.findViewById(R.id.dialog_modify_clue_state_layout_remark);
        TextView confirmView=dialogView.findViewById(R.id.tv_confirm_state);
        ImageView closeView=dialogView.findViewById(R.id.iv_close);

        // The six entries get state codes i+1, that is 1 to 6, so grid position p maps to state
        // p+1. For example, tapping the fourth cell (position 3) sends state 4. Code 0 is never
        // offered here, though setData still has a color for it.
        final List<ClueStateBean> stateList=new ArrayList<>();
        for(int i=0;i<6;i++){
            ClueStateBean stateBean=new ClueStateBean();
            stateBean.setState(i+1);
            if(i==0){
                stateBean.setStateName("已到店");
            }else if(i==1){
                stateBean.setStateName("已购车");
            }else if(i==2){
                stateBean.setStateName("无效");
            }else if(i==3){
                stateBean.setStateName("忙线");
            }else if(i==4){
                stateBean.setStateName("再沟通");
            }else if(i==5){
                stateBean.setStateName("跟进中");
            }

            stateList.add(stateBean);
        }

        final ClueStateAdapter stateAdapter=new ClueStateAdapter(this,stateList);
        stateGridView.setAdapter(stateAdapter);

        // Records the tapped position and marks only that entry as selected, so a later tap
        // replaces the earlier choice rather than adding to it.
        stateGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPos=position;

                //刷新选中状态
                for(int i=0;i<stateList.size();i++){
                    if(i==position){
                        stateList.get(i).setSelected(true);
                    }else{
                        stateList.get(i).setSelected(false);
                    }
                }

                // Without this notify call the grid would keep drawing the old selection, because
                // only the bean flags were changed.
                stateAdapter.notifyDataSetChanged();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting needs both a chosen state and a remark that is non-empty after
                // trimming. The trimmed text is what gets sent, and the dialog stays open until
                // both are present.
                if(selectPos!=-1){
                    if(!TextUtils.isEmpty(editRemark.getText().toString().trim())){
                        // The state is read as an argument before dismiss runs, which matters
                        // because the dismiss listener sets selectPos back to -1.
                        modifyClueState(stateList.get(selectPos).getState(),editRemark.getText().toString().trim());
                        stateDialog.dismiss();
                    }else{
                        ToastUtils.show("请输入备注后再提交");
                    }
                }else{
                    ToastUtils.show("请选择要修改的状态后再提交");
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateDialog.dismiss();
            }
        });

        // Runs on every dismissal, whether from confirm, the close icon or the system, so
        // selectPos never leaks into the next dialog.
        stateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                selectPos=-1;
            }
        });
    }

    //修改跟进状态
    private void modifyClueState(int state,String remark){
        // The body carries the clue id, the numeric state code (1 to 6 from the dialog) and the
        // trimmed remark.
        Map<String, Object> params = new HashMap<>();
        params.put("id",clueId);
        params.put("state",state);
        params.put("remark",remark);

        // The response is mapped to ClueScreenBean, but only code and msg are read from it here.
        HttpFacory.create().doPost(this, "https://api.dealer.example/app/shop/updateShopClueState", params, ClueScreenBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean bean) {
                if(bean.code==0){
                    ToastUtils.show("修改状态成功");

                    // The event is posted before the refetch, so subscribers hear of the change
                    // even if reloading the details then fails.
                    EventBus.getDefault().post(new EventBusMsgBean(3));

                    // Refetching makes the state label and its colors show the server's value
                    // rather than the local choice.
                    getClueDetail();
                }else{
                    // The dialog was already dismissed on submit, so after a rejected change the
                    // user has to reopen it and choose again.
                    AppUtils.showToast(bean.msg);
                }
            }

            @Override
            public void error(int state, String msg) {
                AppUtils.showToast(msg);
            }
        });
    }

    private void getClueDetail(){
        // Both callbacks remove the loading page, so every request ends with it cleared.
        showLoadingPage();

        Map<String, Object> params = new HashMap<>();
        params.put("id",clueId);

        // The data is mapped to ShopClueBean, which matches the cast in the success branch.
        HttpFacory.create().doPost(this, "https://api.dealer.example/app/shop/findShopClueDetails", params, ClueScreenBean.ShopClueBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean bean) {
                removeLoadingPage();

                if(bean.code==0){
                    netErrorLayout.setVisibility(View.GONE);

                    ClueScreenBean.ShopClueBean clueBean= (ClueScreenBean.ShopClueBean) bean.data;
                    // With code 0 but null data, the error layout is hidden while the views keep
                    // whatever they showed before.
                    if(clueBean!=null){
                        setData(clueBean);
                    }
                }else{
                    // A nonzero code is treated like a network failure: the error layout appears,
                    // so reload can be used.
                    netErrorLayout.setVisibility(View.VISIBLE);
                    AppUtils.showToast(bean.msg);
                }
            }

            @Override
            public void error(int state, String msg) {
                netErrorLayout.setVisibility(View.VISIBLE);
                removeLoadingPage();
                AppUtils.showToast(msg);
            }
        });
    }

    /**
     * Fills every detail view from one response. Most text fields fall back to "无" when the value
     * is null or empty, while the type and state names are set as given. The two dates go through
     * Long.valueOf and are formatted as year-month-day.
     */
    private void setData(ClueScreenBean.ShopClueBean detailBean){
        tvUserName.setText((!TextUtils.isEmpty(detailBean.getName())?detailBean.getName():"无"));
        tvMobile.setText((!TextUtils.isEmpty(detailBean.getMobile())?detailBean.getMobile():"无"));
        tvCityName.setText((!TextUtils.isEmpty(detailBean.getCityName())?detailBean.getCityName():"无"));
        tvVehicleName.setText((!TextUtils.isEmpty(detailBean.getProductTitle())?detailBean.getProductTitle():"无"));
        tvPrice.setText((!TextUtils.isEmpty(detailBean.getPriceVo())?detailBean.getPriceVo():"无"));
        tvType.setText(detailBean.getTypeName());
        tvCreateTime.setText(MyUtils.transferLongToDate("yyyy-MM-dd",Long.valueOf(detailBean.getCreateTime())));
        tvUpdateTime.setText(MyUtils.transferLongToDate("yyyy-MM-dd",Long.valueOf(detailBean.getUpdateTime())));
        tvPlaceName.setText((!TextUtils.isEmpty(detailBean.getPlaceName())?detailBean.getPlaceName():"无"));
        tvLinkman.setText((!TextUtils.isEmpty(detailBean.getLinkman())?detailBean.getLinkman():"无"));
        tvState.setText(detailBean.getStateName());
        tvModifyState.setText(detailBean.getStateName());

        // State codes 0 to 5 pick the color resources state_0 to state_5, and code 6 uses state_1.
        // For example, state 3 colors both labels with state_3. Any other code leaves the labels
        // with their previous text color.
        if(detailBean.getState()==0){
            tvState.setTextColor(getResources().getColor(R.color.state_0));
            tvModifyState.setTextColor(getResources().getColor(R.color.state_0));
        }else if(detailBean.getState()==1){//已到店
            tvState.setTextColor(getResources().getColor(R.color.state_1));
            tvModifyState.setTextColor(getResources().getColor(R.color.state_1));
        }else if(detailBean.getState()==2){//已购车
            tvState.setTextColor(getResources().getColor(R.color.state_2));
            tvModifyState.setTextColor(getResources().getColor(R.color.state_2));
        }else if(detailBean.getState()==3){//无效
            tvState.setTextColor(getResources().getColor(R.color.state_3));
            tvModifyState.setTextColor(getResources().getColor(R.color.state_3));
        }else if(detailBean.getState()==4){//忙线
            tvState.setTextColor(getResources().getColor(R.color.state_4));
            tvModifyState.setTextColor(getResources().getColor(R.color.state_4));
        }else if(detailBean.getState()==5){//再沟通
            tvState.setTextColor(getResources().getColor(R.color.state_5));
            tvModifyState.setTextColor(getResources().getColor(R.color.state_5));
        }else if(detailBean.getState()==6){//跟进中
            tvState.setTextColor(getResources().getColor(R.color.state_1));
            tvModifyState.setTextColor(getResources().getColor(R.color.state_1));
        }

        tvNote.setText((!TextUtils.isEmpty(detailBean.getNote())?detailBean.getNote():"无"));

        // The list is cleared and refilled only when the response has notes. With none, the old
        // entries stay in noteList but the grid is hidden and the placeholder shows.
        if(detailBean.getNoteList()!=null&&detailBean.getNoteList().size()>0){
            noteList.clear();
            tvNoNote.setVisibility(View.GONE);
            cusNoteGv.setVisibility(View.VISIBLE);
            noteList.addAll(detailBean.getNoteList());
            noteAdapter.notifyDataSetChanged();
        }else{
            tvNoNote.setVisibility(View.VISIBLE);
            cusNoteGv.setVisibility(View.GONE);
        }

        // Each swatch is a three-stop top-to-bottom gradient built from three color strings parsed
        // by Color.parseColor. If any of the three is null, the swatch and its label keep their
        // previous content.
        if(detailBean.getOutColor1()!=null&&detailBean.getOutColor2()!=null&&detailBean.getOutColor3()!=null){
            String color1=detailBean.getOutColor1();
            String color2=detailBean.getOutColor2();
            String color3=detailBean.getOutColor3();
            int[] colors={Color.parseColor(color1),Color.parseColor(color2),Color.parseColor(color3)};
            GradientDrawable gradientDrawable=new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colors);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            tvCarOutColor.setText("外-"+detailBean.getOutColorName());
            viewOutColor.setBackgroundDrawable(gradientDrawable);
        }

        if(detailBean.getInColor1()!=null&&detailBean.getInColor2()!=null&&detailBean.getInColor3()!=null){
            String color1=detailBean.getInColor1();
            String color2=detailBean.getInColor2();
            String color3=detailBean.getInColor3();
            int[] colors={Color.parseColor(color1),Color.parseColor(color2),Color.parseColor(color3)};
            GradientDrawable gradientDrawable=new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colors);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            viewInnerColor.setBackgroundDrawable(gradientDrawable);
            tvCarInnerColor.setText("内-"+detailBean.getInColorName());
        }
    }
}
