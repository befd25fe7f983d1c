/*
 * Converts a response whose data is an array into a list of Category, using GsonBuilder.buildArray
 * for the wrapper. A missing wrapper or a ret other than 0 leaves the result null, as does a body
 * that cannot be read.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.Category;
import com.minevex.module.domain.ResultArray;
import com.minevex.util.GsonBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

public class CategoryConverter extends BaseConverter {

    public CategoryConverter(Gson gson) {
        super(gson);
    }

    @Override
    public List<Category> fromBody(TypedInput body, Type type) throws ConversionException {
        String orginalStr = null;
        try {
            orginalStr = getOrginalStr(body);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        ResultArray result = GsonBuilder.buildArray(orginalStr);
        List<Category> list = null;
        if (result != null && result.ret == 0) {
            Gson gson = new Gson();
            // The array is turned into text and mapped by a new default Gson, not by the instance
            // passed to the constructor.
            list = gson.fromJson(result.data.toString(), new TypeToken<List<Category>>() {
            }.getType());
        }
        return list;
    }
}
