/*
 * Turns a response body into a TopShopInfo list. The text is parsed into a ResultArray envelope,
 * and its data array, when present, is bound to TopShopInfo using a fresh default Gson.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.ResultArray;
import com.minevex.module.domain.TopShopInfo;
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

// 推荐好店
public class VenueConverter extends BaseConverter {

	public VenueConverter(Gson gson) {
		super(gson);
	}

	@Override
	public List<TopShopInfo> fromBody(TypedInput body, Type type) throws ConversionException {
		List<TopShopInfo> list = null;
		String orginalStr = null;
		try {
			orginalStr = getOrginalStr(body);
		} catch (IOException e) {
			e.printStackTrace();
			// list is still null at this point, so a read failure returns null.
			return list;
		}

		ResultArray result = GsonBuilder.buildArray(orginalStr);

		// Only a null data array is checked here, not ret, and a missing data member leaves the
		// result null.
		if (result.data != null) {
			JsonElement jsonElement = result.data;
			Gson gson = new Gson();
			List<TopShopInfo> venues = gson.fromJson(jsonElement.toString(), new TypeToken<List<TopShopInfo>>() {
			}.getType());
			list = venues;
		}
		return list;
	}
}
