package retrofit2.a.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

/**
 * Convert Java object to {@link RequestBody} type.
 * <p>
 * A {@linkplain Converter converter} for converting a class type
 * object instances to {@link RequestBody}
 */
final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * Declares UTF-8 explicitly because the writer below always encodes with UTF-8, and the header
     * must agree with the bytes.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    /**
     * A class constructor to create a new instance of {@link GsonRequestBodyConverter}.
     *
     * @param gson A {@link Gson} that a gson object to deal with JSON.
     * @param adapter A instance of {@link TypeAdapter}
     */
    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    /**
     * Convert Java object to {@link RequestBody} type.
     *
     * @param value A instance of a generic type.
     * @return A instance of {@link RequestBody}
     *
     */
    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        // The charset is fixed here rather than taken from the platform default, so the body bytes
        // match the declared media type on every device.
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        com.google.gson.stream.JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the writer chain into the buffer; reading the buffer before this could
        // yield missing or truncated JSON.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
