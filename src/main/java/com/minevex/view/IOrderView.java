/*
 * Callbacks that give a view a list of OrderInfo and, separately, a coupon code string.
 */
package com.minevex.view;

import com.minevex.module.domain.OrderInfo;

import framework.view.IView;

import java.util.List;

public interface IOrderView  extends IView{

    public void updateData(List<OrderInfo> orderInfo);

    public void showCouponPush(String couponCode);
}
