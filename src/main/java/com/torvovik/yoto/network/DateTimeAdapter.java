package com.torvovik.yoto.network;

import cp.j_2;

import rf.f_2;
import rf.k_2;
import rf.p_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter to handle date time strings
 */
public final class DateTimeAdapter extends f_2<j_2> {
    @Override
    public j_2 c(k_2 reader) {
        Intrinsics.f(reader, "reader");
        j_2 result = null;

        try {
             // The catch also covers the read call, so any exception from it also yields null.
             result = j_2.e0(reader.n());
        } catch (Exception e) {
            // values that cannot be parsed are read as null
        }

        return result;
    }

    @Override
    public void j(p_2 writer, j_2 value) {
        Intrinsics.f(writer, "writer");
        // For a null value no write call is made.
        if (value != null)
            writer.w(value.toString());
    }
}
