/*
 * Reduces an exchange response to a string list: slot 0 is a tag (ORDER, COUPON or ERROR) and slot
 * 1 is the text that goes with it. An envelope with ret 0 whose status is neither SUCCESS nor
 * ERROR yields an empty list.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.Result;
import com.minevex.module.domain.ResultObject;
import com.minevex.util.GsonBuilder;
import com.minevex.util.StringUtils;
import com.google.gson.Gson;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

public class ExchangeConverter extends BaseConverter {

	public ExchangeConverter(Gson gson) {
		super(gson);
	}

	@Override
	public List<String> fromBody(TypedInput body, Type type) throws ConversionException {
		List<String> results = new ArrayList<>();
		String orginal = null;
		try {
			orginal = getOrginalStr(body);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		ResultObject result = GsonBuilder.buildObject(orginal);
		if (result != null && result.ret == 0) {
			if ("SUCCESS".equals(result.status)) {
				// Each tag check inserts at index 0 of the empty list, and then the info text goes
				// to index 1. For example, exchangerType COUPON gives [COUPON, info].
				String resultType = result.data.get("exchangerType").getAsString();
				if (!StringUtils.isEmpty(resultType) && "ORDER".equals(resultType)) {
					results.add(0, "ORDER");
				}
				if (!StringUtils.isEmpty(resultType) && "COUPON".equals(resultType)) {
					results.add(0, "COUPON");
				}

				results.add(1, result.data.get("info").getAsString());
			} else if ("ERROR".equals(result.status)) {
				results.add(0,"ERROR");
				results.add(1, result.message);
			}
		} else {
			// A null envelope or a nonzero ret is parsed again as a plain Result, so its message
			// fills slot 1 after the ERROR tag.
			Result error = GsonBuilder.build(orginal);
			results.add(0, "ERROR");
			results.add(1, error.message);
		}
		return results;
	}
}
