/*
 * A body type with id and name as read from the data, and a selected flag, the one writable field,
 * which starts false.
 */
package com.privelix.weiyedai.fragment.carsource.bean;

/**
 * A body type (SUV, sedan...).
 */
public class CarTypeBean {

    private String id;
    private String name;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
