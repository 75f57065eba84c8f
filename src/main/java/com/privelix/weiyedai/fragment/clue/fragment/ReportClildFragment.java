/*
 * Draws one line chart from reports received over EventBus. initView reads the tab's type and
 * productType arguments. The fragment registers when resumed and unregisters when its view is
 * destroyed. onMessageEvent passes only reports with matching tags and a chart table to setData,
 * which sets the y maximum, splits the x labels, passes the first series and redraws.
 */
package com.privelix.weiyedai.fragment.clue.fragment;

import android.view.View;

import butterknife.BindView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.base.BaseFragment;
import com.privelix.weiyedai.fragment.clue.bean.BrowseReportBean;
import com.privelix.weiyedai.view.ChartView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One chart tab of the report screen. The "type" (0 车源浏览量, 1 4S店浏览量, 2 车源收藏量) and
 * "productType" arguments pick which of the reports ClueReportFormFragment posts it draws.
 */
public class ReportClildFragment extends BaseFragment {
    @BindView(R.id.fragment_report_child_layout_chartview)
    ChartView chartView;

    private int type;
    private int productType;

    /**
     * Runs on the main thread because it touches the chart view. Example: a tab with type 1 and
     * productType 0 ignores an event tagged type 2, and also one tagged type 1 with productType 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BrowseReportBean event) {
        if (event == null || event.getType() != type || event.getProductType() != productType || event.getBroken() == null) {
            return;
        }
        setData(event.getBroken());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, and EventBus throws when an object
        // registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops events once the chart view is gone; hideDetails is a static call that closes the
        // chart's detail popup.
        EventBus.getDefault().unregister(this);
        ChartView.hideDetails();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_child_layout;
    }

    @Override
    public void initView(View view) {
        // Both arguments must be present as ints; a missing one unboxes null and throws.
        type = (int) getArguments().get("type");
        productType = (int) getArguments().get("productType");
        // ChartView's popup reads 车源浏览量 for 0 and 车源收藏量 for anything else.
        chartView.setIsBrowseNum(type == 2 ? 1 : 0);
    }

    private void setData(BrowseReportBean.BrokenTableBean broken) {
        chartView.setMaxY(broken.getMaxNum());
        // With no x labels, the chart keeps whatever labels it had before.
        if (broken.getxAxis() != null && broken.getxAxis().size() > 0) {
            String[] label = new String[broken.getxAxis().size()];
            String[] label2 = new String[broken.getxAxis().size()];
            // labels longer than five characters are split into a main and a child label
            for (int index = 0; index < broken.getxAxis().size(); index++) {
                // Example: "ABCDEFGH" becomes main label "ABCDE" and child label "FGH", while
                // "ABC" keeps the child label "".
                if (broken.getxAxis().get(index).length() > 5) {
                    label[index] = broken.getxAxis().get(index).substring(0, 5);
                    label2[index] = broken.getxAxis().get(index).substring(5);
                } else {
                    label[index] = broken.getxAxis().get(index);
                    label2[index] = "";
                }
            }
            chartView.setxLabel(label);
            chartView.setChildXLabe(label2);
        }
        // Only the first series is drawn.
        if (broken.getSeries() != null && broken.getSeries().size() > 0 && broken.getSeries().get(0).getData() != null) {
            chartView.setData(broken.getSeries().get(0).getData().toArray(new String[0]));
        }
        // Redraws with the new maximum, labels and data.
        chartView.fresh();
    }

    /**
     * Left empty because data arrives only through onMessageEvent.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
