/*
 * Turns a response body into one VideoDetail. The envelope is parsed with the injected gson into a
 * ResultObject, and its whole data object is bound to VideoDetail, with no ret or status check.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.ResultObject;
import com.minevex.module.domain.VideoDetail;
import com.google.gson.Gson;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

/**
 * 获取视频详情
 */
public class VideoDetailConverter extends BaseConverter {
	public VideoDetailConverter(Gson gson) {
		super(gson);
	}
	@Override
	public VideoDetail fromBody(TypedInput body, Type type) throws ConversionException {
		String orginal = null;
		try {
			orginal = getOrginalStr(body);
		} catch (IOException e) {
			e.printStackTrace();
			// A read failure is printed and returns null.
			return null;
		}
		ResultObject result = gson.fromJson(orginal, ResultObject.class);
		VideoDetail detail = gson.fromJson(result.data.toString(), VideoDetail.class);
		return detail;
	}

}
