/*
 * Describes one tank: its company, parent id, name, type and flag codes, and add and update times
 * kept as strings. It also holds an attached TankConfiguration.
 */
package com.melrivex.ysy.bean;

public class ConfiguredTank {
    private String addDateTime;
    private String companyId;
    private TankConfiguration configuration;
    /**
     * flag and type are primitive ints, so unset values read as 0; the meaning of each code is not
     * defined in this class.
     */
    private int flag;
    private String parentId;
    private String tankId;
    private String tankName;
    private int type;
    private String updateDateTime;

    /**
     * Creates an empty TankConfiguration up front, so getConfiguration returns a non-null object
     * on a fresh instance. setConfiguration can still replace it with null.
     */
    public ConfiguredTank() {
        super();
        this.configuration = new TankConfiguration();
    }

    public String getAddDateTime() {
        return addDateTime;
    }

    public String getCompanyId() {
        return companyId;
    }

    /**
     * Returns the held configuration object itself, so changes made through it apply to this tank.
     */
    public TankConfiguration getConfiguration() {
        return configuration;
    }

    public int getFlag() {
        return flag;
    }

    public String getParentId() {
        return parentId;
    }

    public String getTankId() {
        return tankId;
    }

    public String getTankName() {
        return tankName;
    }

    public int getType() {
        return type;
    }

    public String getUpdateDateTime() {
        return updateDateTime;
    }

    public void setAddDateTime(String addDateTime) {
        this.addDateTime = addDateTime;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setConfiguration(TankConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setTankId(String tankId) {
        this.tankId = tankId;
    }

    public void setTankName(String tankName) {
        this.tankName = tankName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateDateTime(String updateDateTime) {
        this.updateDateTime = updateDateTime;
    }
}
