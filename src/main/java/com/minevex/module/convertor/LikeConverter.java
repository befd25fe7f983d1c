/*
 * Reports whether a like request succeeded. The body is parsed with the injected gson into a
 * ResultObject, and only status "SUCCESS" gives true.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.ResultObject;
import com.google.gson.Gson;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

// 点赞之后，返回的状态
public class LikeConverter extends BaseConverter {

	public LikeConverter(Gson gson) {
		super(gson);
	}

	@Override
	public Boolean fromBody(TypedInput body, Type type) throws ConversionException {
		boolean flag = false;
		String orginal = null;
		try {
			orginal = getOrginalStr(body);
		} catch (IOException e) {
			e.printStackTrace();
			// A read failure returns null, not false, so the Boolean result can be true, false or
			// null.
			return null;
		}
		ResultObject result = gson.fromJson(orginal, ResultObject.class);
		if (result != null && "SUCCESS".equals(result.status)) {
			flag = true;
		}
		return flag;
	}
	 
}
