/*
 * Holds the data behind a home screen summary: a shop name, clue and sale counts, a dateType code,
 * a list of popular cars and five HomeLineBean sections, each pairing a number and rankings with
 * their ratios and a BrokenTableBean. Every member is a private field with a public getter and
 * setter and no other logic, so a value reads back exactly as it was set, and anything never set
 * stays null, or 0 for the int fields. Both nested types are non-static inner classes, so code
 * outside HomeBean that creates one needs an enclosing instance, as in home.new HomeLineBean().
 * Counts and ratios are Strings, so any arithmetic or comparison must parse them first.
 */
package com.privelix.weiyedai.fragment.home.bean;

import com.privelix.weiyedai.fragment.carsource.bean.AllCarEntity;
import com.privelix.weiyedai.fragment.clue.bean.BrowseReportBean;

import java.util.List;

public class HomeBean {

    private String shopName;
    /**
     * The counts are held as text, not numbers; nothing here parses or validates them, so an empty
     * or non-numeric value is kept as given.
     */
    private String todayClueNum;
    private String unHandleClueNum;
    private String onSaleNum;
    private String saleNum;
    /**
     * This is the only int field at this level, so it reads 0 when unset rather than null; the
     * codes it may take are not defined in this class.
     */
    private int dateType;
    /**
     * The getter and setter neither copy this list nor swap null for an empty list, so callers
     * that iterate it must check for null themselves.
     */
    private List<HomePopularCarBean> popularCars;
    /**
     * The five sections share the HomeLineBean shape, but each is a separate reference and any of
     * them may be null if the source never filled it.
     */
    private HomeLineBean shopExposure;
    private HomeLineBean carExposure;
    private HomeLineBean jike;
    private HomeLineBean weight;
    private HomeLineBean browse;
    public List<HomePopularCarBean> getPopularCars() {
        return popularCars;
    }

    public void setPopularCars(List<HomePopularCarBean> popularCars) {
        // Stores the caller's list itself, so later changes the caller makes to that list show up
        // through getPopularCars as well.
        this.popularCars = popularCars;
    }

    public HomeLineBean getShopExposure() {
        return shopExposure;
    }

    public void setShopExposure(HomeLineBean shopExposure) {
        this.shopExposure = shopExposure;
    }

    public HomeLineBean getCarExposure() {
        return carExposure;
    }

    public void setCarExposure(HomeLineBean carExposure) {
        this.carExposure = carExposure;
    }

    public HomeLineBean getJike() {
        return jike;
    }

    public void setJike(HomeLineBean jike) {
        this.jike = jike;
    }

    public HomeLineBean getWeight() {
        return weight;
    }

    public void setWeight(HomeLineBean weight) {
        this.weight = weight;
    }

    public HomeLineBean getBrowse() {
        return browse;
    }

    public void setBrowse(HomeLineBean browse) {
        this.browse = browse;
    }

    public String getUnHandleClueNum() {
        return unHandleClueNum;
    }

    public void setUnHandleClueNum(String unHandleClueNum) {
        this.unHandleClueNum = unHandleClueNum;
    }

    public String getOnSaleNum() {
        return onSaleNum;
    }

