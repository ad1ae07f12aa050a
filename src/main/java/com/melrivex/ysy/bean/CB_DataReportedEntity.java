/*
 * Carries one reported record: a long key, many descriptive text fields, a numeric state, add and
 * update time and person, and a set of ZCB_-prefixed text fields. Nearly all members are plain
 * accessors that store and return values unchanged. The one piece of logic is equals, which treats
 * two records as the same only when both the key and the update time match. So a record with the
 * same key but a newer update time counts as different.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Id;

import java.util.Date;

/**
 * Unlike the company and breeding-type entities, this class carries no Table annotation; only
 * Key_ID is marked with the dao package's Id annotation.
 */
public class CB_DataReportedEntity {
	/**
	 * Key_ID is a primitive long, so a record whose key was never set compares as key 0.
	 */
	@Id
	private long Key_ID;
	private String CB_Name;
	private String CB_Cord;
	private String CB_CordEx;
	private String CB_ReportedType;
	private String CB_ReportedTypeCord;
	private String CB_Category;
	/**
	 * CB_ReportedTime is text, while Add_Time and Update_Time are Date objects; only Update_Time
	 * takes part in equals.
	 */
	private String CB_ReportedTime;
	private String CB_ReportedPerson;
	private String CB_ReportedPersonCord;
	private String CB_Scene;
	private String CB_DiseaseName;
	private String CB_DiseaseCord;
	private String CB_Breed;
	private String CB_BreedCord;
	private String CB_BreedingPattern;
	private String CB_AreaCord;
	private String CB_Area;
	/**
	 * Counts and measurements such as CB_Inventory, CB_DieNumber, CB_Density and CB_PH are held as
	 * strings, so this class does no parsing or range checking. Code that computes with them must
	 * handle blank or non-numeric text.
	 */
	private String CB_Inventory;
	private String CB_MInventory;
	private String CB_DieNumber;
	private String CB_Density;
	private String CB_AT;
	private String CB_AN;
	private String CB_AttackArea;
	private String CB_AttackSize;
	private String CB_BreedingWay;
	private String CB_LAB;
	private String CB_DelayTime;
	private String CB_DO;
	private String CB_PH;
	private String CB_WT;
	/**
	 * CB_State is a primitive int and stays 0 until setCB_State is called.
	 */
	private int CB_State;
	private String Extend2;
	private String Extend3;
	private String Extend4;
	private Date Add_Time;
	private String Add_Person;
	/**
	 * Update_Time is one half of the identity used by equals, so it must be non-null on both
	 * records before equals is called.
	 */
	private Date Update_Time;
	private String Update_Person;
	private String ZCB_AttackTime;
	private String ZCB_AttackProcess;
	private String ZCB_AttackAddress;
	private String ZCB_Measure;
	private String ZCB_Symptom;
	private String ZCB_AuditPerson;
	private String ZCB_DutyPerson;

	/**
	 * Returns true only when the argument's Update_Time compares equal to this one's under
	 * Date.compareTo, which works at millisecond precision, and the two Key_IDs are equal.
	 * Example: keys 42 and 42 with times of 1000 ms and 1001 ms since the epoch give false; the
	 * same key at the same instant gives true. A null argument, or a null Update_Time on either
	 * side, throws NullPointerException. The parameter type is CB_DataReportedEntity, not Object,
	 * so this overloads Object.equals. Calls through an Object reference, and hash-based
	 * collections, use identity equality instead.
	 */
	public boolean equals(CB_DataReportedEntity cb_DataReportedEntity) {
		// The time check runs first, so a null Update_Time on either record raises the exception
		// even when the keys differ.
		if (cb_DataReportedEntity.getUpdate_Time().compareTo(Update_Time) == 0)
			if(this.Key_ID == cb_DataReportedEntity.getKey_ID())
				return true;
		return false;
	}

	public String getAdd_Person() {
		return Add_Person;
	}

	public Date getAdd_Time() {
		return Add_Time;
	}

	public String getCB_AN() {
		return CB_AN;
	}

	public String getCB_AT() {
		return CB_AT;
	}

	public String getCB_Area() {
		return CB_Area;
	}

	public String getCB_AreaCord() {
		return CB_AreaCord;
	}

	public String getCB_AttackArea() {
		return CB_AttackArea;
	}

