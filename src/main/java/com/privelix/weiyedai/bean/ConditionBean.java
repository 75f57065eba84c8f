/*
 * A mutable holder for one tag: the caller sets type, text, the noModel flag and the brand fields,
 * and readers get the same values back unchanged.
 */
package com.privelix.weiyedai.bean;

/**
 * One filter or label tag shown in a TagContainerLayout.
 */
public class ConditionBean {

    /**
     * type is a caller-chosen code; this class gives its values no meaning and leaves it 0 until
     * set.
     */
    private int type;
    private String text;
    private boolean noModel;
    private String brandName;
    private String brandId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isNoModel() {
        return noModel;
    }

    public void setNoModel(boolean noModel) {
        this.noModel = noModel;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
