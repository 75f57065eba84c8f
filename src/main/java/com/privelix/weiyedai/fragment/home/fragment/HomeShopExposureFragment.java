/*
 * Shows one metric panel of a home dashboard, chosen by an integer "type" fragment argument from 1
 * to 5, and fills it from HomeBean events posted on the default EventBus. initView reads that
 * argument once, sets the ratio row's visibility and sets both captions. The stored type then
 * steers setData to one of five sections of the bean. From that section it fills three headline
 * numbers and three change texts, each made of a period phrase, a rise or fall character and a
 * ratio. When chart data exists it also passes the y maximum, split x labels and three value
 * series to the HomeChartView, then calls fresh(). Events reach the handler on the main thread
 * from the first onResume until onDestroyView unregisters it.
 */
package com.privelix.weiyedai.fragment.home.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.base.BaseFragment;
import com.privelix.weiyedai.fragment.home.bean.HomeBean;
import com.privelix.weiyedai.view.HomeChartView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Overrides the getLayoutId, initView, initData and initListener hooks of BaseFragment; none of
 * them is called in this class, so their call order comes from the base class.
 */
public class HomeShopExposureFragment extends BaseFragment {
    @BindView(R.id.fragment_home_exposure_layout_chartview)
    HomeChartView chartView;
    /**
     * Headline value taken from the selected section's getNum(). "0" is shown when that string is
     * null or empty, because TextUtils.isEmpty treats both the same.
     */
    @BindView(R.id.fragment_home_shop_exposure_layout_num)
    TextView tvExposureNum;
    /**
     * Same-brand ranking from getBrandRanking(), with the same "0" fallback.
     */
    @BindView(R.id.fragment_home_shop_exposure_layout_samebrand_ranking)
    TextView tvBrandRanking;
    /**
     * Overall ranking from getRanking(), with the same "0" fallback.
     */
    @BindView(R.id.fragment_home_shop_exposure_layout_total_ranking)
    TextView tvRanking;
    /**
     * initView sets this row VISIBLE for types 1, 2, 3 and 5 and GONE for type 4. setData writes
     * the three ratio texts for every type, whatever this row's visibility.
     */
    @BindView(R.id.fragment_home_shop_exposure_layout_num_rangelayout)
    LinearLayout radioLayout;
    /**
     * Change text for the headline number: period phrase + "升" or "降" + getNumRatio(). For
     * example, dateType 2 with a positive flag and ratio "12%" gives "较上周升12%".
     */
    @BindView(R.id.fragment_home_shop_exposure_layout_num_rangevariety)
    TextView tvNumRadio;
    /**
     * Change text for the same-brand ranking, built the same way from the brand ranking flag and
     * ratio.
     */
    @BindView(R.id.fragment_home_shop_exposure_layout_samebrand_ranking_rangevariety)
    TextView tvBrandRankingRadio;
    /**
     * Change text for the overall ranking, built the same way from the ranking flag and ratio.
     */
    @BindView(R.id.fragment_home_shop_exposure_layout_total_ranking_rangevariety)
    TextView tvRankingRadio;
    /**
     * Caption set once in initView from type; setData never writes to it.
     */
    @BindView(R.id.fragment_home_shop_exposure_layout_child_tv)
    TextView tvChild;
    /**
     * Second caption, also written only in initView. For types 1 and 2 it differs between the two
     * panels, while tvChild gets the same text for both.
     */
    @BindView(R.id.fragment_home_shop_exposure_layout_child_tv_tip)
    TextView tvChildName;
    /**
     * Panel selector read from the "type" argument in initView and 0 before that. setData matches
     * no branch for 0 or for any value outside 1 to 5, so an event handled in that state changes
     * no view.
     */
    private int type;
    @Override
    public int getLayoutId() {
        // Layout inflated for this fragment. Every id bound above must exist in it, since
        // ButterKnife reports an error for a missing required @BindView target.
        return R.layout.fragment_home_shop_exposure_layout;
    }

