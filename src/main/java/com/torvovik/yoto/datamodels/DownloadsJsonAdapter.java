package com.torvovik.yoto.datamodels;

import java.util.List;

import lj.t0_2;

import rf.f_2;
import rf.h_2;
import rf.k_2;
import rf.p_2;
import rf.s_2;
import rf.v_2;

import app.json.nullsafe.b_2;

import xj.o_2;

/**
 * Both keys are required and neither may be null. Any other key lands in case -1 and is not
 * stored.
 */
public final class DownloadsJsonAdapter extends f_2<Downloads> {
    private final k_2.a_2 options;
    private final f_2<String> deviceIdAdapter;
    private final f_2<List<CardDownloadStatus>> cardsAdapter;

    @Override
    public Downloads c(k_2 reader) {
        o_2.f(reader, "reader");
        reader.b();
        String deviceId = null;
        // Null here means "not seen yet"; once a key is read, its value is never null.
        List<CardDownloadStatus> cards = null;

        while (reader.f()) {
            switch (reader.t(this.options)) {
                case -1:
                    reader.z();
                    reader.A();
                    break;
                case 0:
                    String deviceIdValue = this.deviceIdAdapter.c(reader);
                    // An explicit null fails at once, before the rest of the object is read.
                    if (deviceIdValue == null) {
                        h_2 exception = b_2.w("deviceId", "deviceId", reader);
                        o_2.e(exception, "unexpectedNull(\"deviceId\u2026      \"deviceId\", reader)");
                        throw exception;
                    }

                    deviceId = deviceIdValue;
                    break;
                case 1:
                    List<CardDownloadStatus> cardsValue = this.cardsAdapter.c(reader);
                    if (cardsValue == null) {
                        h_2 exception = b_2.w("cards", "cards", reader);
                        o_2.e(exception, "unexpectedNull(\"cards\", \"cards\", reader)");
                        throw exception;
                    }

                    // Being the last case, it leaves the switch without a break.
                    cards = cardsValue;
            }
        }

        reader.d();
        // deviceId is checked first, so when both keys are missing only the deviceId error is
        // thrown.
        if (deviceId == null) {
            h_2 exception = b_2.n("deviceId", "deviceId", reader);
            o_2.e(exception, "missingProperty(\"deviceId\", \"deviceId\", reader)");
            throw exception;
        } else if (cards == null) {
            h_2 exception = b_2.n("cards", "cards", reader);
            o_2.e(exception, "missingProperty(\"cards\", \"cards\", reader)");
            throw exception;
        } else {
            return new Downloads(deviceId, cards);
        }
    }

    @Override
    public void j(p_2 writer, Downloads value_) {
        o_2.f(writer, "writer");
        // A null Downloads throws instead of writing an empty object.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.b();
            writer.i("deviceId");
            this.deviceIdAdapter.j(writer, value_.getDeviceId());
            writer.i("cards");
            this.cardsAdapter.j(writer, value_.getCards());
            writer.e();
        }
    }

    @Override
    public String toString() {
        // 21 for "GeneratedJsonAdapter(", 9 for "Downloads" and 1 for ')': 31.
        byte capacity = 31;
        StringBuilder builder = new StringBuilder(capacity);
        builder = builder.append("GeneratedJsonAdapter(");
        String result = builder.append("Downloads").append(')').toString();
        o_2.e(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    public DownloadsJsonAdapter(s_2 moshi) {
        super();
        o_2.f(moshi, "moshi");
        k_2.a_2 options = k_2.a_2.a(new String[]{"deviceId", "cards"});
        o_2.e(options, "of(\"deviceId\", \"cards\")");
        this.options = options;
        f_2 adapter = moshi.f(String.class, t0_2.d(), "deviceId");
        o_2.e(adapter, "moshi.adapter(String::cl\u2026ySet(),\n      \"deviceId\")");
        this.deviceIdAdapter = adapter;
        // Built from List.class and CardDownloadStatus.class to match the declared
        // List<CardDownloadStatus> field.
        adapter = moshi.f(v_2.j(List.class, CardDownloadStatus.class), t0_2.d(), "cards");
        o_2.e(adapter, "moshi.adapter(Types.newP\u2026     emptySet(), \"cards\")");
        this.cardsAdapter = adapter;
    }
}
