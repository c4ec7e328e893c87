/*
 * Envelope for one exchange: msg holds the message type number, and a one-of payload carries one
 * command or response. payloadCase_ records the field number of the member stored in payload_, so
 * each setter replaces whatever payload was there before, and each getter returns its member only
 * when the case matches, else that type's default instance. Callers build outgoing commands
 * through Builder, whose public setters copy the builder's message before delegating to the
 * private setters here, and they read incoming bytes with parseFrom, which decodes against
 * DEFAULT_INSTANCE. On this class, responses can only be read and commands can only be set.
 */
package app.network;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.Objects;

/**
 * Protobuf type {@code app.network.Message}
 */
public final class Message extends
    com.google.protobuf.GeneratedMessageLite<
        Message, Message.Builder> implements
    // @@protoc_insertion_point(message_implements:app.network.Message)
    MessageLiteOrBuilder {
  private Message() {
  }
  /**
   * Field number of the member in payload_, 0 when none is set. cmd_get_status is 10,
   * resp_get_status is 11, and so on up to 15.
   */
  private int payloadCase_ = 0;
  private Object payload_;

  public static final int MSG_FIELD_NUMBER = 1;
  /**
   * Wire number of the MessageType, stored in place of the constant itself.
   */
  private int msg_;
  /**
   * <code>.app.network.MessageType msg = 1;</code>
   * @param value The msg to set.
   */
  private void setMsg(MessageType value) {
    // A null type is rejected with NullPointerException before anything changes.
    Objects.requireNonNull(value);
    msg_ = value.getNumber();

  }
  public static final int CMD_GET_STATUS_FIELD_NUMBER = 10;
  /**
   * <code>.app.network.GetStatusCommand cmd_get_status = 10;</code>
   * @param value The cmdGetStatus to set.
   */
  private void setCmdGetStatus(GetStatusCommand value) {
    Objects.requireNonNull(value);
    // Value and case are set together; calling setCmdSetConfig afterwards, for example, leaves
    // payloadCase_ at 12 and drops this command.
    payload_ = value;
    payloadCase_ = 10;
  }

  public static final int RESP_GET_STATUS_FIELD_NUMBER = 11;
  /**
   * <code>.app.network.GetStatusResponse resp_get_status = 11;</code>
   * @return The respGetStatus.
   */
  public GetStatusResponse getRespGetStatus() {
    if (payloadCase_ == 11) {
       // When the case is 11, payload_ holds the response stored for that field.
       return (GetStatusResponse) payload_;
    }
    // A different or empty case, such as 10 after setCmdGetStatus, yields the shared empty
    // response rather than null.
    return GetStatusResponse.getDefaultInstance();
  }

  public static final int CMD_SET_CONFIG_FIELD_NUMBER = 12;
  /**
   * <code>.app.network.SetConfigCommand cmd_set_config = 12;</code>
   * @param value The cmdSetConfig to set.
   */
  private void setCmdSetConfig(SetConfigCommand value) {
    Objects.requireNonNull(value);
    payload_ = value;
    payloadCase_ = 12;
  }

  public static final int RESP_SET_CONFIG_FIELD_NUMBER = 13;
  /**
   * <code>.app.network.SetConfigResponse resp_set_config = 13;</code>
   * @return The respSetConfig.
   */
  public SetConfigResponse getRespSetConfig() {
    if (payloadCase_ == 13) {
       return (SetConfigResponse) payload_;
    }
    // Any case other than 13 returns SetConfigResponse's default instance.
    return SetConfigResponse.getDefaultInstance();
  }

  public static final int CMD_APPLY_CONFIG_FIELD_NUMBER = 14;
  /**
   * <code>.app.network.ApplyConfigCommand cmd_apply_config = 14;</code>
   * @param value The cmdApplyConfig to set.
   */
  private void setCmdApplyConfig(ApplyConfigCommand value) {
    Objects.requireNonNull(value);
    payload_ = value;
    payloadCase_ = 14;
  }

  public static final int RESP_APPLY_CONFIG_FIELD_NUMBER = 15;
  /**
   * <code>.app.network.ApplyConfigResponse resp_apply_config = 15;</code>
   * @return The respApplyConfig.
   */
  public ApplyConfigResponse getRespApplyConfig() {
    if (payloadCase_ == 15) {
       return (ApplyConfigResponse) payload_;
    }
    // Only case 15 returns payload_; every other case returns the default instance.
    return ApplyConfigResponse.getDefaultInstance();
  }

  public static Message parseFrom(
      byte[] data)
      throws InvalidProtocolBufferException {
    // Malformed bytes raise InvalidProtocolBufferException and no message is returned.
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Builder newBuilder() {
    // createBuilder reaches dynamicMethod's NEW_BUILDER case, so the cast matches the Builder made
    // there.
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  /**
   * Protobuf type {@code app.network.Message}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        Message, Builder> implements
      // @@protoc_insertion_point(builder_implements:app.network.Message)
      MessageLiteOrBuilder {
    // Construct using app.network.Message.newBuilder()
    private Builder() {
      // The builder starts from the empty default instance and makes its own copy on its first
      // write.
      super(DEFAULT_INSTANCE);
    }
    /**
     * <code>.app.network.MessageType msg = 1;</code>
     * @param value The msg to set.
     * @return This builder for chaining.
     */
    public Builder setMsg(MessageType value) {
      // copyOnWrite gives the builder a private copy first, so a Message already built keeps its
      // fields.
      copyOnWrite();
      ((Message) instance)
          .setMsg(value);
      return this;
    }

    /**
     * <code>.app.network.GetStatusCommand cmd_get_status = 10;</code>
     * @param value The cmdGetStatus to set.
     * @return This builder for chaining.
     */
    public Builder setCmdGetStatus(GetStatusCommand value) {
      copyOnWrite();
      ((Message) instance)
          .setCmdGetStatus(value);
      return this;
    }

    /**
     * <code>.app.network.SetConfigCommand cmd_set_config = 12;</code>
     * @param value The cmdSetConfig to set.
     * @return This builder for chaining.
     */
    public Builder setCmdSetConfig(SetConfigCommand value) {
      copyOnWrite();
      ((Message) instance)
          .setCmdSetConfig(value);
      return this;
    }

    /**
     * <code>.app.network.ApplyConfigCommand cmd_apply_config = 14;</code>
     * @param value The cmdApplyConfig to set.
     * @return This builder for chaining.
     */
    public Builder setCmdApplyConfig(ApplyConfigCommand value) {
      // As with the other command setters, this overwrites any payload already in the builder.
      copyOnWrite();
      ((Message) instance)
          .setCmdApplyConfig(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Message();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // Schema names for the runtime: the one-of value and case, then msg_, then the payload
          // member classes in field-number order, 10 through 15.
          Object[] objects = new Object[] {
            "payload_",
            "payloadCase_",
            "msg_",
            GetStatusCommand.class,
            GetStatusResponse.class,
            SetConfigCommand.class,
            SetConfigResponse.class,
            ApplyConfigCommand.class,
            ApplyConfigResponse.class,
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
        Parser<Message> parser = PARSER;
        if (parser == null) {
          synchronized (Message.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Message>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        // Always reported as initialized, since no field here must be set.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:app.network.Message)
  private static final Message DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Message();
    // Registering lets the runtime look up this default instance by class.
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Message.class, DEFAULT_INSTANCE);
  }

  private static volatile com.google.protobuf.Parser<Message> PARSER;
}
