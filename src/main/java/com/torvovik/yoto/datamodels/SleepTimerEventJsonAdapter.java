/*
 * Converts SleepTimerEvent to and from a JSON object with an integer "sleepTimerSeconds" and a
 * boolean "sleepTimerActive", using Moshi's primitive int and boolean adapters for the values.
 * fromJson records in a bit mask which of the two keys appeared. When both appear it calls the
 * two-argument constructor directly. Otherwise it calls a constructor found by reflection that
 * takes the mask and fills in defaults for the absent fields, and it caches that constructor in a
 * volatile field shared across calls. toJson writes both keys in a fixed order.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SleepTimerEventJsonAdapter extends JsonAdapter<SleepTimerEvent> {
  /**
   * Option indexes follow the order given to Options.of: 0 for "sleepTimerSeconds" and 1 for
   * "sleepTimerActive". The switch in fromJson depends on that order.
   */
  private final Options options;

  private final JsonAdapter<Integer> intAdapter;

  private final JsonAdapter<Boolean> booleanAdapter;

  /**
   * Filled lazily by the first read that lacks a key. Two threads racing here at worst each
   * perform the lookup and store an equivalent constructor.
   */
  private volatile Constructor<SleepTimerEvent> constructorRef;

  public SleepTimerEventJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    Options options = Options.of("sleepTimerSeconds", "sleepTimerActive");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"sleepTimerSeconds\",\n      \"sleepTimerActive\")");
    this.options = options;
    JsonAdapter intAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "sleepTimerSeconds");
    Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class\u2026     \"sleepTimerSeconds\")");
    this.intAdapter = intAdapter;
    JsonAdapter booleanAdapter = moshi.adapter(boolean.class, SetsKt.emptySet(), "sleepTimerActive");
    Intrinsics.checkNotNullExpressionValue(booleanAdapter, "moshi.adapter(Boolean::c\u2026      \"sleepTimerActive\")");
    this.booleanAdapter = booleanAdapter;
  }

  @Override
  public SleepTimerEvent fromJson(JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // Starts with all 32 bits set. Bit 0 stands for sleepTimerSeconds and bit 1 for
      // sleepTimerActive, and a bit is cleared once its key has been read.
      int mask0 = -1;
      reader.beginObject();
      // These are placeholders only. When a key is absent its mask bit stays set, and the
      // constructor call below supplies the default instead of this value.
      Integer sleepTimerSeconds = 0;
      Boolean sleepTimerActive = Boolean.FALSE;
      while (reader.hasNext()) {
        // selectName returns -1 for names not in options, so unknown keys and their values are
        // skipped. A repeated key overwrites the earlier value.
        switch (reader.selectName(options)) {
          case -1:
            reader.skipName();
            reader.skipValue();
            continue;
          case 0:
            sleepTimerSeconds = intAdapter.fromJson(reader);
            // A JSON null for this primitive field is rejected with an error rather than treated
            // as absent.
            if (sleepTimerSeconds == null) {
              throw Util.unexpectedNull("sleepTimerSeconds",
                  "sleepTimerSeconds", reader);
            }
            mask0 = mask0 & 0xfffffffe;
            continue;
          case 1:
            sleepTimerActive = booleanAdapter.fromJson(reader);
            if (sleepTimerActive == null) {
              throw Util.unexpectedNull("sleepTimerActive",
                  "sleepTimerActive", reader);
            }
            mask0 = mask0 & 0xfffffffd;
            continue;
          default:
            continue;
        }
      }
      reader.endObject();
      // 0xfffffffc is -1 with bits 0 and 1 cleared. For example, {"sleepTimerSeconds":30} leaves
      // 0xfffffffe, so the reflective path runs with bit 1 marking sleepTimerActive as defaulted.
      if (mask0 == 0xfffffffc) {
        // All parameters with default values are present.
        return new SleepTimerEvent(sleepTimerSeconds.intValue(), sleepTimerActive.booleanValue());
      } else {
        Constructor<SleepTimerEvent> localConstructorRef = this.constructorRef;
        if (localConstructorRef == null) {
          Constructor<SleepTimerEvent> constructor = SleepTimerEvent.class.getDeclaredConstructor(int.class,
              boolean.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
          this.constructorRef = constructor;
          Intrinsics.checkNotNullExpressionValue(constructor, "SleepTimerEvent::class.j\u2026his.constructorRef = it }");
          localConstructorRef = constructor;
        }
        // Call the synthetic constructor, passing the mask of defaulted parameters and a null
        // DefaultConstructorMarker.
        SleepTimerEvent instance = localConstructorRef.newInstance(sleepTimerSeconds,
            sleepTimerActive, mask0, null);
        Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
        return instance;
      }
    } catch (Throwable thrown) {
      // Reader IOExceptions, data errors and reflection failures all pass through unwrapped, which
      // is why fromJson declares no checked exceptions.
      throw rethrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, SleepTimerEvent value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value is refused here. A nullable adapter from nullSafe() deals with null before this
    // method is reached.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("sleepTimerSeconds");
    intAdapter.toJson(writer, value_.getSleepTimerSeconds());
    writer.name("sleepTimerActive");
    booleanAdapter.toJson(writer, value_.getSleepTimerActive());
    writer.endObject();
  }

  @Override
  public String toString() {
    // A capacity of 37 is the exact length of the result: 21 characters for
    // "GeneratedJsonAdapter(", 15 for "SleepTimerEvent" and 1 for ')'.
    StringBuilder sb = new StringBuilder(37);
    sb.append("GeneratedJsonAdapter(");
    sb.append("SleepTimerEvent");
    sb.append(')');
    String string = sb.toString();
    Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).\u2026builderAction).toString()");
    return string;
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to the type variable is erased, so no check runs. At the call site T is inferred as
    // RuntimeException, which lets checked throwables escape undeclared. The RuntimeException
    // return type only lets callers write throw in front of the call.
    throw (T) thrown;
  }
}
