/*
 * Holds one seed record's tank, weight, unit, classification, source and timestamp values as a
 * plain mutable bean read and written only through getters and setters. SeedID carries the dao
 * package's Id annotation. Every setter stores its argument as given, except setSupPromise, which
 * replaces blank input with a fixed default text.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Id;
import com.melrivex.ysy.util.StringUtil;

import java.util.Date;

public class View_SeedEntity {
	private String TankID;
	/**
	 * Only field in the bean with the Id annotation; none of the other fields carries any
	 * annotation.
	 */
	@Id
	private String SeedID;
	private String UsedKeyID;
	private String IOType;
	private String TankCode;
	private Date LastDatetime;
	private String CompanyID;
	/**
	 * A primitive double, so a weight that was never set reads as 0.0 rather than null, unlike the
	 * Date and String fields.
	 */
	private double Weight;
	private String UnitID;
	private String WeightUnit;
	private String CodeName;
	private String SupClassName;
	private String SeedSource;
	private String Specifications;
	private Date DataTime;
	private Date AddDateTime;
	private String GeneralID;
	private String SupPromise;
	public Date getAddDateTime() {
		return AddDateTime;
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
	public String getGeneralID() {
		return GeneralID;
	}
	public String getIOType() {
		return IOType;
	}
	public Date getLastDatetime() {
		return LastDatetime;
	}
	public String getSeedID() {
		return SeedID;
	}
	public String getSeedSource() {
		return SeedSource;
	}
	public String getSpecifications() {
		return Specifications;
	}
	public String getSupClassName() {
		return SupClassName;
	}
	public String getSupPromise() {
		return SupPromise;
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
	public String getWeightUnit() {
		return WeightUnit;
	}
	
	public void setAddDateTime(Date addDateTime) {
		AddDateTime = addDateTime;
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
	public void setGeneralID(String generalID) {
		GeneralID = generalID;
	}
	public void setIOType(String iOType) {
		IOType = iOType;
	}
	public void setLastDatetime(Date lastDatetime) {
		LastDatetime = lastDatetime;
	}
	public void setSeedID(String seedID) {
		SeedID = seedID;
	}
	public void setSeedSource(String seedSource) {
		SeedSource = seedSource;
	}
	public void setSpecifications(String specifications) {
		Specifications = specifications;
	}
	public void setSupClassName(String supClassName) {
		SupClassName = supClassName;
	}
	/**
	 * Blank input is normalised here: whatever StringUtil.isBlankOrNull accepts is stored as a
	 * fixed default text, so after setSupPromise(null) the getter returns that default rather than
	 * null; any other value is stored unchanged.
	 */
	public void setSupPromise(String supPromise) {
		if (StringUtil.isBlankOrNull(supPromise)) {
			SupPromise = "无";
		} else {
			SupPromise = supPromise;
		}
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
	public void setWeight(double weight) {
		Weight = weight;
	}
	public void setWeightUnit(String weightUnit) {
		WeightUnit = weightUnit;
	}

}
