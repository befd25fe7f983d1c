/*
 * Turns a response body into a VideoDetail list. The text is parsed into a ResultObject envelope,
 * and when its ret code is 0 the "videos" array in its data object is bound to VideoDetail using a
 * fresh default Gson.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.ResultObject;
import com.minevex.module.domain.VideoDetail;
import com.minevex.util.GsonBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

public class CourseDetailVideoConverter extends BaseConverter {
	public CourseDetailVideoConverter(Gson gson) {
		super(gson);
	}

	// 需重写fromBody方法
	@Override
	public List<VideoDetail> fromBody(TypedInput body, Type type) throws ConversionException {
		String orginalStr = null;
		try {
			orginalStr = getOrginalStr(body);
		} catch (IOException e) {
			e.printStackTrace();
			// A read failure is printed and returns null rather than throwing.
			return null;
		}

		ResultObject result = GsonBuilder.buildObject(orginalStr);

		List<VideoDetail> videolist = null;
		// A null envelope or a nonzero ret leaves videolist null, and that null is returned as is.
		if (result != null && result.ret == 0) {
			JsonArray videos = result.data.getAsJsonArray("videos");
			String str = videos.toString();
			Gson gson = new Gson();
			videolist = gson.fromJson(str, new TypeToken<List<VideoDetail>>() {
			}.getType());
		}
		return videolist;
	}
}
