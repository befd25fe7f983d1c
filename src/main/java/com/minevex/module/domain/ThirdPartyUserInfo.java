package com.minevex.module.domain;

/**
 * Holds a user's details from a third-party login: id, icon, name, platform name and token.
 */
public class ThirdPartyUserInfo {
	public String userId;
	public String iconUrl;
	public String userName;
	public String platName;
	public String token;
}
