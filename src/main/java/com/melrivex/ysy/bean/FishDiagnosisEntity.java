/*
 * Holds one fish diagnosis record: applicant and contact details, breeding area and stock, water
 * readings, illness history, diagnosis and handling, plus several int and boolean state flags,
 * with KeyID marked as the Id field. Every setter assigns directly without checks, so nulls and
 * any text are stored, and Date fields keep the caller's object. Most water readings are Strings,
 * while WaterDeep, PoolAmount, BreedArea, DeathNum and IllnessToday are doubles. The long, int,
 * double and boolean fields cannot be null, so a value never set reads as 0, 0.0 or false.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Id;

import java.util.Date;

public class FishDiagnosisEntity {
	/** 诊断方式 **/
	private String CaptureFrom;
	/**
	 * The Date fields here (AddDateTime, IllnessDate, ReportDate, ApplyDate, LastDateTime,
	 * TimeLine, WebDealDate) are assigned by reference, so mutating a Date after handing it to a
	 * setter changes the stored value too.
	 */
	private Date AddDateTime;
	/**
	 * Checkperson is a primitive long, so it defaults to 0 and can never be null; a stored 0 looks
	 * the same as a value never set.
	 */
	private long Checkperson;
	private String CheckResult;
	private String ChooseSpecial;
	private String Contact;
	/** 处理意见 **/
	private String DealIdea;
	/**
	 * DiagNoseID is a String separate from KeyID, which is the Id field; nothing here ties the two
	 * together.
	 */
	private String DiagNoseID;
	/** 诊断人 **/
	private String DiagNosePerson;
	private String DiagNoseResult;
	/**
	 * DiseaseName, DiseaseType and DiagNoseBreed each have a matching Code field, set
	 * independently, so a name and its code can disagree.
	 */
	private String DiseaseName;
	private String DiseaseNameCode;
	private String DiseaseType;
	private String DiseaseTypeCode;
	private Date IllnessDate;
	private String IllnessDeal;
	private String IllnessProcess;
	/** 疾病状态 **/
	private String IllnessState;
	private String MobileTel;
	private String PolycultureSituation;
	/**
	 * PoolAmount, like the other double fields, starts at 0.0.
	 */
	private double PoolAmount;
	private Date ReportDate;
	private String Specifications;
	private String CompanyID;
	private String DiagNoseBreed;
	private String DiagNoseBreedCode;
	private String DiagNoseName;
	/** 申请人 **/
	private String ApplyPerson;
	/** 申请地址 **/
	private String ApplyAddress;
	private Date ApplyDate;
	/** 环境描述 **/
	private String EnviromentDesc;
	private String EnviromentDetail;
	/**
	 * Gsended is a boolean while IsSended is an int; they are separate fields, and neither setter
	 * touches the other.
	 */
	private boolean Gsended;
	private double IllnessToday;
	/**
	 * IState is a plain int with no range check; any value is stored.
	 */
	private int IState;
	private Date LastDateTime;
	private String LegalPerson;
	/**
	 * OrgID is a long here, while CompanyID is a String; both are stored as given, with no link
	 * between them.
	 */
	private long OrgID;
	/** 其他 **/
	private String Other;
	private String OtherTel;
	/**
	 * Salinity and WaterSaltDegree are two separate String fields, each with its own getter and
	 * setter, and neither copies into the other.
	 */
	private String Salinity;
	private String SpecialIdea;
	private Date TimeLine;
	private String UnitySize;
	private String UserCode;
	private String WaterAmmonia;
	private String WaterColor;
	/**
	 * WaterDeep is the only water reading held as a double. The other readings are Strings that
	 * are never parsed here, so "7.5" and "7.50" are kept as different text.
	 */
	private double WaterDeep;
	private String WaterHydrogenSulphide;
	private String WaterMicrobe;
	private String WaterNitrite;
	private String WaterOxygen;
	private String WaterPH;
	private String WaterSaltDegree;
	private String WaterTemperature;
	private String WaterTransparence;
	/** 水质描述 **/
	private String WaterState;
	/** 主键 **/
	@Id
	private String KeyID;
	/** 是否已上传 */
	private int IsSended;

	/** 申请单位 **/
	private String ApplyUnit;
	/**
	 * IsExpert and IsModel are int flags; the explicit 0 on IsModel matches the int default, so a
	 * new instance reads 0 for both.
	 */
	private int IsExpert;
	private int IsModel = 0;
	/** 养殖面积单位 **/
	private String BreedAreaUnitCode;
	/** 养殖面积单位类型 **/
	private int BreedAreaUnit;
	/**
	 * BreedArea is not tied to BreedAreaUnit or BreedAreaUnitCode by any code here, so the number
	 * needs those two to be read correctly, and changing a unit does not convert the area.
	 */
	private double BreedArea;
	/** 死亡数量 **/
	private double DeathNum;
	/**
	 * WebDealPerson, WebDealDate and WebDealName are three separate fields with no coupling
	 * between them.
	 */
	private String WebDealPerson;
	private Date WebDealDate;
	private String WebDealName;
	/** 养殖品种 **/
	private String BreedType;

	public Date getAddDateTime() {
		return AddDateTime;
	}

	public String getApplyAddress() {
		return ApplyAddress;
	}

	public Date getApplyDate() {
		return ApplyDate;
	}

	public String getApplyPerson() {
		return ApplyPerson;
	}

	public String getApplyUnit() {
		return ApplyUnit;
	}

	public double getBreedArea() {
		return BreedArea;
	}

	public int getBreedAreaUnit() {
		return BreedAreaUnit;
	}

	public String getBreedAreaUnitCode() {
		return BreedAreaUnitCode;
	}

	public String getBreedType() {
		return BreedType;
	}

	public String getCaptureFrom() {
		return CaptureFrom;
	}

	public String getCheckResult() {
		return CheckResult;
	}

	public long getCheckperson() {
		return Checkperson;
	}

	public String getChooseSpecial() {
		return ChooseSpecial;
	}

	public String getCompanyID() {
		return CompanyID;
	}

	public String getContact() {
		return Contact;
	}

	public String getDealIdea() {
		return DealIdea;
	}

	public double getDeathNum() {
		return DeathNum;
	}

	public String getDiagNoseBreed() {
		return DiagNoseBreed;
	}

	public String getDiagNoseBreedCode() {
		return DiagNoseBreedCode;
	}

	public String getDiagNoseID() {
		return DiagNoseID;
	}

	public String getDiagNoseName() {
		return DiagNoseName;
	}

	public String getDiagNosePerson() {
		return DiagNosePerson;
	}

	public String getDiagNoseResult() {
		return DiagNoseResult;
	}

	public String getDiseaseName() {
		return DiseaseName;
	}

	public String getDiseaseNameCode() {
		return DiseaseNameCode;
	}

	public String getDiseaseType() {
		return DiseaseType;
	}

	public String getDiseaseTypeCode() {
		return DiseaseTypeCode;
	}

	public String getEnviromentDesc() {
		return EnviromentDesc;
	}

	public String getEnviromentDetail() {
		return EnviromentDetail;
	}

	/**
	 * Named getGsended rather than isGsended; java.beans introspection also accepts a get prefix
	 * for a boolean, so the property is still readable as gsended.
	 */
	public boolean getGsended() {
		return Gsended;
	}

	/**
	 * Because the name after "get" starts with two capitals, bean introspection keeps the property
	 * name as IState, not iState, while getKeyID yields keyID.
	 */
	public int getIState() {
		return IState;
	}

	public Date getIllnessDate() {
		return IllnessDate;
	}

	public String getIllnessDeal() {
		return IllnessDeal;
	}

	public String getIllnessProcess() {
		return IllnessProcess;
	}

	public String getIllnessState() {
		return IllnessState;
	}

	public double getIllnessToday() {
		return IllnessToday;
	}

	public int getIsExpert() {
		return IsExpert;
	}

	public int getIsModel() {
		return IsModel;
	}

	public int getIsSended() {
		return IsSended;
	}

	public String getKeyID() {
		return KeyID;
	}

	public Date getLastDateTime() {
		return LastDateTime;
	}

	public String getLegalPerson() {
		return LegalPerson;
	}

	public String getMobileTel() {
		return MobileTel;
	}

	public long getOrgID() {
		return OrgID;
	}

	public String getOther() {
		return Other;
	}

	public String getOtherTel() {
		return OtherTel;
	}

	public String getPolycultureSituation() {
		return PolycultureSituation;
	}

	public double getPoolAmount() {
		return PoolAmount;
	}

	public Date getReportDate() {
		return ReportDate;
	}

	public String getSalinity() {
		return Salinity;
	}

	public String getSpecialIdea() {
		return SpecialIdea;
	}

	public String getSpecifications() {
		return Specifications;
	}

	public Date getTimeLine() {
		return TimeLine;
	}

	public String getUnitySize() {
		return UnitySize;
	}

	public String getUserCode() {
		return UserCode;
	}

	public String getWaterAmmonia() {
		return WaterAmmonia;
	}

	public String getWaterColor() {
		return WaterColor;
	}

	public double getWaterDeep() {
		return WaterDeep;
	}

	public String getWaterHydrogenSulphide() {
		return WaterHydrogenSulphide;
	}

	public String getWaterMicrobe() {
		return WaterMicrobe;
	}

	public String getWaterNitrite() {
		return WaterNitrite;
	}

	public String getWaterOxygen() {
		return WaterOxygen;
	}

	public String getWaterPH() {
		return WaterPH;
	}

	// 盐度
	public String getWaterSaltDegree() {
		return WaterSaltDegree;
	}

	public String getWaterState() {
		return WaterState;
	}

	public String getWaterTemperature() {
		return WaterTemperature;
	}

	public String getWaterTransparence() {
		return WaterTransparence;
	}

	public Date getWebDealDate() {
		return WebDealDate;
	}

	public String getWebDealName() {
		return WebDealName;
	}

	public String getWebDealPerson() {
		return WebDealPerson;
	}

	public void setAddDateTime(Date addDateTime) {
		AddDateTime = addDateTime;
	}

	public void setApplyAddress(String applyAddress) {
		ApplyAddress = applyAddress;
	}

	public void setApplyDate(Date applyDate) {
		ApplyDate = applyDate;
	}

	public void setApplyPerson(String applyPerson) {
		ApplyPerson = applyPerson;
	}

	public void setApplyUnit(String applyUnit) {
		ApplyUnit = applyUnit;
	}

	/**
	 * Stores the raw number: 2.5 stays 2.5 whichever BreedAreaUnit is set.
	 */
	public void setBreedArea(double breedArea) {
		BreedArea = breedArea;
	}

	public void setBreedAreaUnit(int breedAreaUnit) {
		BreedAreaUnit = breedAreaUnit;
	}

	public void setBreedAreaUnitCode(String breedAreaUnitCode) {
		BreedAreaUnitCode = breedAreaUnitCode;
	}

	/**
	 * The parameter has the same name as the field, so the this prefix is required; without it the
	 * parameter would be assigned to itself and the field would keep its old value.
	 */
	public void setBreedType(String BreedType) {
		this.BreedType = BreedType;
	}

	public void setCaptureFrom(String captureFrom) {
		CaptureFrom = captureFrom;
	}

	public void setCheckResult(String checkResult) {
		CheckResult = checkResult;
	}

	/**
	 * Takes a primitive long, so there is no null state to pass; 0 is the nearest thing to unset.
	 */
	public void setCheckperson(long checkperson) {
		Checkperson = checkperson;
	}

	public void setChooseSpecial(String chooseSpecial) {
		ChooseSpecial = chooseSpecial;
	}

	public void setCompanyID(String companyID) {
		CompanyID = companyID;
	}

	public void setContact(String contact) {
		Contact = contact;
	}

	public void setDealIdea(String dealIdea) {
		DealIdea = dealIdea;
	}

	/**
	 * DeathNum is a double, so a fractional value such as 2.5 is accepted without rounding.
	 */
	public void setDeathNum(double deathNum) {
		DeathNum = deathNum;
	}

	public void setDiagNoseBreed(String diagNoseBreed) {
		DiagNoseBreed = diagNoseBreed;
	}

	public void setDiagNoseBreedCode(String diagNoseBreedCode) {
		DiagNoseBreedCode = diagNoseBreedCode;
	}

	public void setDiagNoseID(String diagNoseID) {
		DiagNoseID = diagNoseID;
	}

	public void setDiagNoseName(String diagNoseName) {
		DiagNoseName = diagNoseName;
	}

	public void setDiagNosePerson(String diagNosePerson) {
		DiagNosePerson = diagNosePerson;
	}

	public void setDiagNoseResult(String diagNoseResult) {
		DiagNoseResult = diagNoseResult;
	}

	public void setDiseaseName(String diseaseName) {
		DiseaseName = diseaseName;
	}

	public void setDiseaseNameCode(String diseaseNameCode) {
		DiseaseNameCode = diseaseNameCode;
	}

	public void setDiseaseType(String diseaseType) {
		DiseaseType = diseaseType;
	}

	public void setDiseaseTypeCode(String diseaseTypeCode) {
		DiseaseTypeCode = diseaseTypeCode;
	}

	public void setEnviromentDesc(String enviromentDesc) {
		EnviromentDesc = enviromentDesc;
	}

	public void setEnviromentDetail(String enviromentDetail) {
		EnviromentDetail = enviromentDetail;
	}

	/**
	 * Changes only Gsended; IsSended keeps whatever it held.
	 */
	public void setGsended(boolean gsended) {
		Gsended = gsended;
	}

	public void setIState(int iState) {
		IState = iState;
	}

	public void setIllnessDate(Date illnessDate) {
		IllnessDate = illnessDate;
	}

	public void setIllnessDeal(String illnessDeal) {
		IllnessDeal = illnessDeal;
	}

	public void setIllnessProcess(String illnessProcess) {
		IllnessProcess = illnessProcess;
	}

	public void setIllnessState(String illnessState) {
		IllnessState = illnessState;
	}

	public void setIllnessToday(double illnessToday) {
		IllnessToday = illnessToday;
	}

	public void setIsExpert(int isExpert) {
		IsExpert = isExpert;
	}

	/**
	 * Any int is accepted; nothing limits IsModel to 0 or 1.
	 */
	public void setIsModel(int isModel) {
		IsModel = isModel;
	}

	/**
	 * Stores any int; it is independent of Gsended, so the two can report different values.
	 */
	public void setIsSended(int isSended) {
		IsSended = isSended;
	}

	/**
	 * KeyID carries the Id annotation; this setter stores null or a repeated key without
	 * complaint.
	 */
	public void setKeyID(String keyID) {
		KeyID = keyID;
	}

	public void setLastDateTime(Date lastDateTime) {
		LastDateTime = lastDateTime;
	}

	public void setLegalPerson(String legalPerson) {
		LegalPerson = legalPerson;
	}

	public void setMobileTel(String mobileTel) {
		MobileTel = mobileTel;
	}

	/**
	 * Takes a long, while FSPLogEntity keeps its OrgID as a String; converting between the two is
	 * left to callers.
	 */
	public void setOrgID(long orgID) {
		OrgID = orgID;
	}

	public void setOther(String other) {
		Other = other;
	}

	public void setOtherTel(String otherTel) {
		OtherTel = otherTel;
	}

	public void setPolycultureSituation(String polycultureSituation) {
		PolycultureSituation = polycultureSituation;
	}

	public void setPoolAmount(double poolAmount) {
		PoolAmount = poolAmount;
	}

	public void setReportDate(Date reportDate) {
		ReportDate = reportDate;
	}

	public void setSalinity(String salinity) {
		Salinity = salinity;
	}

	public void setSpecialIdea(String specialIdea) {
		SpecialIdea = specialIdea;
	}

	public void setSpecifications(String specifications) {
		Specifications = specifications;
	}

	public void setTimeLine(Date timeLine) {
		TimeLine = timeLine;
	}

	public void setUnitySize(String unitySize) {
		UnitySize = unitySize;
	}

	public void setUserCode(String userCode) {
		UserCode = userCode;
	}

	public void setWaterAmmonia(String waterAmmonia) {
		WaterAmmonia = waterAmmonia;
	}

	public void setWaterColor(String waterColor) {
		WaterColor = waterColor;
	}

	/**
	 * No sign or range check: a negative depth such as -1.0 is stored as given.
	 */
	public void setWaterDeep(double waterDeep) {
		WaterDeep = waterDeep;
	}

	public void setWaterHydrogenSulphide(String waterHydrogenSulphide) {
		WaterHydrogenSulphide = waterHydrogenSulphide;
	}

	public void setWaterMicrobe(String waterMicrobe) {
		WaterMicrobe = waterMicrobe;
	}

	public void setWaterNitrite(String waterNitrite) {
		WaterNitrite = waterNitrite;
	}

	public void setWaterOxygen(String waterOxygen) {
		WaterOxygen = waterOxygen;
	}

	public void setWaterPH(String waterPH) {
		WaterPH = waterPH;
	}

	// 盐度
	public void setWaterSaltDegree(String waterSaltDegree) {
		WaterSaltDegree = waterSaltDegree;
	}

	public void setWaterState(String waterState) {
		WaterState = waterState;
	}

	public void setWaterTemperature(String waterTemperature) {
		WaterTemperature = waterTemperature;
	}

	public void setWaterTransparence(String waterTransparence) {
		WaterTransparence = waterTransparence;
	}

	public void setWebDealDate(Date webDealDate) {
		WebDealDate = webDealDate;
	}

	public void setWebDealName(String webDealName) {
		WebDealName = webDealName;
	}

	/**
	 * Sets only the person field; WebDealDate and WebDealName need their own calls.
	 */
	public void setWebDealPerson(String webDealPerson) {
		WebDealPerson = webDealPerson;
	}
}
