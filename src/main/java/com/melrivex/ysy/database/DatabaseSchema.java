/*
 * Assembles CREATE TABLE and CREATE INDEX statement text and exposes each statement as a public
 * static StringBuffer for other code to read; the class runs no SQL itself. Tables with fixed
 * names are built once in the static initializer when the class is first initialized. Tables whose
 * names end in a numeric step are built by createTables(step), which swaps in new buffers holding
 * statements for that step. Because all buffers are shared static fields, each positive call
 * overwrites the text left by the previous call. Callers therefore need to read the per-step
 * buffers after the call for the step they want.
 */
package com.melrivex.ysy.database;

/**
 * Holds no instance state: every field and the only method are static, so one set of statement
 * buffers is shared by all code in the process that reads them.
 */
public class DatabaseSchema {
	/**
	 * 用户表
	 * */
	public static StringBuffer userTableSql = new StringBuffer();
	/**
	 * 新闻列表
	 */
	public static StringBuffer newsListTableSql = new StringBuffer();
	/**
	 * Built at class load as CREATE INDEX View_NewsList_date_idx ON View_NewsList(UpdateTime); the
	 * static block first swaps in a new empty buffer, then appends to it.
	 */
	public static StringBuffer newsListIndexSql = new StringBuffer();

	/**
	 * 贴吧表
	 */
	public static StringBuffer barTableSql = new StringBuffer();
	/**
	 * Built only by createTables, like barTableSql; it stays an empty buffer until a call with a
	 * positive step. The step follows the index name directly, with no underscore, e.g.
	 * Bar_date_idx7.
	 */
	public static StringBuffer barIndexSql = new StringBuffer();

	/**
	 * 帖子表
	 */
	public static StringBuffer postTableSql = new StringBuffer();
	/**
	 * Index on View_Post(updateTime), built once in the static initializer right after its table.
	 */
	public static StringBuffer postIndexSql = new StringBuffer();

	/**
	 * 分类表
	 */
	public static StringBuffer viewCategoryTableSql = new StringBuffer();
	/**
	 * Index View_Category_idx on View_Category(updateTime), built once at class load.
	 */
	public static StringBuffer viewCategoryIndexSql = new StringBuffer();

	/**
	 * 标签表
	 */
	public static StringBuffer tagTableSql = new StringBuffer();
	/**
	 * Index View_Tag_idx on View_Tag(updateTime), built once at class load.
	 */
	public static StringBuffer tagIndexSql = new StringBuffer();

	/**
	 * 专家
	 */
	public static StringBuffer expertTableSql = new StringBuffer();

	/**
	 * 预留空间
	 */
	public static StringBuffer spareBuffer = new StringBuffer();

