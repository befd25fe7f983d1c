/*
 * Serializable article record with public fields that nests image entries and app records, so a
 * whole article can travel as an Intent extra, as ShareActivity reads it.
 */
package com.mitanor.coolplay.data.bean;

import com.mitanor.coolplay.main.AppBaseInfo;

import java.io.Serializable;
import java.util.List;

public class ArticleEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
    public String id;
    public String title;
    public String addtime;
    public String content;
    public String coverUrl;
    public String praiseCount;
    public String source;
    public String sourceUrl;
    public List<ImagListItemEntity> imgList;
    public List<AppBaseInfo> appList;
}
