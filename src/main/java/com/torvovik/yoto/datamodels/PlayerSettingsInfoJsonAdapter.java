/*
 * Converts PlayerSettingsInfo to and from a JSON object of twelve keys, where the JSON name
 * deviceId maps to playerId, status maps to playerStatus and config maps to playerConfig. The
 * constructor fetches one Moshi adapter per value type. fromJson reads keys in any order into
 * locals while a bit mask records which optional strings were seen. After the object closes, the
 * four required values are checked, and the instance is built either directly or, when an optional
 * string was absent, through Kotlin's synthetic defaults constructor, which is looked up by
 * reflection once and then cached. toJson writes all twelve keys in one fixed order.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Constructor;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class PlayerSettingsInfoJsonAdapter extends JsonAdapter<PlayerSettingsInfo> {
  /**
   * The list order matters: selectName returns a position in this list, and the switch cases and
   * mask bits in fromJson use the same numbering, from 0 for deviceId to 11 for config.
   */
  private final JsonReader.Options options;

  /**
   * Shared by all eight nullable string fields, not only name.
   */
  private final JsonAdapter<String> nameAdapter;

  /**
   * Used only for deviceId, the one string whose null value is rejected while reading.
   */
  private final JsonAdapter<String> playerIdAdapter;

  private final JsonAdapter<Boolean> onlineAdapter;

  private final JsonAdapter<PlayerStatus> playerStatusAdapter;

  private final JsonAdapter<PlayerStatusConfig> playerConfigAdapter;

  /**
   * The defaults constructor is found on the first read that needs it. The field is volatile so
   * other threads see the stored reference, and concurrent first reads may each repeat the same
   * lookup.
   */
  private volatile Constructor<PlayerSettingsInfo> constructorRef;

  public PlayerSettingsInfoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.options = JsonReader.Options.of("deviceId", "name", "fwVersion", "popCode", "releaseChannelId",
        "activationPopCode", "deviceType", "mac", "online", "geoTimezone", "status", "config");

    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "playerId");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026ySet(),\n      \"playerId\")");
    this.playerIdAdapter = stringAdapter;

    JsonAdapter<String> stringAdapterForName = moshi.adapter(String.class, SetsKt.emptySet(), "name");
    Intrinsics.checkNotNullExpressionValue(stringAdapterForName, "moshi.adapter(String::cl\u2026      emptySet(), \"name\")");
    this.nameAdapter = stringAdapterForName;

    JsonAdapter<Boolean> boolAdapter = moshi.adapter(boolean.class, SetsKt.emptySet(), "online");
    Intrinsics.checkNotNullExpressionValue(boolAdapter, "moshi.adapter(Boolean::c\u2026ptySet(),\n      \"online\")");
    this.onlineAdapter = boolAdapter;

    JsonAdapter<PlayerStatus> statusAdapter = moshi.adapter(PlayerStatus.class, SetsKt.emptySet(), "playerStatus");
    Intrinsics.checkNotNullExpressionValue(statusAdapter, "moshi.adapter(PlayerStat\u2026ptySet(), \"playerStatus\")");
    this.playerStatusAdapter = statusAdapter;

    JsonAdapter<PlayerStatusConfig> configAdapter = moshi.adapter(PlayerStatusConfig.class, SetsKt.emptySet(), "playerConfig");
    Intrinsics.checkNotNullExpressionValue(configAdapter, "moshi.adapter(PlayerStat\u2026ptySet(), \"playerConfig\")");
    this.playerConfigAdapter = configAdapter;
  }

  @Override
  public PlayerSettingsInfo fromJson(JsonReader reader) {
    // Everything is caught, including IOException from the reader and reflection failures, and
    // handed to rethrow, because this override declares no checked exceptions.
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // A cleared bit marks an optional parameter that was present in the JSON.
      int mask = -1;

      // After the loop, a null required value means its key never appeared. An optional string may
      // also be null from an explicit JSON null, and the mask tells these cases apart.
      String playerId = null;
      String name = null;
      String fwVersion = null;
      String popCode = null;
      String releaseChannelId = null;
      String activationPopCode = null;
      String deviceType = null;
      String mac = null;
      Boolean online = null;
      String geoTimezone = null;
      PlayerStatus playerStatus = null;
      PlayerStatusConfig playerConfig = null;

      while (reader.hasNext()) {
        switch (reader.selectName(options)) {
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            playerId = playerIdAdapter.fromJson(reader);
            // deviceId has no mask bit: a JSON null fails here, and an absent key fails after the
            // loop.
            if (playerId == null) {
              JsonDataException exception = Util.unexpectedNull("playerId", "deviceId", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"playerId\u2026      \"deviceId\", reader)");
              throw exception;
            }
            break;
          case 1:
            name = nameAdapter.fromJson(reader);
            // Each optional string clears the bit equal to its option index, whether the value
            // read was a string or null. A repeated key clears the same bit again and keeps the
            // last value.
            mask &= ~(1 << 1);
            break;
          case 2:
            fwVersion = nameAdapter.fromJson(reader);
            mask &= ~(1 << 2);
            break;
          case 3:
            popCode = nameAdapter.fromJson(reader);
            mask &= ~(1 << 3);
            break;
          case 4:
            releaseChannelId = nameAdapter.fromJson(reader);
            mask &= ~(1 << 4);
            break;
          case 5:
            activationPopCode = nameAdapter.fromJson(reader);
            mask &= ~(1 << 5);
            break;
          case 6:
            deviceType = nameAdapter.fromJson(reader);
            mask &= ~(1 << 6);
            break;
          case 7:
            mac = nameAdapter.fromJson(reader);
            mask &= ~(1 << 7);
            break;
          case 8:
            online = onlineAdapter.fromJson(reader);
            // online also has no mask bit, so it is required in both construction paths below.
            if (online == null) {
              JsonDataException exception = Util.unexpectedNull("online", "online", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"online\",\u2026        \"online\", reader)");
              throw exception;
            }
            break;
          case 9:
            geoTimezone = nameAdapter.fromJson(reader);
            mask &= ~(1 << 9);
            break;
          case 10:
            playerStatus = playerStatusAdapter.fromJson(reader);
            if (playerStatus == null) {
              JsonDataException exception = Util.unexpectedNull("playerStatus", "status", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"playerStatus\", \"status\", reader)");
              throw exception;
            }
            break;
          case 11:
            playerConfig = playerConfigAdapter.fromJson(reader);
            if (playerConfig == null) {
              JsonDataException exception = Util.unexpectedNull("playerConfig", "config", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"playerConfig\", \"config\", reader)");
              throw exception;
            }
            break;
        }
      }
      reader.endObject();

      // All optional parameters present: use the primary constructor.
      if (mask == (int) 0xFFFFFD01) {
        // The required values are still checked on this path, because the mask tracks only the
        // optional strings.
        if (playerId == null) {
          JsonDataException exception = Util.missingProperty("playerId", "deviceId", reader);
          Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"playerId\", \"deviceId\", reader)");
          throw exception;
        }
        boolean onlineValue;
        if (online == null) {
          JsonDataException exception = Util.missingProperty("online", "online", reader);
          Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"online\", \"online\", reader)");
          throw exception;
        }
        // Unboxing waits until after the null check, because unboxing a null Boolean would throw
        // NullPointerException instead of a JsonDataException naming the key.
        onlineValue = online.booleanValue();
        if (playerStatus == null) {
          JsonDataException exception = Util.missingProperty("playerStatus", "status", reader);
          Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"playerS\u2026s\",\n              reader)");
          throw exception;
        }
        if (playerConfig == null) {
          JsonDataException exception = Util.missingProperty("playerConfig", "config", reader);
          Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"playerC\u2026g\",\n              reader)");
          throw exception;
        }
        return new PlayerSettingsInfo(playerId, name, fwVersion, popCode, releaseChannelId, activationPopCode,
            deviceType, mac, onlineValue, geoTimezone, playerStatus, playerConfig);
      }

      // Otherwise use the synthetic defaults constructor with the mask.
      Constructor<PlayerSettingsInfo> ctor = this.constructorRef;
      if (ctor == null) {
        // The parameter types must match the synthetic constructor exactly: the twelve properties,
        // then the int mask, then Moshi's marker type. If they do not match, NoSuchMethodException
        // is thrown and passed on by rethrow.
        ctor = PlayerSettingsInfo.class.getDeclaredConstructor(String.class, String.class, String.class, String.class,
            String.class, String.class, String.class, String.class, boolean.class, String.class, PlayerStatus.class,
            PlayerStatusConfig.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = ctor;
        Intrinsics.checkNotNullExpressionValue(ctor, "PlayerSettingsInfo::clas\u2026his.constructorRef = it }");
      }
      // Required values are checked after the constructor lookup, so a failed lookup is reported
      // before any missing-property error.
      if (playerId == null) {
        JsonDataException exception = Util.missingProperty("playerId", "deviceId", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"playerId\", \"deviceId\", reader)");
        throw exception;
      }
      // Arguments are positional and follow the constructor's parameter order, and missing
      // optional strings stay null here.
      Object[] args = new Object[14];
      args[0] = playerId;
      args[1] = name;
      args[2] = fwVersion;
      args[3] = popCode;
      args[4] = releaseChannelId;
      args[5] = activationPopCode;
      args[6] = deviceType;
      args[7] = mac;
      if (online == null) {
        JsonDataException exception = Util.missingProperty("online", "online", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"online\", \"online\", reader)");
        throw exception;
      }
      args[8] = online.booleanValue();
      args[9] = geoTimezone;
      if (playerStatus == null) {
        JsonDataException exception = Util.missingProperty("playerStatus", "status", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"playerStatus\", \"status\", reader)");
        throw exception;
      }
      args[10] = playerStatus;
      if (playerConfig == null) {
        JsonDataException exception = Util.missingProperty("playerConfig", "config", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"playerConfig\", \"config\", reader)");
        throw exception;
      }
      args[11] = playerConfig;
      // Kotlin's defaults constructor replaces each parameter whose bit is set with its declared
      // default. For example, JSON lacking only mac leaves bit 7 set, so mac gets its default
      // while the values that were present are kept.
      args[12] = Integer.valueOf(mask);
      // The marker parameter is always passed as null, since it exists only in the signature.
      args[13] = null;

      // Exceptions thrown inside the constructor reach the catch wrapped in
      // InvocationTargetException and are rethrown in that wrapped form.
      PlayerSettingsInfo result = ctor.newInstance(args);
      Intrinsics.checkNotNullExpressionValue(result, "localConstructor.newInst\u2026torMarker */ null\n      )");
      return result;
    } catch (Throwable thrown) {
      // rethrow never returns, and the throw statement only lets the method compile without a
      // return value.
      throw rethrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, PlayerSettingsInfo value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    // Keys are written in the same order the options list declares, and optional strings are
    // written even when null.
    writer.beginObject();
    writer.name("deviceId");
    playerIdAdapter.toJson(writer, value_.getPlayerId());
    writer.name("name");
    nameAdapter.toJson(writer, value_.getName());
    writer.name("fwVersion");
    nameAdapter.toJson(writer, value_.getFwVersion());
    writer.name("popCode");
    nameAdapter.toJson(writer, value_.getPopCode());
    writer.name("releaseChannelId");
    nameAdapter.toJson(writer, value_.getReleaseChannelId());
    writer.name("activationPopCode");
    nameAdapter.toJson(writer, value_.getActivationPopCode());
    writer.name("deviceType");
    nameAdapter.toJson(writer, value_.getDeviceType());
    writer.name("mac");
    nameAdapter.toJson(writer, value_.getMac());
    writer.name("online");
    onlineAdapter.toJson(writer, value_.isOnline());
    writer.name("geoTimezone");
    nameAdapter.toJson(writer, value_.getGeoTimezone());
    writer.name("status");
    playerStatusAdapter.toJson(writer, value_.getPlayerStatus());
    writer.name("config");
    playerConfigAdapter.toJson(writer, value_.getPlayerConfig());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 40 = 21 for the prefix, 18 for the class name and 1 for the closing parenthesis.
    StringBuilder result = new StringBuilder(40);
    result.append("GeneratedJsonAdapter(").append("PlayerSettingsInfo").append(')');
    String sb = result.toString();
    Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).\u2026builderAction).toString()");
    return sb;
  }

  // Rethrows any throwable unchanged without declaring checked exceptions.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable propagates as it is. The
    // RuntimeException return type only lets callers write throw rethrow(...).
    throw (T) thrown;
  }
}
