package com.torvovik.yoto.datamodels;

import lj.t0_2;

import rf.f_2;
import rf.h_2;
import rf.k_2;
import rf.p_2;
import rf.s_2;

import app.json.nullsafe.b_2;

import xj.o_2;

public final class DeviceStatusJsonAdapter extends f_2<DeviceStatus> {
    private final k_2.a_2 options;
    private final f_2<String> deviceIdAdapter;
    private final f_2<Boolean> onlineAdapter;

    @Override
    public DeviceStatus c(k_2 reader) {
        o_2.f(reader, "reader");
        reader.b();
        String deviceId = null;
        // Boxed so that a missing "online" stays null and is not confused with false.
        Boolean online = null;

        while (reader.f()) {
            switch (reader.t(this.options)) {
                case -1:
                    reader.z();
                    reader.A();
                    break;
                case 0:
                    // No null check: deviceId is null whether the key is absent or its value is
                    // null.
                    deviceId = this.deviceIdAdapter.c(reader);
                    break;
                case 1:
                    Boolean value = this.onlineAdapter.c(reader);
                    // An explicit null for "online" fails at once, before the rest of the object
                    // is read.
                    if (value == null) {
                        h_2 exception = b_2.w("online", "online", reader);
                        o_2.e(exception, "unexpectedNull(\"online\",\u2026        \"online\", reader)");
                        throw exception;
                    }

                    online = value;
            }
        }

        reader.d();
        // A missing "online" is detected only after the whole object has been read. There is no
        // default, since the field is a primitive.
        if (online == null) {
            h_2 exception = b_2.n("online", "online", reader);
            o_2.e(exception, "missingProperty(\"online\", \"online\", reader)");
            throw exception;
        } else {
            return new DeviceStatus(deviceId, online.booleanValue());
        }
    }

    @Override
    public void j(p_2 writer, DeviceStatus value_) {
        o_2.f(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.b();
            writer.i("deviceId");
            this.deviceIdAdapter.j(writer, value_.getDeviceId());
            writer.i("online");
            this.onlineAdapter.j(writer, Boolean.valueOf(value_.getOnline()));
            writer.e();
        }
    }

    @Override
    public String toString() {
        // 21 for "GeneratedJsonAdapter(", 12 for "DeviceStatus" and 1 for ')': 34.
        byte capacity = 34;
        StringBuilder builder = new StringBuilder(capacity);
        builder = builder.append("GeneratedJsonAdapter(");
        String result = builder.append("DeviceStatus").append(')').toString();
        o_2.e(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    public DeviceStatusJsonAdapter(s_2 moshi) {
        super();
        o_2.f(moshi, "moshi");
        // Array order fixes the case numbers: deviceId is 0 and online is 1.
        k_2.a_2 options = k_2.a_2.a(new String[]{"deviceId", "online"});
        o_2.e(options, "of(\"deviceId\", \"online\")");
        this.options = options;
        f_2 adapter = moshi.f(String.class, t0_2.d(), "deviceId");
        o_2.e(adapter, "moshi.adapter(String::cl\u2026  emptySet(), \"deviceId\")");
        this.deviceIdAdapter = adapter;
        // Boolean.TYPE selects the primitive boolean adapter, matching the primitive field.
        adapter = moshi.f(Boolean.TYPE, t0_2.d(), "online");
        o_2.e(adapter, "moshi.adapter(Boolean::c\u2026ptySet(),\n      \"online\")");
        this.onlineAdapter = adapter;
    }
}
