package com.torvovik.yoto.datamodels;

import lj.t0_2;

import rf.f_2;
import rf.k_2;
import rf.p_2;
import rf.s_2;

import xj.o_2;

/**
 * Only the "device" key is read or written; every other key lands in case -1 and is not stored.
 */
public final class DeviceStatusResponseJsonAdapter extends f_2<DeviceStatusResponse> {
    private final k_2.a_2 options;
    private final f_2<DeviceStatus> deviceAdapter;

    @Override
    public DeviceStatusResponse c(k_2 reader) {
        o_2.f(reader, "reader");
        reader.b();
        // Stays null if "device" never appears, and the response is still built; no key is
        // required.
        DeviceStatus device = null;

        while (reader.f()) {
            switch (reader.t(this.options)) {
                case -1:
                    reader.z();
                    reader.A();
                    break;
                case 0:
                    // Being the last case, it leaves the switch without a break.
                    device = (DeviceStatus)this.deviceAdapter.c(reader);
            }
        }

        reader.d();
        return new DeviceStatusResponse(device);
    }

    @Override
    public void j(p_2 writer, DeviceStatusResponse value_) {
        o_2.f(writer, "writer");
        // A null response throws instead of writing an empty object.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.b();
            writer.i("device");
            this.deviceAdapter.j(writer, value_.getDevice());
            writer.e();
        }
    }

    @Override
    public String toString() {
        // 21 chars for "GeneratedJsonAdapter(", 20 for "DeviceStatusResponse" and 1 for ')': 42.
        byte capacity = 42;
        StringBuilder builder = new StringBuilder(capacity);
        builder = builder.append("GeneratedJsonAdapter(");
        String result = builder.append("DeviceStatusResponse").append(')').toString();
        o_2.e(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    public DeviceStatusResponseJsonAdapter(s_2 moshi) {
        super();
        o_2.f(moshi, "moshi");
        // Position in this array is the case number in c, so "device" is case 0.
        k_2.a_2 options = k_2.a_2.a(new String[]{"device"});
        o_2.e(options, "of(\"device\")");
        this.options = options;
        f_2 adapter = moshi.f(DeviceStatus.class, t0_2.d(), "device");
        o_2.e(adapter, "moshi.adapter(DeviceStat\u2026va, emptySet(), \"device\")");
        this.deviceAdapter = adapter;
    }
}
