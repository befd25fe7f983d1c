/*
 * Converts a response whose data is an array into a list of City. The wrapper comes from
 * GsonBuilder.buildArray and ret is not checked, while an unreadable body returns null.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.City;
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

public class CityConverter extends BaseConverter {
    public CityConverter(Gson gson) {
        super(gson);
    }

    @Override
    public List<City> fromBody(TypedInput body, Type type) throws ConversionException {
        String orginalStr = null;
        try {
            orginalStr = getOrginalStr(body);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        ResultArray result = GsonBuilder.buildArray(orginalStr);
        // Unlike several sibling converters, this one maps items with the Gson given to the
        // constructor, through the inherited field.
        List<City> list = gson.fromJson(result.data.toString(), new TypeToken<List<City>>() {
        }.getType());
        return list;
    }

}