	/**
	 * 诊断
	 */
	public static StringBuffer diagnosisAllTableSql = new StringBuffer();
	/**
	 * The processed and processing statements are not written out column by column; createTables
	 * derives them from the ALL table text by string substitution, so after a call they carry the
	 * same column list as diagnosisAllTableSql.
	 */
	public static StringBuffer diagnosisProcessedTableSql = new StringBuffer();
	public static StringBuffer diagnosisProcessingTableSql = new StringBuffer();
	/**
	 * Index on the TimeLine column of FishDiagnosis_ALL_<step>. It is also the template the
	 * processed and processing index statements are copied from, so it must be built before them.
	 */
	public static StringBuffer diagnosisTimelineIndexSql = new StringBuffer();
	/**
	 * Both derived index buffers stay empty until createTables runs with a positive step.
	 */
	public static StringBuffer diagnosisProcessedIndexSql = new StringBuffer();
	public static StringBuffer diagnosisProcessingIndexSql = new StringBuffer();
	/**
	 * 诊断模板
	 */
	public static StringBuffer templateTableSql = new StringBuffer();
	/**
	 * Index on diagnosis_template(AddDateTime), built at class load.
	 */
	public static StringBuffer templateIndexSql = new StringBuffer();
	/**
	 * 鱼类名称
	 */
	public static StringBuffer fishNameTableSql = new StringBuffer();
	/**
	 * 配置表
	 */
	public static StringBuffer configTableSql = new StringBuffer();
	/**
	 * 药物数据
	 */
	public static StringBuffer medicineTableSql = new StringBuffer();
	/**
	 * diagnosis_medicine gets two separate index statements in two buffers: one on AddDateTime and
	 * one on MedicinalName. Both are built at class load.
	 */
	public static StringBuffer medicineDateIndexSql = new StringBuffer();
	public static StringBuffer medicineNameIndexSql = new StringBuffer();
	/**
	 * 存储通用表
	 */
	public static StringBuffer generalTableSql = new StringBuffer();
	/**
	 * Index general_table_index_name on general(Code_Key), built at class load.
	 */
	public static StringBuffer generalIndexSql = new StringBuffer();
	/**
	 * 消耗品表
	 */
	public static StringBuffer inputsStatusTableSql = new StringBuffer();
	/**
	 * Rebuilt per step. The index name puts an underscore before the step
	 * (consumable_table_index_date_7), while the table name does not (ViewInputsStatus7).
	 */
	public static StringBuffer inputsStatusIndexSql = new StringBuffer();
	/**
	 * 苗表
	 */
	public static StringBuffer seedTableSql = new StringBuffer();
	/**
	 * Per-step index fishseed_table_index_date_<step> on ViewSeed<step>(LastDatetime).
	 */
	public static StringBuffer seedIndexSql = new StringBuffer();
	/**
	 * 公司表
	 */
	public static StringBuffer companyTableSql = new StringBuffer();
	/**
	 * tank表
	 */
	public static StringBuffer tankTableSql = new StringBuffer();
	/**
	 * After createTables, this one buffer holds two CREATE INDEX statements back to back, one on
	 * LastDatetime and one on TankCode, each ending in its own semicolon.
	 */
	public static StringBuffer tankIndexSql = new StringBuffer();
	/**
	 * fishTank中间表
	 */
	public static StringBuffer fishTankTableSql = new StringBuffer();
	/**
	 * The breeding_type<step> table statement, rebuilt in createTables; no index buffer is paired
	 * with it.
	 */
	public static StringBuffer breedingTypeTableSql = new StringBuffer();
	/**
	 * brand表
	 */
	public static StringBuffer brandTableSql = new StringBuffer();
	/**
	 * TbFish has a fixed name and is built at class load. TbBrand, declared above, is built per
	 * step.
	 */
	public static StringBuffer fishTableSql = new StringBuffer();
	/**
	 * 销售表
	 */
	public static StringBuffer saleTableSql = new StringBuffer();
	/**
	 * Per-step index ViewSale_IDX_<step> on ViewSale<step>(LastDatetime).
	 */
	public static StringBuffer saleIndexSql = new StringBuffer();
	/**
	 * 药物表
	 */
	public static StringBuffer medicinesTableSql = new StringBuffer();
	/**
	 * Per-step index TuMedicines_IDX_<step> on TuMedicines<step>(LastDatetime).
	 */
	public static StringBuffer medicinesIndexSql = new StringBuffer();
	/**
	 * 检验表
	 */
	public static StringBuffer quarantineTableSql = new StringBuffer();
	/**
	 * Per-step index TbQuarantinr_idx_<step> on TbQuarantinr<step>(LastDateTime).
	 */
	public static StringBuffer quarantineIndexSql = new StringBuffer();
	/**
	 * CodeName表
	 */
	public static StringBuffer codeNameTableSql = new StringBuffer();
	/**
	 * 预留空间
	 */
	public static StringBuffer reservedBuffer = new StringBuffer();
	/**
	 * ReportPlace表
	 */
	public static StringBuffer reportPlaceTableSql = new StringBuffer();
	public static StringBuffer reportPlaceIndexSql = new StringBuffer();
	/**
	 * RecordsDetail表
	 */
	public static StringBuffer recordsDetailTableSql = new StringBuffer();
	public static StringBuffer recordsDetailIndexSql = new StringBuffer();
	/**
	 * FspLog表
	 */
	public static StringBuffer logTableSql = new StringBuffer();
	/**
	 * Per-step index FSPLog_IDX_<step> on FSPLog<step>(LastModifyDate).
	 */
	public static StringBuffer logIndexSql = new StringBuffer();
	/**
	 * Fsp 总结
	 */
	public static StringBuffer summaryTableSql = new StringBuffer();
	/**
	 * Per-step index FSPSummary_idx_<step> on FSPSummary<step>(Summary_ModifyTime).
	 */
	public static StringBuffer summaryIndexSql = new StringBuffer();
	/**
	 * Fsp 计划
	 */
	public static StringBuffer planTableSql = new StringBuffer();
	/**
	 * Per-step index FSPPlan_idx_<step> on FSPPlan<step>(Plan_ModifyTime).
	 */
	public static StringBuffer planIndexSql = new StringBuffer();
	/*
	 * Fsp客户表
	 */
	public static StringBuffer customerTableSql = new StringBuffer();
	/**
	 * Per-step index FSP_Customer_idx_<step> on FSP_Customer<step>(Customer_ModifyTime).
	 */
	public static StringBuffer customerIndexSql = new StringBuffer();
	/**
	 * FspCategory表
	 */
	public static StringBuffer fspCategoryTableSql = new StringBuffer();
	/**
	 * Index FSP_Category_idx on FSP_Category(LastModifyDateTime), built at class load with a fixed
	 * name.
	 */
	public static StringBuffer fspCategoryIndexSql = new StringBuffer();
	static {

		// Runs once, when the class is initialized. Each statement follows one pattern: the column
		// name, then its type with a trailing comma, no comma after the last column, then ")" and
		// ";". Commas are not followed by spaces, giving e.g. CREATE TABLE Users (UserID bigint
		// primary key,CompanyID text,...,TokenID text);
		userTableSql.append("CREATE TABLE ").append("Users");
		// UserID is the only non-text column of Users and serves as its bigint primary key.
		userTableSql.append(" (").append("UserID").append(" bigint primary key,");
		userTableSql.append("CompanyID").append(" text,");
		userTableSql.append("UserNO").append(" text,");
		userTableSql.append("UserName").append(" text,");
		userTableSql.append("UserSex").append(" text,");
		userTableSql.append("UserPhone").append(" text,");
		userTableSql.append("UserAddress").append(" text,");
		userTableSql.append("UserEmail").append(" text,");
		userTableSql.append("Roles").append(" text,");
		userTableSql.append("Extend1").append(" text,");
		userTableSql.append("Extend2").append(" text,");
		userTableSql.append("Extend3").append(" text,");
		userTableSql.append("Extend4").append(" text,");
		userTableSql.append("HeadImg").append(" text,");
		// The last column has no trailing comma, so the ")" appended next closes a valid column
		// list. Adding a column after TokenID means adding a comma here first.
		userTableSql.append("TokenID").append(" text");
		userTableSql.append(")").append(";");
		// 新闻表
				newsListTableSql = new StringBuffer();
				newsListIndexSql = new StringBuffer();
				newsListTableSql.append("CREATE TABLE ").append("View_NewsList");
				newsListTableSql.append(" (").append("NewsID").append(" bigint primary key,");
				newsListTableSql.append("Image").append(" text,");
				newsListTableSql.append("Title").append(" text,");
				newsListTableSql.append("Origin").append(" text,");
				newsListTableSql.append("Author").append(" text,");
				newsListTableSql.append("Url").append(" text,");
				newsListTableSql.append("NewsType").append(" text,");
				newsListTableSql.append("ISTOP").append(" text,");
				newsListTableSql.append("Sort").append(" float,");
				newsListTableSql.append("Status").append(" int,");
				newsListTableSql.append("AddTime").append(" text,");
				newsListTableSql.append("UpdateTime").append(" text");
				newsListTableSql.append(")").append(";");
		
				// Built right after its table, giving CREATE INDEX View_NewsList_date_idx ON
				// View_NewsList(UpdateTime);
				newsListIndexSql.append("CREATE INDEX ").append("View_NewsList_date_idx")
						.append(" ON ").append("View_NewsList").append("(")
						.append("UpdateTime").append(")").append(";");

		// 帖子表
				postTableSql = new StringBuffer();
				postIndexSql = new StringBuffer();
				postTableSql.append("CREATE TABLE ").append("View_Post");
				// View_Post is keyed on a text threadId rather than on a numeric id as Users and
				// View_NewsList are.
				postTableSql.append(" (").append("threadId").append(" text primary key,");
				postTableSql.append("title").append(" text,");
				postTableSql.append("threadContent").append(" text,");
				postTableSql.append("imgUrlList").append(" text,");
				postTableSql.append("barId").append(" text,");
				postTableSql.append("barName").append(" text,");
				postTableSql.append("follows").append(" text,");
				postTableSql.append("userId").append(" text,");
				postTableSql.append("userName").append(" text,");
				postTableSql.append("userIconUrl").append(" text,");
				postTableSql.append("status").append(" text,");
				postTableSql.append("postTime").append(" datatime,");
				postTableSql.append("updateTime").append(" datetime,");
				postTableSql.append("readCount").append(" datetime,");
				postTableSql.append("heat").append(" float,");
				postTableSql.append("tags").append(" text,");
				postTableSql.append("tagNames").append(" text");
				postTableSql.append(")").append(";");
				postIndexSql.append("CREATE INDEX ").append("View_Post_date_idx")
						.append(" ON ").append("View_Post").append("(")
						.append("updateTime").append(")").append(";");
		// 分类表
				viewCategoryTableSql = new StringBuffer();
				viewCategoryIndexSql = new StringBuffer();
				viewCategoryTableSql.append("CREATE TABLE ").append("View_Category");
				// View_Category keys on an integer id; its last column, status, is the one with no
				// trailing comma.
				viewCategoryTableSql.append(" (").append("id").append(" integer primary key,");
				viewCategoryTableSql.append("type").append(" text,");
				viewCategoryTableSql.append("code").append(" text,");
				viewCategoryTableSql.append("name").append(" text,");
				viewCategoryTableSql.append("extra").append(" text,");
				viewCategoryTableSql.append("parentCode").append(" text,");
				viewCategoryTableSql.append("addTime").append(" text,");
				viewCategoryTableSql.append("updateTime").append(" text,");
				viewCategoryTableSql.append("extend").append(" text,");
				viewCategoryTableSql.append("tags").append(" text,");
				viewCategoryTableSql.append("status").append(" integer");
				viewCategoryTableSql.append(")").append(";");
			
				viewCategoryIndexSql.append("CREATE INDEX ").append("View_Category_idx")
						.append(" ON ").append("View_Category").append("(")
						.append("updateTime").append(")").append(";");
						
		// TAG表
				tagTableSql = new StringBuffer();
				tagIndexSql = new StringBuffer();
				tagTableSql.append("CREATE TABLE ").append("View_Tag");
				// View_Tag uses a bigint id key; Extend1 is an integer while Extend2 to Extend4
				// are text.
				tagTableSql.append(" (").append("id").append(" bigint primary key,");
				tagTableSql.append("code").append(" text,");
				tagTableSql.append("name").append(" text,");
				tagTableSql.append("parentCode").append(" text,");
				tagTableSql.append("status").append(" integer,");
				tagTableSql.append("addTime").append(" text,");
				tagTableSql.append("updateTime").append(" text,");
				tagTableSql.append("Extend1").append(" integer,");
				tagTableSql.append("Extend2").append(" text,");
				tagTableSql.append("Extend3").append(" text,");
				tagTableSql.append("Extend4").append(" text");
				tagTableSql.append(")").append(";");
				tagIndexSql.append("CREATE INDEX ").append("View_Tag_idx").append(" ON ")
						.append("View_Tag").append("(").append("updateTime").append(")")
						.append(";");

		// general uses an autoincrement surrogate key _id. Its Code_Key column is indexed below,
		// but no uniqueness constraint is declared on it.
		generalTableSql.append("CREATE TABLE ").append("general");
		generalTableSql.append(" (").append("_id").append(" integer primary key autoincrement,");
		generalTableSql.append("GeneralCode").append(" text,");
		generalTableSql.append("CodeName").append(" text,");
		generalTableSql.append("LastDateTime").append(" datetime,");
		// Here the closing parenthesis is appended with the last column and the semicolon on the
		// next line, which yields the same "text);" ending as the other tables.
		generalTableSql.append("Code_Key").append(" text)");
		generalTableSql.append(";");
		generalIndexSql.append("CREATE INDEX ").append("general_table_index_name").append(" ON ")
				.append("general").append("(").append("Code_Key").append(")")
				.append(";");

		// cb_code_name is keyed by a text KeyID; it has no index buffer.
		codeNameTableSql.append("CREATE TABLE ").append("cb_code_name");
		codeNameTableSql.append(" (").append("KeyID").append(" text primary key,");
		codeNameTableSql.append("C_ID").append(" text,");
		codeNameTableSql.append("C_Name").append(" text,");
		codeNameTableSql.append("C_Unit").append(" text,");
		codeNameTableSql.append("Update_Time").append(" datetime,");
		codeNameTableSql.append("C_Parent").append(" text,");
		codeNameTableSql.append("C_Remark").append(" text,");
		codeNameTableSql.append("Extend2").append(" text)");
		codeNameTableSql.append(";");

		// company_info is keyed by a text Companyid. Area is declared REAL, while TankCount and
		// TankSumarea are text.
		companyTableSql.append("CREATE TABLE ").append("company_info");
		companyTableSql.append(" (").append("Companyid").append(" text primary key,");
		companyTableSql.append("OrgType").append(" text,");
		companyTableSql.append("CompanyName").append(" text,");
		companyTableSql.append("LinkName").append(" text,");
		companyTableSql.append("Tel").append(" text,");
		companyTableSql.append("Email").append(" text,");
		companyTableSql.append("Adress").append(" text,");
		companyTableSql.append("Remake").append(" text,");
		companyTableSql.append("DataTime").append(" datetime,");
		companyTableSql.append("OrgID").append(" text,");
		companyTableSql.append("CompanyImg").append(" text,");
		companyTableSql.append("AddID").append(" text,");
		companyTableSql.append("UpdateId").append(" text,");
		companyTableSql.append("LastDatetime").append(" datetime,");
		companyTableSql.append("AddDateTime").append(" datetime,");
		companyTableSql.append("VideoLink").append(" text,");
		companyTableSql.append("WaterOrigin").append(" text,");
		companyTableSql.append("BreedingModes").append(" text,");
		companyTableSql.append("Area").append(" REAL,");
		companyTableSql.append("TankCount").append(" text,");
		companyTableSql.append("TankSumarea").append(" text)");
		companyTableSql.append(";");

		// diagnosis_medicine pairs an autoincrement _id key with MedicinalID declared UNIQUE. A
		// second row with the same MedicinalID is rejected even though it would get a new _id.
		medicineTableSql.append("CREATE TABLE ").append("diagnosis_medicine");
		medicineTableSql.append(" (").append("_id").append(" integer primary key autoincrement,");
		medicineTableSql.append("MedicinalID").append(" text UNIQUE,");
		medicineTableSql.append("MedicinalName").append(" text,");
		medicineTableSql.append("MedicinalNameSCE").append(" text,");
		medicineTableSql.append("ParentMedicinalID").append(" text,");
		medicineTableSql.append("IState").append(" integer,");
		medicineTableSql.append("OrgID").append(" int64,");
		medicineTableSql.append("Description").append(" text,");
		// The last column, the closing parenthesis and the semicolon are appended in one chain.
		medicineTableSql.append("AddDateTime").append(" DATETIME)").append(";");
		medicineDateIndexSql.append("CREATE INDEX ").append("diagnosis_medicine_create_date_idx")
				.append(" ON ").append("diagnosis_medicine").append("(").append("AddDateTime")
				.append(")").append(";");
		medicineNameIndexSql.append("CREATE INDEX ").append("diagnosis_medicine_medicine_name_idx")
				.append(" ON ").append("diagnosis_medicine").append("(")
				.append("MedicinalName").append(")").append(";");
		// diagnosis_template uses the same layout as diagnosis_medicine: an autoincrement _id plus
		// a UNIQUE text Key_ID, so duplicate Key_ID values are rejected.
		templateTableSql.append("CREATE TABLE ").append("diagnosis_template");
		templateTableSql.append(" (").append("_id").append(" integer primary key autoincrement,");
		templateTableSql.append("Key_ID").append(" text UNIQUE,");
		templateTableSql.append("Template_Name").append(" text,");
		templateTableSql.append("Template_Type").append(" text,");
		templateTableSql.append("Template_Type_ID").append(" text,");
		templateTableSql.append("Illness_State").append(" text,");
		templateTableSql.append("DiagNose_Result").append(" text,");
		templateTableSql.append("Deal_Idea").append(" text,");
		templateTableSql.append("OrgID").append(" int64,");
		templateTableSql.append("AddDateTime").append(" DATETIME)").append(";");
		templateIndexSql.append("CREATE INDEX ").append("diagnosis_template_create_date_idx")
				.append(" ON ").append("diagnosis_template").append("(")
				.append("AddDateTime").append(")").append(";");

		// diagnosis_fish_name is keyed by _id, with FishID UNIQUE; it has no index buffer.
		fishNameTableSql.append("CREATE TABLE ").append("diagnosis_fish_name");
		fishNameTableSql.append(" (").append("_id").append(" integer primary key autoincrement,");
		fishNameTableSql.append("FishID").append(" text UNIQUE,");
		fishNameTableSql.append("Item_name").append(" text,");
		fishNameTableSql.append("Item_Desc").append(" text,");
		fishNameTableSql.append("LastModifyDateTime").append(" datetime,");
		fishNameTableSql.append("ParentGroup").append(" text)").append(";");

		// diagnosis_config is a key-value table keyed by Key_ID, with Name and Value grouped by
		// GroupID.
		configTableSql.append("CREATE TABLE ").append("diagnosis_config");
		configTableSql.append(" (").append("Key_ID").append(" text primary key,");
		configTableSql.append("GroupID").append(" text,");
		configTableSql.append("Name").append(" text,");
		configTableSql.append("LastModifyDateTime").append(" datetime,");
		configTableSql.append("Value").append(" text)").append(";");

		// ViewExpert declares no column-level key; its primary key is the composite constraint
		// appended after the last column.
		expertTableSql.append("CREATE TABLE ").append("ViewExpert");
		expertTableSql.append(" (").append("specialistID").append(" text,");
		expertTableSql.append("name").append(" text,");
		expertTableSql.append("userCode").append(" text,");
		expertTableSql.append("LastModifyDateTime").append(" datetime,");
		expertTableSql.append("namesce").append(" text,");
		expertTableSql.append("FishId").append(" text,");
		// After the CompanyID column, a table constraint is appended inside the column list,
		// giving ...CompanyID text, primary key(specialistID,FishId). Each specialistID and FishId
		// pair is therefore unique, not each specialistID alone.
		expertTableSql.append("CompanyID").append(" text, primary key(")
				.append("specialistID").append(",").append("FishId")
				.append(")");
		// This ")" closes the column list opened at "(", after the ")" that closed the primary key
		// constraint; the full ending is ...FishId));
		expertTableSql.append(")").append(";");

		// TbFish is keyed by an int FishID. It is built in the static block, so its name has no
		// step suffix.
		fishTableSql = new StringBuffer();
		fishTableSql.append("CREATE TABLE ").append("TbFish");
		fishTableSql.append(" (").append("FishID").append(" int primary key,");
		fishTableSql.append("FishName").append(" text,");
		fishTableSql.append("KindID").append(" text,");
		fishTableSql.append("water").append(" text,");
		fishTableSql.append("AddDateTime").append(" datetime,");
		fishTableSql.append("LastDateTime").append(" datetime");
		fishTableSql.append(")").append(";");
		// FSP_Category is keyed by a text Category_ID; ParentID and ParentGroup are plain text
		// columns with no declared constraint.
		fspCategoryTableSql = new StringBuffer();
		fspCategoryIndexSql = new StringBuffer();
		fspCategoryTableSql.append("CREATE TABLE ").append("FSP_Category");
		fspCategoryTableSql.append(" (").append("Category_ID").append(" text primary key,");
		fspCategoryTableSql.append("Category_Type").append(" text,");
		fspCategoryTableSql.append("Category_Name").append(" text,");
		fspCategoryTableSql.append("Item_Name").append(" text,");
		fspCategoryTableSql.append("Item_Value").append(" text,");
		fspCategoryTableSql.append("Item_Desc").append(" text,");
		fspCategoryTableSql.append("ParentID").append(" text,");
		fspCategoryTableSql.append("ParentGroup").append(" text,");
		fspCategoryTableSql.append("LastModifyDateTime").append(" datetime,");
		fspCategoryTableSql.append("AddDateTime").append(" datetime,");
		fspCategoryTableSql.append("Category_OrgId").append(" text");
		fspCategoryTableSql.append(")").append(";");
		// The index covers LastModifyDateTime, the same column the fixed diagnosis tables also
		// carry.
		fspCategoryIndexSql.append("CREATE INDEX ").append("FSP_Category_idx")
				.append(" ON ").append("FSP_Category").append("(")
				.append("LastModifyDateTime").append(")").append(";");
	}

