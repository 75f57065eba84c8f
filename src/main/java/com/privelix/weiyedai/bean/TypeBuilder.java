/*
 * Each builder holds a raw class and the type arguments collected for it; beginSubType opens a
 * child linked to its parent, endSubType builds that child and appends it to the parent's
 * arguments, and build turns the current level into a Type. For example,
 * newInstance(ResultBean.class).beginSubType(List.class).addTypeParam(X.class).endSubType().build()
 * yields ResultBean<List<X>>.
 */
package com.privelix.weiyedai.bean;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a generic Type such as ResultBean<List<X>> for Gson, one level per beginSubType/endSubType.
 */
public class TypeBuilder {

    private final TypeBuilder parent;
    private final Class<?> raw;
    private final List<Type> args = new ArrayList<>();

    private TypeBuilder(Class<?> raw, TypeBuilder parent) {
        this.raw = raw;
        this.parent = parent;
    }

    public static TypeBuilder newInstance(Class<?> raw) {
        return new TypeBuilder(raw, null);
    }

    public TypeBuilder addTypeParam(Type type) {
        args.add(type);
        return this;
    }

    public TypeBuilder beginSubType(Class<?> raw) {
        return new TypeBuilder(raw, this);
    }

    public TypeBuilder endSubType() {
        // Call only on a builder made by beginSubType; on the root builder parent is null and this
        // throws NullPointerException.
        parent.args.add(build());
        return parent;
    }

    public Type build() {
        // With no arguments the raw class is returned as is, so a sub type closed without
        // addTypeParam becomes a plain class argument.
        if (args.isEmpty()) {
            return raw;
        }
        return TypeToken.getParameterized(raw, args.toArray(new Type[0])).getType();
    }
}
