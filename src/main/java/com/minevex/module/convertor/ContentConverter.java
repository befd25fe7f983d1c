/*
 * Returns the data field of a response as a plain string, mapping the body onto Result with the
 * Gson given to the constructor. A read failure returns null.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.Result;
import com.google.gson.Gson;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

public class ContentConverter  extends BaseConverter {
    public ContentConverter(Gson gson) {
        super(gson);
    }

    @Override
    public String fromBody(final TypedInput body, Type type) throws ConversionException {
        String orginal = null;
        try {
            orginal = getOrginalStr(body);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        Result result = gson.fromJson(orginal, Result.class);
        // No other field of the response is examined before data is returned.
        return result.data;
    }
}