	/**
	 * 按编号生成各分表的建表语句，编号不大于0时不做任何事
	 */
	public static void createTables(long step) {
		// Only a positive step builds anything. For zero or a negative value, every per-step
		// buffer keeps what the last positive call or the field initializers left, which is an
		// empty buffer if no positive call has happened.
		if (step > 0) {
			// Each per-step buffer is replaced before appending. Without this, a second call would
			// append a new CREATE TABLE after the previous step's text in the same buffer.
			barTableSql = new StringBuffer();
			barIndexSql = new StringBuffer();
			// The step is appended in decimal with no separator: createTables(7) gives CREATE
			// TABLE Bar7 (id bigint primary key,name text,...,Extend4 text);
			barTableSql.append("CREATE TABLE ").append("Bar").append(step);
			barTableSql.append(" (").append("id").append(" bigint primary key,");
			barTableSql.append("name").append(" text,");
			barTableSql.append("iconUrl").append(" text,");
			barTableSql.append("brief").append(" text,");
			barTableSql.append("follows").append(" int,");
			barTableSql.append("posts").append(" int,");
			barTableSql.append("UserID").append(" bigint,");
			barTableSql.append("Status").append(" int,");
			barTableSql.append("sort").append(" float,");
			barTableSql.append("recommend").append(" int,");
			barTableSql.append("addTime").append(" text,");
			barTableSql.append("updateTime").append(" text,");
			barTableSql.append("tags").append(" text,");
			barTableSql.append("Extend1").append(" text,");
			barTableSql.append("Extend2").append(" text,");
			barTableSql.append("Extend3").append(" text,");
			barTableSql.append("Extend4").append(" text");
			barTableSql.append(")").append(";");
			
			// For step 7 this reads CREATE INDEX Bar_date_idx7 ON Bar7(updateTime); with the step
			// attached directly to both names.
			barIndexSql.append("CREATE INDEX ").append("Bar_date_idx").append(step)
				.append(" ON ").append("Bar").append(step).append("(")
					.append("updateTime").append(")").append(";");
			
			// This statement is the template for three tables. Its name FishDiagnosis_ALL_<step>,
			// e.g. FishDiagnosis_ALL_7, is later rewritten to the PROCESSING and PROCESSED
			// variants.
			diagnosisAllTableSql = new StringBuffer();
			diagnosisAllTableSql.append("CREATE TABLE ").append("FishDiagnosis").append("_ALL_").append(step);
			diagnosisAllTableSql.append(" (").append("KeyID").append(" text primary key,");
			diagnosisAllTableSql.append("DiagNoseID").append(" text,");
			diagnosisAllTableSql.append("ApplyUnit").append(" text,");
			diagnosisAllTableSql.append("ApplyDate").append(" datetime,");
			diagnosisAllTableSql.append("MobileTel").append(" text,");
			diagnosisAllTableSql.append("OtherTel").append(" text,");
			diagnosisAllTableSql.append("DiagNoseBreed").append(" text,");
			diagnosisAllTableSql.append("DiagNoseBreedCode").append(" text,");
			diagnosisAllTableSql.append("BreedArea").append(" float,");
			diagnosisAllTableSql.append("BreedAreaUnit").append(" text,");
			diagnosisAllTableSql.append("BreedAreaUnitCode").append(" text,");
			diagnosisAllTableSql.append("WaterDeep").append(" float,");
			diagnosisAllTableSql.append("UnitySize").append(" text,");
			diagnosisAllTableSql.append("WaterState").append(" text,");
			diagnosisAllTableSql.append("WaterPH").append(" text,");
			diagnosisAllTableSql.append("WaterOxygen").append(" text,");
			diagnosisAllTableSql.append("WaterTemperature").append(" text,");
			diagnosisAllTableSql.append("WaterMicrobe").append(" text,");
			diagnosisAllTableSql.append("IllnessState").append(" text,");
			diagnosisAllTableSql.append("DiagNoseResult").append(" text,");
			diagnosisAllTableSql.append("DealIdea").append(" text,");
			diagnosisAllTableSql.append("ApplyPerson").append(" text,");
			diagnosisAllTableSql.append("DiagNosePerson").append(" text,");
			diagnosisAllTableSql.append("ReportDate").append(" datetime,");
			diagnosisAllTableSql.append("IState").append(" text,");
			diagnosisAllTableSql.append("IsExpert").append(" text,");
			diagnosisAllTableSql.append("Checkperson").append(" text,");
			diagnosisAllTableSql.append("IsSended").append(" text,");
			diagnosisAllTableSql.append("Gsended").append(" text,");
			diagnosisAllTableSql.append("CaptureFrom").append(" text,");
			diagnosisAllTableSql.append("Other").append(" text,");
			diagnosisAllTableSql.append("WebDealPerson").append(" text,");
			diagnosisAllTableSql.append("WebDealDate").append(" datetime,");
			diagnosisAllTableSql.append("WaterSaltDegree").append(" text,");
			diagnosisAllTableSql.append("WaterHydrogenSulphide").append(" text,");
			diagnosisAllTableSql.append("LegalPerson").append(" text,");
			diagnosisAllTableSql.append("Contact").append(" text,");
			diagnosisAllTableSql.append("Specifications").append(" text,");
			diagnosisAllTableSql.append("WaterAmmonia").append(" text,");
			diagnosisAllTableSql.append("WaterNitrite").append(" text,");
			diagnosisAllTableSql.append("WaterColor").append(" text,");
			diagnosisAllTableSql.append("WaterTransparence").append(" text,");
			diagnosisAllTableSql.append("EnviromentDesc").append(" text,");
			diagnosisAllTableSql.append("EnviromentDetail").append(" text,");
			diagnosisAllTableSql.append("ChooseSpecial").append(" text,");
			diagnosisAllTableSql.append("IllnessDeal").append(" text,");
			diagnosisAllTableSql.append("IllnessProcess").append(" text,");
			diagnosisAllTableSql.append("CheckResult").append(" text,");
			diagnosisAllTableSql.append("ApplyAddress").append(" text,");
			diagnosisAllTableSql.append("BreedType").append(" text,");
			diagnosisAllTableSql.append("PoolAmount").append(" float,");
			diagnosisAllTableSql.append("PolycultureSituation").append(" text,");
			diagnosisAllTableSql.append("DeathNum").append(" float,");
			diagnosisAllTableSql.append("IllnessToday").append(" float,");
			diagnosisAllTableSql.append("OrgID").append(" text,");
			diagnosisAllTableSql.append("SpecialIdea").append(" text,");
			diagnosisAllTableSql.append("IsModel").append(" text,");
			diagnosisAllTableSql.append("IllnessDate").append(" datetime,");
			diagnosisAllTableSql.append("Salinity").append(" text,");
			diagnosisAllTableSql.append("CompanyID").append(" text,");
			diagnosisAllTableSql.append("UserCode").append(" text,");
			diagnosisAllTableSql.append("DiagNoseName").append(" text,");
			diagnosisAllTableSql.append("WebDealName").append(" text,");
			diagnosisAllTableSql.append("DiseaseType").append(" text,");
			diagnosisAllTableSql.append("DiseaseTypeCode").append(" text,");
			diagnosisAllTableSql.append("DiseaseName").append(" text,");
			diagnosisAllTableSql.append("DiseaseNameCode").append(" text,");
			diagnosisAllTableSql.append("AddDateTime").append(" datetime,");
			diagnosisAllTableSql.append("LastDateTime").append(" datetime,");
			// TimeLine is the final column, so it has no trailing comma. It is the column indexed
			// by diagnosisTimelineIndexSql below.
			diagnosisAllTableSql.append("TimeLine").append(" datetime");
			diagnosisAllTableSql.append(")").append(";");
			// For step 7 this gives CREATE INDEX FISH_DIAGNOSIS_timeline_idx_ALL_7 ON
			// FishDiagnosis_ALL_7(TimeLine); both names contain the ALL token the copies below
			// rely on.
			diagnosisTimelineIndexSql=new StringBuffer();
			diagnosisTimelineIndexSql.append("CREATE INDEX ").append("FISH_DIAGNOSIS_timeline_idx").append("_ALL_").append(step)
					.append(" ON ").append("FishDiagnosis").append("_ALL_").append(step).append("(")
						.append("TimeLine").append(")").append(";");
			// Must run after diagnosisAllTableSql and diagnosisTimelineIndexSql are built for this
			// step, because it copies their current text.
			diagnosisProcessingTableSql=new StringBuffer();
			// String.replace swaps every case-sensitive occurrence of the uppercase token ALL, so
			// the table becomes FishDiagnosis_PROCESSING_7. Any column or name later added to the
			// template with uppercase ALL in it would be rewritten as well.
			diagnosisProcessingTableSql.append(diagnosisAllTableSql.toString().replace("ALL","PROCESSING"));
			diagnosisProcessingIndexSql=new StringBuffer();
			// The index name and the table name both contain ALL, so both change: CREATE INDEX
			// FISH_DIAGNOSIS_timeline_idx_PROCESSING_7 ON FishDiagnosis_PROCESSING_7(TimeLine);
			diagnosisProcessingIndexSql.append(diagnosisTimelineIndexSql.toString().replace("ALL","PROCESSING"));
			
			diagnosisProcessedTableSql=new StringBuffer();
			// Same substitution with PROCESSED, giving FishDiagnosis_PROCESSED_7 with a column
			// list identical to the ALL table.
			diagnosisProcessedTableSql.append(diagnosisAllTableSql.toString().replace("ALL","PROCESSED"));
			diagnosisProcessedIndexSql=new StringBuffer();
			// Gives FISH_DIAGNOSIS_timeline_idx_PROCESSED_7 on
			// FishDiagnosis_PROCESSED_7(TimeLine).
			diagnosisProcessedIndexSql.append(diagnosisTimelineIndexSql.toString().replace("ALL","PROCESSED"));
			
			inputsStatusTableSql = new StringBuffer();
			// ViewInputsStatus<step> is keyed by a text InputsID. Weight is a float, and the dates
			// BuyTime, EndDateTime, AddDateTime and LastDatetime are datetime.
			inputsStatusTableSql.append("CREATE TABLE ").append("ViewInputsStatus").append(step);
			inputsStatusTableSql.append(" (").append("InputsID").append(" text primary key,");
			inputsStatusTableSql.append("UsedKeyID").append(" text,");
			inputsStatusTableSql.append("TankCode").append(" text,");
			inputsStatusTableSql.append("TankID").append(" text,");
			inputsStatusTableSql.append("Weight").append(" float,");
			inputsStatusTableSql.append("UnitID").append(" text,");
			inputsStatusTableSql.append("CodeName").append(" text,");
			inputsStatusTableSql.append("DataTime").append(" datetime,");
			inputsStatusTableSql.append("CompanyID").append(" text,");
			inputsStatusTableSql.append("Source").append(" text,");
			inputsStatusTableSql.append("InputsTID").append(" text,");
			inputsStatusTableSql.append("BuyTime").append(" datetime,");
			inputsStatusTableSql.append("EndDateTime").append(" datetime,");
			inputsStatusTableSql.append("AddDateTime").append(" datetime,");
			inputsStatusTableSql.append("LastDatetime").append(" datetime,");
			inputsStatusTableSql.append("IOType").append(" text,");
			inputsStatusTableSql.append("SupPhone").append(" text,");
			inputsStatusTableSql.append("FeedCatigryID").append(" text,");
			inputsStatusTableSql.append("SupQuaName").append(" text");
			inputsStatusTableSql.append(")").append(";");
			inputsStatusIndexSql = new StringBuffer();
			// The index name places an underscore before the step, unlike the table name:
			// consumable_table_index_date_7 ON ViewInputsStatus7(LastDatetime).
			inputsStatusIndexSql.append("CREATE INDEX ").append("consumable_table_index_date").append("_").append(step)
					.append(" ON ").append("ViewInputsStatus").append(step).append("(")
						.append("LastDatetime").append(")").append(";");
			seedTableSql = new StringBuffer();
			// ViewSeed<step> is keyed by a text SeedID and shares the TankCode, TankID, UnitID and
			// CompanyID columns with ViewInputsStatus<step>.
			seedTableSql.append("CREATE TABLE ").append("ViewSeed").append(step);
			seedTableSql.append(" (").append("SeedID").append(" text primary key,");
			seedTableSql.append("GeneralID").append(" text,");
			seedTableSql.append("UsedKeyID").append(" text,");
			seedTableSql.append("TankCode").append(" text,");
			seedTableSql.append("TankID").append(" text,");
			seedTableSql.append("DataTime").append(" datetime,");
			seedTableSql.append("CodeName").append(" text,");
			seedTableSql.append("Weight").append(" float,");
			seedTableSql.append("WeightUnit").append(" text,");
			seedTableSql.append("UnitID").append(" text,");
			seedTableSql.append("CompanyID").append(" text,");
			seedTableSql.append("Specifications").append(" text,");
			seedTableSql.append("SeedSource").append(" text,");
			seedTableSql.append("AddDateTime").append(" datetime,");
			seedTableSql.append("LastDatetime").append(" datetime,");
			seedTableSql.append("SupPromise").append(" text,");
			seedTableSql.append("IsChecked").append(" text,");
			seedTableSql.append("IOType").append(" text,");
			seedTableSql.append("SupClassName").append(" text");
			seedTableSql.append(")").append(";");
			seedIndexSql = new StringBuffer();
			// For step 7: CREATE INDEX fishseed_table_index_date_7 ON ViewSeed7(LastDatetime);
			seedIndexSql.append("CREATE INDEX ").append("fishseed_table_index_date").append("_").append(step)
					.append(" ON ").append("ViewSeed").append(step).append("(").append("LastDatetime").append(")")
						.append(";");
			tankTableSql = new StringBuffer();
			// tank<step> is keyed by a text TankID. Area, Gradient, Depth and WaterDepth are all
			// declared text.
			tankTableSql.append("CREATE TABLE ").append("tank").append(step);
			tankTableSql.append(" (").append("TankID").append(" text primary key,");
			tankTableSql.append("TankCode").append(" text,");
			tankTableSql.append("Area").append(" text,");
			tankTableSql.append("CodeName").append(" text,");
			tankTableSql.append("CompanyID").append(" text,");
			tankTableSql.append("FishMode").append(" text,");
			tankTableSql.append("ModeName").append(" text,");
			tankTableSql.append("LastDatetime").append(" datetime,");
			tankTableSql.append("AdminID").append(" text,");
			tankTableSql.append("TanKTel").append(" text,");
			tankTableSql.append("Gradient").append(" text,");
			tankTableSql.append("Depth").append(" text,");
			tankTableSql.append("WaterDepth").append(" text)");
			tankTableSql.append(";");
			tankIndexSql = new StringBuffer();
			// First of two index statements written into tankIndexSql, on LastDatetime.
			tankIndexSql.append("CREATE INDEX ").append("tank_table_index_lasdDateTime").append("_").append(step)
					.append(" ON ").append("tank").append(step).append("(").append("LastDatetime")
						.append(")").append(";");
			// Appended to the same buffer without resetting it, so tankIndexSql ends as both
			// statements: ...tank7(LastDatetime);CREATE INDEX tank_table_index_tankCode_7 ON
			// tank7(TankCode);
			tankIndexSql.append("CREATE INDEX ").append("tank_table_index_tankCode").append("_").append(step)
					.append(" ON ").append("tank").append(step).append("(").append("TankCode")
						.append(")").append(";");
			fishTankTableSql = new StringBuffer();
			// fish_tank<step> declares no primary key. Rows with the same TankID and GeneralCode
			// are therefore not rejected by any key.
			fishTankTableSql.append("CREATE TABLE ").append("fish_tank").append(step);
			fishTankTableSql.append(" (").append("TankID").append(" text,");
			fishTankTableSql.append("GeneralCode").append(" text,");
			fishTankTableSql.append("LastDatetime").append(" datetime,");
			fishTankTableSql.append("CodeName").append(" text)");
			breedingTypeTableSql = new StringBuffer();
			// breeding_type<step> is keyed by a text ID. It carries the GeneralCode and CodeName
			// pair also found in fish_tank<step>.
			breedingTypeTableSql.append("CREATE TABLE ").append("breeding_type").append(step);
			breedingTypeTableSql.append(" (").append("ID").append(" text primary key,");
			breedingTypeTableSql.append("CompanyID").append(" text,");
			breedingTypeTableSql.append("GeneralCode").append(" text,");
			breedingTypeTableSql.append("LastDatetime").append(" datetime,");
			breedingTypeTableSql.append("CodeName").append(" text)");
			breedingTypeTableSql.append(";");
			logTableSql = new StringBuffer();
			logIndexSql = new StringBuffer();
			// FSPLog<step> is keyed by a text KeyID. LogPictures, Coordinates and WeightFactor are
			// stored as text.
			logTableSql.append("CREATE TABLE ").append("FSPLog").append(step);
			logTableSql.append(" (").append("KeyID").append(" text primary key,");
			logTableSql.append("LogTitle").append(" text,");
			logTableSql.append("LogContent").append(" text,");
			logTableSql.append("LogPictures").append(" text,");
			logTableSql.append("AddID").append(" text,");
			logTableSql.append("AddDate").append(" datetime,");
			logTableSql.append("LastModifyID").append(" text,");
			logTableSql.append("LastModifyDate").append(" datetime,");
			logTableSql.append("OrgID").append(" text,");
			logTableSql.append("Coordinates").append(" text,");
			logTableSql.append("Address").append(" text,");
			logTableSql.append("LogState").append(" text,");
			logTableSql.append("WeightFactor").append(" text,");
			logTableSql.append("TaskID").append(" text,");
			logTableSql.append("ClientID").append(" text,");
			logTableSql.append("ProjectID").append(" text");
			logTableSql.append(")").append(";");
			// For step 7: CREATE INDEX FSPLog_IDX_7 ON FSPLog7(LastModifyDate);
			logIndexSql.append("CREATE INDEX ").append("FSPLog_IDX").append("_")
					.append(step).append(" ON ").append("FSPLog").append(step).append("(")
						.append("LastModifyDate").append(")").append(";");
			brandTableSql = new StringBuffer();
			// TbBrand<step> is keyed by a text BrandID; no index is built for it.
			brandTableSql.append("CREATE TABLE ").append("TbBrand").append(step);
			brandTableSql.append(" (").append("BrandID").append(" text primary key,");
			brandTableSql.append("GeneralCode").append(" text,");
			brandTableSql.append("CompanyID").append(" text,");
			brandTableSql.append("BrandName").append(" text,");
			brandTableSql.append("AddDateTime").append(" datetime,");
			brandTableSql.append("LastDateTime").append(" datetime");
			brandTableSql.append(")").append(";");
			saleTableSql = new StringBuffer();
			saleIndexSql = new StringBuffer();
			// ViewSale<step> is keyed by a text SaleID. Weight, Amount and Price are declared text
			// rather than numeric.
			saleTableSql.append("CREATE TABLE ").append("ViewSale").append(step);
			saleTableSql.append(" (").append("SaleID").append(" text primary key,");
			saleTableSql.append("Istate").append(" text,");
			saleTableSql.append("CompanyName").append(" text,");
			saleTableSql.append("CodeName").append(" text,");
			saleTableSql.append("Weight").append(" text,");
			saleTableSql.append("WeightUnit").append(" text,");
			saleTableSql.append("Amount").append(" text,");
			saleTableSql.append("DataTime").append(" datetime,");
			saleTableSql.append("CompanyID").append(" text,");
			saleTableSql.append("PatientID").append(" text,");
			saleTableSql.append("PatientName").append(" text,");
			saleTableSql.append("TankID").append(" text,");
			saleTableSql.append("Tel").append(" text,");
			saleTableSql.append("Other").append(" text,");
			saleTableSql.append("TankCode").append(" text,");
			saleTableSql.append("LastDatetime").append(" datetime,");
			saleTableSql.append("CatchDataTime").append(" datetime,");
			saleTableSql.append("SaleMode").append(" text,");
			saleTableSql.append("GeneralID").append(" text,");
			saleTableSql.append("Price").append(" text");
			saleTableSql.append(")").append(";");
			// For step 7: CREATE INDEX ViewSale_IDX_7 ON ViewSale7(LastDatetime);
			saleIndexSql.append("CREATE INDEX ").append("ViewSale_IDX").append("_")
					.append(step).append(" ON ").append("ViewSale").append(step).append("(")
						.append("LastDatetime").append(")").append(";");
			medicinesTableSql = new StringBuffer();
			medicinesIndexSql = new StringBuffer();
			// TuMedicines<step> is a per-step table separate from the fixed diagnosis_medicine
			// table. It is keyed by KeyID and also carries a QuarantineID column.
			medicinesTableSql.append("CREATE TABLE ").append("TuMedicines").append(step);
			medicinesTableSql.append(" (").append("KeyID").append(" text primary key,");
			medicinesTableSql.append("UsedKeyID").append(" text,");
			medicinesTableSql.append("MedicinesID").append(" text,");
			medicinesTableSql.append("MedicinesName").append(" text,");
			medicinesTableSql.append("Weight").append(" float,");
			medicinesTableSql.append("UnitID").append(" text,");
			medicinesTableSql.append("TankID").append(" text,");
			medicinesTableSql.append("CompanyID").append(" text,");
			medicinesTableSql.append("BasicsID").append(" text,");
			medicinesTableSql.append("DataTime").append(" datetime,");
			medicinesTableSql.append("QuarantineID").append(" text,");
			medicinesTableSql.append("ISstate").append(" text,");
			medicinesTableSql.append("AddID").append(" text,");
			medicinesTableSql.append("AddDateTime").append(" datetime,");
			medicinesTableSql.append("UpdateId").append(" text,");
			medicinesTableSql.append("LastDatetime").append(" datetime,");
			medicinesTableSql.append("Source").append(" text,");
			medicinesTableSql.append("SupQua").append(" text,");
			medicinesTableSql.append("SupQuaName").append(" text,");
			medicinesTableSql.append("IOType").append(" text,");
			medicinesTableSql.append("TankCode").append(" text,");
			medicinesTableSql.append("CodeName").append(" text,");
			medicinesTableSql.append("SupPhone").append(" text");
			medicinesTableSql.append(")").append(";");
			// For step 7: CREATE INDEX TuMedicines_IDX_7 ON TuMedicines7(LastDatetime);
			medicinesIndexSql.append("CREATE INDEX ").append("TuMedicines_IDX")
					.append("_").append(step).append(" ON ").append("TuMedicines").append(step)
						.append("(").append("LastDatetime").append(")").append(";");
			quarantineTableSql = new StringBuffer();
			quarantineIndexSql = new StringBuffer();
			// Per-step quarantine records keyed by a text QuarantineID. The table name is used
			// exactly as written, TbQuarantinr.
			quarantineTableSql.append("CREATE TABLE ").append("TbQuarantinr").append(step);
			quarantineTableSql.append(" (").append("QuarantineID").append(" text primary key,");
			quarantineTableSql.append("CompanyID").append(" text,");
			quarantineTableSql.append("TankID").append(" text,");
			quarantineTableSql.append("QuarantineDepartment").append(" text,");
			quarantineTableSql.append("QuarantinBreed").append(" text,");
			quarantineTableSql.append("QuarantinBreedName").append(" text,");
			quarantineTableSql.append("QuarantinDatetime").append(" datetime,");
			quarantineTableSql.append("QuarantinResult").append(" text,");
			quarantineTableSql.append("QuarantinReport").append(" text,");
			quarantineTableSql.append("QuarantinChecker").append(" text,");
			quarantineTableSql.append("QuarantinaAddress").append(" text,");
			quarantineTableSql.append("QuarantinaTel").append(" text,");
			quarantineTableSql.append("QuarantinaFax").append(" text,");
			quarantineTableSql.append("QuarantinaEmail").append(" text,");
			quarantineTableSql.append("Quarantinaremarks").append(" text,");
			quarantineTableSql.append("AddDateTime").append(" datetime,");
			quarantineTableSql.append("LastDateTime").append(" datetime,");
			quarantineTableSql.append("ImgsWGH").append(" text,");
			quarantineTableSql.append("ImgsJYJY").append(" text");
			quarantineTableSql.append(")").append(";");
			// For step 7: CREATE INDEX TbQuarantinr_idx_7 ON TbQuarantinr7(LastDateTime);
			quarantineIndexSql.append("CREATE INDEX ").append("TbQuarantinr_idx")
					.append("_").append(step).append(" ON ").append("TbQuarantinr").append(step)
						.append("(").append("LastDateTime").append(")").append(";");
			summaryTableSql = new StringBuffer();
			summaryIndexSql = new StringBuffer();
			// FSPSummary<step> is keyed by Summary_ID; Summary_Year and Summary_Month are stored
			// as text, not integers.
			summaryTableSql.append("CREATE TABLE ").append("FSPSummary").append(step);
			summaryTableSql.append(" (").append("Summary_ID").append(" text primary key,");
			summaryTableSql.append("Summary_Title").append(" text,");
			summaryTableSql.append("Summary_Type").append(" text,");
			summaryTableSql.append("Summary_Year").append(" text,");
			summaryTableSql.append("Summary_Month").append(" text,");
			summaryTableSql.append("Summary_UserID").append(" text,");
			summaryTableSql.append("Summary_UserName").append(" text,");
			summaryTableSql.append("Summary_Content").append(" text,");
			summaryTableSql.append("Summary_AddTime").append(" datetime,");
			summaryTableSql.append("Summary_ModifyTime").append(" datetime,");
			summaryTableSql.append("Summary_CompanyID").append(" text");
			summaryTableSql.append(")").append(";");
			// The index is on Summary_ModifyTime, not on Summary_AddTime.
			summaryIndexSql.append("CREATE INDEX ").append("FSPSummary_idx")
					.append("_").append(step).append(" ON ").append("FSPSummary").append(step)
						.append("(").append("Summary_ModifyTime").append(")").append(";");
			planTableSql = new StringBuffer();
			planIndexSql = new StringBuffer();
			// FSPPlan<step> mirrors the FSPSummary layout column for column, with the Plan_ prefix
			// in place of Summary_.
			planTableSql.append("CREATE TABLE ").append("FSPPlan").append(step);
			planTableSql.append(" (").append("Plan_ID").append(" text primary key,");
			planTableSql.append("Plan_Title").append(" text,");
			planTableSql.append("Plan_Type").append(" text,");
			planTableSql.append("Plan_Year").append(" text,");
			planTableSql.append("Plan_Month").append(" text,");
			planTableSql.append("Plan_UserID").append(" text,");
			planTableSql.append("Plan_UserName").append(" text,");
			planTableSql.append("Plan_Content").append(" text,");
			planTableSql.append("Plan_AddTime").append(" datetime,");
			planTableSql.append("Plan_ModifyTime").append(" datetime,");
			planTableSql.append("Plan_CompanyID").append(" text");
			planTableSql.append(")").append(";");
			// For step 7: CREATE INDEX FSPPlan_idx_7 ON FSPPlan7(Plan_ModifyTime);
			planIndexSql.append("CREATE INDEX ").append("FSPPlan_idx")
					.append("_").append(step).append(" ON ").append("FSPPlan").append(step)
						.append("(").append("Plan_ModifyTime").append(")").append(";");
			customerTableSql = new StringBuffer();
			customerIndexSql = new StringBuffer();
			// FSP_Customer<step> is keyed by Customer_ID. Breed is held both as a name
			// (Customer_Breed) and as a code (Customer_BreedCode).
			customerTableSql.append("CREATE TABLE ").append("FSP_Customer").append(step);
			customerTableSql.append(" (").append("Customer_ID").append(" text primary key,");
			customerTableSql.append("Customer_CName").append(" text,");
			customerTableSql.append("Customer_CName_EN").append(" text,");
			customerTableSql.append("Customer_Phone").append(" text,");
			customerTableSql.append("Customer_Address").append(" text,");
			customerTableSql.append("Customer_UserID").append(" text,");
			customerTableSql.append("Customer_Area").append(" text,");
			customerTableSql.append("Customer_Breed").append(" text,");
			customerTableSql.append("Customer_BreedCode").append(" text,");
			customerTableSql.append("Customer_AddTime").append(" datetime,");
			customerTableSql.append("Customer_ModifyTime").append(" datetime");
			customerTableSql.append(")").append(";");
			// For step 7: CREATE INDEX FSP_Customer_idx_7 ON FSP_Customer7(Customer_ModifyTime);
			customerIndexSql.append("CREATE INDEX ").append("FSP_Customer_idx")
					.append("_").append(step).append(" ON ").append("FSP_Customer").append(step)
						.append("(").append("Customer_ModifyTime").append(")").append(";");
			reportPlaceTableSql = new StringBuffer();
			reportPlaceIndexSql = new StringBuffer();
			// cb_reportplace<step> is keyed by a text Key_ID. The closing parenthesis is appended
			// with Update_Time and the semicolon on the next line.
			reportPlaceTableSql.append("CREATE TABLE ").append("cb_reportplace").append(step);
			reportPlaceTableSql.append(" (").append("Key_ID").append(" text primary key,");
			reportPlaceTableSql.append("CB_Name").append(" text,");
			reportPlaceTableSql.append("CB_Cord").append(" text,");
			reportPlaceTableSql.append("CB_AreaCord").append(" text,");
			reportPlaceTableSql.append("Update_Time").append(" datetime)");
			reportPlaceTableSql.append(";");
			recordsDetailTableSql = new StringBuffer();
			recordsDetailIndexSql = new StringBuffer();
			// CB_RecordsDetail<step> is keyed by Key_ID and holds CB_Records_KeyID as a plain text
			// column, with no foreign key declared.
			recordsDetailTableSql.append("CREATE TABLE ").append("CB_RecordsDetail").append(step);
			recordsDetailTableSql.append(" (").append("Key_ID").append(" text primary key,");
			recordsDetailTableSql.append("CB_Records_KeyID").append(" text,");
			recordsDetailTableSql.append("CB_Category").append(" text,");
			recordsDetailTableSql.append("CB_BreedCord").append(" text,");
			recordsDetailTableSql.append("CB_Breed").append(" text,");
			recordsDetailTableSql.append("CB_Area").append(" text,");
			recordsDetailTableSql.append("CB_BreedingWay").append(" text,");
			recordsDetailTableSql.append("CB_BreedingMode").append(" text,");
			recordsDetailTableSql.append("CB_Density").append(" text,");
			recordsDetailTableSql.append("Extend1").append(" text,");
			recordsDetailTableSql.append("Extend2").append(" text,");
			recordsDetailTableSql.append("Update_Time").append(" datetime");
			recordsDetailTableSql.append(")").append(";");
		}
	}
}
