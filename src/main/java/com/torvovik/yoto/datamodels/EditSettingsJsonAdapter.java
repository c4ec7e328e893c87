/*
 * Moshi adapter between EditSettings and a JSON object with "autoOverlayLabels" and
 * "transcodeAudioUploads" keys. fromJson tracks in a bit mask which keys appeared. When both did,
 * it calls the two-argument constructor. Otherwise it looks up a synthetic constructor that takes
 * the mask, caches it and calls it, so EditSettings fills in its own defaults for the absent keys.
 * Throwables from reading or reflection are rethrown unchanged through sneakyThrow, and toJson
 * always writes both keys.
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

public final class EditSettingsJsonAdapter extends JsonAdapter<EditSettings> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> autoOverlayLabelsAdapter;
    private final JsonAdapter<Boolean> transcodeAudioUploadsAdapter;
    /**
     * Lazily cached reflective constructor. It is volatile so the stored reference is visible
     * across threads; a race between threads only repeats the lookup.
     */
    private volatile Constructor<EditSettings> constructorRef;

    @Override
    public EditSettings fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Bit 0 stands for autoOverlayLabels and bit 1 for transcodeAudioUploads; a set bit
            // means that value was not read.
            int mask = -1;
            String autoOverlayLabels = null;
            Boolean transcodeAudioUploads = null;

            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        autoOverlayLabels = this.autoOverlayLabelsAdapter.fromJson(reader);
                        // Bits are cleared even for a JSON null, so an explicit null reaches the
                        // constructor instead of the default.
                        mask &= -2;
                        break;
                    case 1:
                        transcodeAudioUploads = (Boolean)this.transcodeAudioUploadsAdapter.fromJson(reader);
                        // Masking with -3 clears bit 1: with only this key present, the mask
                        // becomes -1 & -3 = -3.
                        mask &= -3;
                }
            }

            reader.endObject();
            // A mask of -4 means both bits are clear (-1 & -2 & -3 = -4). With only
            // autoOverlayLabels present the mask is -2, bit 1 stays set, and the reflective path
            // supplies the default for transcodeAudioUploads.
            if (mask == -4) {
                return new EditSettings(autoOverlayLabels, transcodeAudioUploads);
            } else {
                Constructor<EditSettings> localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // The parameter types are the two field types, then the int mask, then the
                    // marker class, which is the layout of a Kotlin default-argument constructor.
                    localConstructor = EditSettings.class.getDeclaredConstructor(new Class[]{String.class, Boolean.class,
                            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});

                    this.constructorRef = localConstructor;

                    Intrinsics.checkNotNullExpressionValue(localConstructor,
                            "EditSettings::class.java\u2026his.constructorRef = it }");
                }

                // The arguments follow that parameter order, and the final null fills the marker
                // slot.
                Object instance = localConstructor.newInstance(new Object[]{autoOverlayLabels, transcodeAudioUploads, Integer.valueOf(mask), null});

                Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
                return (EditSettings)instance;
            }
        } catch (Throwable thrown) {
            // Everything thrown inside the try, IOException and reflection failures alike, leaves
            // unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, EditSettings value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("autoOverlayLabels");
            this.autoOverlayLabelsAdapter.toJson(writer, value_.getAutoOverlayLabels());
            writer.name("transcodeAudioUploads");
            this.transcodeAudioUploadsAdapter.toJson(writer, value_.getTranscodeAudioUploads());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // This is only the starting buffer size; the text is always
        // GeneratedJsonAdapter(EditSettings).
        byte capacity = 34;
        StringBuilder builder = new StringBuilder(capacity);
        builder = builder.append("GeneratedJsonAdapter(");
        String result = builder.append("EditSettings").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    public EditSettingsJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of(new String[]{"autoOverlayLabels", "transcodeAudioUploads"});

        Intrinsics.checkNotNullExpressionValue(options,
                "of(\"autoOverlayLabels\",\n\u2026 \"transcodeAudioUploads\")");

        this.options = options;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "autoOverlayLabels");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026t(), \"autoOverlayLabels\")");
        this.autoOverlayLabelsAdapter = adapter;
        // Using the boxed Boolean.class lets this setting be read as null, unlike the primitive
        // boolean adapter used elsewhere.
        adapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "transcodeAudioUploads");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Boolean::c\u2026 \"transcodeAudioUploads\")");
        this.transcodeAudioUploadsAdapter = adapter;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original throwable is rethrown. The
        // RuntimeException return type exists only for the throw sneakyThrow(...) call sites.
        throw (T) thrown;
    }
}
