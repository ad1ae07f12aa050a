/*
 * Links a data unit and one of its channels to a company, with a description and a board type. The
 * PCBDevice constructor copies the id, unit id, channel id, description and board type. It does
 * not copy a company id, so CompanyID stays null until setCompanyID is called.
 */
package com.melrivex.ysy.bean;

public class DtuForCompany {
	private int ID;
	private String CompanyID;
	private String DtuID;
	private String ChannelID;
	private String DtuDes;
	private int PCBType;

	public DtuForCompany() {
	}
	
    /**
     * pcbDevice must not be null. Its getDesc value goes into DtuDes.
     */
    public DtuForCompany(PCBDevice pcbDevice) {
    	int id = pcbDevice.getID();
    	String dtuID = pcbDevice.getDtuID();
    	String channelID = pcbDevice.getChannelID();
    	String desc = pcbDevice.getDesc();
    	int pcbType = pcbDevice.getPCBType();
		
    	this.ID = id;
    	this.DtuID = dtuID;
    	this.ChannelID = channelID;
    	this.DtuDes = desc;
    	this.PCBType = pcbType;
	}

	public String getChannelID() {
		return ChannelID;
	}

	public String getCompanyID() {
		return CompanyID;
	}

	public String getDtuDes() {
		return DtuDes;
	}

	public String getDtuID() {
		return DtuID;
	}

	public int getID() {
		return ID;
	}

	public int getPCBType() {
		return PCBType;
	}

	public void setChannelID(String value) {
		this.ChannelID = value;
	}

	public void setCompanyID(String value) {
		this.CompanyID = value;
	}

	public void setDtuDes(String value) {
		this.DtuDes = value;
	}

	public void setDtuID(String value) {
		this.DtuID = value;
	}

	public void setID(int value) {
		this.ID = value;
	}

	public void setPCBType(int value) {
		this.PCBType = value;
	}
}
