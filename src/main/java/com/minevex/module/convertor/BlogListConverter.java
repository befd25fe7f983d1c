/*
 * Yields the same BlogItem list from the response's data.list array as the other blog converter.
 * Here the wrapper is built through GsonBuilder.buildObject and the items are mapped with a new
 * default Gson. Read failures return null.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.BlogItem;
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

public class BlogListConverter  extends BaseConverter{
    public BlogListConverter(Gson gson) {
        super(gson);
    }

    @Override
    public List<BlogItem> fromBody(TypedInput body, Type type) throws ConversionException {
        String orginalStr = null;
        try {
            orginalStr = getOrginalStr(body);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        ResultObject result = GsonBuilder.buildObject(orginalStr);
        // This local Gson hides the inherited field, so only default Gson rules apply to BlogItem.
        Gson gson = new Gson();
        List<BlogItem> list = gson.fromJson(result.data.get("list").toString(), new TypeToken<List<BlogItem>>() {
        }.getType());
        return list;
    }
}
