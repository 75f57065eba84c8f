/*
 * Carries the login response: the shop record (typed as AllCarEntity.ShopBean), two accounts named
 * shopUser and user that share the LoginUserBean shape, and a list of picture names. The outer and
 * nested classes are Serializable, so the whole result can be handed between screens. There are no
 * setters, so the fields are filled by whatever builds the object from the response.
 */
package com.privelix.weiyedai.fragment.login.bean;

import com.privelix.weiyedai.fragment.carsource.bean.AllCarEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in account: its shop, the shop user and the shop's picture names.
 */
public class LoginSuccessBean implements Serializable {

    private AllCarEntity.ShopBean shop;
    private LoginUserBean shopUser;
    /**
     * A second account record, separate from shopUser, with the same fields.
     */
    private LoginUserBean user;
    private List<String> files;

    public AllCarEntity.ShopBean getShop() {
        return shop;
    }

    public LoginUserBean getShopUser() {
        return shopUser;
    }

    public LoginUserBean getUser() {
        return user;
    }

    public List<String> getFiles() {
        return files;
    }

    /**
     * status "0" no shop yet, "1" under review, "2" approved, "3" rejected.
     */
    public static class LoginUserBean implements Serializable {

        private String token;
        /**
         * A string, so compare against the text codes in the class comment, e.g. "2", not the
         * number 2.
         */
        private String status;
        private String username;
        private String mobile;
        private String userProfile;
        /**
         * This count and the three below are kept as text, so callers must parse them before any
         * arithmetic.
         */
        private String productsNum;
        private String unHandleClueNum;
        private String todayClueNum;
        private String saleNum;

        public String getToken() {
            return token;
        }

        public String getStatus() {
            return status;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUserProfile() {
            return userProfile;
        }

        public String getProductsNum() {
            return productsNum;
        }

        public String getUnHandleClueNum() {
            return unHandleClueNum;
        }

        public String getTodayClueNum() {
            return todayClueNum;
        }

        public String getSaleNum() {
            return saleNum;
        }
    }
}
