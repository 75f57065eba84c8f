/*
 * JSON shapes for the shop's car pages. AllCarEntity carries two lists: productlist of DataBean
 * wrappers, each adding an online time and two counters to a ProductBean, and list of bare
 * ProductBean objects. Each ProductBean holds two ParametersBean objects, parameters and
 * carsParams, which extend the detail page's parameter type with a main image, colour slots and
 * counters. ShopBean, separate from both lists, describes the shop itself. Every field is a string
 * except ShopBean.type, and ShopBean.setLinkman is the only setter, so the rest is read-only once
 * parsed.
 */
package com.privelix.weiyedai.fragment.carsource.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the shop's cars: new cars in productlist, used cars in list.
 */
public class AllCarEntity {

    /**
     * Nothing here initialises either list, so each is null when the response omits it; callers
     * must check before iterating.
     */
    private List<DataBean> productlist;
    /**
     * Entries here are bare ProductBean objects, without the online time and counters that
     * DataBean wraps around the same type in productlist.
     */
    private List<DataBean.ProductBean> list;

    public List<DataBean> getProductlist() {
        return productlist;
    }

    public List<DataBean.ProductBean> getList() {
        return list;
    }

    public static class DataBean {

        /**
         * The time and both counters keep the text as it arrives; a caller needing numbers must
         * parse them and handle null, empty or non-numeric text.
         */
        private String onlinetime;
        private String browsingHistorycount;
        private String favoritescount;
        private ProductBean product;

        public String getOnlinetime() {
            return onlinetime;
        }

        public String getBrowsingHistorycount() {
            return browsingHistorycount;
        }

        public String getFavoritescount() {
            return favoritescount;
        }

        public ProductBean getProduct() {
            return product;
        }

        public static class ProductBean {

            private String id;
            private String title;
            private String linkman;
            private String updateTime;
            /**
             * parameters and carsParams share one type, so the same reading code serves both;
             * either may be null when the response lacks it.
             */
            private ParametersBean parameters;
            private ParametersBean carsParams;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getLinkman() {
                return linkman;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public ParametersBean getParameters() {
                return parameters;
            }

            public ParametersBean getCarsParams() {
                return carsParams;
            }

            /**
             * The detail page's parameters plus the used-car list fields, spelled inColor/outColor.
             */
            public static class ParametersBean extends CarInfoBean.ProductBean.ParametersBean {

                /**
                 * On top of the inherited fields this adds the main image, three interior and
                 * three exterior colour slots as separate fields, and two counters; slots the
                 * response leaves out stay null.
                 */
                private String mainImg;
                private String inColor1;
                private String inColor2;
                private String inColor3;
                private String outColor1;
                private String outColor2;
                private String outColor3;
                /**
                 * These counters are strings, like DataBean's browsingHistorycount and
                 * favoritescount, and get the same parsing care.
                 */
                private String browseNum;
                private String favoriteNum;

                public String getMainImg() {
                    return mainImg;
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

                public String getOutColor1() {
                    return outColor1;
                }

                public String getOutColor2() {
                    return outColor2;
                }

                public String getOutColor3() {
                    return outColor3;
                }

                public String getBrowseNum() {
                    return browseNum;
                }

                public String getFavoriteNum() {
                    return favoriteNum;
                }
            }
        }
    }

    /**
     * Serializable so a shop can travel in an Intent extra or saved state; its fields are String
     * and int, both serializable. The default serial version follows the class shape, so adding or
     * removing a field makes earlier serialized copies unreadable.
     */
    public static class ShopBean implements Serializable {

        private String id;
        /**
         * type is the only numeric field; when the response lacks it, it stays 0.
         */
        private int type;
        private String name;
        private String linkman;
        private String address;
        private String customService;
        private String remark;
        private String placeId;
        private String bannerImg;
        private String detailsImg;
        private String details;
        /**
         * The four video fields share their names with FileBean's, so an upload answer maps onto
         * them field by field.
         */
        private String videoUrl;
        private String videoPic;
        private String videoTime;
        private String videosTime;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getLinkman() {
            return linkman;
        }

        /**
         * The one field a caller can change after parsing; a change affects only this object.
         */
        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getAddress() {
            return address;
        }

        public String getCustomService() {
            return customService;
        }

        public String getRemark() {
            return remark;
        }

        public String getPlaceId() {
            return placeId;
        }

        public String getBannerImg() {
            return bannerImg;
        }

        public String getDetailsImg() {
            return detailsImg;
        }

        public String getDetails() {
            return details;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoPic() {
            return videoPic;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public String getVideosTime() {
            return videosTime;
        }
    }
}
