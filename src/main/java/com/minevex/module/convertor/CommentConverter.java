/*
 * Converts a response into a list of Comment from data.list, with the wrapper built by
 * GsonBuilder.buildObject. Comments are mapped only when the wrapper exists and ret is 0.
 * Otherwise null comes back, as it does for an unreadable body.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.Comment;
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

public class CommentConverter extends BaseConverter {

    public CommentConverter(Gson gson) {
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

        ResultObject result = GsonBuilder.buildObject(orginalStr);

        if (result != null && result.ret == 0) {
            Gson gson = new Gson();

            // The list element is passed straight to Gson's JsonElement overload, and a new
            // default Gson does the mapping.
            list = gson.fromJson(result.data.get("list"), new TypeToken<List<Comment>>() {
            }.getType());
        }
        return list;
    }

}
