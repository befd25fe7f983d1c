/*
 * Turns a response body into an ICON list. The text is parsed into a ResultArray envelope, and
 * when its ret code is 0 its data array is bound to ICON using a fresh default Gson.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.ICON;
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

public class IconConverter extends BaseConverter {
	public IconConverter(Gson gson) {
		super(gson);
	}
	//需重写fromBody方法
	@Override
	public List<ICON> fromBody(TypedInput body, Type type) throws ConversionException {
		String orginalStr = null;
		try {
			orginalStr = getOrginalStr(body);
		} catch (IOException e) {
			e.printStackTrace();
			// A read failure is printed and returns null rather than throwing.
			return null;
		}
		ResultArray result = GsonBuilder.buildArray(orginalStr);
		List<ICON> datas = null;
		// A null envelope or a nonzero ret returns null.
		if(result != null && result.ret == 0){
			Gson gson = new Gson();
			datas = gson.fromJson(result.data.toString(),new TypeToken<List<ICON>>(){}.getType());
		}
		return datas;
	}
}
