/*
 * The brand catalogue nests three levels: brandList holds groups, each group holds BrandDataBean
 * brands, and each brand holds its series groups as a list of ModelBean. Apart from selected,
 * every field is read through getters only, so it holds what the response supplied or null.
 */
package com.privelix.weiyedai.fragment.carsource.bean;

import java.util.List;

/**
 * The brand catalogue: groups of brands, each brand with its series groups.
 */
public class BrandBean {

    private List<BrandListBean> brandList;

    public List<BrandListBean> getBrandList() {
        return brandList;
    }

    public static class BrandListBean {

        private List<BrandDataBean> brands;

        public List<BrandDataBean> getBrands() {
            return brands;
        }
    }

    public static class BrandDataBean {

        private String id;
        private String name;
        private String imgBrand;
        private String letter;
        /**
         * selected is false after parsing unless the response sets it; nothing here clears the
         * other brands when one is set, so a single-choice screen must do that itself.
         */
        private boolean selected;
        private List<ModelBean> smallBrandList;

        public String getId() {
            return id;
        }

        public String getLetter() {
            return letter;
        }

        public String getName() {
            return name;
        }

        public String getImgBrand() {
            return imgBrand;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<ModelBean> getSmallBrandList() {
            return smallBrandList;
        }
    }
}
