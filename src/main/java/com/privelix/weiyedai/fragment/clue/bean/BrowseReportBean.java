/*
 * Carries one report response: a list of user records and a line-chart table, tagged with type and
 * productType so receivers can tell reports apart. ReportClildFragment receives these objects as
 * events. It drops any whose type, productType or broken do not fit its own tab, and draws broken
 * onto its chart. Apart from the two tags, the class has getters only, so its data is filled from
 * outside.
 */
package com.privelix.weiyedai.fragment.clue.bean;

import java.util.List;

/**
 * Browse or favourite records; type and productType are set by the screen that loads it.
 */
public class BrowseReportBean {

    private List<ReportBean> list;
    private int type;
    private int productType;
    /**
     * May be null; ReportClildFragment ignores the event when it is.
     */
    private BrokenTableBean broken;

    public List<ReportBean> getList() {
        return list;
    }

    public BrokenTableBean getBroken() {
        return broken;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    /**
     * Line chart data: x axis labels and the series (counts, brand ranking, ranking).
     */
    public static class BrokenTableBean {

        /**
         * Passed straight to ChartView.setMaxY as the top of the y axis.
         */
        private int maxNum;
        /**
         * ReportClildFragment splits each label after its fifth character into a main and a child
         * label.
         */
        private List<String> xAxis;
        /**
         * Only the first series reaches the chart, and only when its data is not null.
         */
        private List<SeriesBean> series;

        public int getMaxNum() {
            return maxNum;
        }

        public List<String> getxAxis() {
            return xAxis;
        }

        public List<SeriesBean> getSeries() {
            return series;
        }
    }

    public static class SeriesBean {

        /**
         * The values stay strings and are handed to the chart as a String array.
         */
        private List<String> data;

        public List<String> getData() {
            return data;
        }
    }

    public static class ReportBean {

        private String userMobile;
        private String userName;
        private String productTitle;
        private String time;

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserName() {
            return userName;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public String getTime() {
            return time;
        }
    }
}
