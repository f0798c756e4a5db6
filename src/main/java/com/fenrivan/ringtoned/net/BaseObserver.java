/*
 * Adapts LiveData Resource updates to two hooks: callback gets a non-null result, and otherwise
 * onError gets the error if one is set. A null Resource, or one with neither, is dropped, and
 * onError does nothing unless overridden.
 */
package com.fenrivan.ringtoned.net;

import androidx.lifecycle.Observer;

import com.github.leonardoxh.livedatacalladapter.Resource;

public abstract class BaseObserver<R> implements Observer<Resource<R>>{
    public abstract void callback(R response);
    @Override
    public void onChanged(Resource<R> resource) {
        if (resource != null){
            R response = resource.getResource();
            if (response != null) {
                callback(response);
            } else {
                Throwable throwable = resource.getError();
                if (throwable != null){
                    onError(throwable);
                }
            }
        }
    }

    protected void onError(Throwable error) {
    }
}
