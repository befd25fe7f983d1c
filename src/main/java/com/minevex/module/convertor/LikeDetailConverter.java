/*
 * Turns a response body into one LikeDetail. The envelope is parsed with the injected gson, and
 * its data object is bound to LikeDetail only when status is "SUCCESS".
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.LikeDetail;
import com.minevex.module.domain.ResultObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

public class LikeDetailConverter extends BaseConverter {

	public LikeDetailConverter(Gson gson) {
		super(gson);
	}

	@Override
	public LikeDetail fromBody(TypedInput body, Type type) throws ConversionException {
		LikeDetail detail = null;
		String orginal = null;
		try {
			orginal = getOrginalStr(body);
		} catch (IOException e) {
			e.printStackTrace();
			// A read failure is printed and returns null.
			return null;
		}
		ResultObject result = gson.fromJson(orginal, ResultObject.class);
		// The status text decides the outcome here, not the ret code; any other status leaves
		// detail null.
		if (result != null && "SUCCESS".equals(result.status)) {
			detail = gson.fromJson(result.data.toString(), new TypeToken<LikeDetail>() {}.getType());
		}
		return detail;
	}

}
