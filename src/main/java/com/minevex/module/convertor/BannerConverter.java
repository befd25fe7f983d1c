/*
 * Converts a response whose data is an array into a list of Banner. The wrapper comes from
 * GsonBuilder.buildArray, and the list is filled only when that wrapper exists and its ret is 0.
 * Any other case returns null, as an unreadable body does.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.Banner;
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

public class BannerConverter extends BaseConverter {

    public BannerConverter(Gson gson) {
        super(gson);
    }

    @Override
    public List<Banner> fromBody(TypedInput body, Type type) throws ConversionException {
        String orginalStr = null;
        try {
            orginalStr = getOrginalStr(body);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        ResultArray result = GsonBuilder.buildArray(orginalStr);

        List<Banner> list = null;
        if (result != null && result.ret == 0) {
            // A new default Gson is used here, so no settings of the instance given to the
            // constructor apply to the banner mapping.
            Gson gson = new Gson();
            list = gson.fromJson(result.data.toString(), new TypeToken<List<Banner>>() {
            }.getType());
        }
        return list;
    }

}
