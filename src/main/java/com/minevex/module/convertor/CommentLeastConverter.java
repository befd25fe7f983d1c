/*
 * Converts a response whose data is itself an array of comments, not an object holding a list,
 * into a list of Comment. The wrapper comes from GsonBuilder.buildArray. The list is filled only
 * if the wrapper exists and ret is 0, and is null otherwise.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.Comment;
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

public class CommentLeastConverter extends BaseConverter {

    public CommentLeastConverter(Gson gson) {
        super(gson);
    }

    @Override
    public List<Comment> fromBody(TypedInput body, Type type) throws ConversionException {
        List<Comment> list = null;
        String orginalStr = null;
        try {
            orginalStr = getOrginalStr(body);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        ResultArray result = GsonBuilder.buildArray(orginalStr);

        if (result != null && result.ret == 0) {
            Gson gson = new Gson();
            // The data array is mapped directly from its JsonElement by a fresh default Gson.
            list = gson.fromJson(result.data, new TypeToken<List<Comment>>() {
            }.getType());
        }

        return list;
    }

}
