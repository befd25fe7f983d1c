/*
 * Turns a response body into a Message list. The text is parsed into a ResultObject envelope, and
 * when its ret code is 0 the "list" member of its data object is bound to Message.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.Message;
import com.minevex.module.domain.ResultObject;
import com.minevex.util.GsonBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

// 消息列表
public class MessageConverter extends BaseConverter {

	public MessageConverter(Gson gson) {
		super(gson);
	}

	@Override
	public List<Message> fromBody(TypedInput body, Type type) throws ConversionException {
		String orginal = null;
		try {
			orginal = getOrginalStr(body);
		} catch (IOException e) {
			e.printStackTrace();
			// A read failure is printed and returns null.
			return null;
		}
		ResultObject result = GsonBuilder.buildObject(orginal);
		List<Message> list = null;
		if (result != null && result.ret == 0) {
			Gson gson = new Gson();
			// The JsonElement is bound directly, without a round trip through a string. A missing
			// "list" key makes get return null, which Gson turns into a null list.
			list = gson.fromJson(result.data.get("list"), new TypeToken<List<Message>>() {
			}.getType());
		}
		return list;
	}
}
