/*
 * Holds one label category as read into name and labelList, whose LabelBean entries carry a
 * selected flag and a categoryName that only its setter fills. LabelBean is Serializable, so a
 * single label can be passed around on its own; the outer category class is not.
 */
package com.privelix.weiyedai.fragment.infomation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A label category with its labels.
 */
public class LabelCategoryBean {

    private String name;
    private List<LabelBean> labelList;

    public String getName() {
        return name;
    }

    public List<LabelBean> getLabelList() {
        return labelList;
    }

    /**
     * One label; categoryName is stamped on from its category by the screen.
     */
    public static class LabelBean implements Serializable {

        private String id;
        private String name;
        /**
         * False unless the data source sets it or setSelected is called; this class never derives
         * it from anything else.
         */
        private boolean selected;
        /**
         * Null until setCategoryName is called; nothing here copies it from the enclosing
         * category's name.
         */
        private String categoryName;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
