/*
 * Carries one ticket order request: mobile number, numeric code, chosen coupon id and order items,
 * filled by either constructor or by writing the public fields.
 */
package com.minevex.module.domain;

import java.util.List;

public class TicketItem {    
    public String mobile; //手机
    /**
     * As an int, the code keeps no leading zeros.
     */
    public int code; //验证码
    public String couponId; //选择的优惠券id
    public List<OrderItem> orderItems; //订票项列表
    
    public TicketItem() {}
    
    public TicketItem(String mobile, int code, String couponId, List<OrderItem> orderItems) {
        this.mobile = mobile;
        this.code = code;
        this.couponId = couponId;
        this.orderItems = orderItems;
    }
    
    @Override
    public String toString() {
        return "TicketItem [mobile=" + mobile + ", code=" + code + ", couponId=" + couponId + ", orderItems="
                + orderItems + "]";
    }
}
