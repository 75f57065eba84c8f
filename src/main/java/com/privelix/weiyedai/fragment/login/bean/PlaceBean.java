package com.privelix.weiyedai.fragment.login.bean;

import java.util.List;

/**
 * A province, city or district with the places under it.
 */
public class PlaceBean {

    private String id;
    private String name;
    private List<PlaceBean> placeList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<PlaceBean> getPlaceList() {
        return placeList;
    }

    public String getPickerViewText() {
        return name;
    }
}
