// Stand-in for the obvavo host framework's ObjEmptySafety (its maker's code, not served by any
// registry): a mutable holder of a possibly null value.
package com.obvavo.core.tool;

import java.util.function.Consumer;
import java.util.function.Function;

public class ObjEmptySafety<T> {
    private volatile T value;

    public static <T> ObjEmptySafety<T> createEmpty() {
        return new ObjEmptySafety<>();
    }

    public static <T> ObjEmptySafety<T> ofNullable(T value) {
        return new ObjEmptySafety<T>().set(value);
    }

    public ObjEmptySafety<T> set(T value) {
        this.value = value;
        return this;
    }

    public T get() {
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public <R> ObjEmptySafety<R> map(Function<? super T, ? extends R> mapper) {
        return ofNullable(value == null ? null : mapper.apply(value));
    }

    public T orElse(T other) {
        return value == null ? other : value;
    }

    public ObjEmptySafety<T> ifPresent(Consumer<? super T> action) {
        T current = value;
        if (current != null) {
            action.accept(current);
        }
        return this;
    }

    public ObjEmptySafety<T> ifNotPresent(Runnable action) {
        if (value == null) {
            action.run();
        }
        return this;
    }

    /** Hands this holder to action when it is empty, so that action can fill it. */
    public ObjEmptySafety<T> ifNotPresent(Consumer<ObjEmptySafety<T>> action) {
        if (value == null) {
            action.accept(this);
        }
        return this;
    }
}
