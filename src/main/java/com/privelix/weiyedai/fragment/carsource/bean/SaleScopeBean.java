/*
 * A sale scope choice pairing a display name with an isremote code and a selected flag; all three
 * have setters, so a screen can build the list of choices itself.
 */
package com.privelix.weiyedai.fragment.carsource.bean;

/**
 * One sale scope choice; isremote 1 several regions, 2 province, 3 city, 4 nationwide.
 */
public class SaleScopeBean {

    /**
     * isremote is 0 until set, a value outside the codes 1 to 4 listed for this class.
     */
    private int isremote;
    private String name;
    private boolean selected;

    public int getIsremote() {
        return isremote;
    }

    public void setIsremote(int isremote) {
        this.isremote = isremote;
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
}
