/*
 * Reduces a response to its message text by parsing the body with the injected gson into a plain
 * Result.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.Result;
import com.google.gson.Gson;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

// 取消收藏
public class RemoveCollectConverter extends BaseConverter {

	public RemoveCollectConverter(Gson gson) {
		super(gson);
	}

	@Override
	public String fromBody(TypedInput body, Type type) throws ConversionException {
		String orginal = null;
		try {
			orginal = getOrginalStr(body);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		
		Result result = gson.fromJson(orginal, Result.class);
		// No status or ret check is made, so success and failure responses both pass their message
		// through.
		return result.message;
	}

}
