/*
 * describe yields the instance's full Kotlin class name, an at sign and its decimal hash code;
 * typeOf wraps that runtime class in a Koin TypeQualifier.
 */
package di.koin;

import org.koin.core.qualifier.TypeQualifier;

import kotlin.jvm.internal.Reflection;

public final class InstanceUtilsKt {
    public static final <T> String describe(T instance) {
        return org.koin.ext.KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(instance.getClass())) + "@" + instance.hashCode();
    }

    public static final <T> TypeQualifier typeOf(T instance) {
        return new TypeQualifier(Reflection.getOrCreateKotlinClass(instance.getClass()));
    }
}
