/*
 * Converts a response body into a list of VideoDetail objects. It reads the raw body text, wraps
 * it as a ResultObject, and parses the JSON array stored under the "list" key of its data object.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.ResultObject;
import com.minevex.module.domain.VideoDetail;
import com.minevex.util.GsonBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

public class VideoListConverter extends BaseConverter {
    public VideoListConverter(Gson gson) {
        super(gson);
    }

    @Override
    public List<VideoDetail> fromBody(TypedInput body, Type type) throws ConversionException {
        String orginalStr;
        try {
            orginalStr = getOrginalStr(body);
        } catch (IOException e) {
            e.printStackTrace();
            // If reading the body fails, the stack trace is printed and null is returned instead
            // of a ConversionException, so callers receive null.
            return null;
        }
        ResultObject resultObject = GsonBuilder.buildObject(orginalStr);

        Gson gson = new Gson();
        // The "list" element is turned back into JSON text and parsed again. The anonymous
        // TypeToken keeps the generic element type, so the items come out as VideoDetail objects.
        List<VideoDetail> bean = gson.fromJson(resultObject.data.get("list")
                .toString(), new TypeToken<List<VideoDetail>>() {
        }.getType());
        return bean;

    }
}
