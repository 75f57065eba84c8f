/*
 * A series group: smallBrandName names the group and modelList holds its series. Each
 * ModelDataBean is serializable, so a chosen series can be passed in an Intent, and it has two
 * settable fields, smallBrandName and brandId, for a screen to copy in from the enclosing group
 * and brand. ModelBean itself is not serializable.
 */
package com.privelix.weiyedai.fragment.carsource.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A series group of a brand with its series.
 */
public class ModelBean {

    private String smallBrandName;
    private List<ModelDataBean> modelList;

    public String getSmallBrandName() {
        return smallBrandName;
    }

    public List<ModelDataBean> getModelList() {
        return modelList;
    }

    /**
     * One series. smallBrandName and brandId are stamped on by the screens that flatten the groups.
     */
    public static class ModelDataBean implements Serializable {

        private String id;
        private String name;
        private String imgModel;
        private boolean selected;
        /**
         * Null until a screen sets it, since the series data read through this class leaves it
         * empty.
         */
        private String smallBrandName;
        /**
         * Like every other field, brandId is written out when the object is serialized, so it
         * travels with the series.
         */
        private String brandId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgModel() {
            return imgModel;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getSmallBrandName() {
            return smallBrandName;
        }

        public void setSmallBrandName(String smallBrandName) {
            this.smallBrandName = smallBrandName;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }
    }
}
