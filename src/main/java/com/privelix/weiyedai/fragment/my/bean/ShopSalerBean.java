/*
 * Holds the shop's salespeople as a list of SalerBean records; each record is a read-only set of
 * contact and position details with no setters, filled by whatever builds it from the response.
 */
package com.privelix.weiyedai.fragment.my.bean;

import java.util.List;

/**
 * The shop's salespeople.
 */
public class ShopSalerBean {

    /**
     * Has no initial value, so it stays null when the data carries no list.
     */
    private List<SalerBean> list;

    public List<SalerBean> getList() {
        return list;
    }

    /**
     * One salesperson; positionType 1 or 2, 0 when not chosen.
     */
    public static class SalerBean {

        private String id;
        private String name;
        private String positionName;
        /**
         * An int, unlike the other fields, so a missing value reads as 0, the not-chosen case.
         */
        private int positionType;
        private String mobile;
        private String email;
        private String remark;
        private String userImg;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPositionName() {
            return positionName;
        }

        public int getPositionType() {
            return positionType;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getRemark() {
            return remark;
        }

        public String getUserImg() {
            return userImg;
        }
    }
}
