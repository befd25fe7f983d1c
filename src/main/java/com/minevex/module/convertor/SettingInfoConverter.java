/*
 * Turns a response body into one SettingInfo by parsing the text into a ResultObject envelope and
 * binding its data object with the injected gson.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.ResultObject;
import com.minevex.module.domain.SettingInfo;
import com.minevex.util.GsonBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

public class SettingInfoConverter extends BaseConverter {
	public SettingInfoConverter(Gson gson) {
		super(gson);
	}
	//需重写fromBody方法
	@Override
	public SettingInfo fromBody(TypedInput body, Type type) throws ConversionException {
		String orginalStr = null;
		try {
			orginalStr = getOrginalStr(body);
		} catch (IOException e) {
			e.printStackTrace();
			// A read failure is printed and returns null.
			return null;
		}
		ResultObject result = GsonBuilder.buildObject(orginalStr);
		// ret is not consulted; whatever data object arrives is bound. The TypeToken here names
		// the same type as SettingInfo.class.
		SettingInfo info = gson.fromJson(result.data.toString(), new TypeToken<SettingInfo>() {}.getType());
		return info;
	}
}
