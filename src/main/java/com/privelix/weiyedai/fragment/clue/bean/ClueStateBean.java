/*
 * One row of the clue state dialog: a state code, its display name, and whether the row is chosen.
 */
package com.privelix.weiyedai.fragment.clue.bean;

/**
 * One choice of the clue state dialog.
 */
public class ClueStateBean {

    private int state;
    private String stateName;
    /**
     * Nothing in this class keeps only one row selected; whoever fills the dialog must clear the
     * other rows.
     */
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
