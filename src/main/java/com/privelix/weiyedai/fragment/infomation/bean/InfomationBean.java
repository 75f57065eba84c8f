/*
 * Holds a list of news items under newlist. Each item carries its id, kind, thumbnail layout,
 * texts, link, thumbnail URLs, browse count, review state and labels, and can nest another item of
 * the same type under news. All fields have getters only.
 */
package com.privelix.weiyedai.fragment.infomation.bean;

import java.util.List;

/**
 * A page of news.
 */
public class InfomationBean {

    private List<InfomationListBean> newlist;

    public List<InfomationListBean> getNewlist() {
        return newlist;
    }

    /**
     * One news item. type 1 picture and text, 2 video, 5 activity; thumType 1 one picture, 2 three;
     * state 0 under review, 1 published, 2 rejected.
     */
    public static class InfomationListBean {

        private String id;
        private int type;
        private int thumType;
        private String title;
        private String name;
        private String content;
        private String url;
        /**
         * A plain list of URLs; its length is not checked against thumType here.
         */
        private List<String> thumUrls;
        private String createTime;
        /**
         * Kept as text, not as a number.
         */
        private String browseCount;
        private int state;
        private String remark;
        /**
         * labelNames gives only names, while labelList gives an id, a name and a label type for
         * each label.
         */
        private List<String> labelNames;
        private List<LabelBean> labelList;
        /**
         * videoTime and videosTime are two separate fields; both are plain strings and are not
         * parsed here.
         */
        private String videoTime;
        private String videosTime;
        /**
         * Has the same type as the enclosing item, so one item can wrap another news item with all
         * the same fields.
         */
        private InfomationListBean news;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getThumType() {
            return thumType;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public List<String> getThumUrls() {
            return thumUrls;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getBrowseCount() {
            return browseCount;
        }

        public int getState() {
            return state;
        }

        public String getRemark() {
            return remark;
        }

        public List<String> getLabelNames() {
            return labelNames;
        }

        public List<LabelBean> getLabelList() {
            return labelList;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public String getVideosTime() {
            return videosTime;
        }

        public InfomationListBean getNews() {
            return news;
        }

        /**
         * type 1 brand, 2 series, 3 body type.
         */
        public static class LabelBean {

            private String id;
            private String name;
            private int type;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }
        }
    }
}
