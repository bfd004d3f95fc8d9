/*
 * Builds a string key from a class, an optional qualifier and a scope qualifier.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import org.koin.core.qualifier.Qualifier;

import org.koin.ext.KClassExtKt;

public final class KeyFactory {

    public static final String createKey(KClass<?> clazz, Qualifier qualifier, Qualifier scopeQualifier) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(scopeQualifier, "scopeQualifier");
        String qualifierValue = qualifier == null ? null : qualifier.getValue();
        if (qualifierValue == null) {
            qualifierValue = "";
        }
        // The three parts are joined with ':'; a null qualifier or value becomes empty, giving the
        // full class name, "::", and then the scope qualifier's toString.
        return KClassExtKt.getFullName(clazz) + ':' + qualifierValue + ':' + scopeQualifier;
    }
}
