/*
 * Reduces a response to a Boolean that is true only when its status text is exactly SUCCESS.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.ResultObject;
import com.google.gson.Gson;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

/**
 * 评论结果转换
 */
public class CommentResultConverter extends BaseConverter {

    public CommentResultConverter(Gson gson) {
        super(gson);
    }

    @Override
    public Boolean fromBody(TypedInput body, Type type) throws ConversionException {
        boolean result=false;
        String orginal = null;

        try {
            orginal = getOrginalStr(body);
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable body counts as failure, so the caller gets false here rather than
            // null.
            return false;
        }

        ResultObject obj = gson.fromJson(orginal, ResultObject.class);
        // The comparison is case-sensitive and ret is ignored. A null wrapper or any other status
        // leaves result false.
        if (obj != null && "SUCCESS".equals(obj.status)) {
            result = true;
        }

        return result;
    }

}
