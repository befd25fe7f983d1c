package com.mitanor.coolplay.json.info;

import com.minevex.module.domain.TopShopInfo;

import java.util.List;

/**
 * A sports journal as its pager shows it (the blog content reply): cover, author, pages, tips and
 * the venue it ends on. Read by Gson.
 */
public class SportsContentInfo {
	/**
	 * Gson fills these fields by name, so a field and its reply key must change together. Keys
	 * missing from the reply leave null or 0.
	 */
	private String title;
	private String coverImage;
	private int browseTimes;
	private int favoriteTimes;
	private String authorAvatar;
	private String authorName;
	private String introduction;
	private String tips;
	/**
	 * Null when the reply has no pages key.
	 */
	private List<Page> pages;
	private TopShopInfo shop;

	public String getTitle() {
		return title;
	}

	public String getCoverImage() {
		return coverImage;
	}

	public int getBrowseTimes() {
		return browseTimes;
	}

	public int getFavoriteTimes() {
		return favoriteTimes;
	}

	public String getAuthorAvatar() {
		return authorAvatar;
	}

	public String getAuthorName() {
		return authorName;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getTips() {
		return tips;
	}

	public List<Page> getPages() {
		return pages;
	}

	public TopShopInfo getShop() {
		return shop;
	}

	/** One content page: a picture with its text, or text alone when image is empty. */
	public static class Page {
		private String image;
		private String content;

		public String getImage() {
			return image;
		}

		public String getContent() {
			return content;
		}
	}
}
