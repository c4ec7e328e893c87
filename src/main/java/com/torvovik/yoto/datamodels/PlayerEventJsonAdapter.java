/*
 * Converts PlayerEvent to and from a JSON object with eleven keys, using one adapter per value
 * type: boxed Long, Integer, String and Boolean adapters, plus a primitive int adapter for volume
 * and volumeMax. toJson emits the eleven names in the order of options. fromJson records in a bit
 * mask which keys it has seen. When all eleven appear it calls the public constructor directly;
 * otherwise it passes the values and the mask to a reflectively found constructor, so the class
 * can apply its own defaults for the absent ones. That constructor is looked up once and cached in
 * constructorRef.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

public final class PlayerEventJsonAdapter extends JsonAdapter<PlayerEvent> {
  /**
   * The order of names here fixes both the case numbers in fromJson and the bit that each key
   * clears: the key at index n clears bit 1 << n.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<Long> eventUtcAdapter;

  private final JsonAdapter<Integer> nullableIntAdapter;

  private final JsonAdapter<String> nullableStringAdapter;

  private final JsonAdapter<Boolean> nullableBooleanAdapter;

  /**
   * Adapter for primitive int. volume and volumeMax are the only properties read through it, and
   * the only ones fromJson rejects when they are null.
   */
  private final JsonAdapter<Integer> intAdapter;

  /**
   * Holds the reflectively found constructor once it has been looked up; volatile, so a value
   * stored by one thread is visible to others. Two threads may both perform the first lookup, and
   * each stores the same constructor.
   */
  private volatile Constructor<PlayerEvent> constructorRef;

  public PlayerEventJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options of = JsonReader.Options.of("eventUtc", "trackLength", "position", "cardId",
        "repeatAll", "volume", "volumeMax", "chapterKey", "trackKey", "playbackStatus", "playerId");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"eventUtc\", \"trackLen…ybackStatus\", \"playerId\")");
    this.options = of;
    JsonAdapter<Long> jsonAdapter = moshi.adapter(Long.class, SetsKt.emptySet(), "eventUtc");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(Long::clas…  emptySet(), \"eventUtc\")");
    this.eventUtcAdapter = jsonAdapter;
    JsonAdapter<Integer> jsonAdapter1 = moshi.adapter(Integer.class, SetsKt.emptySet(), "trackLength");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter1, "moshi.adapter(Int::class…mptySet(), \"trackLength\")");
    this.nullableIntAdapter = jsonAdapter1;
    JsonAdapter<String> jsonAdapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "cardId");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter2, "moshi.adapter(String::cl…    emptySet(), \"cardId\")");
    this.nullableStringAdapter = jsonAdapter2;
    JsonAdapter<Boolean> jsonAdapter3 = moshi.adapter(Boolean.class, SetsKt.emptySet(), "repeatAll");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter3, "moshi.adapter(Boolean::c… emptySet(), \"repeatAll\")");
    this.nullableBooleanAdapter = jsonAdapter3;
    JsonAdapter<Integer> jsonAdapter4 = moshi.adapter(int.class, SetsKt.emptySet(), "volume");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter4, "moshi.adapter(Int::class…va, emptySet(), \"volume\")");
    this.intAdapter = jsonAdapter4;
  }

  @Override
  public String toString() {
    // 33 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 11 for
    // "PlayerEvent" and 1 for ')'.
    StringBuilder stringBuilder = new StringBuilder(33);
    stringBuilder.append("GeneratedJsonAdapter(");
    stringBuilder.append("PlayerEvent");
    stringBuilder.append(')');
    String string = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
    return string;
  }

  @Override
  public void toJson(JsonWriter writer, PlayerEvent value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("eventUtc");
    this.eventUtcAdapter.toJson(writer, value.getEventUtc());
    writer.name("trackLength");
    this.nullableIntAdapter.toJson(writer, value.getTrackLength());
    writer.name("position");
    this.nullableIntAdapter.toJson(writer, value.getPosition());
    writer.name("cardId");
    this.nullableStringAdapter.toJson(writer, value.getCardId());
    writer.name("repeatAll");
    this.nullableBooleanAdapter.toJson(writer, value.getRepeatAll());
    writer.name("volume");
    this.intAdapter.toJson(writer, value.getVolume());
    writer.name("volumeMax");
    this.intAdapter.toJson(writer, value.getVolumeMax());
    writer.name("chapterKey");
    this.nullableStringAdapter.toJson(writer, value.getChapterKey());
    writer.name("trackKey");
    this.nullableStringAdapter.toJson(writer, value.getTrackKey());
    writer.name("playbackStatus");
    this.nullableStringAdapter.toJson(writer, value.getPlaybackStatus());
    writer.name("playerId");
    this.nullableStringAdapter.toJson(writer, value.getPlayerId());
    writer.endObject();
  }

  @Override
  public PlayerEvent fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // volume starts at 0, and volumeMax is set to the same value below, so both int parameters
    // always receive a non-null Integer to unbox. When a key is absent its mask bit stays set, so
    // the constructor does not treat that 0 as a read value.
    Integer volume = 0;
    reader.beginObject();
    // one bit per property, cleared once that property has been read
    int mask = -1;
    Long eventUtc = null;
    Integer trackLength = null;
    Integer position = null;
    String cardId = null;
    Boolean repeatAll = null;
    String chapterKey = null;
    String trackKey = null;
    String playbackStatus = null;
    String playerId = null;
    Integer volumeMax = volume;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1:
        reader.skipName();
        reader.skipValue();
        continue;
        case 0:
          // The keys at indexes 0 to 4 and 7 to 10 accept JSON null: the bit is still cleared and
          // null is kept as the value that was read.
          eventUtc = this.eventUtcAdapter.fromJson(reader);
        mask &= ~1;
        continue;
        case 1:
          trackLength = this.nullableIntAdapter.fromJson(reader);
        mask &= ~2;
        continue;
        case 2:
          position = this.nullableIntAdapter.fromJson(reader);
        mask &= ~4;
        continue;
        case 3:
          cardId = this.nullableStringAdapter.fromJson(reader);
        mask &= ~8;
        continue;
        case 4:
          repeatAll = this.nullableBooleanAdapter.fromJson(reader);
        mask &= ~16;
        continue;
        case 5:
          volume = this.intAdapter.fromJson(reader);
        // volume has an int parameter, so JSON null is rejected here rather than passed on to be
        // unboxed.
        if (volume == null) {
          JsonDataException jSONException = Util.unexpectedNull("volume", "volume",
              reader);
          Intrinsics.checkNotNullExpressionValue(jSONException,
              "unexpectedNull(\"volume\",…e\",\n              reader)");
          throw jSONException;
        }
        mask &= ~32;
        continue;
        case 6:
          volumeMax = this.intAdapter.fromJson(reader);
        if (volumeMax == null) {
          JsonDataException jSONException = Util.unexpectedNull("volumeMax", "volumeMax",
              reader);
          Intrinsics.checkNotNullExpressionValue(jSONException,
              "unexpectedNull(\"volumeMa…     \"volumeMax\", reader)");
          throw jSONException;
        }
        mask &= ~64;
        continue;
        case 7:
          chapterKey = this.nullableStringAdapter.fromJson(reader);
        mask &= ~128;
        continue;
        case 8:
          trackKey = this.nullableStringAdapter.fromJson(reader);
        mask &= ~256;
        continue;
        case 9:
          playbackStatus = this.nullableStringAdapter.fromJson(reader);
        mask &= ~512;
        continue;
        case 10:
          playerId = this.nullableStringAdapter.fromJson(reader);
        mask &= ~1024;
        continue;
      }
    }
    reader.endObject();
    // -2048 is -1 with its low eleven bits cleared (~2047), which happens only when every key in
    // options was read at least once. For example, reading all eleven keys gives -2048 and the
    // direct constructor; reading only eventUtc and volume gives -1 & ~1 & ~32 = -34 and the
    // reflective path.
    if (mask == -2048) {
      return new PlayerEvent(eventUtc, trackLength,
          position, cardId, repeatAll, volume.intValue(), volumeMax.intValue(), chapterKey,
          trackKey, playbackStatus, playerId);
    }
    try {
      Constructor<PlayerEvent> localConstructor = this.constructorRef;
      if (localConstructor == null) {
        Class<PlayerEvent> clazz = PlayerEvent.class;
        // There are thirteen parameter types: the eleven properties in options order, then an int
        // for the mask, then the marker type. They must line up with the arguments passed to
        // newInstance below.
        Class[] arrClazz = new Class[13];
        arrClazz[0] = Long.class;
        arrClazz[1] = Integer.class;
        arrClazz[2] = Integer.class;
        arrClazz[3] = String.class;
        arrClazz[4] = Boolean.class;
        arrClazz[5] = Integer.TYPE;
        arrClazz[6] = Integer.TYPE;
        arrClazz[7] = String.class;
        arrClazz[8] = String.class;
        arrClazz[9] = String.class;
        arrClazz[10] = String.class;
        arrClazz[11] = Integer.TYPE;
        arrClazz[12] = Util.DEFAULT_CONSTRUCTOR_MARKER;
        localConstructor = clazz.getDeclaredConstructor(arrClazz);
        this.constructorRef = localConstructor;
        Intrinsics.checkNotNullExpressionValue(localConstructor,
            "PlayerEvent::class.java.…his.constructorRef = it }");
      }
      // The trailing null fills the marker parameter. In mask, the set bits among the low eleven
      // tell the constructor which arguments were absent.
      Object object = localConstructor.newInstance(eventUtc, trackLength, position, cardId,
          repeatAll, volume, volumeMax, chapterKey, trackKey, playbackStatus, playerId,
          mask, null);
      Intrinsics.checkNotNullExpressionValue(object,
          "localConstructor.newInst…torMarker */ null\n      )");
      return (PlayerEvent) object;
    } catch (ReflectiveOperationException e) {
      // reflection failures propagate unwrapped
      throw sneakyThrow(e);
    }
  }

  /**
   * The unchecked cast to T is erased at runtime, so a checked exception such as the one caught
   * above leaves fromJson even though only IOException is declared. Returning RuntimeException
   * lets the caller write throw, so the compiler treats the catch block as ending there.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
