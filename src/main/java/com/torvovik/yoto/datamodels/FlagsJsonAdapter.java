/*
 * Reads and writes a Flags object as a JSON object with one optional boolean key, sharingOn.
 * fromJson collects the value and records in a bit mask whether the key appeared. When the key
 * appeared it calls the one-argument constructor; when it did not, it calls a reflective
 * constructor that takes the mask, so Flags can fill in its own default. That constructor is
 * looked up on first need and cached in a volatile field shared by all calls on this adapter.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Constructor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class FlagsJsonAdapter extends JsonAdapter<Flags> {
    private final @NotNull JsonReader.Options options;

    private final
    @NotNull JsonAdapter<Boolean> nullableBooleanAdapter;

    /**
     * Filled on first use and then reused. Two threads racing here only repeat the lookup and
     * store equivalent constructors, and volatile makes the stored value visible to later calls.
     */
    private volatile
    @Nullable Constructor<Flags> constructorRef;

    public
    FlagsJsonAdapter(
            @NotNull Moshi moshi
    ) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("sharingOn");
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "sharingOn");
    }

    @Nullable
    @Override
    public Flags fromJson(
            JsonReader reader
    ) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            Boolean sharingOn = null;
            // Each bit still set marks a constructor parameter left to its default value
            int mask = -1;
            while (reader.hasNext()) {
                // selectName returns the key's index in options, or -1 for any other key, whose
                // name and value are then skipped. A repeated key overwrites the earlier value.
                switch (reader.selectName(this.options)) {
                    case -1: {
                        reader.skipName();
                        reader.skipValue();
                        break;
                    }
                    case 0: {
                        mask &= -2;
                        sharingOn = this.nullableBooleanAdapter.fromJson(reader);
                        break;
                    }
                }
            }

            reader.endObject();
            // When the key is present, even as null, the mask is exactly -2, so {"sharingOn":true}
            // becomes new Flags(true) without reflection. An empty object {} leaves the mask at -1
            // and falls through.
            if (mask == -2) {
                return new Flags(sharingOn);
            }
            Constructor<Flags> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameters are the Boolean, the int mask and the marker type. Passing the
                // mask with bit 0 set is what selects the default for sharingOn.
                constructor = Flags.class.getDeclaredConstructor(Boolean.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "Flags::class.java.getDec…his.constructorRef = it }");
            }
            Object instance = constructor.newInstance(sharingOn, mask, null);
            Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst…torMarker */ null\n      )");
            return (Flags) instance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, Flags flags) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (flags == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("sharingOn");
        this.nullableBooleanAdapter.toJson(writer, flags.getSharingOn());
        writer.endObject();
    }

    @Override
    @NotNull
    public String toString() {
        return "GeneratedJsonAdapter(" + "Flags" + ')';
    }

    // Rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is rethrown unwrapped, including
        // IOException and JsonDataException. The RuntimeException return type only lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
