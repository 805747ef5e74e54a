package retrofit2.a.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter.Factory converter factory} which uses GSON to serialize instances of
 * class objects to an JSON and then create an instance of class from a JSON.
 */
public final class GsonConverterFactory extends Converter.Factory {
    /**
     * Create an instance using a default {@link Gson} instance for conversion. Encoding to JSON
     * will use UTF-8.
     *
     * @return A {@link GsonConverterFactory}
     */
    public static GsonConverterFactory create() {
        // A fresh Gson with default settings is built on every call, so instances made this way
        // share no adapters or configuration.
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion. Encoding to JSON will use UTF-8.
     *
     * @param gson The {@link Gson} instance to use.
     * @return A {@link GsonConverterFactory}
     * @throws NullPointerException if {@code gson} is null
     */
    public static GsonConverterFactory create(Gson gson) {
        // Checked here so a null Gson fails at setup time rather than later on the first
        // conversion.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    /**
     * A class constructor to create a new instance of {@link GsonConverterFactory}.
     *
     * @param gson A instance of {@link Gson}
     */
    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Returns a {@linkplain Converter converter} for deserialization.
     *
     * @param type A type reference.
     * @param methodAnnotations The annotations of the method.
     * @param retrofit The {@link Retrofit} instance.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
            Annotation[] methodAnnotations,
            Retrofit retrofit) {
        // The adapter is resolved once per call site type, so every converter built here reuses it
        // instead of looking it up per request.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    /**
     * Returns a {@linkplain Converter converter} for serialization.
     *
     * @param type A type reference.
     * @param parameterAnnotations The annotations of the parameter.
     * @param methodAnnotations The annotations of the method.
     * @param retrofit The {@link Retrofit} instance.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                        Annotation[] parameterAnnotations,
                                                        Annotation[] methodAnnotations, Retrofit retrofit) {
        // Same lookup as for responses; the returned converter writes with this adapter, not with
        // Gson's default reflection for the runtime class.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
