// Stand-in for Resource of the retrofit2 LiveData call adapter (com.github.leonardoxh.livedatacalladapter; not served
// here): the outcome of one call, either the converted body or the error that ended it.
package com.github.leonardoxh.livedatacalladapter;

public final class Resource<T> {
    private final T resource;
    private final Throwable error;

    private Resource(T resource, Throwable error) {
        this.resource = resource;
        this.error = error;
    }

    static <T> Resource<T> success(T resource) {
        return new Resource<>(resource, null);
    }

    static <T> Resource<T> error(Throwable error) {
        return new Resource<>(null, error);
    }

    public T getResource() {
        return resource;
    }

    public Throwable getError() {
        return error;
    }
}
