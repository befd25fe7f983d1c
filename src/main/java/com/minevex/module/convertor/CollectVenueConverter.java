/*
 * Converts a response into a list of VisitedVenueInfo from the list array in its data object. The
 * wrapper here is ResultObjectShell, read through its getData accessor. The Gson given to the
 * constructor handles both steps, and read failures give null.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.ResultObjectShell;
import com.minevex.module.domain.VisitedVenueInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

public class CollectVenueConverter extends BaseConverter {
    public CollectVenueConverter(Gson gson) {
        super(gson);
    }

    @Override
    public List<VisitedVenueInfo> fromBody(TypedInput body, Type type) throws ConversionException {
        String orginal = null;

        try {
            orginal = getOrginalStr(body);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        ResultObjectShell result = gson.fromJson(orginal, ResultObjectShell.class);
        // The array is written back as JSON text and mapped again. No result code is checked
        // before it is read.
        String list = result.getData().get("list").toString();

        List<VisitedVenueInfo> venues = gson.fromJson(list, new TypeToken<List<VisitedVenueInfo>>() {
        }.getType());

        return venues;
    }
}
