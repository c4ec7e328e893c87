/*
 * Converts CardConfig values to and from JSON objects with the names "autoadvance", "onlineOnly",
 * "resumeTimeout" and "shuffle". The constructor gets one delegate adapter per property type from
 * the Moshi instance, and fromJson and toJson reuse those delegates on every call. fromJson reads
 * the object once and uses a bit mask to record which properties appeared. If all four appeared it
 * calls the four-argument constructor; otherwise it calls a reflective constructor that receives
 * the mask. toJson writes all four names in a fixed order. After construction, only constructorRef
 * changes: the first parse that misses a property fills it, and later parses reuse it.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class CardConfigJsonAdapter extends JsonAdapter<CardConfig> {
    /**
     * Name table for selectName. A name's position in the array is its case number in fromJson and
     * also the mask bit it clears, so reordering the array means renumbering both.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> autoadvanceAdapter;

    private final JsonAdapter<Boolean> onlineOnlyAdapter;

    private final JsonAdapter<Integer> resumeTimeoutAdapter;

    private final JsonAdapter<List<Shuffle>> shuffleAdapter;

    /**
     * Filled on first use. It is volatile so a value stored by one thread is visible to others; if
     * two threads do the first lookup at once, each does the reflection and the last store is
     * kept.
     */
    private volatile Constructor<CardConfig> constructorRef;

    public CardConfigJsonAdapter(Moshi moshi) {
        // Throws at once if moshi is null. The expression checks after each lookup throw in the
        // same way if Moshi returned null.
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of(new String[] { "autoadvance", "onlineOnly", "resumeTimeout", "shuffle" });
        Intrinsics.checkNotNullExpressionValue(options, "of(\"autoadvance\", \"onlin…esumeTimeout\", \"shuffle\")");
        this.options = options;
        JsonAdapter<String> autoadvanceAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "autoadvance");
        Intrinsics.checkNotNullExpressionValue(autoadvanceAdapter, "moshi.adapter(String::cl…mptySet(), \"autoadvance\")");
        this.autoadvanceAdapter = autoadvanceAdapter;
        // Requested for the primitive boolean type, unlike resumeTimeout's boxed Integer. fromJson
        // still checks the decoded value for null itself.
        JsonAdapter<Boolean> onlineOnlyAdapter = moshi.adapter(boolean.class, SetsKt.emptySet(), "onlineOnly");
        Intrinsics.checkNotNullExpressionValue(onlineOnlyAdapter, "moshi.adapter(Boolean::c…et(),\n      \"onlineOnly\")");
        this.onlineOnlyAdapter = onlineOnlyAdapter;
        JsonAdapter<Integer> resumeTimeoutAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "resumeTimeout");
        Intrinsics.checkNotNullExpressionValue(resumeTimeoutAdapter, "moshi.adapter(Int::class…tySet(), \"resumeTimeout\")");
        this.resumeTimeoutAdapter = resumeTimeoutAdapter;
        JsonAdapter<List<Shuffle>> shuffleAdapter = moshi.adapter(Types.newParameterizedType(List.class, Shuffle.class), SetsKt.emptySet(), "shuffle");
        Intrinsics.checkNotNullExpressionValue(shuffleAdapter, "moshi.adapter(Types.newP…tySet(),\n      \"shuffle\")");
        this.shuffleAdapter = shuffleAdapter;
    }

    @Override
    public CardConfig fromJson(JsonReader reader) {
        try {
            int mask;
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Starts as a non-null false so both constructor paths always have a Boolean to unbox
            // or pass, even when onlineOnly never appears.
            Boolean onlineOnly = Boolean.valueOf(false);
            reader.beginObject();
            String autoAdvance = null;
            Integer resumeTimeout = null;
            List<Shuffle> shuffle = null;
            // A cleared bit marks a property that was read; set bits let the synthetic constructor use defaults.
            mask = -1;
            while (reader.hasNext()) {
                // selectName returns the matching index in options, or -1 for a name not in the
                // table. If a name repeats, the later value overwrites the earlier one.
                switch (reader.selectName(this.options)) {
                    // An unknown name is skipped together with its whole value, nested objects
                    // included, so extra fields never fail the parse.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    case 0:
                        autoAdvance = this.autoadvanceAdapter.fromJson(reader);
                        // -2 is ~1, so this clears bit 0. An explicit JSON null for this nullable
                        // String still counts as read.
                        mask &= (int)-2L;
                        continue;
                    case 1:
                        onlineOnly = this.onlineOnlyAdapter.fromJson(reader);
                        // A JSON null here is rejected with a JsonDataException that names the
                        // property and the reader's path, instead of being treated as absent.
                        if (onlineOnly == null) {
                            JsonDataException exception = Util.unexpectedNull("onlineOnly", "onlineOnly", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"onlineOn…    \"onlineOnly\", reader)");
                            throw exception;
                        }
                        mask &= (int)-3L;
                        continue;
                    case 2:
                        resumeTimeout = this.resumeTimeoutAdapter.fromJson(reader);
                        // -5 is ~4 (bit 2). A null resumeTimeout is accepted and still clears the
                        // bit.
                        mask &= (int)-5L;
                        continue;
                    case 3:
                        shuffle = this.shuffleAdapter.fromJson(reader);
                        // -9 is ~8 (bit 3), the last of the four bits.
                        mask &= (int)-9L;
                        continue;
                }
            }
            reader.endObject();
            // With all four bits cleared, the mask is -1 & ~15 = -16. For example,
            // {"autoadvance":"x","onlineOnly":true,"resumeTimeout":5,"shuffle":[]} takes this
            // branch, while leaving out only shuffle gives -8 and takes the reflective branch.
            if (mask == -16) {
                return new CardConfig(autoAdvance, onlineOnly
                        .booleanValue(), resumeTimeout, shuffle);
            } else {
                Constructor<CardConfig> localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // The parameter list is the four property types followed by int and the marker
                    // type. If it stops matching CardConfig, getDeclaredConstructor throws
                    // NoSuchMethodException, and the catch below rethrows it.
                    localConstructor = CardConfig.class.getDeclaredConstructor(new Class[] { String.class, boolean.class, Integer.class, List.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER });
                    this.constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "CardConfig::class.java.g…his.constructorRef = it }");
                }
                // onlineOnly is passed boxed, and reflection unboxes it for the boolean parameter.
                // The trailing null fills the marker slot.
                CardConfig result = localConstructor.newInstance(new Object[] { autoAdvance, onlineOnly, resumeTimeout, shuffle, Integer.valueOf(mask), null });
                Intrinsics.checkNotNullExpressionValue(result, "localConstructor.newInst…torMarker */ null\n      )");
                return result;
            }
        } catch (Throwable thrown) {
            // Every failure is rethrown unchanged, including JsonDataException and checked
            // reflection exceptions. The throw keyword only satisfies the compiler, because
            // sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, CardConfig value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("autoadvance");
            this.autoadvanceAdapter.toJson(writer, value_.getAutoAdvance());
            writer.name("onlineOnly");
            this.onlineOnlyAdapter.toJson(writer, Boolean.valueOf(value_.getOnlineOnly()));
            writer.name("resumeTimeout");
            // A null resumeTimeout is handed to the delegate as null; whether the name is then
            // kept depends on the writer's serializeNulls setting.
            this.resumeTimeoutAdapter.toJson(writer, value_.getResumeTimeout());
            writer.name("shuffle");
            this.shuffleAdapter.toJson(writer, value_.getShuffle());
            writer.endObject();
        } else {
            // Null is refused here rather than written. A null-tolerant adapter has to wrap this
            // one.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        // The capacity 32 is exactly the length of "GeneratedJsonAdapter(CardConfig)": 21 + 10 + 1
        // characters.
        StringBuilder stringBuilder = new StringBuilder(32);
        stringBuilder.append("GeneratedJsonAdapter(");
        stringBuilder.append("CardConfig");
        stringBuilder.append(')');
        String str = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
        return str;
    }

    // Rethrows checked exceptions (e.g. from reflection) without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails at run time; it only keeps the compiler from
        // requiring checked exceptions to be declared.
        throw (T) thrown;
    }
}
