/*
 * Maps UserDetails to a JSON object with the keys "_id", "email" and "emailVerified", the first
 * one filling the id property. Both string fields share one String adapter and the flag uses a
 * boxed Boolean adapter, so no value is checked for null. A bit mask records which keys were read.
 * With all three present, the three-argument constructor is called directly; otherwise a cached
 * reflective constructor receives the mask so the missing parameters take their defaults.
 */
package com.torvovik.yoto.datamodels;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class UserDetailsJsonAdapter extends JsonAdapter<UserDetails> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<Boolean> emailVerifiedAdapter;

  /**
   * Null until the first incomplete object; volatile so a constructor cached by one thread is seen
   * by the others.
   */
  private volatile Constructor<UserDetails> constructorRef;

  public UserDetailsJsonAdapter(Moshi moshi) {
    super();
    JsonReader.Options options = JsonReader.Options.of("_id", "email", "emailVerified");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"_id\", \"email\", \"emailVerified\")");
    this.options = options;

    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(),
        "id");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…,\n      emptySet(), \"id\")");
    this.stringAdapter = stringAdapter;

    JsonAdapter<Boolean> emailVerifiedAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(),
        "emailVerified");
    Intrinsics.checkNotNullExpressionValue(emailVerifiedAdapter, "moshi.adapter(Boolean::c…tySet(), \"emailVerified\")");
    this.emailVerifiedAdapter = emailVerifiedAdapter;
  }

  @Override
  public UserDetails fromJson(JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // All bits are set at the start. Bits 0, 1 and 2 are cleared for "_id", "email" and
      // "emailVerified".
      int mask0 = -1;
      String id = null;
      String email = null;
      Boolean emailVerified = null;
      while (reader.hasNext()) {
        int _name = reader.selectName(options);
		  // selectName returns only -1 or an index into options, so the switch needs no default
		  // branch.
		  switch (_name) {
			  case -1:
				  // Unknown name, skip it.
				  reader.skipName();
				  reader.skipValue();
				  break;
			  case 0:
				  id = this.stringAdapter.fromJson(reader);
				  // -2 is 0xfffffffe, so this clears just bit 0; -3 and -5 below clear bits 1 and
				  // 2.
				  mask0 &= -2;
				  break;
			  case 1:
				  email = this.stringAdapter.fromJson(reader);
				  mask0 &= -3;
				  break;
			  case 2:
				  emailVerified = this.emailVerifiedAdapter.fromJson(reader);
				  mask0 &= -5;
				  break;
		  }
      }
      reader.endObject();
      // Example: {"_id":"a","email":"b"} leaves the mask at 0xfffffffc with bit 2 still set. It
      // therefore skips this branch, and the reflective constructor supplies the default for
      // emailVerified.
      if (mask0 == ((int) 0xfffffff8)) {
        // All parameters present, arguments match constructor order, no need to reorder
        return new UserDetails(id, email, emailVerified);
      }
      Constructor<UserDetails> localConstructor = this.constructorRef;
      if (localConstructor == null) {
        localConstructor = UserDetails.class.getDeclaredConstructor(String.class, String.class,
            Boolean.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = localConstructor;
        Intrinsics.checkNotNullExpressionValue(localConstructor, "UserDetails::class.java.…his.constructorRef = it }");
      }
      // The mask tells the constructor which of the three arguments to ignore in favour of
      // defaults; null fills the marker slot.
      Object instance = localConstructor.newInstance(id, email, emailVerified, mask0, null);
      Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
      return (UserDetails)instance;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public void toJson(JsonWriter writer, UserDetails value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("_id");
    // Keys are written in the order the options list them, though reading accepts them in any
    // order.
    this.stringAdapter.toJson(writer, value_.getId());
    writer.name("email");
    this.stringAdapter.toJson(writer, value_.getEmail());
    writer.name("emailVerified");
    this.emailVerifiedAdapter.toJson(writer, value_.getEmailVerified());
    writer.endObject();
  }

  @Override
  public String toString() {
    String result = new StringBuilder(33).append("GeneratedJsonAdapter(").append("UserDetails").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }

  // Rethrows any exception, checked ones included, without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
