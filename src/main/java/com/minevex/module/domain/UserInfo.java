package com.minevex.module.domain;

/**
 * The log-in reply as kept in userinfo.txt: the session token and the signed-in user.
 */
public class UserInfo {
	/**
	 * Null when the JSON has no data object, so callers of getData must allow for that.
	 */
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		/**
		 * The field name matches the JSON key exactly. Renaming it stops the token from being
		 * filled by name.
		 */
		private String session_token;
		private User user;

		public String getSession_token() {
			return session_token;
		}

		public User getUser() {
			return user;
		}

		/**
		 * The user's profile, also kept on its own in user.txt.
		 */
		public static class User {
			private int id;
			private String mobile;
			private String serialNo;
			private boolean hasPassword;
			private String nickname;
			private String gender;
			private String birthday;
			private String avatar;
			private String latestOrderMobile;

			public int getId() {
				return id;
			}

			public String getMobile() {
				return mobile;
			}

			public String getSerialNo() {
				return serialNo;
			}

			/**
			 * The getter is named isHasPassword; filling by name goes by the field, not the
			 * getter.
			 */
			public boolean isHasPassword() {
				return hasPassword;
			}

			public String getNickname() {
				return nickname;
			}

			public String getGender() {
				return gender;
			}

			public String getBirthday() {
				return birthday;
			}

			public String getAvatar() {
				return avatar;
			}

			public String getLatestOrderMobile() {
				return latestOrderMobile;
			}
		}
	}
}
