/*
 * Converts a PreferencesResponse to and from a one-key JSON object whose "preferences" value goes
 * through the Preferences adapter. While reading, fromJson records in a bit mask whether the key
 * was seen. If it was, the plain one-argument constructor is called; if not, a constructor that
 * takes a defaults mask is found once by reflection, cached and used instead. Any throwable raised
 * on the way is rethrown as is.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesResponseJsonAdapter extends JsonAdapter<PreferencesResponse> {
    private final Options options;

    private final JsonAdapter<Preferences> preferencesAdapter;

    /**
     * Filled lazily on the first read that lacks the key. It is volatile so a reference stored by
     * one thread is seen by others, and two threads racing here only repeat the same lookup.
     */
    private volatile Constructor<PreferencesResponse> constructorRef;

    public PreferencesResponseJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Options of = Options.of("preferences");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"preferences\")");
        this.options = of;
        JsonAdapter<Preferences> adapter = moshi.adapter(Preferences.class, SetsKt.emptySet(), "preferences");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Preference…mptySet(), \"preferences\")");
        this.preferencesAdapter = adapter;
    }

    @Override
    public String toString() {
        String sb = "GeneratedJsonAdapter(" + "PreferencesResponse" + ')';
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).…builderAction).toString()");
        return sb;
    }

    @Override
    public void toJson(JsonWriter writer, PreferencesResponse value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // Writes the single "preferences" key; a null from getPreferences is still handed to
            // the Preferences adapter.
            writer.beginObject();
            writer.name("preferences");
            this.preferencesAdapter.toJson(writer, value_.getPreferences());
            writer.endObject();
        }
    }

    @Override
    public PreferencesResponse fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            PreferencesResponse value_;
            // All bits start set, meaning every parameter takes its default; bit 0 stands for
            // preferences.
            int mask0 = -1;
            Preferences preferences = null;

            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        preferences = this.preferencesAdapter.fromJson(reader);
                        // Clearing bit 0 turns -1 into -2. This happens whatever the adapter
                        // returned, so a null it returns is passed to the constructor as null and
                        // the default is not used.
                        mask0 &= ~1;
                        break;
                    default:
                        break;
                }
            }

            reader.endObject();
            // -2 means the key was seen, so the plain constructor takes the value without
            // reflection. With a single parameter, the mask can only be -1 or -2 at this point.
            if (mask0 == -2) {
                value_ = new PreferencesResponse(preferences);
                return value_;
            } else {
                // Missing values are filled in by the synthetic defaults constructor
                Constructor<PreferencesResponse> localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // Looks up the constructor that takes a Preferences, an int mask and the
                    // marker type. This only succeeds if PreferencesResponse declares such a
                    // constructor; otherwise NoSuchMethodException leaves through rethrow.
                    localConstructor = PreferencesResponse.class.getDeclaredConstructor(Preferences.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "PreferencesResponse::cla…his.constructorRef = it }");
                }

                // For an input of {}, the call receives (null, -1, null). Bit 0 of -1 is set, so
                // the constructor puts its own default in place of preferences.
                Object instance = localConstructor.newInstance(preferences, mask0, (Object) null);
                Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst…torMarker */ null\n      )");
                return (PreferencesResponse) instance;
            }
        } catch (Throwable thrown) {
            // rethrow is declared to return RuntimeException so this line can be written as a
            // throw and the compiler sees the branch end; the call itself never returns. Checked
            // exceptions such as IOException or InvocationTargetException leave fromJson exactly
            // as they were thrown.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check is performed, and the original throwable is thrown
        // even when it is a checked type that fromJson does not declare.
        throw (T) thrown;
    }
}
