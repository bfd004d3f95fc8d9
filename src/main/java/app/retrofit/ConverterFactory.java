/*
 * Retrofit converter factory for scalar types. Request values of String, Boolean, Character or any
 * numeric type, primitive or boxed, are sent as plain text. Response bodies of these types go to
 * the matching singleton parser. For any other type both methods return null, which lets Retrofit
 * try the next registered factory. Types are matched by identity, so a type such as List<String>
 * never matches.
 */
package app.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class ConverterFactory extends Converter.Factory {
    private ConverterFactory() {
    }

    /**
     * Each call makes a new instance; the factory holds no state.
     */
    public static ConverterFactory create() {
        return new ConverterFactory();
    }

    @Override // retrofit2.Converter.Factory
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Every supported type shares the one ToStringConverter, which uses String.valueOf. For
        // example, the Character 'x' is sent as the text x.
        if (type == String.class || type == Boolean.TYPE || type == Boolean.class || type == Byte.TYPE || type == Byte.class || type == Character.TYPE || type == Character.class || type == Double.TYPE || type == Double.class || type == Float.TYPE || type == Float.class || type == Integer.TYPE || type == Integer.class || type == Long.TYPE || type == Long.class || type == Short.TYPE || type == Short.class) {
            return ToStringConverter.INSTANCE;
        }
        return null;
    }

    @Override // retrofit2.Converter.Factory
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The primitive class (such as Boolean.TYPE) and its box map to the same converter,
        // because the parsers return boxed values.
        if (type == String.class) {
            return StringConverter.INSTANCE;
        }
        if (type == Boolean.class || type == Boolean.TYPE) {
            return BooleanConverter.INSTANCE;
        }
        if (type == Byte.class || type == Byte.TYPE) {
            return ByteConverter.INSTANCE;
        }
        if (type == Character.class || type == Character.TYPE) {
            return CharacterConverter.INSTANCE;
        }
        if (type == Double.class || type == Double.TYPE) {
            return DoubleConverter.INSTANCE;
        }
        if (type == Float.class || type == Float.TYPE) {
            return FloatConverter.INSTANCE;
        }
        if (type == Integer.class || type == Integer.TYPE) {
            return IntegerConverter.INSTANCE;
        }
        if (type == Long.class || type == Long.TYPE) {
            return LongConverter.INSTANCE;
        }
        if (type == Short.class || type == Short.TYPE) {
            return ShortConverter.INSTANCE;
        }
        return null;
    }
}
