/*
 * Converts a response whose data object holds a list array into BlogItem entries. The Gson given
 * to the constructor maps both the wrapper and the items, and read failures return null.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.BlogItem;
import com.minevex.module.domain.ResultObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

public class BlogConverter extends BaseConverter {

    public BlogConverter(Gson gson) {
        super(gson);
    }


    @Override
    public List<BlogItem> fromBody(final TypedInput body, Type type) throws ConversionException {
        String orginal = null;

        try {
            orginal = getOrginalStr(body);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        ResultObject result = gson.fromJson(orginal, ResultObject.class);
        // The list array is written back to JSON text and mapped a second time. Neither ret nor
        // status is consulted, so any response that carries data.list produces a list.
        String list = result.data.get("list").toString();

        List<BlogItem> blogs = gson.fromJson(list, new TypeToken<List<BlogItem>>() {
        }.getType());

        return blogs;
    }
}
