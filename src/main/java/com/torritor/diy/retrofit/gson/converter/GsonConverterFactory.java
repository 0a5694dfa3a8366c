/*
 * Retrofit converter factory built around one Gson. A reply body is read fully to text and closed,
 * then parsed by the adapter for the wanted type. A request value is written as JSON with a UTF-8
 * JSON media type. Every parse failure surfaces as RespJsonSyntaxException carrying the raw text.
 */
package com.torritor.diy.retrofit.gson.converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter for Retrofit. A reply body that does not parse into the expected type fails with
 * RespJsonSyntaxException, which carries the body text for the failure log.
 */
public final class GsonConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson;

    public static GsonConverterFactory create(Gson gson) {
        // Rejecting null here makes a missing Gson fail at setup rather than on the first call.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return (Converter<ResponseBody, Object>) body -> {
            String text;
            try {
                // Reading into a string first keeps the text for the error, and finally closes the
                // body even if reading throws.
                text = body.string();
            } finally {
                body.close();
            }
            try {
                return adapter.fromJson(text);
            } catch (JsonSyntaxException | JsonIOException | IllegalStateException e) {
                throw new RespJsonSyntaxException(text, e);
            } catch (IOException e) {
                throw new RespJsonSyntaxException(text, e);
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter follows the declared parameter type, not the value's runtime class.
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return value -> RequestBody.create(MEDIA_TYPE, adapter.toJson(value));
    }
}
