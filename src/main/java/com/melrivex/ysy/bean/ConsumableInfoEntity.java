/*
 * Holds one consumable-input record: its id, type and category ids, a used-key id, code name,
 * unit, owning company, source and supplier details, and purchase and end dates. It also holds a
 * weight, audit times, an IOType code and the tank the record is tied to. All accessors store and
 * return values unchanged.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Id;

import java.util.Date;

public class ConsumableInfoEntity {
	/**
	 * InputsID is the only field with the dao package's Id annotation, and the class has no Table
	 * annotation.
	 */
	@Id
	private String  InputsID ;
	private String  InputsTID ;
	private String  FeedCatigryID ;
	private String  UsedKeyID ;
	private String  CodeName ;
	private String  UnitID ;
	private String  CompanyID;
	private String  Source;
	private String  SupPhone;
	private String  SupQuaName;
	/**
	 * BuyTime and EndDateTime are independent nullable Dates; nothing here checks that the end
	 * date follows the purchase.
	 */
	private Date 	BuyTime;
	private Date    EndDateTime;
	/**
	 * Weight is a primitive double, so an unset weight reads as 0.0, and no unit conversion or
	 * sign check is applied. UnitID is kept separately as text.
	 */
	private double    Weight;
	
	private Date 	AddDateTime;		 
	private Date 	DataTime;		 
	private Date   LastDatetime;
	
	private String  IOType;
	/**
	 * TankID and TankCode are stored side by side with no check that they refer to the same tank.
	 */
	private String  TankID;
	private String  TankCode;
	
	public Date getAddDateTime() {
		return AddDateTime;
	}
	public Date getBuyTime() {
		return BuyTime;
	}
	public String getCodeName() {
		return CodeName;
	}
	public String getCompanyID() {
		return CompanyID;
	}
	public Date getDataTime() {
		return DataTime;
	}
	public Date getEndDateTime() {
		return EndDateTime;
	}
	public String getFeedCatigryID() {
		return FeedCatigryID;
	}
	public String getIOType() {
		return IOType;
	}
	public String getInputsID() {
		return InputsID;
	}
	public String getInputsTID() {
		return InputsTID;
	}
	public Date getLastDatetime() {
		return LastDatetime;
	}
	public String getSource() {
		return Source;
	}
	public String getSupPhone() {
		return SupPhone;
	}
	public String getSupQuaName() {
		return SupQuaName;
	}
	public String getTankCode() {
		return TankCode;
	}
	public String getTankID() {
		return TankID;
	}
	public String getUnitID() {
		return UnitID;
	}
	public String getUsedKeyID() {
		return UsedKeyID;
	}
	public double getWeight() {
		return Weight;
	}
	public void setAddDateTime(Date addDateTime) {
		AddDateTime = addDateTime;
	}
	public void setBuyTime(Date buyTime) {
		BuyTime = buyTime;
	}
	public void setCodeName(String codeName) {
		CodeName = codeName;
	}
	public void setCompanyID(String companyID) {
		CompanyID = companyID;
	}
	public void setDataTime(Date dataTime) {
		DataTime = dataTime;
	}
	public void setEndDateTime(Date endDateTime) {
		EndDateTime = endDateTime;
	}
	public void setFeedCatigryID(String feedCatigryID) {
		FeedCatigryID = feedCatigryID;
	}
	public void setIOType(String iOType) {
		IOType = iOType;
	}
	public void setInputsID(String inputsID) {
		InputsID = inputsID;
	}
	public void setInputsTID(String inputsTID) {
		InputsTID = inputsTID;
	}
	public void setLastDatetime(Date lastDatetime) {
		LastDatetime = lastDatetime;
	}
	public void setSource(String source) {
		Source = source;
	}
	public void setSupPhone(String supPhone) {
		SupPhone = supPhone;
	}
	public void setSupQuaName(String supQuaName) {
		SupQuaName = supQuaName;
	}
	public void setTankCode(String tankCode) {
		TankCode = tankCode;
	}
	public void setTankID(String tankID) {
		TankID = tankID;
	}
	public void setUnitID(String unitID) {
		UnitID = unitID;
	}
	public void setUsedKeyID(String usedKeyID) {
		UsedKeyID = usedKeyID;
	}
	/**
	 * Any double is accepted, including negative values and NaN.
	 */
	public void setWeight(double weight) {
		Weight = weight;
	}
	
}
