/*
 * Converts a PlayerStatusResponse to and from a one-key JSON object, handing the nested value to
 * the adapter that Moshi supplies for PlayerSettingsInfo. Reading skips every key other than
 * "device", and writing emits only that key.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for PlayerStatusResponse. Its only property, info, is carried under the
 * JSON key "device", and it is required and must not be null.
 */
public final class PlayerStatusResponseJsonAdapter extends JsonAdapter<PlayerStatusResponse> {
    private final Options options;

    /**
     * Resolved once in the constructor. The lookup is labelled with the property name info, while
     * the key in the JSON is device.
     */
    private final JsonAdapter<PlayerSettingsInfo> playerSettingsInfoAdapter;

    public PlayerStatusResponseJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Options of = Options.of("device");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"device\")");
        this.options = of;
        JsonAdapter<PlayerSettingsInfo> adapter = moshi.adapter(PlayerSettingsInfo.class, SetsKt.emptySet(), "info");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(PlayerSett…(), \"info\")");
        this.playerSettingsInfoAdapter = adapter;
    }

    @Override
    public String toString() {
        String sb = "GeneratedJsonAdapter(" + "PlayerStatusResponse" + ')';
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).…builderAction).toString()");
        return sb;
    }

    @Override
    public void toJson(JsonWriter writer, PlayerStatusResponse value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null object is refused rather than written as JSON null; nullSafe() is the way to
        // allow it.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("device");
            this.playerSettingsInfoAdapter.toJson(writer, value_.getInfo());
            writer.endObject();
        }
    }

    @Override
    public PlayerStatusResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        PlayerSettingsInfo playerSettingsInfo = null;
        while (reader.hasNext()) {
            // Index 0 is "device", the only name in the table. Any other key gives -1 and is
            // skipped with its value, and a repeated device key overwrites the earlier one.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    playerSettingsInfo = this.playerSettingsInfoAdapter.fromJson(reader);
                    // An explicit "device": null fails here at once instead of being treated as a
                    // missing key.
                    if (playerSettingsInfo == null) {
                        throw Util.unexpectedNull("info", "device", reader);
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // A null here can only mean the key never appeared, since a present null already threw
        // above. For example, {} and {"other":1} both end in missingProperty.
        if (playerSettingsInfo != null) {
            return new PlayerStatusResponse(playerSettingsInfo);
        } else {
            throw Util.missingProperty("info", "device", reader);
        }
    }
}
