package com.zalderio.basebusiness.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A generic type built at run time, such as List&lt;T&gt; for a T known only then, for Gson.
 */
public class ParameterizeTypeImpl implements ParameterizedType {

    private final Class<?> raw;
    private final Type[] args;

    private ParameterizeTypeImpl(Class<?> raw, Type[] args) {
        this.raw = raw;
        this.args = args;
    }

    /**
     * For example get(ArrayList.class, String.class) is ArrayList&lt;String&gt;.
     */
    public static Type get(Class<?> raw, Type... args) {
        return new ParameterizeTypeImpl(raw, args);
    }

    @Override
    public Type[] getActualTypeArguments() {
        return args.clone();
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
