/*
 * Converts Play objects to and from JSON objects with Moshi. fromJson matches each name against
 * the twelve options and reads values through three shared adapters for strings, ints and
 * booleans. It then builds a Play in one of two ways. If both streaming and offline appeared, it
 * uses the public twelve-argument constructor. Otherwise it uses a defaults constructor found by
 * reflection, which receives a bit mask of the absent ones. toJson writes all twelve properties in
 * a fixed order, and the reflected constructor is looked up on first need and kept in
 * constructorRef for later calls.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class PlayJsonAdapter extends JsonAdapter<Play> {

  /**
   * Option indexes follow the order of the names given in the constructor, and fromJson's case
   * numbers rely on that order, so inserting a name shifts every later case.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<Integer> intAdapter;

  private final JsonAdapter<Boolean> booleanAdapter;

  /**
   * Filled on the first read that lacks streaming or offline. It is volatile so a value set on one
   * thread is seen by others, though threads racing on that first read may each do the lookup.
   */
  private volatile Constructor<Play> constructorRef;

  public PlayJsonAdapter(Moshi moshi) {
    super();
    this.options = JsonReader.Options.of("localTs", "cardId", "cardTitle", "chapterKey",
        "trackKey", "secondsPlayed", "trackLength", "playDelay", "streaming", "offline",
        "startEvent", "stopEvent");
    // One string adapter serves all seven string properties, even though only one property name is
    // passed here.
    this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "localTs");
    // Integer.TYPE requests the primitive int adapter, shared by secondsPlayed, trackLength and
    // playDelay.
    this.intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "secondsPlayed");
    this.booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "streaming");
  }

  @Override
  public Play fromJson(JsonReader reader) throws IOException {
    // streaming starts as FALSE and offline copies it, so both hold a placeholder that the
    // defaults path passes when the key is absent; the constructor then applies its own default
    // for that parameter instead.
    Boolean streaming = Boolean.FALSE;
    reader.beginObject();
    // mask starts with every bit set. Reading streaming clears bit 8 and reading offline clears
    // bit 9, matching their parameter positions, so a bit still set means that parameter was
    // absent.
    int mask = -1;
    String localTs = null;
    String cardId = null;
    String cardTitle = null;
    String chapterKey = null;
    String trackKey = null;
    Integer secondsPlayed = null;
    Integer trackLength = null;
    Integer playDelay = null;
    Boolean offline = streaming;
    String startEvent = null;
    String stopEvent = null;

    // A repeated key is read again and the last value wins. A JSON null for any known key fails at
    // once instead of being treated as missing.
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1:
          // Unknown name, skip it.
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          localTs = stringAdapter.fromJson(reader);
          if (localTs == null) {
            throw Util.unexpectedNull("localTs", "localTs", reader);
          }
          break;
        case 1:
          cardId = stringAdapter.fromJson(reader);
          if (cardId == null) {
            throw Util.unexpectedNull("cardId", "cardId", reader);
          }
          break;
        case 2:
          cardTitle = stringAdapter.fromJson(reader);
          if (cardTitle == null) {
            throw Util.unexpectedNull("cardTitle", "cardTitle", reader);
          }
          break;
        case 3:
          chapterKey = stringAdapter.fromJson(reader);
          if (chapterKey == null) {
            throw Util.unexpectedNull("chapterKey", "chapterKey", reader);
          }
          break;
        case 4:
          trackKey = stringAdapter.fromJson(reader);
          if (trackKey == null) {
            throw Util.unexpectedNull("trackKey", "trackKey", reader);
          }
          break;
        case 5:
          secondsPlayed = intAdapter.fromJson(reader);
          if (secondsPlayed == null) {
            throw Util.unexpectedNull("secondsPlayed", "secondsPlayed", reader);
          }
          break;
        case 6:
          trackLength = intAdapter.fromJson(reader);
          if (trackLength == null) {
            throw Util.unexpectedNull("trackLength", "trackLength", reader);
          }
          break;
        case 7:
          playDelay = intAdapter.fromJson(reader);
          if (playDelay == null) {
            throw Util.unexpectedNull("playDelay", "playDelay", reader);
          }
          break;
        case 8:
          streaming = booleanAdapter.fromJson(reader);
          if (streaming == null) {
            throw Util.unexpectedNull("streaming", "streaming", reader);
          }
          mask &= 0xfffffeff;
          break;
        case 9:
          offline = booleanAdapter.fromJson(reader);
          if (offline == null) {
            throw Util.unexpectedNull("offline", "offline", reader);
          }
          mask &= 0xfffffdff;
          break;
        case 10:
          startEvent = stringAdapter.fromJson(reader);
          if (startEvent == null) {
            throw Util.unexpectedNull("startEvent", "startEvent", reader);
          }
          break;
        case 11:
          stopEvent = stringAdapter.fromJson(reader);
          if (stopEvent == null) {
            throw Util.unexpectedNull("stopEvent", "stopEvent", reader);
          }
          break;
        default:
          break;
      }
    }
    reader.endObject();
    // Both defaulted properties were present: use the primary constructor.
    if (mask == 0xfffffcff) {
      // Required properties are checked in declaration order, so when several are absent the first
      // one in that order is reported.
      if (localTs == null) {
        throw Util.missingProperty("localTs", "localTs", reader);
      }
      if (cardId == null) {
        throw Util.missingProperty("cardId", "cardId", reader);
      }
      if (cardTitle == null) {
        throw Util.missingProperty("cardTitle", "cardTitle", reader);
      }
      if (chapterKey == null) {
        throw Util.missingProperty("chapterKey", "chapterKey", reader);
      }
      if (trackKey == null) {
        throw Util.missingProperty("trackKey", "trackKey", reader);
      }
      if (secondsPlayed == null) {
        throw Util.missingProperty("secondsPlayed", "secondsPlayed", reader);
      }
      if (trackLength == null) {
        throw Util.missingProperty("trackLength", "trackLength", reader);
      }
      if (playDelay == null) {
        throw Util.missingProperty("playDelay", "playDelay", reader);
      }
      if (startEvent == null) {
        throw Util.missingProperty("startEvent", "startEvent", reader);
      }
      if (stopEvent == null) {
        throw Util.missingProperty("stopEvent", "stopEvent", reader);
      }
      return new Play(localTs, cardId, cardTitle, chapterKey, trackKey, secondsPlayed,
          trackLength, playDelay, streaming, offline, startEvent, stopEvent);
    } else {
      // Some defaulted properties are missing: use the synthetic defaults constructor.
      Constructor<Play> localConstructor = this.constructorRef;
      if (localConstructor == null) {
        try {
          // The parameter list must mirror Play's defaults constructor: the twelve property types,
          // then an int mask and the marker type. If Play's parameters change, this list must
          // change with them, or the lookup fails and is rethrown.
          localConstructor =
            Play.class
                .getDeclaredConstructor(String.class, String.class,String.class, String.class, String.class,
                    Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE,
                    Boolean.TYPE, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        } catch (ReflectiveOperationException e) {
          throw rethrow(e);
        }
        this.constructorRef = localConstructor;
      }
      // There are fourteen slots: twelve properties, the mask at index 12 and a null marker at
      // index 13.
      Object[] args = new Object[14];
      if (localTs == null) {
        throw Util.missingProperty("localTs", "localTs", reader);
      } else {
        args[0] = localTs;
      }
      if (cardId == null) {
        throw Util.missingProperty("cardId", "cardId", reader);
      } else {
        args[1] = cardId;
      }
      if (cardTitle == null) {
        throw Util.missingProperty("cardTitle", "cardTitle", reader);
      } else {
        args[2] = cardTitle;
      }
      if (chapterKey == null) {
        throw Util.missingProperty("chapterKey", "chapterKey", reader);
      } else {
        args[3] = chapterKey;
      }
      if (trackKey == null) {
        throw Util.missingProperty("trackKey", "trackKey", reader);
      } else {
        args[4] = trackKey;
      }
      if (secondsPlayed == null) {
        throw Util.missingProperty("secondsPlayed", "secondsPlayed", reader);
      } else {
        args[5] = secondsPlayed;
      }
      if (trackLength == null) {
        throw Util.missingProperty("trackLength", "trackLength", reader);
      } else {
        args[6] = trackLength;
      }
      if (playDelay == null) {
        throw Util.missingProperty("playDelay", "playDelay", reader);
      } else {
        args[7] = playDelay;
      }
      // These two slots need no check. An absent value leaves the FALSE placeholder, and the set
      // mask bit tells the constructor to replace it.
      args[8] = streaming;
      args[9] = offline;
      if (startEvent == null) {
        throw Util.missingProperty("startEvent", "startEvent", reader);
      } else {
        args[10] = startEvent;
      }
      if (stopEvent == null) {
        throw Util.missingProperty("stopEvent", "stopEvent", reader);
      } else {
        args[11] = stopEvent;
      }
      // Example: input with streaming but no offline gives mask 0xfffffeff rather than 0xfffffcff,
      // so only bit 9 stays among the cleared-able bits and offline is defaulted.
      args[12] = mask;
      args[13] = null;
      Object o;
      try {
        // An exception thrown inside Play's constructor arrives wrapped in an
        // InvocationTargetException, which is a ReflectiveOperationException, and is rethrown as
        // that wrapper without being declared.
        o = localConstructor.newInstance(args);
      } catch (ReflectiveOperationException e) {
        throw rethrow(e);
      }
      return (Play) o;
    }
  }

  @Override
  public void toJson(JsonWriter writer, Play play) throws IOException {
    //noinspection ConstantConditions
    if (play == null) {
      // A null Play is rejected here; wrapping this adapter with nullSafe() is the way to write a
      // JSON null instead.
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    // Every property is written, including streaming and offline, so output produced here reads
    // back through the primary constructor.
    writer.beginObject();
    writer.name("localTs");
    this.stringAdapter.toJson(writer, play.getLocalTs());
    writer.name("cardId");
    this.stringAdapter.toJson(writer, play.getCardId());
    writer.name("cardTitle");
    this.stringAdapter.toJson(writer, play.getCardTitle());
    writer.name("chapterKey");
    this.stringAdapter.toJson(writer, play.getChapterKey());
    writer.name("trackKey");
    this.stringAdapter.toJson(writer, play.getTrackKey());
    writer.name("secondsPlayed");
    this.intAdapter.toJson(writer, play.getSecondsPlayed());
    writer.name("trackLength");
    this.intAdapter.toJson(writer, play.getTrackLength());
    writer.name("playDelay");
    this.intAdapter.toJson(writer, play.getPlayDelay());
    writer.name("streaming");
    this.booleanAdapter.toJson(writer, play.getStreaming());
    writer.name("offline");
    this.booleanAdapter.toJson(writer, play.getOffline());
    writer.name("startEvent");
    this.stringAdapter.toJson(writer, play.getStartEvent());
    writer.name("stopEvent");
    this.stringAdapter.toJson(writer, play.getStopEvent());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 26 is the exact length of the result: 21 characters for the prefix, 4 for the class name and
    // 1 for the closing parenthesis.
    StringBuilder capacity = new StringBuilder(26);
    StringBuilder builderAction = capacity.append("GeneratedJsonAdapter(").append("Play");
    String sb = builderAction.append(')').toString();
    return sb;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Because T is inferred as an unchecked type at each call, the compiler allows throwing the
    // checked exception. The RuntimeException return type lets callers write throw rethrow(e), so
    // each branch is known to end.
    throw (T) thrown;
  }
}
