/*
 * Maps the list array inside a response's data object onto TopShopInfo, the same target as the
 * boutique venue conversion, but without checking ret. Read failures return null.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.ResultObject;
import com.minevex.module.domain.TopShopInfo;
import com.minevex.util.GsonBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

public class CategoryVenueConverter extends BaseConverter {

    public CategoryVenueConverter(Gson gson) {
        super(gson);
    }

    @Override
    public List<TopShopInfo> fromBody(TypedInput body, Type type) throws ConversionException {
        String orginalStr = null;
        try {
            orginalStr = getOrginalStr(body);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        ResultObject result = GsonBuilder.buildObject(orginalStr);
        Gson gson=new Gson();
        // The JsonElement goes straight to Gson's element overload, so there is no text round
        // trip. A fresh default Gson does the mapping.
        List<TopShopInfo> list=gson.fromJson(result.data.get("list"),new TypeToken<List<TopShopInfo>>(){}.getType());
        return list;
    }
}
