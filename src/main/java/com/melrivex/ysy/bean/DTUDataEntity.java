/*
 * Holds one reading from a data unit: its id, a description, the capture time and the salinity,
 * pH, TP and RY values, plus the device's config object. The readings are kept as unparsed
 * strings. The dashboard row parses pH, RY and TP into floats when it draws them, and it uses the
 * config's safety zones as the panel ranges.
 */
package com.melrivex.ysy.bean;

import java.util.Date;

public class DTUDataEntity
{
    private String Id;

    private String Salinity;

    private String PH;

    private String DtuDesc;

    private java.util.Date CaptureTime;

    private String TP;

    private String RY;

    /**
     * Config may be null. In that case the dashboard row clears the range on all three of its
     * panels.
     */
    private DTUDeviceConfigEntity Config;

    /**
     * Leaves every field null. A fresh entity therefore shows 0 on every panel, and it has no id
     * for equals or hashCode to use.
     */
    public DTUDataEntity() {
    }

    public java.util.Date getCaptureTime() {
        return CaptureTime;
    }

    public DTUDeviceConfigEntity getConfig() {
        return Config;
    }

    public String getDtuDesc() {
        return DtuDesc;
    }

    public String getId() {
        return Id;
    }

    public String getPH() {
        return PH;
    }

    public String getRY() {
        return RY;
    }

    public String getSalinity() {
        return Salinity;
    }

    public String getTP() {
        return TP;
    }

    public void setCaptureTime(java.util.Date value) {
        this.CaptureTime = value;
    }

    public void setConfig(DTUDeviceConfigEntity value) {
        this.Config = value;
    }

    public void setDtuDesc(String value) {
        this.DtuDesc = value;
    }

    public void setId(String value) {
        this.Id = value;
    }

    public void setPH(String value) {
        this.PH = value;
    }

    public void setRY(String value) {
        this.RY = value;
    }

    public void setSalinity(String value) {
        this.Salinity = value;
    }

    public void setTP(String value) {
        this.TP = value;
    }
}
