/*
 * Turns a response body into a single DiscoveryBanner by parsing the text into a ResultObject
 * envelope and binding its whole data object to DiscoveryBanner.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.DiscoveryBanner;
import com.minevex.module.domain.ResultObject;
import com.minevex.util.GsonBuilder;
import com.google.gson.Gson;

import framework.global.RetrofitException;
import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

public class DiscoveryBannerConverter extends BaseConverter {
	public DiscoveryBannerConverter(Gson gson) {
		super(gson);
	}
	//需重写fromBody方法
	@Override
	public DiscoveryBanner fromBody(TypedInput body, Type type) throws ConversionException {
		String orginalStr = null;
		try {
			orginalStr = getOrginalStr(body);
		} catch (IOException e) {
			e.printStackTrace();
			// A read failure returns null, whereas a bad envelope throws below.
			return null;
		}
		ResultObject result = GsonBuilder.buildObject(orginalStr);
		// Unlike the list converters, this one does not return null for a null envelope or a
		// nonzero ret. It raises a RetrofitException carrying a fixed error message instead.
		if (result == null || result.ret != 0) {
			throw new RetrofitException("发现Banner获取失败");
		}
		Gson gson = new Gson();
		DiscoveryBanner banner = gson.fromJson(result.data.toString(), DiscoveryBanner.class);
		return banner;
	}
}
