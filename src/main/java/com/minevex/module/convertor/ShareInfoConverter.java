/*
 * Turns a response body into one ShareInfo. The text is parsed into a ResultObject envelope, and
 * its data object is bound with a fresh default Gson, with no ret check.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.ResultObject;
import com.minevex.module.domain.ShareInfo;
import com.minevex.util.GsonBuilder;
import com.google.gson.Gson;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

public class ShareInfoConverter extends BaseConverter {
	public ShareInfoConverter(Gson gson) {
		super(gson);
	}
	//需重写fromBody方法
	@Override
	public ShareInfo fromBody(TypedInput body, Type type) throws ConversionException {
		String orginalStr = null;
		try {
			orginalStr = getOrginalStr(body);
		} catch (IOException e) {
			e.printStackTrace();
			// A read failure is printed and returns null.
			return null;
		}
		ResultObject result = GsonBuilder.buildObject(orginalStr);
		// This local gson shadows the injected field of the same name.
		Gson gson = new Gson();
		ShareInfo shareInfo = gson.fromJson(result.data.toString(), ShareInfo.class);
		return shareInfo;
	}

}
