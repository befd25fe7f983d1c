/*
 * Builds a BoutiqueVideo list from a response body. The envelope is parsed with the injected gson,
 * and its data "list" array is read again with org.json. Each element's "shop" object, "videos"
 * array and "videoCount" number fill one BoutiqueVideo. Gson binds the shop and the videos, while
 * org.json walks the array and reads the count.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.BoutiqueVideo;
import com.minevex.module.domain.ResultObject;
import com.minevex.module.domain.TopShopInfo;
import com.minevex.module.domain.VideoDetail;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

// 店铺视频列表
public class VenueVideoConverter extends BaseConverter {
	public VenueVideoConverter(Gson gson) {
		super(gson);
	}

	// 需重写fromBody方法
	@Override
	public List<BoutiqueVideo> fromBody(TypedInput body, Type type) throws ConversionException {

		List<BoutiqueVideo> list = new ArrayList<BoutiqueVideo>();
		String orginal = null;
		try {
			orginal = getOrginalStr(body);
		} catch (IOException e) {
			e.printStackTrace();
			// A read failure returns null, unlike the JSON errors handled below.
			return null;
		}

		ResultObject result = gson.fromJson(orginal, ResultObject.class);

		// The Gson element is turned back into text so that org.json can parse it as a JSONArray.
		String dataOrginal = result.data.get("list").toString();

		JSONArray arr;
		try {
			arr = new JSONArray(dataOrginal);
			for (int i = 0; i < arr.length(); i++) {
				BoutiqueVideo tempBoutiqeuVideo = new BoutiqueVideo();
				JSONObject obj = (JSONObject) arr.get(i);

				JSONObject shop = obj.getJSONObject("shop");
				TopShopInfo tempVenue = gson.fromJson(shop.toString(), new TypeToken<TopShopInfo>() {
				}.getType());
				tempBoutiqeuVideo.venue = tempVenue;

				JSONArray videojson = obj.getJSONArray("videos");
				List<VideoDetail> videos = gson.fromJson(videojson.toString(), new TypeToken<List<VideoDetail>>() {
				}.getType());
				tempBoutiqeuVideo.videolist = videos;

				int videoCount = obj.getInt("videoCount");
				tempBoutiqeuVideo.videoCount = videoCount;

				list.add(tempBoutiqeuVideo);

			}
		} catch (JSONException e) {
			// A JSONException stops the loop and is only printed, so the list built so far is
			// returned. For example, if the third element lacks "videoCount", the result holds the
			// first two.
			e.printStackTrace();
		}
		return list;
	}

}
