/*
 * One PCB device entry, identified by DTU id, channel id and numeric id, with a description and a
 * type. clone relies on Object.clone, which copies each field, and because every field is a String
 * or an int, the copy shares no mutable state with the original.
 */
package com.melrivex.ysy.bean;

public class PCBDevice implements Cloneable {
	private String DtuID;
    private String ChannelID;
    private String Desc;
    private int ID;
    private int PCBType;
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	public String getChannelID() {
		return ChannelID;
	}
	public String getDesc() {
		return Desc;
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
	public void setChannelID(String channelId) {
		ChannelID = channelId;
	}
	public void setDesc(String desc) {
		Desc = desc;
	}
	public void setDtuID(String dtuId) {
		DtuID = dtuId;
	}
	public void setID(int id) {
		ID = id;
	}
	public void setPCBType(int pcbType) {
		PCBType = pcbType;
	}
	
}
