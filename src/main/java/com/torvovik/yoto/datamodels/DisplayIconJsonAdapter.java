/*
 * Moshi adapter between DisplayIcon and a JSON object with a "new" key. fromJson records in a bit
 * mask whether the key appeared. If it did, the public constructor receives the value. If not, a
 * synthetic constructor taking the mask is looked up once by reflection, cached in constructorRef
 * and called, so that DisplayIcon applies its own default. Any throwable from the reader or from
 * reflection is rethrown as is through sneakyThrow, and toJson always writes the key.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Constructor;

public final class DisplayIconJsonAdapter extends JsonAdapter<DisplayIcon> {
    private final JsonReader.Options options;
    /**
     * The adapter is built for the boxed Boolean class, so the value it reads can be null.
     */
    private final JsonAdapter<Boolean> newAdapter;
    /**
     * Lazily filled cache for the reflective constructor. It is volatile so that a constructor
     * stored by one thread is seen by others; a race between threads only repeats the lookup.
     */
    private volatile Constructor<DisplayIcon> constructorRef;

    @Override
    public DisplayIcon fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // All bits set means every parameter is still unset; bit 0 stands for "new".
            int mask = -1;
            Boolean new_ = null;

            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        new_ = (Boolean)this.newAdapter.fromJson(reader);
                        // Clearing bit 0 turns -1 into -2. This happens even when the value is
                        // null, so an explicit null is passed through instead of being replaced by
                        // the default.
                        mask &= -2;
                }
            }

            reader.endObject();
            // A mask of -2 means "new" was present: {"new":true} takes this branch, while {}
            // leaves the mask at -1 and goes to the reflective path.
            if (mask == -2) {
                return new DisplayIcon(new_);
            } else {
                Constructor<DisplayIcon> localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // The parameter types are the field, then the int mask, then the marker class,
                    // which is the layout of a Kotlin default-argument constructor.
                    localConstructor = DisplayIcon.class.getDeclaredConstructor(new Class[]{Boolean.class, Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER});

                    this.constructorRef = localConstructor;

                    Intrinsics.checkNotNullExpressionValue(localConstructor,
                            "DisplayIcon::class.java.\u2026his.constructorRef = it }");
                }

                // Passing mask -1 leaves bit 0 set, which tells the constructor to use its default
                // for "new". The trailing null fills the marker slot.
                Object instance = localConstructor.newInstance(new Object[]{new_, Integer.valueOf(mask), null});

                Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
                return (DisplayIcon)instance;
            }
        } catch (Throwable thrown) {
            // This catches everything, including IOException and reflection failures such as
            // NoSuchMethodException, and rethrows each one unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, DisplayIcon value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("new");
            // isNew is written under the JSON key "new", the same key fromJson reads.
            this.newAdapter.toJson(writer, value_.isNew());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        byte capacity = 33;
        StringBuilder builder = new StringBuilder(capacity);
        builder = builder.append("GeneratedJsonAdapter(");
        String result = builder.append("DisplayIcon").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    public DisplayIconJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of(new String[]{"new"});
        Intrinsics.checkNotNullExpressionValue(options, "of(\"new\")");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "new");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Boolean::c\u2026tType, emptySet(), \"new\")");
        this.newAdapter = adapter;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type exists only so callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
