package retrofit2.a.a;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Convert {@link ResponseBody} type to Java object.
 * <p>
 * A {@linkplain Converter converter} for {@link ResponseBody} type.
 */
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    /**
     * A converter is created with a GSON instance and a {@link TypeAdapter}.
     *
     * @param gson A {@link Gson} that a gson object to deal with JSON.
     * @param adapter A {@link TypeAdapter}
     */
    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    /**
     * Convert {@link ResponseBody} type to Java object. The body is always closed.
     *
     * @param value The response body to read.
     * @return The decoded object.
     * @throws JsonIOException if the JSON document was not fully consumed
     */
    @Override public T convert(ResponseBody value) throws IOException {
        // The char stream decodes using the body's declared charset, so the reader sees text
        // rather than raw bytes.
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            T result = adapter.read(jsonReader);
            // Rejects trailing content after one complete value, so input like "{}{}" or "1 2"
            // fails instead of silently returning the first value.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // Runs on success and on every failure path, so the connection's body is released even
            // when parsing throws.
            value.close();
        }
    }
}
