/*
 * Shows a vehicle's full parameter list as one vertical list with group headers, plus a horizontal
 * strip of group tabs kept in step with it. initView attaches both RecyclerViews to the shared
 * lists configTitleList and allConfigList. initData, or the reload button, calls getAllConfigInfo,
 * whose success path passes the groups to initTabSort; it fills both lists in place and stamps
 * each parameter with its group name. That group name is the only link between the lists: a tab
 * tap scrolls the list to the group's first row, and when the list comes to rest the tab of the
 * first visible row is selected and centred.
 */
package com.privelix.weiyedai.fragment.carsource.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.carsource.adapter.CarConfigAdapter;
import com.privelix.weiyedai.fragment.carsource.adapter.ConfigTitleAdapter;
import com.privelix.weiyedai.fragment.carsource.bean.ConfigBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.CenterLayoutManager;
import com.privelix.weiyedai.utils.NetUtil;
import com.privelix.weiyedai.view.ConfigTitleItemDecoration;
import com.privelix.weiyedai.view.LinearDividerDecoration;
import com.privelix.weiyedai.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the title adapter's click listener so that tab taps arrive in onTitleClick.
 */
public class AllConfigActivity extends BaseActivity implements ConfigTitleAdapter.onItemClickListener {

    @BindView(R.id.layout_app_title_page_tv)
    TextView tvTitle;
    @BindView(R.id.layout_app_title_page_back_iv)
    ImageView ivBack;

    @BindView(R.id.tv_group1)
    TextView tvGroup1;
    @BindView(R.id.tv_group2)
    TextView tvGroup2;
    @BindView(R.id.lv_car_config)
    MyListView lvCarConfig;
    @BindView(R.id.lv_all_config)
    MyListView lvAllConfig;

    @BindView(R.id.activity_all_config_title_rv)
    RecyclerView configTitleRecyclerView;
    @BindView(R.id.activity_all_config_recyclerview)
    RecyclerView configRecyclerView;

    private ConfigTitleAdapter titleAdapter;
    private CarConfigAdapter allConfigAdapter;
    private LinearLayoutManager itemLayoutManager;
    /**
     * Receives the same list object as the list adapter, which is why allConfigList is filled in
     * place and never reassigned.
     */
    private ConfigTitleItemDecoration titleItemDecoration;
    /**
     * Layout manager for the tab strip; the scroll listener uses its smoothScrollToPosition to
     * bring the selected tab into view.
     */
    private CenterLayoutManager linearLayoutManager;

    //传入的车型ID
    private String carId = "";

    //配置参数集合
    private List<ConfigBean.ConfigParamList> allConfigList = new ArrayList<>();
    /**
     * One entry per group, in server order, so tab i is configTitleList[i] and its selected flag
     * marks the highlighted tab; allConfigList above holds every group's parameters flattened in
     * the same group order, and the two are matched only by getGroupName.
     */
    private List<ConfigBean> configTitleList = new ArrayList<>();

