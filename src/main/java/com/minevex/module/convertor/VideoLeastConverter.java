/*
 * Turns a response body into a VideoDetail list. The text is parsed with the injected gson into a
 * ResultArray envelope, and its data array is bound to VideoDetail, with no ret check.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.ResultArray;
import com.minevex.module.domain.VideoDetail;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

//视频列表
public class VideoLeastConverter extends BaseConverter {
	public VideoLeastConverter(Gson gson) {
		super(gson);
	}

	// 需重写fromBody方法
	@Override
	public List<VideoDetail> fromBody(TypedInput body, Type type) throws ConversionException {

		String orginal = null;
		try {
			orginal = getOrginalStr(body);
		} catch (IOException e) {
			e.printStackTrace();
			// A read failure is printed and returns null.
			return null;
		}
		ResultArray result = gson.fromJson(orginal, ResultArray.class);
		// An empty data array gives an empty list rather than null.
		List<VideoDetail> list = gson.fromJson(result.data.toString(), new TypeToken<List<VideoDetail>>() {
		}.getType());
		return list;
	}
}
