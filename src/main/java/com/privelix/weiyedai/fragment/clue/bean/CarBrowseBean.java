/*
 * Holds browse counts per car row, with type telling which grouping the rows belong to. Each row
 * carries brand, sub-brand and name texts, a count kept as a string, and two display flags.
 */
package com.privelix.weiyedai.fragment.clue.bean;

import java.util.List;

/**
 * Browse counts by series (type 0) or by body type; type is set by the screen.
 */
public class CarBrowseBean {

    private List<BrowseBean> list;
    private int type;

    public List<BrowseBean> getList() {
        return list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class BrowseBean {

        private String brandName;
        private String smallBrandName;
        private String name;
        /**
         * The count is text, not a number, so parse it before doing any arithmetic.
         */
        private String num;
        /**
         * showBrand and showLine are the only row fields with setters, so they can be set after
         * the rows arrive, apart from the data.
         */
        private boolean showBrand;
        private boolean showLine;

        public String getBrandName() {
            return brandName;
        }

        public String getSmallBrandName() {
            return smallBrandName;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public boolean isShowBrand() {
            return showBrand;
        }

        public void setShowBrand(boolean showBrand) {
            this.showBrand = showBrand;
        }

        public boolean isShowLine() {
            return showLine;
        }

        public void setShowLine(boolean showLine) {
            this.showLine = showLine;
        }
    }
}
