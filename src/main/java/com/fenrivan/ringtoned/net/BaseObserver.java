package com.fenrivan.ringtoned.net;

import androidx.lifecycle.Observer;

import com.github.leonardoxh.livedatacalladapter.Resource;

/**
 * Hands the payload to callback when present, otherwise passes any error to onError. A null
 * Resource, or one holding neither, is ignored.
 */
public abstract class BaseObserver<R> implements Observer<Resource<R>>{
    public abstract void callback(R response);
    @Override
    public void onChanged(Resource<R> rResource) {
        if (rResource != null){
            R response = rResource.getResource();
            if (response != null) {
                callback(response);
            } else {
                Throwable throwable = rResource.getError();
                if (throwable != null){
                    onError(throwable);
                }
            }
        }
    }

    protected void onError(Throwable error) {
    }
}
