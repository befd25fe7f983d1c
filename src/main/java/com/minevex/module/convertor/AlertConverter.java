/*
 * Converts a response into a single Alert. GsonBuilder.buildObject unwraps the response, and the
 * inherited Gson maps its data object. A body that cannot be read yields null.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.Alert;
import com.minevex.module.domain.ResultObject;
import com.minevex.util.GsonBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

public class AlertConverter extends BaseConverter {

    public AlertConverter(Gson gson) {
        super(gson);
    }

    @Override
    public Alert fromBody(TypedInput body, Type type) throws ConversionException {
        String orginalStr;
        try {
            orginalStr = getOrginalStr(body);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        ResultObject result = GsonBuilder.buildObject(orginalStr);
        // data is written back to JSON text and mapped onto Alert in full. The wrapper's result
        // code is not checked here.
        Alert info = gson.fromJson(result.data.toString(), new TypeToken<Alert>() {
        }.getType());
        return info;
    }
}
