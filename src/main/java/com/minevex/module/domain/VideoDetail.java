/*
 * Holds one video's details as public fields; category and filmShops stay raw Gson trees instead
 * of typed objects.
 */
package com.minevex.module.domain;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class VideoDetail {
    public int id;
    
    public String name;
    
    public String coverImgUrl;
    
    public String listImage;
    
    public String videoUrl;
    
    public int duration;
    
    public String descrp;
    
    // 是否已发布
    public boolean published;
    public JsonObject category;
    
    /**
     * Shop ids are a plain int array; filmShops elements must be read as JsonElements.
     */
    public int[] recommendShopIds;
    public JsonArray filmShops;
    
    public String authorName;//发布者
    public String authorAvatar;
    public int browseTimes;
    public int likeCount;
    public int commentCount;
    
    public boolean liked;
    public boolean collected;
}
