/*
 * Holds one venue as shown in a visited-venue share: id, name, images, category, region, distance,
 * coordinates, collection and ticket flags, and price, coupon, cost and star text. Every field is
 * public and also has a JavaBean getter and setter that read or write it directly, with no checks
 * or conversions, so both access styles always see the same value.
 */
package com.minevex.module.domain;

/**
 * 来过场馆分享内容
 */
public class VisitedVenueInfo {
    /**
     * An unset shopId stays 0, the int default; nothing here marks it as missing.
     */
    public int shopId;
    public String name;
    public String coverImage;
    public String listImage;
    public String categoryName;
    public String region;
    /**
     * Distance is kept as ready-made text; this class does not compute it from the longitude and
     * latitude below.
     */
    public String distance;
    /**
     * Coordinates default to 0.0 when never set, which cannot be told apart from a real zero
     * coordinate.
     */
    public double longitude;
    public double latitude;
    public boolean collected;
    // 是否有低价票
    public boolean hasTicket;
    /**
     * Price, cost and star are Strings stored as given, so any numeric formatting or parsing
     * happens outside this class.
     */
    public String ticketPrice; // 起价
    // 优惠券信息
    public String couponInfo;
    public String avgCost; //人均价格
    public String star; //评级星点
    public String smallCoverImg; //小图

    /**
     * Setters accept any value, including null for the String fields, and overwrite the field
     * without validation.
     */
    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setListImage(String listImage) {
        this.listImage = listImage;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public void setHasTicket(boolean hasTicket) {
        this.hasTicket = hasTicket;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setAvgCost(String avgCost) {
        this.avgCost = avgCost;
    }
    
    public void setStar(String star) {
        this.star = star;
    }

    public void setSmallCoverImg(String smallCoverImg) {
        this.smallCoverImg = smallCoverImg;
    }

    public int getShopId() {
        return shopId;
    }

    public String getName() {
        return name;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getListImage() {
        return listImage;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getRegion() {
        return region;
    }

    public String getDistance() {
        return distance;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public boolean isCollected() {
        return collected;
    }

    /**
     * Following the JavaBean rule for booleans, bean-based tools read this getter as the property
     * hasTicket.
     */
    public boolean isHasTicket() {
        return hasTicket;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public String getAvgCost() {
        return avgCost;
    }

    public String getStar() {
        return star;
    }

    public String getSmallCoverImg() {
        return smallCoverImg;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and nulls concatenate as text, so a null name
        // prints name='null', the same as the literal text null.
        return "VisitedVenueInfo{" +
            "shopId=" + shopId +
            ", name='" + name + '\'' +
            ", coverImage='" + coverImage + '\'' +
            ", listImage='" + listImage + '\'' +
            ", categoryName='" + categoryName + '\'' +
            ", region='" + region + '\'' +
            ", distance='" + distance + '\'' +
            ", longitude=" + longitude +
            ", latitude=" + latitude +
            ", collected=" + collected +
            ", hasTicket=" + hasTicket +
            ", ticketPrice='" + ticketPrice + '\'' +
            ", couponInfo='" + couponInfo + '\'' +
            ", avgCost='" + avgCost + '\'' +
            ", star='" + star + '\'' +
            ", smallCoverImg='" + smallCoverImg + '\'' +
            '}';
    }
}
