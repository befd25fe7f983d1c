/*
 * Passes the response text to GsonBuilder.build and returns the resulting Result envelope
 * unchanged, leaving any ret or status check to the caller.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.Result;
import com.minevex.util.GsonBuilder;
import com.google.gson.Gson;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

public class ResultConverter extends BaseConverter {
	public ResultConverter(Gson gson) {
		super(gson);
	}
	//需重写fromBody方法
	@Override
	public Result fromBody(TypedInput body, Type type) throws ConversionException {
		String orginalStr = null;
		try {
			orginalStr = getOrginalStr(body);
		} catch (IOException e) {
			e.printStackTrace();
			// A read failure is printed and returns null rather than throwing.
			return null;
		}
		
		return GsonBuilder.build(orginalStr);

	}
}
