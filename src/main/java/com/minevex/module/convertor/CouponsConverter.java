/*
 * Converts a response into a list of Coupon from the list array inside its data object.
 * GsonBuilder.buildObject builds the wrapper, and ret is not checked before the list is read. Read
 * failures return null.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.Coupon;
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

/**
 * 优惠卷列表
 */
public class CouponsConverter extends BaseConverter {

    public CouponsConverter(Gson gson) {
        super(gson);
    }

    @Override
    public List<Coupon> fromBody(TypedInput body, Type type)
            throws ConversionException {
        String orginal = null;

        try {
            orginal = getOrginalStr(body);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        ResultObject result = GsonBuilder.buildObject(orginal);
        String coupons=result.data.get("list").toString();

        // A new default Gson hides the inherited one, so only default mapping rules apply to
        // Coupon.
        Gson gson=new Gson();
        List<Coupon> list = gson.fromJson(coupons,
                new TypeToken<List<Coupon>>() {
                }.getType());

        return list;
    }

}
