/*
 * Serializable app record that keeps every field, numeric ones included, as a String, with plain
 * getters and setters. Two accessors derive values: getVersionCode parses versionCode into an int
 * and falls back to 0, and getDownloadIden joins the package name and version code into one key.
 * getPkgName and getPackageName read the same field.
 */
package com.mitanor.coolplay.main;

import com.minevex.util.StringUtils;

import java.io.Serializable;

public class AppBaseInfo implements Serializable {
	private String id;
	private String name;
	private String iconUrl;
	private String fileSize;
	private String category;
	private String description;
	private String downloadUrl;
	private String downloadCount;
	private String versionName;
	private String pkgName;
	private String versionCode;
	private String ranknum;
	private String updateDate;


	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getFileSize() {
		return fileSize;
	}

	public String getCategory() {
		return category;
	}
	
	public String getDownloadCount(){
		return downloadCount;
	}
	public String getPkgName() {
		return pkgName;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setDownloadCount(String downloadCount) {
		this.downloadCount = downloadCount;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setRanknum(String ranknum) {
		this.ranknum = ranknum;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getDescription() {
		return description;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}
	
	public String getPackageName(){
		return pkgName;
	}
	
	public String getVersionName(){
		return versionName;
	}
	
		
	/**
	 * "12" gives 12. null skips parsing and gives 0. "1.2" or "abc" makes parseInt throw
	 * NumberFormatException, which is caught and printed, and 0 is returned.
	 */
	public int getVersionCode(){	
		int i = 0;
		
		try{
			if( versionCode != null ){			
				i = Integer.parseInt( versionCode );
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		
		return i;
	}
	
	public String getRanknum(){
		return ranknum;
	}
	
	public String getUpdateDate(){
		return updateDate;
	}
	
	public String getDownloadIden(){
		// pkgName "com.x.y" with versionCode "7" gives "com.x.y7", and a null versionCode gives
		// "com.x.y". When StringUtils.isEmpty reports pkgName as empty, the result is null.
		return StringUtils.isEmpty( pkgName ) ? null : "" + pkgName + (versionCode != null ? versionCode : "");
	}
}
