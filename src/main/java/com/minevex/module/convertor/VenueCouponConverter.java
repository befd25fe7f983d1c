/*
 * Turns a response body into a Coupon list. The text is parsed into a ResultArray envelope, and
 * its data array is written back to text and bound to Coupon using a fresh default Gson.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.Coupon;
import com.minevex.module.domain.ResultArray;
import com.minevex.util.GsonBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

// 获取店铺优惠券
public class VenueCouponConverter extends BaseConverter {
	public VenueCouponConverter(Gson gson) {
		super(gson);
	}

	// 需重写fromBody方法
	@Override
	public List<Coupon> fromBody(TypedInput body, Type type) throws ConversionException {
		String orginalStr = null;
		try {
			orginalStr = getOrginalStr(body);
		} catch (IOException e) {
			e.printStackTrace();
			// A read failure is printed and returns null.
			return null;
		}
		ResultArray result = GsonBuilder.buildArray(orginalStr);
		// The ret code is not consulted before data is written back to text.
		String coupons = result.data.toString();
		Gson gson = new Gson();
		List<Coupon> list = gson.fromJson(coupons, new TypeToken<List<Coupon>>() {
		}.getType());
		return list;

	}
}
