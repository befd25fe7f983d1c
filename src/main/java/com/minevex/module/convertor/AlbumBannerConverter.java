/*
 * Turns a response whose data is an array into one AlbumItem for a banner, using only the first
 * array element. The wrapper is parsed into ResultArray with the Gson given to the constructor. A
 * body that cannot be read returns null instead of raising a ConversionException.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.AlbumItem;
import com.minevex.module.domain.ResultArray;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

public class AlbumBannerConverter extends BaseConverter {
    public AlbumBannerConverter(Gson gson) {
        super(gson);
    }

    @Override
    public AlbumItem fromBody(TypedInput body, Type type) throws ConversionException {
        AlbumItem item = new AlbumItem();
        String orginal = null;

        try {
            orginal = getOrginalStr(body);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // Only element 0 of data is read, and its name, imgUrl, albumId and bannerType fields fill
        // the item. Any further elements are ignored.
        ResultArray result = gson.fromJson(orginal, ResultArray.class);
        // 数据赋值处理

        JsonObject asJsonObject = result.data.get(0).getAsJsonObject();
        item.courseName = asJsonObject.get("name").getAsString();
        item.coverImg = asJsonObject.get("imgUrl").getAsString();
        item.id = asJsonObject.get("albumId").getAsInt();
        item.type = asJsonObject.get("bannerType").getAsString();
        return item;
    }

}