    @BindView(R.id.layout_no_data_page_layout)
    RelativeLayout nodateLayout;
    @BindView(R.id.layout_network_error_page_layout)
    RelativeLayout netErrorLayout;
    @BindView(R.id.network_error_page_reload_btn)
    TextView tvReloadData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_config;
    }

    @Override
    protected void initView() {
        tvTitle.setText("全部参数");

        /**
         * 设置水平横向滑动布局，标题TAB分类
         */
        linearLayoutManager = new CenterLayoutManager(this);
        // Horizontal orientation so the tabs scroll sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        configTitleRecyclerView.setLayoutManager(linearLayoutManager);
        titleAdapter = new ConfigTitleAdapter(this, configTitleList);
        configTitleRecyclerView.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(this);

        itemLayoutManager = new LinearLayoutManager(this);
        configRecyclerView.setLayoutManager(itemLayoutManager);
        // The adapter and the decoration share allConfigList, so one notifyDataSetChanged after an
        // in-place fill reaches both.
        allConfigAdapter = new CarConfigAdapter(allConfigList, this);
        //设置分割线
        configRecyclerView.addItemDecoration(new LinearDividerDecoration(1, 1));
        //设置分组标题
        titleItemDecoration = new ConfigTitleItemDecoration(this, allConfigList);
        configRecyclerView.addItemDecoration(titleItemDecoration);
        configRecyclerView.setAdapter(allConfigAdapter);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is absent, and that value is sent unchanged
        // as the "id" request parameter.
        carId = getIntent().getStringExtra("carId");
        // When offline no request is made; the error page with its reload button is shown and the
        // no-data page is hidden, so only one state page is visible.
        if (NetUtil.isNetConnected(AllConfigActivity.this)) {
            getAllConfigInfo();
        } else {
            netErrorLayout.setVisibility(View.VISIBLE);
            nodateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllConfigActivity.this.finish();
            }
        });

        // Repeats initData's connectivity check, so a reload while still offline just keeps the
        // error page.
        tvReloadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtil.isNetConnected(AllConfigActivity.this)) {
                    getAllConfigInfo();
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                    nodateLayout.setVisibility(View.GONE);
                }
            }
        });

        // Only the IDLE state is handled, so the tabs are resynced once per scroll or fling, not
        // on every frame; onScrolled adds nothing beyond super.
        configRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                /**
                 * RecyclerView的状态有以下三种：
                 * SCROLL_STATE_IDLE：空闲状态
                 * SCROLL_STATE_DRAGGING：正在被外部拖拽，一般为用户正在用手指滚动
                 * SCROLL_STATE_SETTLING：自动滚动，表示调用了smoothScrollToPosition() 或 fling() 方法
                 */
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取第一个可见View位置
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    //判断title列表所处的位置
                    int index = 0;
                    // Finds the tab whose group matches the first visible row; index stays 0 if
                    // none matches. Example: groups A with 3 rows and B with 2 rows, first visible
                    // row 4 gives allConfigList[4] in group B, so index is 1.
                    for (int i = 0; i < configTitleList.size(); i++) {
                        if (allConfigList.get(firstVisibleItemPosition).getGroupName().equals(configTitleList.get(i).getGroupName())) {
                            index = i;
                            break;
                        }
                    }
                    //选中当前可见的分类
                    for (int i = 0; i < configTitleList.size(); i++) {
                        // Leaves exactly one tab selected.
                        if (i == index) {
                            configTitleList.get(i).setSelected(true);
                        } else {
                            configTitleList.get(i).setSelected(false);
                        }
                    }
                    // A full refresh is needed because any tab's flag may have changed; the strip
                    // is then smooth-scrolled to index using a fresh RecyclerView.State.
                    titleAdapter.notifyDataSetChanged();

                    //跳转到某个分类（居中显示）
                    linearLayoutManager.smoothScrollToPosition(configTitleRecyclerView, new RecyclerView.State(), index);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 获取车型所有的配置参数
     */
    private void getAllConfigInfo() {
        //显示loading等待对话框
        showLoadingPage();

        // The request body carries only the vehicle id under the key "id".
        Map<String, Object> params = new HashMap<>();
        params.put("id", carId);

        // A response code of 0 with non-null data goes to initTabSort. Null data shows the no-data
        // page. A non-zero code or a transport error shows the error page and a toast with the
        // message.
        HttpFacory.create().doPost(this, "https://api.example/app/findProductParamById",
                params, ConfigBean.class, 1, new NetworkCallback() {
                    @Override
                    public void success(ResultBean resultBean) {
                        // The loading page is removed before any branch runs, so it never stays up
                        // after a reply.
                        removeLoadingPage();
                        //请求成功
                        if (resultBean.code == 0) {
                            // data is used as a list of ConfigBean groups; an empty list reaches
                            // initTabSort, which shows the no-data page.
                            List<ConfigBean> configBeanList = (List<ConfigBean>) resultBean.data;
                            if (configBeanList != null) {
                                initTabSort(configBeanList);
                            } else {
                                netErrorLayout.setVisibility(View.GONE);
                                nodateLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            //异常信息
                            netErrorLayout.setVisibility(View.VISIBLE);
                            nodateLayout.setVisibility(View.GONE);
                            AppUtils.showToast(resultBean.msg);
                        }
                    }

                    @Override
                    public void error(int code, String msg) {
                        netErrorLayout.setVisibility(View.VISIBLE);
                        nodateLayout.setVisibility(View.GONE);
                        removeLoadingPage();
                        AppUtils.showToast(msg);
                    }
                });
    }

    /**
     * 构建TAB分类的title
     *
     * @param configBeanList
     */
    private void initTabSort(List<ConfigBean> configBeanList) {
        // A null or empty group list shows the no-data page and leaves both lists untouched.
        if (configBeanList != null && configBeanList.size() > 0) {
            netErrorLayout.setVisibility(View.GONE);
            nodateLayout.setVisibility(View.GONE);
            //清空
            if (configTitleList != null) {
                // Tabs are cleared before refilling so a reload does not duplicate them.
                configTitleList.clear();
            }

            for (int i = 0; i < configBeanList.size(); i++) {
                // The first group is preselected because the list opens at its top row.
                if (i == 0) {
                    configBeanList.get(0).setSelected(true);
                }
                //添加分类title返回
                configTitleList.add(configBeanList.get(i));
                //取出数据之前需要做一次数据加工，组装数据
                if (configBeanList.get(i).getParamList() != null && configBeanList.get(i).getParamList().size() > 0) {
                    // Copying the group name into each parameter is what lets the scroll listener
                    // and onTitleClick map rows to tabs. Example: Basic [p1, p2] and Engine [p3]
                    // give tabs [Basic, Engine] and rows p1, p2, p3 named Basic, Basic, Engine. A
                    // group with a null or empty paramList still gets a tab but adds no rows.
                    for (int j = 0; j < configBeanList.get(i).getParamList().size(); j++) {
                        ConfigBean.ConfigParamList paramList = configBeanList.get(i).getParamList().get(j);
                        paramList.setGroupName(configBeanList.get(i).getGroupName());
                    }
                    //每一个分类下的参数集合
                    allConfigList.addAll(configBeanList.get(i).getParamList());
                }
            }
            //刷新标题分类
            titleAdapter.notifyDataSetChanged();
            //刷新列表
            allConfigAdapter.notifyDataSetChanged();
        } else {
            netErrorLayout.setVisibility(View.GONE);
            nodateLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTitleClick(View view, int potsion) {
        // The strip only scrolls with more than two tabs. Example with size 6: taps on 0 or 1
        // scroll to the start, taps on 4 or 5 scroll to the last tab, and taps on 2 or 3 centre
        // the tapped view.
        if (configTitleList != null && configTitleList.size() > 0) {
            //列表处理
            int size = configTitleList.size();
            if (size > 2) {
                if (potsion > 1 && potsion < (size - 2)) {
                    //滚动到可见区域
                    moveToCenter(view);
                } else if (potsion >= 0 && potsion < 2) {
                    configTitleRecyclerView.smoothScrollToPosition(0);
                } else {
                    configTitleRecyclerView.smoothScrollToPosition(size - 1);
                }
            }

            // Only the tapped tab stays selected.
            for (int i = 0; i < configTitleList.size(); i++) {
                if (i == potsion) {
                    configTitleList.get(i).setSelected(true);
                } else {
                    configTitleList.get(i).setSelected(false);
                }
            }
            // pos is the first row of the tapped group; if the group has no rows it stays 0 and
            // the list jumps to the top. In the example above, tapping Engine gives pos 2.
            int pos = 0;
            for (int i = 0; i < allConfigList.size(); i++) {
                if (configTitleList.get(potsion).getGroupName().equals(allConfigList.get(i).getGroupName())) {
                    pos = i;
                    break;
                }
            }
            /**
             * LinearLayoutManager.scrollToPositionWithOffset(int position, int offset)
             * 把position的View移至RecyclerView的最顶端（非完全展示的）或最底端（另外，RecyclerView显示Item是从0位开始），offset参数为需要把recyclerView的padding top/bottom 考虑进去的距离。
             */
            //滚动列表滑动到指定位置并置顶
            itemLayoutManager.scrollToPositionWithOffset(pos, 0);
            // Redraws the tabs so that the changed selection flags show.
            titleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 将当前View 移动到屏幕中央
     */
    private void moveToCenter(View view) {
        // Centres against the full screen width, not the RecyclerView's bounds.
        int left = 0;
        int x = 0;
        int width = 0;//Item宽度

        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);//获取当前View坐标
        x = viewLocation[0];//x坐标
        width = view.getWidth();

        //获取屏幕的宽度
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int destination = screenWidth / 2;//中间位置距离屏幕左边的宽度

        // The distance from the screen centre to the view's centre. Example: screen 1080, view at
        // x 700 and width 200 give 700 - 540 + 100 = 260, so the strip scrolls 260 px and the
        // view's centre moves from 800 to 540.
        left = x - destination + width / 2;//ItemView相对RecyclerView的移动距离，等于scrollBy中的dx,负数表示从右向左移动
        //控制的是RecyclerView
        configTitleRecyclerView.smoothScrollBy(left, 0);
    }
}
