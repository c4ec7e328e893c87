/*
 * Converts TopLevelCard to and from a JSON object with seven keys. These are the required
 * "cardId", "card" and "lastPlayedAt", the optional string keys "deviceId", "familyId" and
 * "shareType", and "createdAt", which is read without any check. Nested card data goes to a
 * GeneralCard adapter and timestamps go to adapters for threeten's OffsetDateTime, all obtained
 * from Moshi. fromJson rejects explicit nulls for required keys as they are read, and absent
 * required keys after the object closes. A mask using bits 1, 2 and 6 for the optional string keys
 * chooses between the direct constructor and a cached reflective one that fills in defaults.
 */
package com.torvovik.yoto.datamodels;

import org.threeten.bp.OffsetDateTime;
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

public final class TopLevelCardJsonAdapter extends JsonAdapter<TopLevelCard> {
  /**
   * Index order matters: cardId 0, deviceId 1, familyId 2, card 3, lastPlayedAt 4, createdAt 5,
   * shareType 6. Each mask bit cleared below equals the index of its key.
   */
  private final Options options;

  private final JsonAdapter<String> cardIdAdapter;

  /**
   * Shared by deviceId, familyId and shareType, whose values are stored even when null.
   */
  private final JsonAdapter<String> nullableStringAdapter;

  private final JsonAdapter<GeneralCard> cardAdapter;

  /**
   * Separate OffsetDateTime adapters serve lastPlayedAt and createdAt; only lastPlayedAt has a
   * null result rejected in fromJson.
   */
  private final JsonAdapter<OffsetDateTime> lastPlayedAtAdapter;

  private final JsonAdapter<OffsetDateTime> createdAtAdapter;

  private volatile Constructor<TopLevelCard> constructorRef;

