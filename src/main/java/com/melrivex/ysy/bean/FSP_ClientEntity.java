/*
 * Carries one customer row, which the Table annotation maps to FSP_Customer, with Customer_ID as
 * the Id field. Each setter assigns its argument with no check, so null, blank and duplicate
 * values are all stored as given. Each getter returns the stored value unchanged.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Id;
import com.melrivex.ysy.dao.Table;

import java.util.Date;

/**
 * The mapped table name, FSP_Customer, differs from the class name, so anything that works from
 * the table name has to use that string.
 */
@Table(name = "FSP_Customer")
public class FSP_ClientEntity {
    /**
     * Both Date fields are stored by reference: the setters keep the caller's Date object, so
     * later changes to that object show through the getters.
     */
    private Date Customer_AddTime;
    private String Customer_Address;
    private String Customer_Area;
    private String Customer_Breed;
    /**
     * Customer_Breed and Customer_BreedCode are set separately; nothing here keeps the name and
     * the code in step.
     */
    private String Customer_BreedCode;
    private String Customer_CName;
    private String Customer_CName_EN;
    /// <summary>
    /// 主键
    /// </summary>
    @Id
    private String Customer_ID;
    /**
     * Not updated when other fields change; callers set it themselves.
     */
    private Date Customer_ModifyTime;
    private String Customer_Phone;
    private String Customer_UserID;

    public Date getCustomer_AddTime() {
        return Customer_AddTime;
    }

    public String getCustomer_Address() {
        return Customer_Address;
    }

    public String getCustomer_Area() {
        return Customer_Area;
    }

    public String getCustomer_Breed() {
        return Customer_Breed;
    }

    public String getCustomer_BreedCode() {
        return Customer_BreedCode;
    }

    public String getCustomer_CName() {
        return Customer_CName;
    }

    public String getCustomer_CName_EN() {
        return Customer_CName_EN;
    }

    public String getCustomer_ID() {
        return Customer_ID;
    }

    public Date getCustomer_ModifyTime() {
        return Customer_ModifyTime;
    }

    public String getCustomer_Phone() {
        return Customer_Phone;
    }

    public String getCustomer_UserID() {
        return Customer_UserID;
    }


    public void setCustomer_AddTime(Date customer_AddTime) {
        Customer_AddTime = customer_AddTime;
    }

    public void setCustomer_Address(String customer_Address) {
        Customer_Address = customer_Address;
    }

    public void setCustomer_Area(String customer_Area) {
        Customer_Area = customer_Area;
    }

    public void setCustomer_Breed(String customer_Breed) {
        Customer_Breed = customer_Breed;
    }

    public void setCustomer_BreedCode(String customer_BreedCode) {
        Customer_BreedCode = customer_BreedCode;
    }

    public void setCustomer_CName(String customer_CName) {
        Customer_CName = customer_CName;
    }

    public void setCustomer_CName_EN(String customer_CName_EN) {
        Customer_CName_EN = customer_CName_EN;
    }

    /**
     * Customer_ID is the Id field, yet this setter accepts null and generates nothing, just like
     * the others.
     */
    public void setCustomer_ID(String customer_ID) {
        Customer_ID = customer_ID;
    }

    public void setCustomer_ModifyTime(Date customer_ModifyTime) {
        Customer_ModifyTime = customer_ModifyTime;
    }

    public void setCustomer_Phone(String customer_Phone) {
        Customer_Phone = customer_Phone;
    }

    public void setCustomer_UserID(String customer_UserID) {
        Customer_UserID = customer_UserID;
    }
}
