/*
 * Reply to a status query: an overall status, a station state, and a one-of state whose case
 * number says which member state_ holds, with case 10 being the fail reason. The one-of is stored
 * as stateCase_ plus state_, and getFailReason reads state_ only when the case matches. The
 * runtime fills every field through the names listed in the schema from dynamicMethod, and reaches
 * builders, the default instance and the lazily built parser through that same method.
 */
package app.network;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class GetStatusResponse extends
    com.google.protobuf.GeneratedMessageLite<
        GetStatusResponse, GetStatusResponse.Builder> implements
    // @@protoc_insertion_point(message_implements:app.network.GetStatusResponse)
    MessageLiteOrBuilder {
  private GetStatusResponse() {
  }
  /**
   * Which one-of member state_ holds: 0 for none, 10 for the fail reason; state_ has no meaning
   * unless this matches.
   */
  private int stateCase_ = 0;
  private Object state_;

  public static final int STATUS_FIELD_NUMBER = 1;
  private int status_;

  public static final int STA_STATE_FIELD_NUMBER = 2;
  /**
   * Raw number of sta_state; getStaState maps numbers with no StaState constant to UNRECOGNIZED
   * rather than null.
   */
  private int staState_;
  /**
   * <code>.app.network.StaState sta_state = 2;</code>
   * @return The staState.
   */
  public StaState getStaState() {
    StaState result = StaState.forNumber(staState_);
    return result == null ? StaState.UNRECOGNIZED : result;
  }

  public static final int FAIL_REASON_FIELD_NUMBER = 10;
  /**
   * <code>.app.network.FailReason fail_reason = 10;</code>
   * @return The failReason.
   */
  public FailReason getFailReason() {
    // For case 10, state_ holds the boxed enum number: state_ 1 gives NetworkNotFound and state_ 7
    // gives UNRECOGNIZED. Any other case gives AuthError, the zero-numbered constant.
    if (stateCase_ == 10) {
      FailReason result = FailReason.forNumber(
          (Integer) state_);
      return result == null ? FailReason.UNRECOGNIZED : result;
    }
    return FailReason.AuthError;
  }

  /**
   * Field number of another member of the same one-of.
   */
  public static final int CONNECTED_FIELD_NUMBER = 11;

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          GetStatusResponse, Builder> implements
      // @@protoc_insertion_point(builder_implements:app.network.GetStatusResponse)
      MessageLiteOrBuilder {
    private Builder() {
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
        return new GetStatusResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // Field names listed for the runtime: the one-of value and case first, then status_,
          // then staState_ followed by its verifier class.
          Object[] objects = new Object[] {
            "state_",
            "stateCase_",
            "status_",
            "staState_",
            StaStateVerifier.class,
          };
          String info =
              "";
          return com.google.protobuf.GeneratedMessageLite.newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<GetStatusResponse> parser = PARSER;
        // The parser is created once under the class lock; the volatile read lets later callers
        // skip the lock.
        if (parser == null) {
          synchronized (GetStatusResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<GetStatusResponse>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:app.network.GetStatusResponse)
  private static final GetStatusResponse DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new GetStatusResponse();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GetStatusResponse.class, DEFAULT_INSTANCE);
  }

  public static GetStatusResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GetStatusResponse> PARSER;
}
