/*
 * Maps a user to the Users table, with UserID as the @Id field. Both UserPwd and UserState are
 * marked @Transient. Every field is a boxed type or a String, so each one is null until set. One
 * constructor leaves everything unset and the other fills only UserID. The remaining accessors
 * read and write fields directly.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Id;
import com.melrivex.ysy.dao.Table;
import com.melrivex.ysy.dao.Transient;

@Table(name = "Users")
public class User {
    // 由Id注解的标识是主键
    @Id
    private Long UserID;

    private String UserNO;

    private String UserName;

    // 该字段不需要映射到数据库，故该表中不存在该字段
    @Transient
    private String UserPwd;

    @Transient
    private Integer UserState;
    /**
     * UserSex is a boxed Integer. Unboxing it to int while it is still null throws
     * NullPointerException.
     */
    private Integer UserSex;

    private String UserPhone;

    private String UserAddress;

    private String UserEmail;

    private String TokenID;

    private String Roles;

    private String CompanyID;

    /**
     * Extend1 to Extend4 are four general string slots with no fixed meaning in this class.
     */
    private String Extend1;

    private String Extend2;

    private String Extend3;

    private String Extend4;

    /**
     * HeadImg is a plain string and is stored exactly as set.
     */
    private String HeadImg;
    /**
     * Leaves every field, including UserID, as null.
     */
    public User(){}
    /**
     * Takes a primitive long, so the id autoboxes into UserID and can never be null on this path.
     * All other fields stay null.
     */
    public User(long id){
        this.UserID=id;
    }
    public String getCompanyID(){
        return CompanyID;
    }

    public String getExtend1(){
        return Extend1;
    }

    public String getExtend2(){
        return Extend2;
    }

    public String getExtend3(){
        return Extend3;
    }

    public String getExtend4(){
        return Extend4;
    }

    public String getHeadImg(){
        return HeadImg;
    }

    public String getRoles(){
        return Roles;
    }

    public String getTokenID(){
        return TokenID;
    }

    public String getUserAddress(){
        return UserAddress;
    }

    public String getUserEmail(){
        return UserEmail;
    }

    public Long getUserID(){
        return UserID;
    }

    public String getUserNO(){
        return UserNO;
    }

    public String getUserName(){
        return UserName;
    }

    public String getUserPhone(){
        return UserPhone;
    }

    public String getUserPwd(){
        return UserPwd;
    }

    public Integer getUserSex(){
        return UserSex;
    }

    public Integer getUserState(){
        return UserState;
    }

    public void setCompanyID(String CompanyID){
        this.CompanyID = CompanyID;
    }

    public void setExtend1(String Extend1){
        this.Extend1 = Extend1;
    }

    public void setExtend2(String Extend2){
        this.Extend2 = Extend2;
    }

    public void setExtend3(String Extend3){
        this.Extend3 = Extend3;
    }

    public void setExtend4(String Extend4){
        this.Extend4 = Extend4;
    }

    public void setHeadImg(String HeadImg){
        this.HeadImg = HeadImg;
    }

    public void setRoles(String Roles){
        this.Roles = Roles;
    }

    public void setTokenID(String TokenID){
        this.TokenID = TokenID;
    }

    public void setUserAddress(String UserAddress){
        this.UserAddress = UserAddress;
    }

    public void setUserEmail(String UserEmail){
        this.UserEmail = UserEmail;
    }

    /**
     * Unlike the constructor, this setter accepts null and so can clear the key.
     */
    public void setUserID(Long UserID){
        this.UserID = UserID;
    }

    public void setUserNO(String UserNO){
        this.UserNO = UserNO;
    }

    public void setUserName(String UserName){
        this.UserName = UserName;
    }

    public void setUserPhone(String UserPhone){
        this.UserPhone = UserPhone;
    }

    public void setUserPwd(String UserPwd){
        this.UserPwd = UserPwd;
    }

    public void setUserSex(Integer UserSex){
        this.UserSex = UserSex;
    }

    public void setUserState(Integer UserState){
        this.UserState = UserState;
    }
}
