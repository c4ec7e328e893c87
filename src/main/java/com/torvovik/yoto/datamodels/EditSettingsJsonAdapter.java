package com.torvovik.yoto.datamodels;

import java.lang.reflect.Constructor;

import lj.t0_2;

import rf.f_2;
import rf.k_2;
import rf.p_2;
import rf.s_2;

import app.json.nullsafe.b_2;

import xj.o_2;

public final class EditSettingsJsonAdapter extends f_2<EditSettings> {
    private final k_2.a_2 options;
    private final f_2<String> autoOverlayLabelsAdapter;
    private final f_2<Boolean> transcodeAudioUploadsAdapter;
    private volatile Constructor<EditSettings> constructorRef;

    @Override
    public EditSettings c(k_2 reader) {
        try {
            o_2.f(reader, "reader");
            reader.b();
            // Bit 0 tracks autoOverlayLabels and bit 1 tracks transcodeAudioUploads; reading a key
            // clears its bit.
            int mask = -1;
            String autoOverlayLabels = null;
            Boolean transcodeAudioUploads = null;

            while (reader.f()) {
                switch (reader.t(this.options)) {
                    case -1:
                        reader.z();
                        reader.A();
                        break;
                    case 0:
                        autoOverlayLabels = this.autoOverlayLabelsAdapter.c(reader);
                        // Cleared even when the value is null, so an explicit null counts as given
                        // and null is passed on.
                        mask &= -2;
                        break;
                    case 1:
                        transcodeAudioUploads = (Boolean)this.transcodeAudioUploadsAdapter.c(reader);
                        mask &= -3;
                }
            }

            reader.d();
            // Both keys read gives -1 & -2 & -3 = -4. Only autoOverlayLabels gives -2, only
            // transcodeAudioUploads gives -3, and neither gives -1. All but -4 go through
            // reflection.
            if (mask == -4) {
                return new EditSettings(autoOverlayLabels, transcodeAudioUploads);
            } else {
                // The constructor lookup is cached. Two threads may both look it up; whichever
                // stores last wins, and both find the same constructor.
                Constructor<EditSettings> localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    localConstructor = EditSettings.class.getDeclaredConstructor(new Class[]{String.class, Boolean.class,
                            Integer.TYPE, b_2.c});

                    this.constructorRef = localConstructor;

                    o_2.e(localConstructor,
                            "EditSettings::class.java\u2026his.constructorRef = it }");
                }

                // The mask is passed as computed, with the read values as they stand; the last
                // argument is always null.
                Object instance = localConstructor.newInstance(new Object[]{autoOverlayLabels, transcodeAudioUploads, Integer.valueOf(mask), null});

                o_2.e(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
                return (EditSettings)instance;
            }
        } catch (Throwable thrown) {
            // Reflection failures are rethrown unchanged rather than wrapped in a
            // RuntimeException.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void j(p_2 writer, EditSettings value_) {
        o_2.f(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.b();
            writer.i("autoOverlayLabels");
            this.autoOverlayLabelsAdapter.j(writer, value_.getAutoOverlayLabels());
            writer.i("transcodeAudioUploads");
            this.transcodeAudioUploadsAdapter.j(writer, value_.getTranscodeAudioUploads());
            writer.e();
        }
    }

    @Override
    public String toString() {
        // 21 for "GeneratedJsonAdapter(", 12 for "EditSettings" and 1 for ')': 34.
        byte capacity = 34;
        StringBuilder builder = new StringBuilder(capacity);
        builder = builder.append("GeneratedJsonAdapter(");
        String result = builder.append("EditSettings").append(')').toString();
        o_2.e(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    public EditSettingsJsonAdapter(s_2 moshi) {
        super();
        o_2.f(moshi, "moshi");
        // Array order fixes both the case numbers and the mask bits: autoOverlayLabels is 0 and
        // transcodeAudioUploads is 1.
        k_2.a_2 options = k_2.a_2.a(new String[]{"autoOverlayLabels", "transcodeAudioUploads"});

        o_2.e(options,
                "of(\"autoOverlayLabels\",\n\u2026 \"transcodeAudioUploads\")");

        this.options = options;
        f_2 adapter = moshi.f(String.class, t0_2.d(), "autoOverlayLabels");
        o_2.e(adapter, "moshi.adapter(String::cl\u2026t(), \"autoOverlayLabels\")");
        this.autoOverlayLabelsAdapter = adapter;
        adapter = moshi.f(Boolean.class, t0_2.d(), "transcodeAudioUploads");
        o_2.e(adapter, "moshi.adapter(Boolean::c\u2026 \"transcodeAudioUploads\")");
        this.transcodeAudioUploadsAdapter = adapter;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
