/*
 * Holds car detail data as plain mutable objects. The outer holder keeps video fields, two image
 * lists, a shop and a ProductBean; ProductBean nests Desc, TbBasicParameter and ParametersBean,
 * and ParametersBean holds a list of ParamsListBean name/value pairs. Every getter returns its
 * field and every setter stores its argument, with no validation, copying or derived values, so
 * nulls and any string content pass straight through. Object fields stay null and int fields stay
 * 0 until set. Of these types, only ParamsListBean implements Serializable.
 */
package com.privelix.weiyedai.fragment.carsource.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every field null
 * until its setters run.
 */
public class CarInfoBean {

    /**
     * Refers to the nested CarInfoBean.ProductBean below, which shadows the empty top-level
     * ProductBean in the same package.
     */
    private ProductBean product;

    /**
     * Independent of product.shop: the two hold separate references, and setting one leaves the
     * other unchanged.
     */
    private AllCarEntity.ShopBean shop;

    //视频

    private String video;

    /**
     * Kept as text with no parsing. CarInfoBean, Desc and ParametersBean each have their own
     * videoTime, and none is copied into another.
     */
    private String videoTime;

    /**
     * Stored as a String, so any seconds count must be parsed by the caller, and nothing checks
     * that it agrees with videoTime.
     */
    private String videoSeconds;

    /**
     * Separate from Desc.videoPic and ParametersBean.videoPic; each is set on its own.
     */
    private String videoPic;

    //内饰详情
    private List<String> inDetailsImg;

    //外观详情
    private List<String> detailsImg;



    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoSeconds() {
        return videoSeconds;
    }

