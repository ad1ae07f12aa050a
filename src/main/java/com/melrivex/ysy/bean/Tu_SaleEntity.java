/*
 * Maps a sale record to the Tu_Sale table, with SaleID as the @Id field. The field types are
 * mixed: Amount and Weight are strings, while Price is a double. Getters return fields directly
 * and setters assign without checks. The tempid and Queryed accessors sit among the field
 * declarations, and their names follow a different pattern from the rest of the class.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Id;
import com.melrivex.ysy.dao.Table;

import java.util.Date;

@Table(name = "Tu_Sale")
public class Tu_SaleEntity {
    private Date AddDateTime;

    /**
     * Amount is kept as text, so any arithmetic on it needs the caller to parse it first. An
     * unparsable value is stored without complaint.
     */
    private String Amount;

    private String AddID;

    private Date LastDatetime;

    private String BillState;

    private String PatientName;

    private String CompanyID;

    private String Other;

    private String UnitID;

    /**
     * CatchDataTime, DataTime, AddDateTime and LastDatetime are four independent Date fields, and
     * no setter relates them.
     */
    private Date CatchDataTime;

    private String PatientID;

    private String UpdateId;


    private String TransportID;

    private String CustomClass;
    @Id
    private String SaleID;

    private String SaleMode;

    private String QuarantineID;

    /**
     * Istate is a primitive int spelled with one capital S, unlike ISstate in Tu_MedicinesEntity,
     * so its accessors are getIstate and setIstate.
     */
    private int Istate;

    private Date DataTime;

    private String TankID;

    private String GeneralID;

    /**
     * Weight is a String here, while Price is a double, so the two need different handling before
     * they can be multiplied.
     */
    private String Weight;

    private String tempid;

    /**
     * The accessors are named gettempid and settempid, all lowercase after the get or set prefix,
     * and do not follow the capitalized pattern of the other accessors.
     */
    public String gettempid() {
        return tempid;
    }

    public void settempid(String tempid) {
        this.tempid = tempid;
    }

    /**
     * Price is a primitive double that defaults to 0.0, so an unpriced sale reads as zero.
     */
    private double Price;

    /**
     * The getter is declared before the Queryed field. Java allows this because declaration order
     * inside a class does not matter for field access.
     */
    public int getQueryed() {
        return Queryed;
    }

    public void setQueryed(int queryed) {
        Queryed = queryed;
    }

    /**
     * Queryed is a primitive int, defaults to 0 and carries no annotation.
     */
    private int Queryed;

    public Date getAddDateTime(){
        return AddDateTime;
    }

    public String getAddID(){
        return AddID;
    }

    public String getAmount(){
        return Amount;
    }

    public String getBillState(){
        return BillState;
    }

    public Date getCatchDataTime(){
        return CatchDataTime;
    }

    public String getCompanyID(){
        return CompanyID;
    }

    public String getCustomClass(){
        return CustomClass;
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

    public double getPrice(){
        return Price;
    }

    public String getQuarantineID(){
        return QuarantineID;
    }

    public String getSaleID(){
        return SaleID;
    }

    public String getSaleMode(){
        return SaleMode;
    }

    public String getTankID(){
        return TankID;
    }

    public String getTransportID(){
        return TransportID;
    }

    public String getUnitID(){
        return UnitID;
    }

    public String getUpdateId(){
        return UpdateId;
    }

    public String getWeight(){
        return Weight;
    }

    public void setAddDateTime(Date AddDateTime){
        this.AddDateTime = AddDateTime;
    }

    public void setAddID(String AddID){
        this.AddID = AddID;
    }

    public void setAmount(String Amount){
        this.Amount = Amount;
    }

    public void setBillState(String BillState){
        this.BillState = BillState;
    }

    public void setCatchDataTime(Date CatchDataTime){
        this.CatchDataTime = CatchDataTime;
    }

    public void setCompanyID(String CompanyID){
        this.CompanyID = CompanyID;
    }

    public void setCustomClass(String CustomClass){
        this.CustomClass = CustomClass;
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
     * Stores the double as given, with no rounding and no range check.
     */
    public void setPrice(double Price){
        this.Price = Price;
    }

    public void setQuarantineID(String QuarantineID){
        this.QuarantineID = QuarantineID;
    }

    public void setSaleID(String SaleID){
        this.SaleID = SaleID;
    }

    public void setSaleMode(String SaleMode){
        this.SaleMode = SaleMode;
    }

    public void setTankID(String TankID){
        this.TankID = TankID;
    }

    public void setTransportID(String TransportID){
        this.TransportID = TransportID;
    }

    public void setUnitID(String UnitID){
        this.UnitID = UnitID;
    }

    public void setUpdateId(String UpdateId){
        this.UpdateId = UpdateId;
    }

    /**
     * Stores the weight as text exactly as passed, matching the String type of the field.
     */
    public void setWeight(String Weight){
        this.Weight = Weight;
    }
}
