/*
 * Callback through which a view receives a list of Coupon entries.
 */
package com.minevex.view;

import com.minevex.module.domain.Coupon;

import framework.view.IView;

import java.util.List;

public interface IReserveView extends IView {

    public void updateCouponStatus(List<Coupon> coupons);
}
