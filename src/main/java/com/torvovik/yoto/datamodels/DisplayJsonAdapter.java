package com.torvovik.yoto.datamodels;

import lj.t0_2;

import rf.f_2;
import rf.k_2;
import rf.p_2;
import rf.s_2;

import xj.o_2;

public final class DisplayJsonAdapter extends f_2<Display> {
    private final k_2.a_2 options;
    private final f_2<String> icon16x16Adapter;

    @Override
    public Display c(k_2 reader) {
        o_2.f(reader, "reader");
        reader.b();
        // Null when the key is absent or its value is null; there is no missing-key check.
        String icon16x16 = null;

        while (reader.f()) {
            switch (reader.t(this.options)) {
                case -1:
                    reader.z();
                    reader.A();
                    break;
                case 0:
                    // Being the last case, it leaves the switch without a break.
                    icon16x16 = this.icon16x16Adapter.c(reader);
            }
        }

        reader.d();
        // Only icon16x16 comes from the JSON. The first argument is always null and the third
        // always 1.
        return new Display(null, icon16x16, 1, null);
    }

    @Override
    public void j(p_2 writer, Display value_) {
        o_2.f(writer, "writer");
        // A null display throws instead of writing an empty object.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.b();
            writer.i("icon16x16");
            this.icon16x16Adapter.j(writer, value_.getIcon16x16());
            writer.e();
        }
    }

    @Override
    public String toString() {
        // 21 for "GeneratedJsonAdapter(", 7 for "Display" and 1 for ')': 29.
        byte capacity = 29;
        StringBuilder builder = new StringBuilder(capacity);
        builder = builder.append("GeneratedJsonAdapter(");
        String result = builder.append("Display").append(')').toString();
        o_2.e(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    public DisplayJsonAdapter(s_2 moshi) {
        super();
        o_2.f(moshi, "moshi");
        k_2.a_2 options = k_2.a_2.a(new String[]{"icon16x16"});
        o_2.e(options, "of(\"icon16x16\")");
        this.options = options;
        f_2 adapter = moshi.f(String.class, t0_2.d(), "icon16x16");
        o_2.e(adapter, "moshi.adapter(String::cl\u2026 emptySet(), \"icon16x16\")");
        this.icon16x16Adapter = adapter;
    }
}