	public String getCB_AttackSize() {
		return CB_AttackSize;
	}

	public String getCB_Breed() {
		return CB_Breed;
	}

	public String getCB_BreedCord() {
		return CB_BreedCord;
	}

	public String getCB_BreedingPattern() {
		return CB_BreedingPattern;
	}

	public String getCB_BreedingWay() {
		return CB_BreedingWay;
	}

	public String getCB_Category() {
		return CB_Category;
	}

	public String getCB_Cord() {
		return CB_Cord;
	}

	public String getCB_CordEx() {
		return CB_CordEx;
	}

	public String getCB_DO() {
		return CB_DO;
	}

	public String getCB_DelayTime() {
		return CB_DelayTime;
	}

	public String getCB_Density() {
		return CB_Density;
	}

	public String getCB_DieNumber() {
		return CB_DieNumber;
	}

	public String getCB_DiseaseCord() {
		return CB_DiseaseCord;
	}

	public String getCB_DiseaseName() {
		return CB_DiseaseName;
	}

	public String getCB_Inventory() {
		return CB_Inventory;
	}

	public String getCB_LAB() {
		return CB_LAB;
	}

	public String getCB_MInventory() {
		return CB_MInventory;
	}

	public String getCB_Name() {
		return CB_Name;
	}

	public String getCB_PH() {
		return CB_PH;
	}

	public String getCB_ReportedPerson() {
		return CB_ReportedPerson;
	}

	public String getCB_ReportedPersonCord() {
		return CB_ReportedPersonCord;
	}

	public String getCB_ReportedTime() {
		return CB_ReportedTime;
	}

	public String getCB_ReportedType() {
		return CB_ReportedType;
	}

	public String getCB_ReportedTypeCord() {
		return CB_ReportedTypeCord;
	}

	public String getCB_Scene() {
		return CB_Scene;
	}

	public int getCB_State() {
		return CB_State;
	}

	public String getCB_WT() {
		return CB_WT;
	}

	public String getExtend2() {
		return Extend2;
	}

	public String getExtend3() {
		return Extend3;
	}

	public String getExtend4() {
		return Extend4;
	}

	public long getKey_ID() {
		return Key_ID;
	}

	public String getUpdate_Person() {
		return Update_Person;
	}

	/**
	 * Returns the stored Date object itself, so mutating the result changes this record's
	 * Update_Time and therefore the outcome of equals.
	 */
	public Date getUpdate_Time() {
		return Update_Time;
	}

	public String getZCB_AttackAddress() {
		return ZCB_AttackAddress;
	}

	public String getZCB_AttackProcess() {
		return ZCB_AttackProcess;
	}

	public String getZCB_AttackTime() {
		return ZCB_AttackTime;
	}

	public String getZCB_AuditPerson() {
		return ZCB_AuditPerson;
	}

	public String getZCB_DutyPerson() {
		return ZCB_DutyPerson;
	}

	public String getZCB_Measure() {
		return ZCB_Measure;
	}

	public String getZCB_Symptom() {
		return ZCB_Symptom;
	}

	public void setAdd_Person(String addPerson) {
		Add_Person = addPerson;
	}

	/**
	 * Like setUpdate_Time, this keeps the caller's Date reference rather than a copy.
	 */
	public void setAdd_Time(Date addTime) {
		Add_Time = addTime;
	}

	public void setCB_AN(String cbAN) {
		CB_AN = cbAN;
	}

	public void setCB_AT(String cbAT) {
		CB_AT = cbAT;
	}

	public void setCB_Area(String cbArea) {
		CB_Area = cbArea;
	}

	public void setCB_AreaCord(String cbAreaCord) {
		CB_AreaCord = cbAreaCord;
	}

	public void setCB_AttackArea(String cbAttackArea) {
		CB_AttackArea = cbAttackArea;
	}

	public void setCB_AttackSize(String cbAttackSize) {
		CB_AttackSize = cbAttackSize;
	}

	public void setCB_Breed(String cbBreed) {
		CB_Breed = cbBreed;
	}

	public void setCB_BreedCord(String cbBreedCord) {
		CB_BreedCord = cbBreedCord;
	}

	public void setCB_BreedingPattern(String cbBreedingPattern) {
		CB_BreedingPattern = cbBreedingPattern;
	}

