/*
 * Turns a response body into an OrderInfo list by parsing the text into a ResultObject envelope
 * and binding the "list" member of its data object to OrderInfo.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.OrderInfo;
import com.minevex.module.domain.ResultObject;
import com.minevex.util.GsonBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

// 订单列表转换
public class OrderListConverter extends BaseConverter {
	public OrderListConverter(Gson gson) {
		super(gson);
	}

	// 需重写fromBody方法
	@Override
	public List<OrderInfo> fromBody(TypedInput body, Type type) throws ConversionException {
		List<OrderInfo> list = null;
		String orginalStr = null;
		try {
			orginalStr = getOrginalStr(body);
		} catch (IOException e) {
			e.printStackTrace();
			// list is still null at this point, so a read failure returns null.
			return list;
		}

		// 解析成ResultObject类
		ResultObject result = GsonBuilder.buildObject(orginalStr);

		// The ret code is not checked; any envelope with a data object is parsed, and an absent
		// "list" key leaves list null.
		if (result != null && result.data != null && result.data.get("list") != null) {
			// get("list") is looked up a second time after the null check, then written back to
			// text and parsed with a fresh default Gson.
			JsonElement jsonElement = result.data.get("list");
			Gson gson = new Gson();
			List<OrderInfo> list1 = gson.fromJson(jsonElement.toString(), new TypeToken<List<OrderInfo>>() {
			}.getType());
			// An empty JSON array gives an empty list rather than null.
			list = list1;
		}
		return list;
	}
}