    @Override
    public void initView(View view) {
        // The "type" argument must be present and boxed as an Integer. Bundle.get returns Object
        // and the cast unboxes it, so a missing key throws NullPointerException and a Long or
        // other boxed type throws ClassCastException.
        type = (int) getArguments().get("type");
        // Each known type sets the ratio row visibility and both captions. Any other value leaves
        // the visibility and texts that the layout itself defines.
        if (type == 1){
            radioLayout.setVisibility(View.VISIBLE);
            tvChildName.setText("门店曝光次数");
            tvChild.setText("曝光次数");
        }else if (type == 2){
            radioLayout.setVisibility(View.VISIBLE);
            tvChildName.setText("车源曝光次数");
            tvChild.setText("曝光次数");
        }else if (type == 3){
            radioLayout.setVisibility(View.VISIBLE);
            tvChildName.setText("集客");
            tvChild.setText("集客");
        }else if (type == 4){
            // Type 4 is the only case that hides the ratio row. Its captions also differ from the
            // others because both name a weight rather than a count.
            radioLayout.setVisibility(View.GONE);
            tvChildName.setText("权重");
            tvChild.setText("权重分数");
        }else if (type == 5){
            radioLayout.setVisibility(View.VISIBLE);
            tvChildName.setText("车源门店浏览次数");
            tvChild.setText("浏览次数");
        }
    }

    /**
     * Left empty: data reaches this fragment only through onMessageEvent, not through a load
     * started here.
     */
    @Override
    public void initData() {

    }

    /**
     * Left empty: no listeners are attached to any bound view.
     */
    @Override
    public void initListener() {

    }

