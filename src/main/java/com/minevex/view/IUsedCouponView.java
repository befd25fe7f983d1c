/*
 * Callback through which a view receives a list of Coupon entries.
 */
package com.minevex.view;

import com.minevex.module.domain.Coupon;

import framework.view.IView;

import java.util.List;

public interface IUsedCouponView extends IView {

    public void showUsedCoupons(List<Coupon> usedList);
}