    public void setVideoSeconds(String videoSeconds) {
        this.videoSeconds = videoSeconds;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    /**
     * Returns the stored list itself, so changes made through the result show in this bean; null
     * if never set.
     */
    public List<String> getInDetailsImg() {
        return inDetailsImg;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list are seen
     * here.
     */
    public void setInDetailsImg(List<String> inDetailsImg) {
        this.inDetailsImg = inDetailsImg;
    }

    /**
     * Follows the same sharing rule as getInDetailsImg: it returns the stored list, or null when
     * unset.
     */
    public List<String> getDetailsImg() {
        return detailsImg;
    }

    public void setDetailsImg(List<String> detailsImg) {
        this.detailsImg = detailsImg;
    }

    /**
     * Null until setProduct runs, so chained reads such as getProduct().getTitle() need that
     * object to be set first.
     */
    public ProductBean getProduct() {
        return product;
    }

    /**
     * Stores the reference as given, so later setter calls on that object show through this bean.
     */
    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public AllCarEntity.ShopBean getShop() {
        return shop;
    }

    public void setShop(AllCarEntity.ShopBean shop) {
        this.shop = shop;
    }

    /**
     * Groups a listing's text fields with nested Desc, TbBasicParameter, ParametersBean and shop
     * objects; every reference field defaults to null.
     */
    public static class ProductBean {

        private String id;
        private String title;
        private String vehicleName;
        private String details;
        /**
         * msrp and price are plain strings with no numeric check, so any arithmetic on them needs
         * the caller to parse them first.
         */
        private String msrp;
        private String price;
        private String linkman;
        /**
         * Accessed through getTelphone and setTelphone, spelled as the field is.
         */
        private String telphone;
        /**
         * carsParams and parameters share the ParametersBean type but are two separate fields;
         * filling one leaves the other null.
         */
        private ParametersBean carsParams;
        /**
         * isremote and state are ints, so they read as 0 when never set; no set of allowed values
         * is defined here.
         */
        private int isremote;
        private int state;
        private ParametersBean parameters;
        /**
         * This is text, while ParametersBean.days is an int; the two are separate and never
         * converted.
         */
        private String days;
        private String createTime;
        private String updateTime;
        private String configuration;
        private String number;
        /**
         * Holds the TbBasicParameter defined below; it stays null until setTbBasicParameter runs.
         */
        private TbBasicParameter tbBasicParameter;
        /**
         * Not linked to CarInfoBean.shop, so a shop set at one level is not visible at the other.
         */
        private AllCarEntity.ShopBean shop;
        /**
         * decs and carParameter are both Desc instances held in separate fields, read through
         * getDecs and getCarParameter.
         */
        private Desc decs;
        private Desc carParameter;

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

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        /**
         * Returns 0 when no value was set, which cannot be told apart from an explicit 0.
         */
        public int getIsremote() {
            return isremote;
        }

        public void setIsremote(int isremote) {
            this.isremote = isremote;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public ParametersBean getParameters() {
            return parameters;
        }

        public void setParameters(ParametersBean parameters) {
            this.parameters = parameters;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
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

        public String getConfiguration() {
            return configuration;
        }

        public void setConfiguration(String configuration) {
            this.configuration = configuration;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public TbBasicParameter getTbBasicParameter() {
            return tbBasicParameter;
        }

        public void setTbBasicParameter(TbBasicParameter tbBasicParameter) {
            this.tbBasicParameter = tbBasicParameter;
        }

        public ParametersBean getCarsParams() {
            return carsParams;
        }

        public void setCarsParams(ParametersBean carsParams) {
            this.carsParams = carsParams;
        }

        public AllCarEntity.ShopBean getShop() {
            return shop;
        }

        public void setShop(AllCarEntity.ShopBean shop) {
            this.shop = shop;
        }

        public Desc getDecs() {
            return decs;
        }

        public void setDecs(Desc decs) {
            this.decs = decs;
        }

        /**
         * Returns the second Desc, which is never derived from decs.
         */
        public Desc getCarParameter() {
            return carParameter;
        }

        public void setCarParameter(Desc carParameter) {
            this.carParameter = carParameter;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        //内饰描述。外观描述，车况参数
        public static class Desc {

            /**
             * Desc fields are all Strings with no parsing, so ids, dates and mileage are passed on
             * exactly as stored.
             */
            private String id;
            /**
             * A single String here, unlike the List<String> detailsImg on CarInfoBean; nothing
             * splits it into several images.
             */
            private String detailsImg;
            private String video;
            private String videoPic;
            /**
             * videoTime and videoTimeFormat are independent; setting one does not fill or update
             * the other.
             */
            private String videoTime;
            private String inspectionReport;
            private String createTime;
            private String updateTime;
            private String placeId;
            /**
             * Separate from ParametersBean.mileage; no code here copies between them.
             */
            private String mileage;
            /**
             * Kept as text, so comparing or sorting by date needs parsing by the caller.
             */
            private String manufactureTime;
            private String videoTimeFormat;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDetailsImg() {
                return detailsImg;
            }

            public void setDetailsImg(String detailsImg) {
                this.detailsImg = detailsImg;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public String getVideoPic() {
                return videoPic;
            }

            public void setVideoPic(String videoPic) {
                this.videoPic = videoPic;
            }

            public String getVideoTime() {
                return videoTime;
            }

            public void setVideoTime(String videoTime) {
                this.videoTime = videoTime;
            }

            public String getInspectionReport() {
                return inspectionReport;
            }

            public void setInspectionReport(String inspectionReport) {
                this.inspectionReport = inspectionReport;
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

            public String getPlaceId() {
                return placeId;
            }

            public void setPlaceId(String placeId) {
                this.placeId = placeId;
            }

            public String getMileage() {
                return mileage;
            }

            public void setMileage(String mileage) {
                this.mileage = mileage;
            }

            public String getManufactureTime() {
                return manufactureTime;
            }

            public void setManufactureTime(String manufactureTime) {
                this.manufactureTime = manufactureTime;
            }

            public String getVideoTimeFormat() {
                return videoTimeFormat;
            }

            public void setVideoTimeFormat(String videoTimeFormat) {
                this.videoTimeFormat = videoTimeFormat;
            }
        }

        //基础配置
        public static class TbBasicParameter {

            /**
             * TbBasicParameter holds only Strings, so values such as engine or maximumSpeed carry
             * whatever units their text contains.
             */
            private String id;
            /**
             * Nothing here checks vehicleid against ProductBean.id or any other id.
             */
            private String vehicleid;
            private String body;
            private String bodySize;
            /**
             * Stored as given; no calculation here derives it from other fields.
             */
            private String combined;
            private String engine;
            private String transmission;
            private String speedup;
            private String drivingPattern;
            private String maximumPower;
            private String maximumSpeed;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getVehicleid() {
                return vehicleid;
            }

            public void setVehicleid(String vehicleid) {
                this.vehicleid = vehicleid;
            }

            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public String getBodySize() {
                return bodySize;
            }

            public void setBodySize(String bodySize) {
                this.bodySize = bodySize;
            }

            public String getCombined() {
                return combined;
            }

            public void setCombined(String combined) {
                this.combined = combined;
            }

            public String getEngine() {
                return engine;
            }

            public void setEngine(String engine) {
                this.engine = engine;
            }

            public String getTransmission() {
                return transmission;
            }

            public void setTransmission(String transmission) {
                this.transmission = transmission;
            }

            public String getSpeedup() {
                return speedup;
            }

            public void setSpeedup(String speedup) {
                this.speedup = speedup;
            }

            public String getDrivingPattern() {
                return drivingPattern;
            }

            public void setDrivingPattern(String drivingPattern) {
                this.drivingPattern = drivingPattern;
            }

            public String getMaximumPower() {
                return maximumPower;
            }

            public void setMaximumPower(String maximumPower) {
                this.maximumPower = maximumPower;
            }

            public String getMaximumSpeed() {
                return maximumSpeed;
            }

            public void setMaximumSpeed(String maximumSpeed) {
                this.maximumSpeed = maximumSpeed;
            }
        }

        /**
         * Gathers listing parameters in one flat object. Several field pairs differ only by letter
         * case or by one letter, and each pair keeps two separate values.
         */
        public static class ParametersBean {

            /**
             * Each element is one name/value pair; nothing here removes duplicates or reorders the
             * list.
             */
            private List<ParamsListBean> paramList;//参数信息
            /**
             * An int, unlike onSaleDays, which is text; the two are not kept in step.
             */
            private int days;
            /**
             * Differs from yearName by one letter, so getYearsName and getYearName read different
             * fields.
             */
            private String yearsName;//车款名称
            private String onSaleDays;//上架天数
            private String mileage;//行驶里程
            /**
             * msrpVo, spreadPrice and priceVo are independent strings, and all are separate from
             * ProductBean.msrp and price.
             */
            private String msrpVo;//厂商指导价
            private String spreadPrice;//推广售价
            private String emissionStandardName;//排放标准
            /**
             * outColorName and outcolorName differ only in case. getOutColorName and
             * getOutcolorName return different fields, so the wrong getter gives the other value.
             */
            private String outColorName;//车身颜色分类名字
            private String displacement;//排量
            private String outcolorName;//车身颜色
            private String outcolorId;//外饰颜色id
            /**
             * registDate is text; any date handling needs parsing by the caller.
             */
            private String registDate;//注册日期
            /**
             * outcolor1 to outcolor3 are three independent slots, with no ordering rule enforced
             * here.
             */
            private String outcolor1;//车身颜色
            private String outcolor2;//车身颜色衍变
            private String outcolor3;//车身颜色衍变
            /**
             * incolorName and inColorName likewise differ only in case and are read through
             * getIncolorName and getInColorName.
             */
            private String incolorName;//内饰颜色名称
            private String incolorId;//内饰颜色Id
            private String incolor1;//内饰颜色
            private String incolor2;//内饰颜色
            private String incolor3;//内饰颜色
            private String priceVo;//售价
            private String mainImgName;//主图片名称
            /**
             * Held by reference like the other lists; the getter returns this same list, or null.
             */
            private List<String> imgList;//外观图片连接集合


            /**
             * These video fields are separate from CarInfoBean.video, videoPic and videoTime; none
             * is filled from the others.
             */
            private String videoUrl;
            private String videoPic;
            private String videoTime;
            private String yearName;
            /**
             * brand, model and vehicle reuse element types from other bean classes; vehicle has
             * the same type as the rows VehicleAdapter shows.
             */
            private BrandBean.BrandDataBean brand;
            private ModelBean.ModelDataBean model;
            private VehicleBean.VehicleDataBean vehicle;
            /**
             * carType holds a CarTypeBean object rather than a name string, unlike
             * transmissionTypeName below.
             */
            private CarTypeBean carType;
            private String transmissionTypeName;
            /**
             * outSmallColorId and inSmallColorId sit beside outcolorId and incolorId, and nothing
             * here relates the two kinds of id.
             */
            private String outSmallColorId;
            private String inSmallColorId;
            /**
             * placeName is a name string, while Desc.placeId is a separate id field; nothing maps
             * one to the other.
             */
            private String placeName;
            /**
             * These names pair with the small colour ids above, but no code checks that a name
             * matches its id.
             */
            private String inSmallColorName;
            private String outSmallColorName;
            private String inColorName;

            public String getOutSmallColorId() {
                return outSmallColorId;
            }

            public void setOutSmallColorId(String outSmallColorId) {
                this.outSmallColorId = outSmallColorId;
            }

            public String getInSmallColorId() {
                return inSmallColorId;
            }

            public void setInSmallColorId(String inSmallColorId) {
                this.inSmallColorId = inSmallColorId;
            }

            /**
             * Returns 0 if setDays was never called.
             */
            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public String getOutcolorName() {
                return outcolorName;
            }

            public void setOutcolorName(String outcolorName) {
                this.outcolorName = outcolorName;
            }

            public String getOutcolorId() {
                return outcolorId;
            }

            public void setOutcolorId(String outcolorId) {
                this.outcolorId = outcolorId;
            }

            public String getOutcolor1() {
                return outcolor1;
            }

            public void setOutcolor1(String outcolor1) {
                this.outcolor1 = outcolor1;
            }

            public String getOutcolor2() {
                return outcolor2;
            }

            public void setOutcolor2(String outcolor2) {
                this.outcolor2 = outcolor2;
            }

            public String getOutcolor3() {
                return outcolor3;
            }

            public void setOutcolor3(String outcolor3) {
                this.outcolor3 = outcolor3;
            }

            public String getIncolorName() {
                return incolorName;
            }

            public void setIncolorName(String incolorName) {
                this.incolorName = incolorName;
            }

            public String getIncolorId() {
                return incolorId;
            }

            public void setIncolorId(String incolorId) {
                this.incolorId = incolorId;
            }

            public String getIncolor1() {
                return incolor1;
            }

            public void setIncolor1(String incolor1) {
                this.incolor1 = incolor1;
            }

            public String getIncolor2() {
                return incolor2;
            }

            public void setIncolor2(String incolor2) {
                this.incolor2 = incolor2;
            }

            public String getIncolor3() {
                return incolor3;
            }

            public void setIncolor3(String incolor3) {
                this.incolor3 = incolor3;
            }

            public String getMainImgName() {
                return mainImgName;
            }

            public void setMainImgName(String mainImgName) {
                this.mainImgName = mainImgName;
            }

            public String getYearsName() {
                return yearsName;
            }

            public void setYearsName(String yearsName) {
                this.yearsName = yearsName;
            }

            public String getPriceVo() {
                return priceVo;
            }

            /**
             * Stores the text as given; no formatting or currency handling happens here.
             */
            public void setPriceVo(String priceVo) {
                this.priceVo = priceVo;
            }

            public String getMsrpVo() {
                return msrpVo;
            }

            public void setMsrpVo(String msrpVo) {
                this.msrpVo = msrpVo;
            }

            public BrandBean.BrandDataBean getBrand() {
                return brand;
            }

            public void setBrand(BrandBean.BrandDataBean brand) {
                this.brand = brand;
            }

            public ModelBean.ModelDataBean getModel() {
                return model;
            }

            public void setModel(ModelBean.ModelDataBean model) {
                this.model = model;
            }

            public VehicleBean.VehicleDataBean getVehicle() {
                return vehicle;
            }

            public void setVehicle(VehicleBean.VehicleDataBean vehicle) {
                this.vehicle = vehicle;
            }

            public CarTypeBean getCarType() {
                return carType;
            }

            public void setCarType(CarTypeBean carType) {
                this.carType = carType;
            }

            public String getSpreadPrice() {
                return spreadPrice;
            }

            public void setSpreadPrice(String spreadPrice) {
                this.spreadPrice = spreadPrice;
            }

            /**
             * Returns the stored list itself, or null if unset; editing it changes this bean.
             */
            public List<ParamsListBean> getParamList() {
                return paramList;
            }

            public void setParamList(List<ParamsListBean> paramList) {
                this.paramList = paramList;
            }


            public List<String> getImgList() {
                return imgList;
            }

            public void setImgList(List<String> imgList) {
                this.imgList = imgList;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getVideoPic() {
                return videoPic;
            }

            public void setVideoPic(String videoPic) {
                this.videoPic = videoPic;
            }

            public String getVideoTime() {
                return videoTime;
            }

            public void setVideoTime(String videoTime) {
                this.videoTime = videoTime;
            }

            public String getYearName() {
                return yearName;
            }

            public void setYearName(String yearName) {
                this.yearName = yearName;
            }

            public String getOnSaleDays() {
                return onSaleDays;
            }

            public void setOnSaleDays(String onSaleDays) {
                this.onSaleDays = onSaleDays;
            }

            public String getRegistDate() {
                return registDate;
            }

            public void setRegistDate(String registDate) {
                this.registDate = registDate;
            }

            public String getMileage() {
                return mileage;
            }

            public void setMileage(String mileage) {
                this.mileage = mileage;
            }

            public String getDisplacement() {
                return displacement;
            }

            public void setDisplacement(String displacement) {
                this.displacement = displacement;
            }

            public String getEmissionStandardName() {
                return emissionStandardName;
            }

            public void setEmissionStandardName(String emissionStandardName) {
                this.emissionStandardName = emissionStandardName;
            }

            public String getTransmissionTypeName() {
                return transmissionTypeName;
            }

            public void setTransmissionTypeName(String transmissionTypeName) {
                this.transmissionTypeName = transmissionTypeName;
            }

            public String getPlaceName() {
                return placeName;
            }

            public void setPlaceName(String placeName) {
                this.placeName = placeName;
            }


            public String getOutSmallColorName() {
                return outSmallColorName;
            }

            public void setOutSmallColorName(String outSmallColorName) {
                this.outSmallColorName = outSmallColorName;
            }

            public String getInSmallColorName() {
                return inSmallColorName;
            }

            public void setInSmallColorName(String inSmallColorName) {
                this.inSmallColorName = inSmallColorName;
            }

            /**
             * Reads outColorName, not outcolorName; getOutcolorName reads the other field.
             */
            public String getOutColorName() {
                return outColorName;
            }

            public void setOutColorName(String outColorName) {
                this.outColorName = outColorName;
            }

            /**
             * Reads inColorName, not incolorName.
             */
            public String getInColorName() {
                return inColorName;
            }

            public void setInColorName(String inColorName) {
                this.inColorName = inColorName;
            }








            /**
             * Being static, it serializes without an outer instance, and both fields are Strings,
             * which are Serializable. With no serialVersionUID declared, the runtime derives one
             * from the class shape, so changing its members changes that value.
             */
            public static class ParamsListBean implements Serializable {

                /**
                 * Nothing enforces that paramName is unique within paramList or that paramValue is
                 * non-null.
                 */
                private String paramName;
                private String paramValue;

                public String getParamName() {
                    return paramName;
                }

                public void setParamName(String paramName) {
                    this.paramName = paramName;
                }

                /**
                 * Returns null if setParamValue was never called.
                 */
                public String getParamValue() {
                    return paramValue;
                }

                public void setParamValue(String paramValue) {
                    this.paramValue = paramValue;
                }
            }


        }
    }
}
