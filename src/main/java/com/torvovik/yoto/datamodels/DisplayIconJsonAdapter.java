package com.torvovik.yoto.datamodels;

import java.lang.reflect.Constructor;

import lj.t0_2;

import rf.f_2;
import rf.k_2;
import rf.p_2;
import rf.s_2;

import app.json.nullsafe.b_2;

import xj.o_2;

public final class DisplayIconJsonAdapter extends f_2<DisplayIcon> {
    private final k_2.a_2 options;
    private final f_2<Boolean> newAdapter;
    private volatile Constructor<DisplayIcon> constructorRef;

    @Override
    public DisplayIcon c(k_2 reader) {
        try {
            o_2.f(reader, "reader");
            reader.b();
            // Each set bit marks a key not yet read. Starting at -1 means every bit is set.
            int mask = -1;
            Boolean new_ = null;

            while (reader.f()) {
                switch (reader.t(this.options)) {
                    case -1:
                        reader.z();
                        reader.A();
                        break;
                    case 0:
                        new_ = (Boolean)this.newAdapter.c(reader);
                        // The bit clears even when the value is null, so an explicit null counts
                        // as given: -1 & -2 = -2.
                        mask &= -2;
                }
            }

            reader.d();
            // -2 means "new" was read, so the plain constructor gets the value as read.
            if (mask == -2) {
                return new DisplayIcon(new_);
            } else {
                // The constructor lookup is cached. Two threads may both look it up; whichever
                // stores last wins, and both find the same constructor.
                Constructor<DisplayIcon> localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    localConstructor = DisplayIcon.class.getDeclaredConstructor(new Class[]{Boolean.class, Integer.TYPE,
                            b_2.c});

                    this.constructorRef = localConstructor;

                    o_2.e(localConstructor,
                            "DisplayIcon::class.java.\u2026his.constructorRef = it }");
                }

                // Reached only with mask -1, so new_ is null here; the last argument is always
                // null.
                Object instance = localConstructor.newInstance(new Object[]{new_, Integer.valueOf(mask), null});

                o_2.e(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
                return (DisplayIcon)instance;
            }
        } catch (Throwable thrown) {
            // Reflection failures are rethrown unchanged rather than wrapped in a
            // RuntimeException.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void j(p_2 writer, DisplayIcon value_) {
        o_2.f(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.b();
            writer.i("new");
            // getIsNew is written under the JSON key "new", the same key c reads.
            this.newAdapter.j(writer, value_.getIsNew());
            writer.e();
        }
    }

    @Override
    public String toString() {
        // 21 for "GeneratedJsonAdapter(", 11 for "DisplayIcon" and 1 for ')': 33.
        byte capacity = 33;
        StringBuilder builder = new StringBuilder(capacity);
        builder = builder.append("GeneratedJsonAdapter(");
        String result = builder.append("DisplayIcon").append(')').toString();
        o_2.e(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    public DisplayIconJsonAdapter(s_2 moshi) {
        super();
        o_2.f(moshi, "moshi");
        k_2.a_2 options = k_2.a_2.a(new String[]{"new"});
        o_2.e(options, "of(\"new\")");
        this.options = options;
        f_2 adapter = moshi.f(Boolean.class, t0_2.d(), "new");
        o_2.e(adapter, "moshi.adapter(Boolean::c\u2026tType, emptySet(), \"new\")");
        this.newAdapter = adapter;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
