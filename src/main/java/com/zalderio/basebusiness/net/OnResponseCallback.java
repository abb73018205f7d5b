package com.zalderio.basebusiness.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives the outcome of an HttpService request on the main thread: onStart first, onSuccess with
 * the reply's data parsed into T when the request succeeded, and onFinish always last.
 * <p>
 * The no-argument constructor takes T from the subclass's declaration, e.g.
 * {@code new OnResponseCallback<List<AdsData>>() {...}} parses into List&lt;AdsData&gt;; a raw
 * subclass gets plain Gson values (maps, lists, numbers, strings). The other constructor names the
 * type to parse into.
 */
public abstract class OnResponseCallback<T> {

    private final Type type;

    public OnResponseCallback() {
        Type superclass = getClass().getGenericSuperclass();
        type = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    public OnResponseCallback(Type type) {
        this.type = type;
    }

    /**
     * The type the reply's data is parsed into.
     */
    public Type getType() {
        return type;
    }

    public void onStart() {
    }

    public abstract void onSuccess(T data);

    public void onFinish(boolean success, ResponseStatus status) {
    }
}
