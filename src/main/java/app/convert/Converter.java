/*
 * Contract for turning a value of type T into V, given the Kotlin property it belongs to.
 */
package app.convert;

import kotlin.reflect.KProperty;

public interface Converter<T, V> {
    V convert(T t, KProperty<?> property);
}
