package com.privelix.weiyedai.bean;

/**
 * One picture slot of a PhotoAdapter; an empty imgUrl is a free slot.
 */
public class UploadPictureBean {

    private String imgUrl;
    private String localPath;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
