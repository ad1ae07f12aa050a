/*
 * Holds LAN camera search results in three parallel arrays that share one index, with room for 50
 * cameras.
 */
package DorroMex.Apis;

/**
 * 搜索局域网内所有的相机信息。
 *
 */
public class st_SearchInfo{
	/**
	 * 相机Id。
	 */
	public int[] id;
	/**
	 * 相机别名。
	 */
	public String[] alias;
	/**
	 * 相机ip地址。
	 */
	public String[] address;
	
	public st_SearchInfo()
	{
		this.id=new int[50];
		this.alias=new String[50];
		this.address=new String[50];
	}
}
