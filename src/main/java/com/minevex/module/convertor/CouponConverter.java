/*
 * Extracts the detail text of one coupon from the content field inside a response's data object.
 * The wrapper is parsed with the Gson given to the constructor, and a body that cannot be read
 * gives null.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.ResultObject;
import com.google.gson.Gson;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

/**
 * 优惠券详情
 */
public class CouponConverter extends BaseConverter {

    public CouponConverter(Gson gson) {
        super(gson);
    }

    /**
     * Returns the text of data.content.
     */
    @Override
    public String fromBody(TypedInput body, Type type)
            throws ConversionException {
        String orginal = null;

        try {
            orginal = getOrginalStr(body);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        ResultObject result = gson.fromJson(orginal, ResultObject.class);
        // No result code is checked first. getAsString gives the raw text of the content value.
        String detail=result.data.get("content").getAsString();
        return detail;
    }

}
