/*
 * Holds a list of coupons, each with ids, names, texts, times, a price, a type, a status and the
 * user it is linked to. Every field has a getter only. type, status and price are strings, so
 * compare them as text, for example status.equals("1").
 */
package com.privelix.weiyedai.fragment.coupon.bean;

import java.util.List;

/**
 * A page of coupons, or of exchanged coupons.
 */
public class CouponListBean {

    private List<CouponBean> list;

    public List<CouponBean> getList() {
        return list;
    }

    /**
     * One coupon. status "1" is active; type "2" is a cash coupon.
     */
    public static class CouponBean {

        /**
         * id and couponCode are separate fields, as are name and couponName.
         */
        private String id;
        private String name;
        private String details;
        private String remark;
        private String expireTime;
        private String type;
        private String price;
        private String status;
        private String couponCode;
        private String couponName;
        private String createTime;
        /**
         * The nested type carries only a username and has no other fields.
         */
        private UserBean user;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDetails() {
            return details;
        }

        public String getRemark() {
            return remark;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public String getStatus() {
            return status;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public UserBean getUser() {
            return user;
        }
    }

    public static class UserBean {

        private String username;

        public String getUsername() {
            return username;
        }
    }
}
