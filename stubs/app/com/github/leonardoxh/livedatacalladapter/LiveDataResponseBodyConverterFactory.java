// Stand-in for LiveDataResponseBodyConverterFactory of the retrofit2 LiveData call adapter
// (com.github.leonardoxh.livedatacalladapter; not served here): converts a body declared as Resource<T> with the next
// converter that handles T (e.g. Gson) and wraps the result.
package com.github.leonardoxh.livedatacalladapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class LiveDataResponseBodyConverterFactory extends Converter.Factory {

    public static LiveDataResponseBodyConverterFactory create() {
        return new LiveDataResponseBodyConverterFactory();
    }

    private LiveDataResponseBodyConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (!(type instanceof ParameterizedType) || getRawType(type) != Resource.class) return null;
        Converter<ResponseBody, Object> delegate = retrofit.nextResponseBodyConverter(
                this, getParameterUpperBound(0, (ParameterizedType) type), annotations);
        return body -> Resource.success(delegate.convert(body));
    }
}
