// Stand-in for LiveDataCallAdapterFactory of the retrofit2 LiveData call adapter
// (com.github.leonardoxh.livedatacalladapter; not served here), over androidx LiveData: a service method returning
// LiveData<Resource<T>> enqueues its call when invoked; the LiveData then gets the body, or an error Resource for an
// HTTP error status, an empty body or a transport/conversion failure.
package com.github.leonardoxh.livedatacalladapter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Retrofit gets null for any return type other than LiveData, so it can try its other adapter
 * factories, and an exception for LiveData not typed as LiveData<Resource<T>>. A successful
 * response is posted only when the body holds a non-null resource; otherwise it becomes an error
 * Resource.
 */
public final class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    public static LiveDataCallAdapterFactory create() {
        return new LiveDataCallAdapterFactory();
    }

    private LiveDataCallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class) return null;
        Type resourceType = returnType instanceof ParameterizedType
                ? getParameterUpperBound(0, (ParameterizedType) returnType) : null;
        if (!(resourceType instanceof ParameterizedType) || getRawType(resourceType) != Resource.class) {
            throw new IllegalArgumentException("LiveData must be declared as LiveData<Resource<T>>");
        }
        return new LiveDataCallAdapter<>(resourceType);
    }

    private static final class LiveDataCallAdapter<T> implements CallAdapter<Resource<T>, LiveData<Resource<T>>> {
        private final Type responseType;

        LiveDataCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public LiveData<Resource<T>> adapt(Call<Resource<T>> call) {
            MutableLiveData<Resource<T>> data = new MutableLiveData<>();
            call.enqueue(new Callback<Resource<T>>() {
                @Override
                public void onResponse(Call<Resource<T>> call, Response<Resource<T>> response) {
                    Resource<T> body = response.body();
                    if (response.isSuccessful() && body != null && body.getResource() != null) {
                        data.postValue(body);
                    } else if (!response.isSuccessful()) {
                        data.postValue(Resource.error(new HttpException(response)));
                    } else {
                        data.postValue(Resource.error(new IOException("Empty response body")));
                    }
                }

                @Override
                public void onFailure(Call<Resource<T>> call, Throwable t) {
                    data.postValue(Resource.error(t));
                }
            });
            return data;
        }
    }
}
