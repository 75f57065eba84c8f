/*
 * Holds one page of shop clues along with a separate total count. Each clue carries contact
 * details, the product and its price text, and a type and a state, each paired with a display
 * name. It also holds notes and exterior and interior colours. Only state and stateName can change
 * after loading, which lets a screen update a row in place.
 */
package com.privelix.weiyedai.fragment.clue.bean;

import java.util.List;

/**
 * A page of clues.
 */
public class ClueScreenBean {

    /**
     * Kept apart from shopClueList, so it need not equal that list's size.
     */
    private int totalElements;
    private List<ShopClueBean> shopClueList;

    public int getTotalElements() {
        return totalElements;
    }

    public List<ShopClueBean> getShopClueList() {
        return shopClueList;
    }

    /**
     * One clue. state 0 unhandled, 1 came to the shop, 2 bought, 3 invalid, 4 busy, 5 talk again, 6 following up.
     */
    public static class ShopClueBean {

        private String id;
        private String name;
        private String mobile;
        private String cityName;
        private String productTitle;
        private String priceVo;
        /**
         * A code paired with typeName as its text; neither has a setter.
         */
        private int type;
        private String typeName;
        private String createTime;
        private String updateTime;
        private String placeName;
        private String linkman;
        /**
         * With stateName, this is the only pair that has setters; when changing one, change the
         * other too so the code and the shown text keep matching.
         */
        private int state;
        private String stateName;
        /**
         * note is a single text and noteList a list of texts; both are read-only.
         */
        private String note;
        private List<String> noteList;
        /**
         * The exterior colour has an id, three values and a name; the interior side has three
         * values and a name but no id.
         */
        private String outColorId;
        private String outColor1;
        private String outColor2;
        private String outColor3;
        private String outColorName;
        private String inColor1;
        private String inColor2;
        private String inColor3;
        private String inColorName;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCityName() {
            return cityName;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public String getPriceVo() {
            return priceVo;
        }

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getPlaceName() {
            return placeName;
        }

        public String getLinkman() {
            return linkman;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public String getNote() {
            return note;
        }

        public List<String> getNoteList() {
            return noteList;
        }

        public String getOutColorId() {
            return outColorId;
        }

        public String getOutColor1() {
            return outColor1;
        }

        public String getOutColor2() {
            return outColor2;
        }

        public String getOutColor3() {
            return outColor3;
        }

        public String getOutColorName() {
            return outColorName;
        }

        public String getInColor1() {
            return inColor1;
        }

        public String getInColor2() {
            return inColor2;
        }

        public String getInColor3() {
            return inColor3;
        }

        public String getInColorName() {
            return inColorName;
        }
    }
}