    public void setOnSaleNum(String onSaleNum) {
        this.onSaleNum = onSaleNum;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getTodayClueNum() {
        return todayClueNum;
    }

    public void setTodayClueNum(String todayClueNum) {
        this.todayClueNum = todayClueNum;
    }

    /**
     * Returns 0 when setDateType was never called, which a caller cannot tell apart from an
     * explicit 0.
     */
    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * One metric section: num, an overall ranking and a brand ranking, a ratio string for each of
     * those, three int IsAdd fields and a BrokenTableBean. The values the IsAdd fields may take
     * are not defined here; unset, they read 0.
     */
    public class HomeLineBean {

        private String num;
        private String ranking;
        private String numRatio;
        private String brandRanking;
        private String brandRankingRatio;
        private String rankingRatio;
        private int rankingIsAdd;
        private int numIsAdd;
        private int brandRankingIsAdd;
        /**
         * Typed as a class nested in BrowseReportBean, so this section shares that type with the
         * browse report beans instead of defining its own.
         */
        private BrowseReportBean.BrokenTableBean broken;
        /**
         * Returns the stored reference, so a change a caller makes to the returned object is seen
         * by every later reader of this section.
         */
        public BrowseReportBean.BrokenTableBean getBroken() {
            return broken;
        }

        public void setBroken(BrowseReportBean.BrokenTableBean broken) {
            this.broken = broken;
        }

        public String getBrandRanking() {
            return brandRanking;
        }

        public void setBrandRanking(String brandRanking) {
            this.brandRanking = brandRanking;
        }

        public String getBrandRankingRatio() {
            return brandRankingRatio;
        }

        public void setBrandRankingRatio(String brandRankingRatio) {
            this.brandRankingRatio = brandRankingRatio;
        }

        public int getRankingIsAdd() {
            return rankingIsAdd;
        }

        public void setRankingIsAdd(int rankingIsAdd) {
            this.rankingIsAdd = rankingIsAdd;
        }

        public int getNumIsAdd() {
            return numIsAdd;
        }

        public void setNumIsAdd(int numIsAdd) {
            this.numIsAdd = numIsAdd;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public String getRankingRatio() {
            return rankingRatio;
        }

        public void setRankingRatio(String rankingRatio) {
            this.rankingRatio = rankingRatio;
        }

        public String getNumRatio() {
            return numRatio;
        }

        public void setNumRatio(String numRatio) {
            this.numRatio = numRatio;
        }

        public int getBrandRankingIsAdd() {
            return brandRankingIsAdd;
        }

        public void setBrandRankingIsAdd(int brandRankingIsAdd) {
            this.brandRankingIsAdd = brandRankingIsAdd;
        }
    }

    /**
     * One entry of popularCars, holding ids, names, prices, contact fields, status strings and
     * timestamps, plus a ParametersBean nested in AllCarEntity. Like HomeLineBean it is a
     * non-static inner class with plain accessors and no validation.
     */
    public class HomePopularCarBean {

        /**
         * Every field here is a String except parameters, so ids, prices and values such as
         * isSpecial or isremote are kept as text exactly as received.
         */
        private String id;

        private String title;
        private String vehicleName;
        private String details;
        /**
         * msrp and price are separate strings; nothing here relates the two or checks their
         * format.
         */
        private String msrp;
        private String price;
        private String num;
        private String shopId;
        private String carParamterId;
        private String carDesId;
        private String carPageviewId;
        private String carFavCountId;
        private String linkman;
        private String telphone;
        private String days;
        private String configuration;
        private String isremote;
        private String state;
        private String isSpecial;
        private String specialState;
        private String isScore;
        private String isConfig;
        private String signName;
        private String shopBeginName;
        private String shopEndName;
        private String number;
        /**
         * Reuses the parameters type from the car source beans, so a change to that class changes
         * what this entry holds.
         */
        private AllCarEntity.DataBean.ProductBean.ParametersBean parameters;
        private String createTime;
        private String updateTime;
        private String safety;//安全
        private String comfort;//舒适
        private String view;
        private String shop;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVehicleName() {
            return vehicleName;
        }

        public void setVehicleName(String vehicleName) {
            this.vehicleName = vehicleName;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getMsrp() {
            return msrp;
        }

        public void setMsrp(String msrp) {
            this.msrp = msrp;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getCarParamterId() {
            return carParamterId;
        }

        public void setCarParamterId(String carParamterId) {
            this.carParamterId = carParamterId;
        }

        public String getCarDesId() {
            return carDesId;
        }

        public void setCarDesId(String carDesId) {
            this.carDesId = carDesId;
        }

        public String getCarPageviewId() {
            return carPageviewId;
        }

        public void setCarPageviewId(String carPageviewId) {
            this.carPageviewId = carPageviewId;
        }

        public String getCarFavCountId() {
            return carFavCountId;
        }

        public void setCarFavCountId(String carFavCountId) {
            this.carFavCountId = carFavCountId;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getConfiguration() {
            return configuration;
        }

        public void setConfiguration(String configuration) {
            this.configuration = configuration;
        }

        public String getIsremote() {
            return isremote;
        }

        public void setIsremote(String isremote) {
            this.isremote = isremote;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getIsSpecial() {
            return isSpecial;
        }

        public void setIsSpecial(String isSpecial) {
            this.isSpecial = isSpecial;
        }

        public String getSpecialState() {
            return specialState;
        }

        public void setSpecialState(String specialState) {
            this.specialState = specialState;
        }

        public String getIsScore() {
            return isScore;
        }

        public void setIsScore(String isScore) {
            this.isScore = isScore;
        }

        public String getSignName() {
            return signName;
        }

        public void setSignName(String signName) {
            this.signName = signName;
        }

        public String getShopBeginName() {
            return shopBeginName;
        }

        public void setShopBeginName(String shopBeginName) {
            this.shopBeginName = shopBeginName;
        }

        public String getShopEndName() {
            return shopEndName;
        }

        public void setShopEndName(String shopEndName) {
            this.shopEndName = shopEndName;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public AllCarEntity.DataBean.ProductBean.ParametersBean getParameters() {
            return parameters;
        }

        /**
         * Stores the given object without copying it, so the entry and the caller share one
         * ParametersBean.
         */
        public void setParameters(AllCarEntity.DataBean.ProductBean.ParametersBean parameters) {
            this.parameters = parameters;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getSafety() {
            return safety;
        }

        public void setSafety(String safety) {
            this.safety = safety;
        }

        public String getComfort() {
            return comfort;
        }

        public void setComfort(String comfort) {
            this.comfort = comfort;
        }

        public String getView() {
            return view;
        }

        public void setView(String view) {
            this.view = view;
        }

        public String getIsConfig() {
            return isConfig;
        }

        public void setIsConfig(String isConfig) {
            this.isConfig = isConfig;
        }

        /**
         * Reads the type field declared below these accessors; Java resolves fields whatever their
         * position in the class body, so the placement has no effect.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Declared last in source order but otherwise like the other fields: null until setType is
         * called.
         */
        private String type;

        public String getShop() {
            return shop;
        }

        public void setShop(String shop) {
            this.shop = shop;
        }
    }
}
