/*
 * A record of one tank: its code, admin and company ids, water depth, depth, gradient, area, fish
 * mode and mode name, code name, phone, and last update time, with plain getters and setters. The
 * measurements are held as Strings, so no parsing or unit checks happen here; callers must convert
 * them themselves.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Id;

import java.util.Date;

public class TankInfoEntity {

    /**
     * TankID is the only field in this class with the dao package's Id annotation.
     */
    @Id
    private String TankID;
    private String TankCode;
    private String AdminID;
    private String CompanyID;
    private String WaterDepth;
    private String Depth;
    private String Gradient;
    private String Area;
    private String FishMode;
    private String CodeName;
    /**
     * Date is mutable and is stored as given; the getter returns that same object, so changing it
     * changes this entity.
     */
    private Date LastDatetime;
    private String TanKTel;
    private String ModeName;

    public String getAdminID() {
        return AdminID;
    }

    public String getArea() {
        return Area;
    }

    public String getCodeName() {
        return CodeName;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public String getDepth() {
        return Depth;
    }

    public String getFishMode() {
        return FishMode;
    }

    public String getGradient() {
        return Gradient;
    }

    public Date getLastDatetime() {
        return LastDatetime;
    }

    public String getModeName() {
        return ModeName;
    }

    public String getTanKTel() {
        return TanKTel;
    }

    public String getTankCode() {
        return TankCode;
    }

    public String getTankID() {
        return TankID;
    }

    public String getWaterDepth() {
        return WaterDepth;
    }

    public void setAdminID(String adminID) {
        AdminID = adminID;
    }

    public void setArea(String area) {
        Area = area;
    }

    public void setCodeName(String codeName) {
        CodeName = codeName;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public void setDepth(String depth) {
        Depth = depth;
    }

    public void setFishMode(String fishMode) {
        FishMode = fishMode;
    }

    public void setGradient(String gradient) {
        Gradient = gradient;
    }

    public void setLastDatetime(Date lastDatetime) {
        LastDatetime = lastDatetime;
    }

    public void setModeName(String modeName) {
        ModeName = modeName;
    }

    /**
     * The parameter has the same name as the field, so this. is needed; every other setter's
     * parameter differs from its field by case, so those assign directly.
     */
    public void setTanKTel(String TanKTel) {
        this.TanKTel = TanKTel;
    }

    public void setTankCode(String tankCode) {
        TankCode = tankCode;
    }

    public void setTankID(String tankID) {
        TankID = tankID;
    }

    public void setWaterDepth(String waterDepth) {
        WaterDepth = waterDepth;
    }
}
