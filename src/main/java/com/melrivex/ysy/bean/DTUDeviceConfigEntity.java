/*
 * Holds the settings of one data unit device. These are a capture type and a running status as
 * bytes, a command interval as an int, a contact person and mobile number, a remark, a warning
 * setting and safety zones for RY, TP and pH as strings. The class has only plain getters and
 * setters with no checks. The dashboard row splits each zone on "-" into a minimum and a maximum,
 * so "6.5-8.5" gives a range of 6.5 to 8.5.
 */
package com.melrivex.ysy.bean;

public class DTUDeviceConfigEntity
{
    private String Id;

    /**
     * CaptureType and RunningStatus are signed Java bytes, holding -128 to 127. Like
     * CommandInterval, they are 0 on a new instance.
     */
    private byte CaptureType;

    private String RY_PCB_DTU_Desc;

    /**
     * The TP, RY and pH zones set the ranges of the temperature, RY and pH panels in the dashboard
     * row. A blank or null zone clears that panel's range.
     */
    private String TP_Safty_Zone;

    private String Remark;

    private String RY_Safty_Zone;

    private int CommandInterval;

    private String LinkPerson;

    private String RY_PCB_DTU_ID;

    private String LinkMobile;

    private String PH_Safty_Zone;

    private String WarningSetting;

    private byte RunningStatus;

    /**
     * Leaves every string null, so a config used without setters gives every panel an empty range.
     */
    public DTUDeviceConfigEntity() {
    }

    public byte getCaptureType() {
        return CaptureType;
    }

    public int getCommandInterval() {
        return CommandInterval;
    }

    public String getId() {
        return Id;
    }

    public String getLinkMobile() {
        return LinkMobile;
    }

    public String getLinkPerson() {
        return LinkPerson;
    }

    public String getPH_Safty_Zone() {
        return PH_Safty_Zone;
    }

    public String getRY_PCB_DTU_Desc() {
        return RY_PCB_DTU_Desc;
    }

    public String getRY_PCB_DTU_ID() {
        return RY_PCB_DTU_ID;
    }

    public String getRY_Safty_Zone() {
        return RY_Safty_Zone;
    }

    public String getRemark() {
        return Remark;
    }

    public byte getRunningStatus() {
        return RunningStatus;
    }

    public String getTP_Safty_Zone() {
        return TP_Safty_Zone;
    }

    public String getWarningSetting() {
        return WarningSetting;
    }

    public void setCaptureType(byte value) {
        this.CaptureType = value;
    }

    public void setCommandInterval(int value) {
        this.CommandInterval = value;
    }

    public void setId(String value) {
        this.Id = value;
    }

    public void setLinkMobile(String value) {
        this.LinkMobile = value;
    }

    public void setLinkPerson(String value) {
        this.LinkPerson = value;
    }

    public void setPH_Safty_Zone(String value) {
        this.PH_Safty_Zone = value;
    }

    public void setRY_PCB_DTU_Desc(String value) {
        this.RY_PCB_DTU_Desc = value;
    }

    public void setRY_PCB_DTU_ID(String value) {
        this.RY_PCB_DTU_ID = value;
    }

    public void setRY_Safty_Zone(String value) {
        this.RY_Safty_Zone = value;
    }

    public void setRemark(String value) {
        this.Remark = value;
    }

    public void setRunningStatus(byte value) {
        this.RunningStatus = value;
    }

    public void setTP_Safty_Zone(String value) {
        this.TP_Safty_Zone = value;
    }

    public void setWarningSetting(String value) {
        this.WarningSetting = value;
    }
}
