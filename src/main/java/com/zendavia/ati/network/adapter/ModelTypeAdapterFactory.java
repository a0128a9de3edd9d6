/*
 * Wraps Gson's ordinary adapter for every BaseModel subtype. A model can then be read from either
 * a full JSON object or a bare id string. onSerialize runs before each full write, and
 * onDeserialize runs after each successful read.
 */
package com.zendavia.ati.network.adapter;

import com.zendavia.ati.data.model.BaseModel;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Custom type adapter factory that is responsible for serializing references to {@link BaseModel} objects as ids.
 */
public class ModelTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null for other types lets Gson try its next factory. getDelegateAdapter skips
        // this factory, so the wrapped adapter does not loop back here.
        if (BaseModel.class.isAssignableFrom(type.getRawType())) {
            TypeAdapter delegate = gson.getDelegateAdapter(this, type);
            return new BaseModelTypeAdapterDelegate(delegate, type);
        }

        return null;
    }

    static class BaseModelTypeAdapterDelegate<T extends BaseModel> extends TypeAdapter<T> {

        TypeAdapter<T> adapter;
        TypeToken<T> type;

        public BaseModelTypeAdapterDelegate(TypeAdapter<T> delegate, TypeToken<T> type) {
            this.adapter = delegate;
            this.type = type;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            if (value == null) {
                out.nullValue();
            }
            else if (value.isReferenceToId()) {
                // A reference is written as the bare id, for example "42" rather than an object,
                // and onSerialize is skipped.
                out.value(value.getId());
            } else {
                value.onSerialize();
                adapter.write(out, value);
            }
        }

        @Override
        public T read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.BEGIN_OBJECT) {
                T value = adapter.read(in);
                value.onDeserialize();

                return value;
            } else if (in.peek() == JsonToken.STRING) {
                // A bare id becomes an otherwise empty instance, built with the no-argument
                // constructor and flagged as a reference. If construction fails, the stack trace
                // is printed and null is returned after the string has been consumed.
                String id = in.nextString();

                try {
                    T value = (T) type.getRawType().newInstance();
                    value.setId(id);
                    value.setReferenceToId(true);
                    value.onDeserialize();

                    return value;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Any other token is expected to be JSON null.
                in.nextNull();
            }

            return null;
        }
    }

}
