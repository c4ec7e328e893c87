/*
 * Maps the two fail reasons to their wire numbers and back, with UNRECOGNIZED for numbers that
 * have no constant.
 */
package app.network;

/**
 * Protobuf enum {@code FailReason}
 */
public enum FailReason implements com.google.protobuf.Internal.EnumLite {


  /**
   * <code>AuthError = 0;</code>
   */
  AuthError(0),

  /**
   * <code>NetworkNotFound = 1;</code>
   */
  NetworkNotFound(1),
  UNRECOGNIZED(-1),
  ;


  @Override
  public final int getNumber() {
    // UNRECOGNIZED carries -1, which is never a real wire number, so asking for its number fails
    // instead of returning it.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static FailReason forNumber(int value) {
    switch (value) {
      case 0: return AuthError;
      case 1: return NetworkNotFound;
      // Any other number, such as 2 or -1, yields null; GetStatusResponse turns that into
      // UNRECOGNIZED.
      default: return null;
    }
  }

  private static final com.google.protobuf.Internal.EnumLiteMap<
      FailReason> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<FailReason>() {
          @Override
          public FailReason findValueByNumber(int number) {
            return FailReason.forNumber(number);
          }
        };

  private final int value;

  private FailReason(int value) {
    this.value = value;
  }

}