    /**
     * EventBus delivers each posted HomeBean here on the main thread. That is required because
     * setData writes straight to views. Delivery happens only while this fragment is registered,
     * as arranged in onResume and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeBean bean) {
        // A null bean is dropped before setData, so every view keeps the text it already shows.
        if (null == bean)return;
        setData(bean);
    }

    /**
     * Picks the bean section that matches type: 1 getShopExposure, 2 getCarExposure, 3 getJike, 4
     * getWeight, 5 getBrowse. If that section is null, nothing changes. If only its getBroken() is
     * null, the six texts update but the whole chart block is skipped, fresh() included.
     */
    private void setData(HomeBean bean) {
        // Period phrase placed in front of every ratio text: dateType 1 gives "较昨日", 2 gives
        // "较上周", 3 gives "较上月" and 4 gives "同环比". Any other dateType leaves it empty, so a rise of
        // "12%" reads just "升12%".
        String type1 = "";
        if (bean.getDateType() == 1){
            type1 = "较昨日";
        }else if (bean.getDateType() == 2){
            type1 = "较上周";
        }else if (bean.getDateType() == 3){
            type1 = "较上月";
        }else if (bean.getDateType() == 4){
            type1 = "同环比";
        }
        // Type 1 reads getShopExposure(). The other four branches repeat exactly these steps on
        // their own section, so a change to this logic has to be made in all five branches to keep
        // the panels consistent.
        if (type == 1){
            if (null != bean.getShopExposure()){
                // Each headline setText runs on every event in this branch, falling back to "0".
                // Text from an earlier event is therefore always replaced, even when the new value
                // is missing.
                tvExposureNum.setText(!TextUtils.isEmpty(bean.getShopExposure().getNum()) ? bean.getShopExposure().getNum():"0");
                tvBrandRanking.setText(!TextUtils.isEmpty(bean.getShopExposure().getBrandRanking()) ? bean.getShopExposure().getBrandRanking():"0");
                tvRanking.setText(!TextUtils.isEmpty(bean.getShopExposure().getRanking()) ? bean.getShopExposure().getRanking():"0");
                // The sign flag picks the character: getNumIsAdd() >= 0 gives "升" and a negative
                // value gives "降", so 0 counts as a rise. Example: dateType 3, flag 0, ratio ""
                // gives "较上月升0%". A non-empty ratio string is shown exactly as given.
                if (bean.getShopExposure().getNumIsAdd() >= 0){
                    tvNumRadio.setText(type1+"升"+(!TextUtils.isEmpty(bean.getShopExposure().getNumRatio()) ? bean.getShopExposure().getNumRatio():"0%"));
                }else {
                    tvNumRadio.setText(type1+"降"+(!TextUtils.isEmpty(bean.getShopExposure().getNumRatio()) ? bean.getShopExposure().getNumRatio():"0%"));
                }
                // Same rule for the same-brand ranking change, using its own flag and ratio
                // string.
                if (bean.getShopExposure().getBrandRankingIsAdd() >= 0){
                    tvBrandRankingRadio.setText(type1+"升"+(!TextUtils.isEmpty(bean.getShopExposure().getBrandRankingRatio()) ? bean.getShopExposure().getBrandRankingRatio():"0%"));
                }else {
                    tvBrandRankingRadio.setText(type1+"降"+(!TextUtils.isEmpty(bean.getShopExposure().getBrandRankingRatio()) ? bean.getShopExposure().getBrandRankingRatio():"0%"));
                }
                // Same rule for the overall ranking change, using its own flag and ratio string.
                if (bean.getShopExposure().getRankingIsAdd() >= 0){
                    tvRankingRadio.setText(type1+"升"+(!TextUtils.isEmpty(bean.getShopExposure().getRankingRatio()) ? bean.getShopExposure().getRankingRatio():"0%"));
                }else {
                    tvRankingRadio.setText(type1+"降"+(!TextUtils.isEmpty(bean.getShopExposure().getRankingRatio()) ? bean.getShopExposure().getRankingRatio():"0%"));
                }
                // The chart runs only when broken data exists. Inside this block the x labels and
                // the series are each optional, and fresh() is called after whichever setters ran.
                if (null != bean.getShopExposure().getBroken()){
                    // Passes the panel type to the chart unchanged, before any data setter runs.
                    chartView.setIsBrowseNum(type);
                    // getMaxNum() is passed through as the bean holds it; no scaling or check is
                    // done here.
                    chartView.setMaxY(bean.getShopExposure().getBroken().getMaxNum());
                    // Labels are rebuilt only for a non-null, non-empty xAxis. Otherwise neither
                    // label setter is called for this event.
                    if (null != bean.getShopExposure().getBroken().getxAxis() && bean.getShopExposure().getBroken().getxAxis().size() > 0){
                        // Two arrays sized to xAxis: label holds each main text and label2 the
                        // matching child text, at the same index.
                        String[] label = new String[bean.getShopExposure().getBroken().getxAxis().size()];
                        String[] label2 = new String[bean.getShopExposure().getBroken().getxAxis().size()];
                        // labels longer than five characters are split into a main and a child label
                        for (int index = 0;index < bean.getShopExposure().getBroken().getxAxis().size();index ++){
                            // Example: "abcdefgh" (8 characters) gives label "abcde" and label2
                            // "fgh". "ab" gives "ab" in both arrays, so a short label is repeated
                            // as its own child label. Each xAxis entry must be non-null, since
                            // length() is called on it.
                            if (bean.getShopExposure().getBroken().getxAxis().get(index).length()>5){
                                label[index] = bean.getShopExposure().getBroken().getxAxis().get(index).substring(0,5);
                                label2[index] = bean.getShopExposure().getBroken().getxAxis().get(index).substring(5);
                            }else {
                                label[index] = bean.getShopExposure().getBroken().getxAxis().get(index);
                                label2[index] = bean.getShopExposure().getBroken().getxAxis().get(index);
                            }
                        }
                        // Both label arrays are passed in the same event, so main and child labels
                        // stay aligned by index.
                        chartView.setxLabel(label);
                        chartView.setChildXLabe(label2);
                    }
                    // Needs at least three series. Only indexes 0, 1 and 2 are read, as number,
                    // brand ranking and ranking, and any further series are ignored. With fewer
                    // than three, the chart's setData is not called for this event.
                    if (null != bean.getShopExposure().getBroken().getSeries() && bean.getShopExposure().getBroken().getSeries().size() >= 3){
                        // Each array takes the length of its series' data, or length 0 when that
                        // list is null, so the chart never receives a null array. The three
                        // lengths may differ from each other and from the label count; they are
                        // passed as they are.
                        String[] num = new String[null != bean.getShopExposure().getBroken().getSeries().get(0).getData() ? bean.getShopExposure().getBroken().getSeries().get(0).getData().size() : 0];
                        String[] brandRank = new String[null != bean.getShopExposure().getBroken().getSeries().get(1).getData() ? bean.getShopExposure().getBroken().getSeries().get(1).getData().size() : 0];
                        String[] rank = new String[null != bean.getShopExposure().getBroken().getSeries().get(2).getData() ? bean.getShopExposure().getBroken().getSeries().get(2).getData().size() : 0];

                        // Copies series 0 into num one element at a time. The size check only
                        // skips the loop; a zero-length array still goes to the chart.
                        if (null != bean.getShopExposure().getBroken().getSeries().get(0).getData() && bean.getShopExposure().getBroken().getSeries().get(0).getData().size()>0){
                            for (int i = 0;i < bean.getShopExposure().getBroken().getSeries().get(0).getData().size();i ++){
                                num[i] = bean.getShopExposure().getBroken().getSeries().get(0).getData().get(i);
                            }
                        }
                        // Series 1 is copied into brandRank the same way.
                        if (null != bean.getShopExposure().getBroken().getSeries().get(1).getData() && bean.getShopExposure().getBroken().getSeries().get(1).getData().size()>0){
                            for (int i = 0;i < bean.getShopExposure().getBroken().getSeries().get(1).getData().size();i ++){
                                brandRank[i] = bean.getShopExposure().getBroken().getSeries().get(1).getData().get(i);
                            }
                        }
                        // Series 2 is copied into rank the same way.
                        if (null != bean.getShopExposure().getBroken().getSeries().get(2).getData() && bean.getShopExposure().getBroken().getSeries().get(2).getData().size()>0){
                            for (int i = 0;i < bean.getShopExposure().getBroken().getSeries().get(2).getData().size();i ++){
                                rank[i] = bean.getShopExposure().getBroken().getSeries().get(2).getData().get(i);
                            }
                        }
                        // Argument order carries meaning: num, brandRank and rank come from series
                        // 0, 1 and 2 in that order.
                        chartView.setData(num,brandRank,rank);
                    }
                    // Called last so it follows every setter of this pass. It runs even when
                    // neither labels nor series were set in this event.
                    chartView.fresh();
                }
            }
        }else if (type == 2){
            // Type 2: the same steps as type 1, reading getCarExposure().
            if (null != bean.getCarExposure()){
                tvExposureNum.setText(!TextUtils.isEmpty(bean.getCarExposure().getNum()) ? bean.getCarExposure().getNum():"0");
                tvBrandRanking.setText(!TextUtils.isEmpty(bean.getCarExposure().getBrandRanking()) ? bean.getCarExposure().getBrandRanking():"0");
                tvRanking.setText(!TextUtils.isEmpty(bean.getCarExposure().getRanking()) ? bean.getCarExposure().getRanking():"0");
                if (bean.getCarExposure().getNumIsAdd() >= 0){
                    tvNumRadio.setText(type1+"升"+(!TextUtils.isEmpty(bean.getCarExposure().getNumRatio()) ? bean.getCarExposure().getNumRatio():"0%"));
                }else {
                    tvNumRadio.setText(type1+"降"+(!TextUtils.isEmpty(bean.getCarExposure().getNumRatio()) ? bean.getCarExposure().getNumRatio():"0%"));
                }
                if (bean.getCarExposure().getBrandRankingIsAdd() >= 0){
                    tvBrandRankingRadio.setText(type1+"升"+(!TextUtils.isEmpty(bean.getCarExposure().getBrandRankingRatio()) ? bean.getCarExposure().getBrandRankingRatio():"0%"));
                }else {
                    tvBrandRankingRadio.setText(type1+"降"+(!TextUtils.isEmpty(bean.getCarExposure().getBrandRankingRatio()) ? bean.getCarExposure().getBrandRankingRatio():"0%"));
                }
                if (bean.getCarExposure().getRankingIsAdd() >= 0){
                    tvRankingRadio.setText(type1+"升"+(!TextUtils.isEmpty(bean.getCarExposure().getRankingRatio()) ? bean.getCarExposure().getRankingRatio():"0%"));
                }else {
                    tvRankingRadio.setText(type1+"降"+(!TextUtils.isEmpty(bean.getCarExposure().getRankingRatio()) ? bean.getCarExposure().getRankingRatio():"0%"));
                }
                // Chart block for the car exposure section, with the same guards and
                // five-character label split as type 1.
                if (null != bean.getCarExposure().getBroken()){
                    chartView.setIsBrowseNum(type);
                    chartView.setMaxY(bean.getCarExposure().getBroken().getMaxNum());
                    if (null != bean.getCarExposure().getBroken().getxAxis() && bean.getCarExposure().getBroken().getxAxis().size() > 0){
                        String[] label = new String[bean.getCarExposure().getBroken().getxAxis().size()];
                        String[] label2 = new String[bean.getCarExposure().getBroken().getxAxis().size()];
                        // labels longer than five characters are split into a main and a child label
                        for (int index = 0;index < bean.getCarExposure().getBroken().getxAxis().size();index ++){
                            if (bean.getCarExposure().getBroken().getxAxis().get(index).length()>5){
                                label[index] = bean.getCarExposure().getBroken().getxAxis().get(index).substring(0,5);
                                label2[index] = bean.getCarExposure().getBroken().getxAxis().get(index).substring(5);
                            }else {
                                label[index] = bean.getCarExposure().getBroken().getxAxis().get(index);
                                label2[index] = bean.getCarExposure().getBroken().getxAxis().get(index);
                            }
                        }
                        chartView.setxLabel(label);
                        chartView.setChildXLabe(label2);
                    }

                    // The same three-series requirement as type 1, with series 0, 1 and 2 copied
                    // into num, brandRank and rank.
                    if (null != bean.getCarExposure().getBroken().getSeries() && bean.getCarExposure().getBroken().getSeries().size() >= 3){
                        String[] num = new String[null != bean.getCarExposure().getBroken().getSeries().get(0).getData() ? bean.getCarExposure().getBroken().getSeries().get(0).getData().size() : 0];
                        String[] brandRank = new String[null != bean.getCarExposure().getBroken().getSeries().get(1).getData() ? bean.getCarExposure().getBroken().getSeries().get(1).getData().size() : 0];
                        String[] rank = new String[null != bean.getCarExposure().getBroken().getSeries().get(2).getData() ? bean.getCarExposure().getBroken().getSeries().get(2).getData().size() : 0];
                        if (null != bean.getCarExposure().getBroken().getSeries().get(0).getData() && bean.getCarExposure().getBroken().getSeries().get(0).getData().size()>0){
                            for (int i = 0;i < bean.getCarExposure().getBroken().getSeries().get(0).getData().size();i ++){
                                num[i] = bean.getCarExposure().getBroken().getSeries().get(0).getData().get(i);
                            }
                        }
                        if (null != bean.getCarExposure().getBroken().getSeries().get(1).getData() && bean.getCarExposure().getBroken().getSeries().get(1).getData().size()>0){
                            for (int i = 0;i < bean.getCarExposure().getBroken().getSeries().get(1).getData().size();i ++){
                                brandRank[i] = bean.getCarExposure().getBroken().getSeries().get(1).getData().get(i);
                            }
                        }
                        if (null != bean.getCarExposure().getBroken().getSeries().get(2).getData() && bean.getCarExposure().getBroken().getSeries().get(2).getData().size()>0){
                            for (int i = 0;i < bean.getCarExposure().getBroken().getSeries().get(2).getData().size();i ++){
                                rank[i] = bean.getCarExposure().getBroken().getSeries().get(2).getData().get(i);
                            }
                        }
                        chartView.setData(num,brandRank,rank);
                    }
                    // Runs after whichever chart setters applied in this branch, as in type 1.
                    chartView.fresh();
                }
            }
        }else if (type == 3){
            // Type 3: the same steps again, reading getJike().
            if (null != bean.getJike()){
                tvExposureNum.setText(!TextUtils.isEmpty(bean.getJike().getNum()) ? bean.getJike().getNum() : "0");
                tvBrandRanking.setText(!TextUtils.isEmpty(bean.getJike().getBrandRanking()) ? bean.getJike().getBrandRanking() : "0");
                tvRanking.setText(!TextUtils.isEmpty(bean.getJike().getRanking()) ? bean.getJike().getRanking() : "0");
                if (bean.getJike().getNumIsAdd() >= 0){
                    tvNumRadio.setText(type1+"升"+(!TextUtils.isEmpty(bean.getJike().getNumRatio()) ? bean.getJike().getNumRatio():"0%"));
                }else {
                    tvNumRadio.setText(type1+"降"+(!TextUtils.isEmpty(bean.getJike().getNumRatio()) ? bean.getJike().getNumRatio():"0%"));
                }
                if (bean.getJike().getBrandRankingIsAdd() >= 0){
                    tvBrandRankingRadio.setText(type1+"升"+(!TextUtils.isEmpty(bean.getJike().getBrandRankingRatio()) ? bean.getJike().getBrandRankingRatio():"0%"));
                }else {
                    tvBrandRankingRadio.setText(type1+"降"+(!TextUtils.isEmpty(bean.getJike().getBrandRankingRatio()) ? bean.getJike().getBrandRankingRatio():"0%"));
                }
                if (bean.getJike().getRankingIsAdd() >= 0){
                    tvRankingRadio.setText(type1+"升"+(!TextUtils.isEmpty(bean.getJike().getRankingRatio()) ? bean.getJike().getRankingRatio():"0%"));
                }else {
                    tvRankingRadio.setText(type1+"降"+(!TextUtils.isEmpty(bean.getJike().getRankingRatio()) ? bean.getJike().getRankingRatio():"0%"));
                }
                // Chart block for getJike(): the same guards, label split and order of setter
                // calls as type 1.
                if (null != bean.getJike().getBroken()){
                    chartView.setIsBrowseNum(type);
                    chartView.setMaxY(bean.getJike().getBroken().getMaxNum());
                    if (null != bean.getJike().getBroken().getxAxis() && bean.getJike().getBroken().getxAxis().size() > 0){
                        String[] label = new String[bean.getJike().getBroken().getxAxis().size()];
                        String[] label2 = new String[bean.getJike().getBroken().getxAxis().size()];
                        // labels longer than five characters are split into a main and a child label
                        for (int index = 0;index < bean.getJike().getBroken().getxAxis().size();index ++){
                            if (bean.getJike().getBroken().getxAxis().get(index).length()>5){
                                label[index] = bean.getJike().getBroken().getxAxis().get(index).substring(0,5);
                                label2[index] = bean.getJike().getBroken().getxAxis().get(index).substring(5);
                            }else {
                                label[index] = bean.getJike().getBroken().getxAxis().get(index);
                                label2[index] = bean.getJike().getBroken().getxAxis().get(index);
                            }
                        }
                        chartView.setxLabel(label);
                        chartView.setChildXLabe(label2);
                    }

                    // At least three series are again required; only the first three are read.
                    if (null != bean.getJike().getBroken().getSeries() && bean.getJike().getBroken().getSeries().size() >= 3){
                        String[] num = new String[null != bean.getJike().getBroken().getSeries().get(0).getData() ? bean.getJike().getBroken().getSeries().get(0).getData().size() : 0];
                        String[] brandRank = new String[null != bean.getJike().getBroken().getSeries().get(1).getData() ? bean.getJike().getBroken().getSeries().get(1).getData().size() : 0];
                        String[] rank = new String[null != bean.getJike().getBroken().getSeries().get(2).getData() ? bean.getJike().getBroken().getSeries().get(2).getData().size() : 0];

                        if (null != bean.getJike().getBroken().getSeries().get(0).getData() && bean.getJike().getBroken().getSeries().get(0).getData().size()>0){
                            for (int i = 0;i < bean.getJike().getBroken().getSeries().get(0).getData().size();i ++){
                                num[i] = bean.getJike().getBroken().getSeries().get(0).getData().get(i);
                            }
                        }
                        if (null != bean.getJike().getBroken().getSeries().get(1).getData() && bean.getJike().getBroken().getSeries().get(1).getData().size()>0){
                            for (int i = 0;i < bean.getJike().getBroken().getSeries().get(1).getData().size();i ++){
                                brandRank[i] = bean.getJike().getBroken().getSeries().get(1).getData().get(i);
                            }
                        }
                        if (null != bean.getJike().getBroken().getSeries().get(2).getData() && bean.getJike().getBroken().getSeries().get(2).getData().size()>0){
                            for (int i = 0;i < bean.getJike().getBroken().getSeries().get(2).getData().size();i ++){
                                rank[i] = bean.getJike().getBroken().getSeries().get(2).getData().get(i);
                            }
                        }
                        chartView.setData(num,brandRank,rank);
                    }
                    // Runs after whichever chart setters applied in this branch.
                    chartView.fresh();
                }
            }
        }else if (type == 4){
            // Type 4: the same steps on getWeight(). The three ratio texts are still set here,
            // even though initView hid radioLayout for this type.
            if (null != bean.getWeight()){
                tvExposureNum.setText(!TextUtils.isEmpty(bean.getWeight().getNum()) ? bean.getWeight().getNum():"0");
                tvBrandRanking.setText(!TextUtils.isEmpty(bean.getWeight().getBrandRanking()) ? bean.getWeight().getBrandRanking():"0");
                tvRanking.setText(!TextUtils.isEmpty(bean.getWeight().getRanking()) ? bean.getWeight().getRanking():"0");
                if (bean.getWeight().getNumIsAdd() >= 0){
                    tvNumRadio.setText(type1+"升"+(!TextUtils.isEmpty(bean.getWeight().getNumRatio()) ? bean.getWeight().getNumRatio():"0%"));
                }else {
                    tvNumRadio.setText(type1+"降"+(!TextUtils.isEmpty(bean.getWeight().getNumRatio()) ? bean.getWeight().getNumRatio():"0%"));
                }
                if (bean.getWeight().getBrandRankingIsAdd() >= 0){
                    tvBrandRankingRadio.setText(type1+"升"+(!TextUtils.isEmpty(bean.getWeight().getBrandRankingRatio()) ? bean.getWeight().getBrandRankingRatio():"0%"));
                }else {
                    tvBrandRankingRadio.setText(type1+"降"+(!TextUtils.isEmpty(bean.getWeight().getBrandRankingRatio()) ? bean.getWeight().getBrandRankingRatio():"0%"));
                }
                if (bean.getWeight().getRankingIsAdd() >= 0){
                    tvRankingRadio.setText(type1+"升"+(!TextUtils.isEmpty(bean.getWeight().getRankingRatio()) ? bean.getWeight().getRankingRatio():"0%"));
                }else {
                    tvRankingRadio.setText(type1+"降"+(!TextUtils.isEmpty(bean.getWeight().getRankingRatio()) ? bean.getWeight().getRankingRatio():"0%"));
                }
                // Chart block for getWeight(). type 4 is passed to setIsBrowseNum, as each branch
                // passes its own type.
                if (null != bean.getWeight().getBroken()){
                    chartView.setIsBrowseNum(type);
                    chartView.setMaxY(bean.getWeight().getBroken().getMaxNum());
                    if (null != bean.getWeight().getBroken().getxAxis() && bean.getWeight().getBroken().getxAxis().size() > 0){
                        String[] label = new String[bean.getWeight().getBroken().getxAxis().size()];
                        String[] label2 = new String[bean.getWeight().getBroken().getxAxis().size()];
                        // labels longer than five characters are split into a main and a child label
                        for (int index = 0;index < bean.getWeight().getBroken().getxAxis().size();index ++){
                            if (bean.getWeight().getBroken().getxAxis().get(index).length()>5){
                                label[index] = bean.getWeight().getBroken().getxAxis().get(index).substring(0,5);
                                label2[index] = bean.getWeight().getBroken().getxAxis().get(index).substring(5);
                            }else {
                                label[index] = bean.getWeight().getBroken().getxAxis().get(index);
                                label2[index] = bean.getWeight().getBroken().getxAxis().get(index);
                            }
                        }
                        chartView.setxLabel(label);
                        chartView.setChildXLabe(label2);
                    }
                    // At least three series are required here too; shorter lists skip the chart's
                    // setData.
                    if (null != bean.getWeight().getBroken().getSeries() && bean.getWeight().getBroken().getSeries().size() >= 3){
                        String[] num = new String[null != bean.getWeight().getBroken().getSeries().get(0).getData() ? bean.getWeight().getBroken().getSeries().get(0).getData().size() : 0];
                        String[] brandRank = new String[null != bean.getWeight().getBroken().getSeries().get(1).getData() ? bean.getWeight().getBroken().getSeries().get(1).getData().size() : 0];
                        String[] rank = new String[null != bean.getWeight().getBroken().getSeries().get(2).getData() ? bean.getWeight().getBroken().getSeries().get(2).getData().size() : 0];

                        if (null != bean.getWeight().getBroken().getSeries().get(0).getData() && bean.getWeight().getBroken().getSeries().get(0).getData().size()>0){
                            for (int i = 0;i < bean.getWeight().getBroken().getSeries().get(0).getData().size();i ++){
                                num[i] = bean.getWeight().getBroken().getSeries().get(0).getData().get(i);
                            }
                        }
                        if (null != bean.getWeight().getBroken().getSeries().get(1).getData() && bean.getWeight().getBroken().getSeries().get(1).getData().size()>0){
                            for (int i = 0;i < bean.getWeight().getBroken().getSeries().get(1).getData().size();i ++){
                                brandRank[i] = bean.getWeight().getBroken().getSeries().get(1).getData().get(i);
                            }
                        }
                        if (null != bean.getWeight().getBroken().getSeries().get(2).getData() && bean.getWeight().getBroken().getSeries().get(2).getData().size()>0){
                            for (int i = 0;i < bean.getWeight().getBroken().getSeries().get(2).getData().size();i ++){
                                rank[i] = bean.getWeight().getBroken().getSeries().get(2).getData().get(i);
                            }
                        }
                        chartView.setData(num,brandRank,rank);
                    }
                    // Runs after whichever chart setters applied in this branch.
                    chartView.fresh();
                }
            }
        }else if (type == 5){
            // Type 5: the same steps on getBrowse(), the last case; type values above 5 fall
            // through this chain with no effect.
            if (null != bean.getBrowse()){
                tvExposureNum.setText(!TextUtils.isEmpty(bean.getBrowse().getNum()) ? bean.getBrowse().getNum():"0");
                tvBrandRanking.setText(!TextUtils.isEmpty(bean.getBrowse().getBrandRanking()) ? bean.getBrowse().getBrandRanking():"0");
                tvRanking.setText(!TextUtils.isEmpty(bean.getBrowse().getRanking()) ? bean.getBrowse().getRanking():"0");
                if (bean.getBrowse().getNumIsAdd() >= 0){
                    tvNumRadio.setText(type1+"升"+(!TextUtils.isEmpty(bean.getBrowse().getNumRatio()) ? bean.getBrowse().getNumRatio():"0%"));
                }else {
                    tvNumRadio.setText(type1+"降"+(!TextUtils.isEmpty(bean.getBrowse().getNumRatio()) ? bean.getBrowse().getNumRatio():"0%"));
                }
                if (bean.getBrowse().getBrandRankingIsAdd() >= 0){
                    tvBrandRankingRadio.setText(type1+"升"+(!TextUtils.isEmpty(bean.getBrowse().getBrandRankingRatio()) ? bean.getBrowse().getBrandRankingRatio():"0%"));
                }else {
                    tvBrandRankingRadio.setText(type1+"降"+(!TextUtils.isEmpty(bean.getBrowse().getBrandRankingRatio()) ? bean.getBrowse().getBrandRankingRatio():"0%"));
                }
                if (bean.getBrowse().getRankingIsAdd() >= 0){
                    tvRankingRadio.setText(type1+"升"+(!TextUtils.isEmpty(bean.getBrowse().getRankingRatio()) ? bean.getBrowse().getRankingRatio():"0%"));
                }else {
                    tvRankingRadio.setText(type1+"降"+(!TextUtils.isEmpty(bean.getBrowse().getRankingRatio()) ? bean.getBrowse().getRankingRatio():"0%"));
                }
                // Chart block for getBrowse(): the same guards, label split and call order as type
                // 1.
                if (null != bean.getBrowse().getBroken()){
                    chartView.setIsBrowseNum(type);
                    chartView.setMaxY(bean.getBrowse().getBroken().getMaxNum());
                    if (null != bean.getBrowse().getBroken().getxAxis() && bean.getBrowse().getBroken().getxAxis().size() > 0){
                        String[] label = new String[bean.getBrowse().getBroken().getxAxis().size()];
                        String[] label2 = new String[bean.getBrowse().getBroken().getxAxis().size()];
                        // labels longer than five characters are split into a main and a child label
                        for (int index = 0;index < bean.getBrowse().getBroken().getxAxis().size();index ++){
                            if (bean.getBrowse().getBroken().getxAxis().get(index).length()>5){
                                label[index] = bean.getBrowse().getBroken().getxAxis().get(index).substring(0,5);
                                label2[index] = bean.getBrowse().getBroken().getxAxis().get(index).substring(5);
                            }else {
                                label[index] = bean.getBrowse().getBroken().getxAxis().get(index);
                                label2[index] = bean.getBrowse().getBroken().getxAxis().get(index);
                            }
                        }
                        chartView.setxLabel(label);
                        chartView.setChildXLabe(label2);
                    }
                    // At least three series are again required; only series 0, 1 and 2 are copied.
                    if (null != bean.getBrowse().getBroken().getSeries() && bean.getBrowse().getBroken().getSeries().size() >= 3){
                        String[] num = new String[null != bean.getBrowse().getBroken().getSeries().get(0).getData() ? bean.getBrowse().getBroken().getSeries().get(0).getData().size() : 0];
                        String[] brandRank = new String[null != bean.getBrowse().getBroken().getSeries().get(1).getData() ? bean.getBrowse().getBroken().getSeries().get(1).getData().size() : 0];
                        String[] rank = new String[null != bean.getBrowse().getBroken().getSeries().get(2).getData() ? bean.getBrowse().getBroken().getSeries().get(2).getData().size() : 0];

                        if (null != bean.getBrowse().getBroken().getSeries().get(0).getData() && bean.getBrowse().getBroken().getSeries().get(0).getData().size()>0){
                            for (int i = 0;i < bean.getBrowse().getBroken().getSeries().get(0).getData().size();i ++){
                                num[i] = bean.getBrowse().getBroken().getSeries().get(0).getData().get(i);
                            }
                        }
                        if (null != bean.getBrowse().getBroken().getSeries().get(1).getData() && bean.getBrowse().getBroken().getSeries().get(1).getData().size()>0){
                            for (int i = 0;i < bean.getBrowse().getBroken().getSeries().get(1).getData().size();i ++){
                                brandRank[i] = bean.getBrowse().getBroken().getSeries().get(1).getData().get(i);
                            }
                        }
                        if (null != bean.getBrowse().getBroken().getSeries().get(2).getData() && bean.getBrowse().getBroken().getSeries().get(2).getData().size()>0){
                            for (int i = 0;i < bean.getBrowse().getBroken().getSeries().get(2).getData().size();i ++){
                                rank[i] = bean.getBrowse().getBroken().getSeries().get(2).getData().get(i);
                            }
                        }
                        chartView.setData(num,brandRank,rank);
                    }
                    // Runs after whichever chart setters applied in this branch.
                    chartView.fresh();
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers on each resume, but only when not already registered, because EventBus throws
        // when the same subscriber is registered twice. A pause and resume without view
        // destruction therefore keeps one registration.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters once the view is torn down, so no later event reaches setData while the
        // bound view fields belong to a destroyed view. If the view is built again, the next
        // onResume registers through the check above.
        EventBus.getDefault().unregister(this);
    }
}
