/*
 * Converts a response into a list of TopShopInfo taken from the list array inside its data object.
 * GsonBuilder.buildObject builds the wrapper, and items are mapped only when it exists and ret is
 * 0. Any other ret gives null, as an unreadable body does.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.ResultObject;
import com.minevex.module.domain.TopShopInfo;
import com.minevex.util.GsonBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

public class BoutiqueVenueConverter extends BaseConverter {

    public BoutiqueVenueConverter(Gson gson) {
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
        List<TopShopInfo> list = null;
        if (result != null && result.ret == 0) {
            Gson gson = new Gson();
            JsonElement jsonElement = result.data.get("list");
            // The element is serialised back to text, then mapped by a fresh default Gson rather
            // than the instance given to the constructor.
            String listStr = jsonElement.toString();
            list = gson.fromJson(listStr, new TypeToken<List<TopShopInfo>>() {
            }.getType());
        }

        return list;
    }
}
