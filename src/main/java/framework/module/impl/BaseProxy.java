/*
 * Creates a Retrofit RestAdapter proxy for the interface given as the subclass's type argument,
 * with its endpoint set to the server root from the subclass's UrlConfig.
 */
package framework.module.impl;

import framework.global.UrlConfig;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit.RestAdapter;
import retrofit.converter.Converter;

public abstract class BaseProxy<T> {

    @SuppressWarnings("rawtypes")
    public Class getGenericType() {
        //不同的子类需要得到不同的接口类型
        Type genType = getClass().getGenericSuperclass();
        // A subclass that extends the raw type gets a plain Class here, so Object.class is
        // returned.
        if (!(genType instanceof ParameterizedType)) {
            return Object.class;
        }
        // The cast assumes the first argument is a plain class; a type variable or parameterized
        // type there would throw ClassCastException.
        return (Class) ((ParameterizedType) genType).getActualTypeArguments()[0];
    }

    /***
     * 创建接口代理类
     * @param mConverter 序列化处理类，如无特殊要求，可传null
     * @return 接口代理对象
     */
    @SuppressWarnings("unchecked")
    public T createAdapter(Converter mConverter) {
        // The endpoint is computed on each call, so Global.IS_RELEASE at call time decides the
        // server.
        RestAdapter.Builder base = new RestAdapter.Builder().setEndpoint(getUrlConfig().getServerRoot());
        RestAdapter adapter;
        if (mConverter == null) {
            adapter = base.build();
        } else {
            adapter = base.setConverter(mConverter).build();
        }
        // The cast to T is unchecked and holds only when getGenericType matches T.
        return (T) adapter.create(getGenericType());
    }

    /**
     * 获取接口地址，具体接口实现
     * @return 接口地址配置
     */
    public abstract UrlConfig getUrlConfig();
}
