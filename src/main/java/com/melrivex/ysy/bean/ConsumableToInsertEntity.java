/*
 * Holds one record of an input put into a tank. The record carries company, base and tank ids, the
 * purchased item it came from, weight and unit, category, dates, source, the users who added or
 * changed it, a server mark, a version time, a state code, a quarantine certificate and supplier
 * details. There is no logic: a no-argument constructor plus a getter and a setter for each of the
 * 25 fields. Each accessor reads or writes its field directly, with no check, conversion or copy.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Id;
import com.melrivex.ysy.dao.Transient;

import java.util.Date;

/**
 * InputsID is the field marked with the dao Id annotation, and it is a String. WeightUnitName is
 * the only field marked with the dao Transient annotation. Field names start with a capital
 * letter, and the accessor names keep them exactly as written, for example getISstate and
 * getIOType.
 */
public class ConsumableToInsertEntity
{
    //自增id
    @Id
    private String InputsID;

    //原id
    private String InputsTID;

    //企业id
    private String CompanyID;

    //基地id
    private String BasicsID;

    //投塘编号
    private String TankID;

    //购买信息指*花生分解蛋白(原粒)*根据这个id查出来展示
    private String UsedKeyID;

    //投入重量
    private double Weight;

    //重量id
    private String UnitID;

    //重量信息指千克那些赋值接口来出来展示
    @Transient
    private String WeightUnitName;

    //投入类的id
    private String FeedCatigryID;

    //投入品分类名称
    private String FeedCatigryName;

    //购买到投入品类别
    private String IOType;

    //数据记录时间
    private java.util.Date AddDateTime;

    //投入日期
    private java.util.Date EndDateTime;

    //数据来源类型（0：app 1：后台）
    private String Source;

    //最后异动操作时间
    private java.util.Date LastDatetime;

    //数据来源用户id
    private String AddID;

    //上次更新用户id
    private String UpdateId;

    //服务器标识
    private long OrgID;

    //数据版本
    private java.util.Date DataTime;

    //数据状态（0：无 1：新增 2：修改 3：删除）
    private int ISstate;

    //检疫证书
    private String QuarantineID;

    //购买时间
    private java.util.Date BuyTime;

    /**
     * Leaves every field at its Java default: the object fields are null, Weight is 0.0, OrgID is
     * 0 and ISstate is 0. Under the state codes listed at ISstate, 0 means no state.
     */
    public ConsumableToInsertEntity() {
    }

    /**
     * The Date getters return the stored Date object itself, and the Date setters keep the
     * caller's object. Changing that Date afterwards therefore changes this record too.
     */
    public java.util.Date getAddDateTime() {
        return AddDateTime;
    }

    public String getAddID() {
        return AddID;
    }

    public String getBasicsID() {
        return BasicsID;
    }

    public java.util.Date getBuyTime() {
        return BuyTime;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public java.util.Date getDataTime() {
        return DataTime;
    }

    public java.util.Date getEndDateTime() {
        return EndDateTime;
    }

    public String getFeedCatigryID() {
        return FeedCatigryID;
    }

    public String getFeedCatigryName() {
        return FeedCatigryName;
    }

    public String getIOType() {
        return IOType;
    }

    /**
     * Returns the state code as a plain int. Nothing here keeps it within the 0 to 3 codes listed
     * at the field.
     */
    public int getISstate() {
        return ISstate;
    }

    public String getInputsID() {
        return InputsID;
    }

    public String getInputsTID() {
        return InputsTID;
    }

    public java.util.Date getLastDatetime() {
        return LastDatetime;
    }

    /**
     * OrgID is a primitive long, so an unset record reads 0 rather than null.
     */
    public long getOrgID() {
        return OrgID;
    }

    public String getQuarantineID() {
        return QuarantineID;
    }

    public String getSource() {
        return Source;
    }

    /**
     * SupPhone and SupQua are declared further down, after these getters. Java allows fields to be
     * declared anywhere in the class, so these accessors behave like all the others.
     */
    public String getSupPhone() {
        return SupPhone;
    }

    public String getSupQua() {
        return SupQua;
    }

    public String getTankID() {
        return TankID;
    }

    public String getUnitID() {
        return UnitID;
    }

    public String getUpdateId() {
        return UpdateId;
    }

    public String getUsedKeyID() {
        return UsedKeyID;
    }

    /**
     * Weight is a double measured in the unit identified by UnitID. Nothing here converts between
     * units or rejects negative values.
     */
    public double getWeight() {
        return Weight;
    }

    /**
     * WeightUnitName holds only what a caller has set. Nothing in this class derives it from
     * UnitID.
     */
    public String getWeightUnitName() {
        return WeightUnitName;
    }

    //供应商联系方式
    private String SupPhone;

    public void setAddDateTime(java.util.Date value) {
        this.AddDateTime = value;
    }

    public void setAddID(String value) {
        this.AddID = value;
    }

    public void setBasicsID(String value) {
        this.BasicsID = value;
    }

    public void setBuyTime(java.util.Date value) {
        this.BuyTime = value;
    }

    public void setCompanyID(String value) {
        this.CompanyID = value;
    }

    public void setDataTime(java.util.Date value) {
        this.DataTime = value;
    }

    public void setEndDateTime(java.util.Date value) {
        this.EndDateTime = value;
    }

    public void setFeedCatigryID(String value) {
        this.FeedCatigryID = value;
    }

    public void setFeedCatigryName(String value) {
        this.FeedCatigryName = value;
    }

    public void setIOType(String value) {
        this.IOType = value;
    }

    /**
     * Accepts any int, so keeping the value within the listed codes is up to the caller.
     */
    public void setISstate(int value) {
        this.ISstate = value;
    }

    public void setInputsID(String value) {
        this.InputsID = value;
    }

    public void setInputsTID(String value) {
        this.InputsTID = value;
    }

    public void setLastDatetime(java.util.Date value) {
        this.LastDatetime = value;
    }

    public void setOrgID(long value) {
        this.OrgID = value;
    }

    public void setQuarantineID(String value) {
        this.QuarantineID = value;
    }

    public void setSource(String value) {
        this.Source = value;
    }

    public void setSupPhone(String value) {
        this.SupPhone = value;
    }

    public void setSupQua(String value) {
        this.SupQua = value;
    }

    public void setTankID(String value) {
        this.TankID = value;
    }

    public void setUnitID(String value) {
        this.UnitID = value;
    }

    public void setUpdateId(String value) {
        this.UpdateId = value;
    }

    public void setUsedKeyID(String value) {
        this.UsedKeyID = value;
    }

    public void setWeight(double value) {
        this.Weight = value;
    }

    public void setWeightUnitName(String value) {
        this.WeightUnitName = value;
    }

    //供应商资质
    private String SupQua;
}
