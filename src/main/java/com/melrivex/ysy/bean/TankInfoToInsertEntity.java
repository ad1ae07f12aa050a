/*
 * Holds one tank record as plain mutable state, with a getter and setter per field and no logic
 * between them. Each setter stores its argument as given, with no validation, so whatever values
 * are set are exactly what the getters later return. TankID carries the dao layer's @Id
 * annotation. Unlike TbBrandEntity, Tu_MedicinesEntity, Tu_SaleEntity, User and View_SaleEntity,
 * the class has no @Table annotation. Alongside the scalar fields it keeps TankFish, a list of
 * strings.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Id;

import java.util.Date;
import java.util.List;

public class TankInfoToInsertEntity {
    private Date LastDatetime;
    private String UpdateId;
    private String CompanyID;
    private String Gradient;
    @Id
    private String TankID;
    private String AdminID;
    /**
     * OrgID is a primitive long, so a record that never had it set reads as 0 rather than null.
     */
    private long OrgID;
    private String FishMode;
    private String UnitID;
    private String FishType;
    private String BasicsID;
    private String TankCode;
    /**
     * Depth, Area and WaterDepth are primitive doubles that default to 0.0, so an unset value
     * cannot be told apart from a measured zero.
     */
    private double Depth;
    private Date AddDateTime;
    private double Area;
    private String TanKTel;
    private String AreaUnitID;
    private double WaterDepth;
    private String Remark;
    /**
     * ISstate is a primitive int that defaults to 0 when never set.
     */
    private int ISstate;
    private String AddID;

    /**
     * TankFish is the only collection field in the class and starts as null until setTankFish is
     * called.
     */
    private List<String> TankFish;

    public Date getLastDatetime() {
        return LastDatetime;
    }

    public void setLastDatetime(Date lastDatetime) {
        LastDatetime = lastDatetime;
    }

    public String getUpdateId() {
        return UpdateId;
    }

    public void setUpdateId(String updateId) {
        UpdateId = updateId;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public String getGradient() {
        return Gradient;
    }

    public void setGradient(String gradient) {
        Gradient = gradient;
    }

    public String getTankID() {
        return TankID;
    }

    public void setTankID(String tankID) {
        TankID = tankID;
    }

    public String getAdminID() {
        return AdminID;
    }

    public void setAdminID(String adminID) {
        AdminID = adminID;
    }

    public long getOrgID() {
        return OrgID;
    }

    public void setOrgID(long orgID) {
        OrgID = orgID;
    }

    public String getFishMode() {
        return FishMode;
    }

    public void setFishMode(String fishMode) {
        FishMode = fishMode;
    }

    public String getUnitID() {
        return UnitID;
    }

    public void setUnitID(String unitID) {
        UnitID = unitID;
    }

    public String getFishType() {
        return FishType;
    }

    public void setFishType(String fishType) {
        FishType = fishType;
    }

    public String getBasicsID() {
        return BasicsID;
    }

    public void setBasicsID(String basicsID) {
        BasicsID = basicsID;
    }

    public String getTankCode() {
        return TankCode;
    }

    public void setTankCode(String tankCode) {
        TankCode = tankCode;
    }

    public double getDepth() {
        return Depth;
    }

    public void setDepth(double depth) {
        Depth = depth;
    }

    public Date getAddDateTime() {
        return AddDateTime;
    }

    public void setAddDateTime(Date addDateTime) {
        AddDateTime = addDateTime;
    }

    public double getArea() {
        return Area;
    }

    public void setArea(double area) {
        Area = area;
    }

    public String getTanKTel() {
        return TanKTel;
    }

    public void setTanKTel(String tanKTel) {
        TanKTel = tanKTel;
    }

    public String getAreaUnitID() {
        return AreaUnitID;
    }

    public void setAreaUnitID(String areaUnitID) {
        AreaUnitID = areaUnitID;
    }

    public double getWaterDepth() {
        return WaterDepth;
    }

    public void setWaterDepth(double waterDepth) {
        WaterDepth = waterDepth;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getISstate() {
        return ISstate;
    }

    public void setISstate(int ISstate) {
        this.ISstate = ISstate;
    }

    public String getAddID() {
        return AddID;
    }

    public void setAddID(String addID) {
        AddID = addID;
    }

    /**
     * Returns the list object itself, so a caller that adds to it changes this entity's contents.
     */
    public List<String> getTankFish() {
        return TankFish;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show through getTankFish.
     */
    public void setTankFish(List<String> tankFish) {
        TankFish = tankFish;
    }
}
