/*
 * One group of the configuration table: a name, its parameters and a selected flag. Each
 * ConfigParamList has a name, a list of values and firstParams, a nested list of the same type, so
 * parameters can form a tree. setGroupName lets a parameter lifted out of its group keep the
 * group's name.
 */
package com.privelix.weiyedai.fragment.carsource.bean;

import java.util.List;

/**
 * One group of the configuration table.
 */
public class ConfigBean {

    private String groupName;
    private List<ConfigParamList> paramList;
    private boolean selected;

    public String getGroupName() {
        return groupName;
    }

    public List<ConfigParamList> getParamList() {
        return paramList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * One parameter with its values; groupName is copied from the group on the screen.
     */
    public static class ConfigParamList {

        private String groupName;
        private String paramName;
        private List<String> paramValue;
        /**
         * firstParams reuses ConfigParamList, so its items carry their own values and may nest
         * further; it is null where the data has none.
         */
        private List<ConfigParamList> firstParams;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getParamName() {
            return paramName;
        }

        public List<String> getParamValue() {
            return paramValue;
        }

        public List<ConfigParamList> getFirstParams() {
            return firstParams;
        }
    }
}