	public void setCB_BreedingWay(String cbBreedingWay) {
		CB_BreedingWay = cbBreedingWay;
	}

	public void setCB_Category(String cbCategory) {
		CB_Category = cbCategory;
	}

	public void setCB_Cord(String cbCord) {
		CB_Cord = cbCord;
	}

	public void setCB_CordEx(String cbCordEx) {
		CB_CordEx = cbCordEx;
	}

	public void setCB_DO(String cbDO) {
		CB_DO = cbDO;
	}

	public void setCB_DelayTime(String cbDelayTime) {
		CB_DelayTime = cbDelayTime;
	}

	public void setCB_Density(String cbDensity) {
		CB_Density = cbDensity;
	}

	public void setCB_DieNumber(String cbDieNumber) {
		CB_DieNumber = cbDieNumber;
	}

	public void setCB_DiseaseCord(String cbDiseaseCord) {
		CB_DiseaseCord = cbDiseaseCord;
	}

	public void setCB_DiseaseName(String cbDiseaseName) {
		CB_DiseaseName = cbDiseaseName;
	}

	public void setCB_Inventory(String cbInventory) {
		CB_Inventory = cbInventory;
	}

	public void setCB_LAB(String cbLAB) {
		CB_LAB = cbLAB;
	}

	public void setCB_MInventory(String cbMInventory) {
		CB_MInventory = cbMInventory;
	}

	public void setCB_Name(String cbName) {
		CB_Name = cbName;
	}

	public void setCB_PH(String cbPH) {
		CB_PH = cbPH;
	}

	public void setCB_ReportedPerson(String cbReportedPerson) {
		CB_ReportedPerson = cbReportedPerson;
	}

	public void setCB_ReportedPersonCord(String cbReportedPersonCord) {
		CB_ReportedPersonCord = cbReportedPersonCord;
	}

	public void setCB_ReportedTime(String cbReportedTime) {
		CB_ReportedTime = cbReportedTime;
	}

	public void setCB_ReportedType(String cbReportedType) {
		CB_ReportedType = cbReportedType;
	}

	public void setCB_ReportedTypeCord(String cbReportedTypeCord) {
		CB_ReportedTypeCord = cbReportedTypeCord;
	}

	public void setCB_Scene(String cbScene) {
		CB_Scene = cbScene;
	}

	/**
	 * Accepts any int; no range of states is enforced here.
	 */
	public void setCB_State(int cbState) {
		CB_State = cbState;
	}

	public void setCB_WT(String cbWT) {
		CB_WT = cbWT;
	}

	public void setExtend2(String extend2) {
		Extend2 = extend2;
	}

	public void setExtend3(String extend3) {
		Extend3 = extend3;
	}

	public void setExtend4(String extend4) {
		Extend4 = extend4;
	}

	/**
	 * Any long is accepted, including 0 and negative values, and uniqueness is not checked in this
	 * class.
	 */
	public void setKey_ID(long keyID) {
		Key_ID = keyID;
	}

	public void setUpdate_Person(String updatePerson) {
		Update_Person = updatePerson;
	}

	/**
	 * Stores the caller's Date reference without copying, so later changes to that Date object
	 * show up in this record and in equals.
	 */
	public void setUpdate_Time(Date updateTime) {
		Update_Time = updateTime;
	}

	public void setZCB_AttackAddress(String zcbAttackAddress) {
		ZCB_AttackAddress = zcbAttackAddress;
	}

	public void setZCB_AttackProcess(String zcbAttackProcess) {
		ZCB_AttackProcess = zcbAttackProcess;
	}

	public void setZCB_AttackTime(String zcbAttackTime) {
		ZCB_AttackTime = zcbAttackTime;
	}

	public void setZCB_AuditPerson(String zcbAuditPerson) {
		ZCB_AuditPerson = zcbAuditPerson;
	}

	public void setZCB_DutyPerson(String zcbDutyPerson) {
		ZCB_DutyPerson = zcbDutyPerson;
	}

	public void setZCB_Measure(String zcbMeasure) {
		ZCB_Measure = zcbMeasure;
	}

	public void setZCB_Symptom(String zcbSymptom) {
		ZCB_Symptom = zcbSymptom;
	}
}
