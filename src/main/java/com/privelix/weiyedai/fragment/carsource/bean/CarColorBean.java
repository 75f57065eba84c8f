/*
 * One colour entry that nests its shades as further CarColorBean objects in smallColorList, so
 * colours form a tree of any depth; id, name and selected have setters, so entries can also be
 * built by hand.
 */
package com.privelix.weiyedai.fragment.carsource.bean;

import java.util.List;

/**
 * A colour with its shades; also a plain id/name choice of the clue filters.
 */
public class CarColorBean {

    private String id;
    private String name;
    private boolean selected;
    /**
     * null for a leaf or a hand-built entry, so check before walking it.
     */
    private List<CarColorBean> smallColorList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<CarColorBean> getSmallColorList() {
        return smallColorList;
    }
}