  public TopLevelCardJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    Options options = Options.of("cardId", "deviceId", "familyId", "card", "lastPlayedAt",
        "createdAt", "shareType");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"cardId\", \"deviceId\",\u2026\"createdAt\", \"shareType\")");
    this.options = options;
    JsonAdapter cardIdAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "cardId");
    Intrinsics.checkNotNullExpressionValue(cardIdAdapter, "moshi.adapter(String::cl\u2026ptySet(),\n      \"cardId\")");
    this.cardIdAdapter = cardIdAdapter;
    JsonAdapter nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceId");
    Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl\u2026  emptySet(), \"deviceId\")");
    this.nullableStringAdapter = nullableStringAdapter;
    JsonAdapter cardAdapter = moshi.adapter(GeneralCard.class, SetsKt.emptySet(), "card");
    Intrinsics.checkNotNullExpressionValue(cardAdapter, "moshi.adapter(GeneralCar\u2026      emptySet(), \"card\")");
    this.cardAdapter = cardAdapter;
    JsonAdapter lastPlayedAtAdapter = moshi.adapter(OffsetDateTime.class, SetsKt.emptySet(),
        "lastPlayedAt");
    Intrinsics.checkNotNullExpressionValue(lastPlayedAtAdapter, "moshi.adapter(OffsetDate\u2026ptySet(), \"lastPlayedAt\")");
    this.lastPlayedAtAdapter = lastPlayedAtAdapter;
    JsonAdapter createdAtAdapter = moshi.adapter(OffsetDateTime.class, SetsKt.emptySet(),
        "createdAt");
    Intrinsics.checkNotNullExpressionValue(createdAtAdapter, "moshi.adapter(OffsetDate\u2026 emptySet(), \"createdAt\")");
    this.createdAtAdapter = createdAtAdapter;
  }

  @Override
  public TopLevelCard fromJson(JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // Only bits 1, 2 and 6 are ever cleared. The bits for the other four keys stay set whatever
      // the input.
      int mask0 = -1;
      reader.beginObject();
      // For the required keys, null doubles as "not seen", and this is checked after the loop.
      String cardId = null;
      String deviceId = null;
      String familyId = null;
      GeneralCard card = null;
      OffsetDateTime lastPlayedAt = null;
      OffsetDateTime createdAt = null;
      String shareType = null;
      while (reader.hasNext()) {
        switch (reader.selectName(options)) {
          case -1:
            reader.skipName();
            reader.skipValue();
            continue;
          case 0:
            // An explicit null for this required key fails here, while a missing key fails after
            // the loop with a missingProperty error instead.
            cardId = cardIdAdapter.fromJson(reader);
            if (cardId == null) {
              throw Util.unexpectedNull("cardId", "cardId", reader);
            }
            continue;
          case 1:
            deviceId = nullableStringAdapter.fromJson(reader);
            // 0xfffffffd clears bit 1. The familyId and shareType cases clear bit 2 (0xfffffffb)
            // and bit 6 (0xffffffbf).
            mask0 = mask0 & 0xfffffffd;
            continue;
          case 2:
            familyId = nullableStringAdapter.fromJson(reader);
            mask0 = mask0 & 0xfffffffb;
            continue;
          case 3:
            card = cardAdapter.fromJson(reader);
            if (card == null) {
              throw Util.unexpectedNull("card", "card", reader);
            }
            continue;
          case 4:
            lastPlayedAt = lastPlayedAtAdapter.fromJson(reader);
            if (lastPlayedAt == null) {
              throw Util.unexpectedNull("lastPlayedAt", "lastPlayedAt", reader);
            }
            continue;
          case 5:
            // No null check and no mask bit, so createdAt is null both when the key is absent and
            // when it is given as null.
            createdAt = createdAtAdapter.fromJson(reader);
            continue;
          case 6:
            shareType = nullableStringAdapter.fromJson(reader);
            mask0 = mask0 & 0xffffffbf;
            continue;
          default:
            continue;
        }
      }
      reader.endObject();
      // 0xffffffb9 is -1 with bits 1, 2 and 6 (0x46) cleared. If only shareType is missing, the
      // mask is 0xfffffff9 and the reflective path runs with bit 6 marking its default.
      if (mask0 == 0xffffffb9) {
        // All parameters with default values are present.
        if (cardId == null) {
          throw Util.missingProperty("cardId", "cardId", reader);
        }
        if (card == null) {
          throw Util.missingProperty("card", "card", reader);
        }
        if (lastPlayedAt == null) {
          throw Util.missingProperty("lastPlayedAt", "lastPlayedAt", reader);
        }
        return new TopLevelCard(cardId, deviceId, familyId, card, lastPlayedAt, createdAt,
            shareType);
      } else {
        Constructor<TopLevelCard> localConstructorRef = this.constructorRef;
        if (localConstructorRef == null) {
          // The signature lists all seven field types in declaration order, then the int mask,
          // then the marker type.
          Constructor<TopLevelCard> constructor = TopLevelCard.class.getDeclaredConstructor(String.class, String.class,
                  String.class, GeneralCard.class, OffsetDateTime.class, OffsetDateTime.class,
                  String.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
          this.constructorRef = constructor;
          Intrinsics.checkNotNullExpressionValue(constructor, "TopLevelCard::class.java\u2026his.constructorRef = it }");
          localConstructorRef = constructor;
        }
        // In this branch the constructor lookup runs before the required-key checks, so a lookup
        // failure is raised ahead of a missing-key error.
        if (cardId == null) {
          throw Util.missingProperty("cardId", "cardId", reader);
        }
        if (card == null) {
          throw Util.missingProperty("card", "card", reader);
        }
        if (lastPlayedAt == null) {
          throw Util.missingProperty("lastPlayedAt", "lastPlayedAt", reader);
        }
        // Call the synthetic constructor, passing the mask of defaulted parameters and a null
        // DefaultConstructorMarker.
        TopLevelCard instance = localConstructorRef.newInstance(cardId, deviceId, familyId, card,
            lastPlayedAt, createdAt, shareType, mask0, null);
        Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
        return instance;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, TopLevelCard value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Null is refused; nullable callers need a nullSafe() wrapper.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    // All seven keys are written in index order, and optional or null values are handed to their
    // adapters unchanged.
    writer.beginObject();
    writer.name("cardId");
    cardIdAdapter.toJson(writer, value_.getCardId());
    writer.name("deviceId");
    nullableStringAdapter.toJson(writer, value_.getDeviceId());
    writer.name("familyId");
    nullableStringAdapter.toJson(writer, value_.getFamilyId());
    writer.name("card");
    cardAdapter.toJson(writer, value_.getCard());
    writer.name("lastPlayedAt");
    lastPlayedAtAdapter.toJson(writer, value_.getLastPlayedAt());
    writer.name("createdAt");
    createdAtAdapter.toJson(writer, value_.getCreatedAt());
    writer.name("shareType");
    nullableStringAdapter.toJson(writer, value_.getShareType());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 34 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 12 for "TopLevelCard"
    // and 1 for ')'.
    StringBuilder sb = new StringBuilder(34);
    sb.append("GeneratedJsonAdapter(");
    sb.append("TopLevelCard");
    sb.append(')');
    String string = sb.toString();
    Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).\u2026builderAction).toString()");
    return string;
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The erased cast performs no check, so required-key errors and reflection failures from
    // fromJson propagate unchanged.
    throw (T) thrown;
  }
}
