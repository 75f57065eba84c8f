/*
 * Wraps the list of calls made to the shop; each entry gives the shop name, the time and the
 * caller's user name.
 */
package com.privelix.weiyedai.fragment.clue.bean;

import java.util.List;

/**
 * The calls made to the shop.
 */
public class ShopPhoneBean {

    private List<PhoneBean> list;

    public List<PhoneBean> getList() {
        return list;
    }

    /**
     * PhoneNumberFragment adds these entries to its list as each page arrives.
     */
    public static class PhoneBean {

        private String shopName;
        private String time;
        private String userName;

        public String getShopName() {
            return shopName;
        }

        public String getTime() {
            return time;
        }

        public String getUserName() {
            return userName;
        }
    }
}
