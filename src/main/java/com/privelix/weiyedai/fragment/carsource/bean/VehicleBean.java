package com.privelix.weiyedai.fragment.carsource.bean;

import java.util.List;

/**
 * A group of vehicles (trims) of a series.
 */
public class VehicleBean {

    private List<VehicleDataBean> vehicleList;

    public List<VehicleDataBean> getVehicleList() {
        return vehicleList;
    }

    /**
     * One vehicle, or one model year in the year list.
     */
    public static class VehicleDataBean {

        private String id;
        private String name;
        private String yearName;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getYearName() {
            return yearName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
