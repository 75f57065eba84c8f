/*
 * A message posted on the default EventBus: the type is fixed when it is built, and the caller
 * fills only the fields that type needs through setters. MainActivity, for instance, posts type 4
 * with a permissionType derived from request codes 320 to 322, and subscribers read the fields
 * back through the getters.
 */
package com.privelix.weiyedai.bean;

/**
 * EventBus message: 1 vehicle chosen, 2 reload car lists, 3 reload clues, 4 permission granted.
 */
public class EventBusMsgBean {

    /**
     * type has no setter, so a message keeps the kind it was constructed with.
     */
    private int type;
    private String brandId;
    private String brandName;
    private String modelId;
    private String modelName;
    private String vehicleId;
    private String vehicleName;
    /**
     * permissionType stays 0 unless set; MainActivity stores requestCode - 319, so request 321
     * arrives here as 2, the gallery.
     */
    private int permissionType;

    public EventBusMsgBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public int getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }
}
