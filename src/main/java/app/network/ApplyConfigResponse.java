/*
 * Holds a single status enum as the reply to an apply-config request, read and written through the
 * protobuf lite runtime. The runtime reaches the class through dynamicMethod, which hands out new
 * instances, builders, the field schema, the shared default instance and a lazily made parser.
 * status_ is filled by the runtime through the name listed in the schema, and getStatus2 maps its
 * stored number back to a Status constant.
 */
package app.network;

import com.google.protobuf.MessageLiteOrBuilder;

public final class ApplyConfigResponse extends
    com.google.protobuf.GeneratedMessageLite<
    ApplyConfigResponse, ApplyConfigResponse.Builder> implements
    // @@protoc_insertion_point(message_implements:app.network.ApplyConfigResponse)
    MessageLiteOrBuilder {
  private ApplyConfigResponse() {
  }
  public static final int STATUS_FIELD_NUMBER = 1;
  /**
   * Raw wire number of the status enum, 0 until set; it is kept as an int so numbers with no
   * Status constant are still held.
   */
  private int status_;
  /**
   * <code>.app.network.Status status = 1;</code>
   * @return The status.
   */
  public Status getStatus2() {
    Status result = Status.forNumber(status_);
    // A number with no matching constant makes forNumber give null, and it is reported as
    // UNRECOGNIZED so callers never get null.
    return result == null ? Status.UNRECOGNIZED : result;
  }

  /**
   * Protobuf type {@code app.network.ApplyConfigResponse}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        ApplyConfigResponse, Builder> implements
      // @@protoc_insertion_point(builder_implements:app.network.ApplyConfigResponse)
      MessageLiteOrBuilder {
    private Builder() {
      // The builder starts from the shared empty default instance.
      super(DEFAULT_INSTANCE);
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ApplyConfigResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "status_",
          };
          java.lang.String info =
              "";
          return com.google.protobuf.GeneratedMessageLite.newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ApplyConfigResponse> parser = PARSER;
        // Double-checked locking: the volatile PARSER is read once without the lock and read again
        // inside it, so two threads that both saw null create only one parser.
        if (parser == null) {
          synchronized (ApplyConfigResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ApplyConfigResponse>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        // The message always counts as initialized, since it has no fields that must be set; the
        // matching set call below stores nothing.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    // Any MethodToInvoke not handled above is rejected.
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:app.network.ApplyConfigResponse)
  private static final ApplyConfigResponse DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ApplyConfigResponse();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ApplyConfigResponse.class, DEFAULT_INSTANCE);
  }

  public static ApplyConfigResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ApplyConfigResponse> PARSER;
}
