package di.koin;

import sf.d_2;

import sj.s_2;

public final class InstanceUtilsKt {
    public static final <T> String describe(T instance) {
        // Gives a readable label made of type name plus "@" and hash code, used to tell instances
        // apart.
        return xf.a_2.a(s_2.b(instance.getClass())) + "@" + instance.hashCode();
    }

    public static final <T> d_2 typeOf(T instance) {
        // Wraps the runtime class, so subclasses give their own type and not the declared T.
        return new d_2(s_2.b(instance.getClass()));
    }
}
