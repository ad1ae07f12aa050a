/*
 * Maps a sale row read from View_Sale, with SaleID as the @Id field. It shares many field names
 * with Tu_SaleEntity and adds CodeName, Tel, TankCode, CompanyName and WeightUnit. It has none of
 * AddID, UpdateId, BillState, TransportID, QuarantineID or Queryed. Every accessor reads or writes
 * its field directly.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Id;
import com.melrivex.ysy.dao.Table;

import java.util.Date;

@Table(name = "View_Sale")
public class View_SaleEntity {
    private String PatientName;

    private String CompanyID;

    /**
     * Price is a String here but a double in Tu_SaleEntity, so copying between the two classes
     * needs an explicit conversion.
     */
    private String Price;

    private String Other;

    private Date CatchDataTime;

    private String SaleMode;

    /**
     * CodeName also appears in Tu_MedicinesEntity with the same String type.
     */
    private String CodeName;
    @Id
    private String SaleID;

    private String Tel;

    private String TankCode;

    private Date DataTime;

    private String PatientID;

    private String CompanyName;

    /**
     * WeightUnit is a separate string that goes with the text Weight field, and no setter combines
     * or checks them.
     */
    private String WeightUnit;

    private String TankID;

    private String GeneralID;

    private String Weight;

    private String Amount;

    /**
     * Istate is a primitive int that reads as 0 whenever no value was set.
     */
    private int Istate;

    /**
     * LastDatetime uses the lowercase t spelling, matching Tu_SaleEntity but not TbBrandEntity.
     */
    private Date LastDatetime;

    public String getAmount(){
        return Amount;
    }

    public Date getCatchDataTime(){
        return CatchDataTime;
    }

    public String getCodeName(){
        return CodeName;
    }

    public String getCompanyID(){
        return CompanyID;
    }

    public String getCompanyName(){
        return CompanyName;
    }

    public Date getDataTime(){
        return DataTime;
    }

    public String getGeneralID(){
        return GeneralID;
    }

    public int getIstate(){
        return Istate;
    }

    public Date getLastDatetime(){
        return LastDatetime;
    }

    public String getOther(){
        return Other;
    }

    public String getPatientID(){
        return PatientID;
    }

    public String getPatientName(){
        return PatientName;
    }

    public String getPrice(){
        return Price;
    }

    public String getSaleID(){
        return SaleID;
    }

    public String getSaleMode(){
        return SaleMode;
    }

    public String getTankCode(){
        return TankCode;
    }

    public String getTankID(){
        return TankID;
    }

    public String getTel(){
        return Tel;
    }

    public String getWeight(){
        return Weight;
    }

    public String getWeightUnit(){
        return WeightUnit;
    }

    public void setAmount(String Amount){
        this.Amount = Amount;
    }

    public void setCatchDataTime(Date CatchDataTime){
        this.CatchDataTime = CatchDataTime;
    }

    public void setCodeName(String CodeName){
        this.CodeName = CodeName;
    }

    public void setCompanyID(String CompanyID){
        this.CompanyID = CompanyID;
    }

    public void setCompanyName(String CompanyName){
        this.CompanyName = CompanyName;
    }

    public void setDataTime(Date DataTime){
        this.DataTime = DataTime;
    }

    public void setGeneralID(String GeneralID){
        this.GeneralID = GeneralID;
    }

    public void setIstate(int Istate){
        this.Istate = Istate;
    }

    public void setLastDatetime(Date LastDatetime){
        this.LastDatetime = LastDatetime;
    }

    public void setOther(String Other){
        this.Other = Other;
    }

    public void setPatientID(String PatientID){
        this.PatientID = PatientID;
    }

    public void setPatientName(String PatientName){
        this.PatientName = PatientName;
    }

    /**
     * Stores whatever text is passed, including values that are not numeric.
     */
    public void setPrice(String Price){
        this.Price = Price;
    }

    public void setSaleID(String SaleID){
        this.SaleID = SaleID;
    }

    public void setSaleMode(String SaleMode){
        this.SaleMode = SaleMode;
    }

    public void setTankCode(String TankCode){
        this.TankCode = TankCode;
    }

    public void setTankID(String TankID){
        this.TankID = TankID;
    }

    public void setTel(String Tel){
        this.Tel = Tel;
    }

    public void setWeight(String Weight){
        this.Weight = Weight;
    }

    /**
     * WeightUnit is assigned on its own, so nothing ties it to a later setWeight call.
     */
    public void setWeightUnit(String WeightUnit){
        this.WeightUnit = WeightUnit;
    }
}
