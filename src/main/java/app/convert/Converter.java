package app.convert;

import zj.i_2;

public interface Converter<T, V> {
    /**
     * Converts t to V, with the related property passed alongside.
     */
    V convert(T t, i_2<?> property);
}
