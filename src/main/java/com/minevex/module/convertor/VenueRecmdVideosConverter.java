/*
 * Turns a response body into a VideoDetail list. The text is parsed into a ResultObject envelope,
 * and the "list" member of its data object is bound to VideoDetail using a fresh default Gson.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.ResultObject;
import com.minevex.module.domain.VideoDetail;
import com.minevex.util.GsonBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

/**
 * 获取推荐视频集合
 */
public class VenueRecmdVideosConverter extends BaseConverter {
	public VenueRecmdVideosConverter(Gson gson) {
		super(gson);
	}
	@Override
	public List<VideoDetail> fromBody(TypedInput body, Type type) throws ConversionException {
		String orginalStr = null;
		try {
			orginalStr = getOrginalStr(body);
		} catch (IOException e) {
			e.printStackTrace();
			// A read failure is printed and returns null.
			return null;
		}
		//解析成ResultObject类
		ResultObject result = GsonBuilder.buildObject(orginalStr);
		
		Gson gson = new Gson();
		// Neither ret nor the presence of "list" is checked before the member is written back to
		// text and parsed.
		List<VideoDetail> list = gson.fromJson(result.data.get("list").toString(),new TypeToken<List<VideoDetail>>(){}.getType());
		return list;
	}
}
