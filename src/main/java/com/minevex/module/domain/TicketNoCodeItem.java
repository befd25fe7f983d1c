/*
 * Holds the same order request as TicketItem but without the code field, so only mobile, coupon id
 * and order items travel.
 */
package com.minevex.module.domain;

import java.util.List;

/**
 * Create order without verify code
 */
public class TicketNoCodeItem {
    public String mobile; //手机
    public String couponId; //选择的优惠券id
    public List<OrderItem> orderItems; //订票项列表
    
    public TicketNoCodeItem() {}
    
    /**
     * Stores the given list reference itself, so later changes to that list show up in this
     * object.
     */
    public TicketNoCodeItem(String mobile, String couponId, List<OrderItem> orderItems) {
        this.mobile = mobile;
        this.couponId = couponId;
        this.orderItems = orderItems;
    }
    
    @Override
    public String toString() {
        return "TicketNoCodeItem [mobile=" + mobile + ", couponId=" + couponId + ", orderItems=" + orderItems + "]";
    }
}
