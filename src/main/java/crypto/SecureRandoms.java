/*
 * Hands out random bytes from a SecureRandom kept per thread, so threads never share a generator;
 * each thread's generator is built on that thread's first randomBytes call.
 */
package crypto;

import java.security.SecureRandom;

public final class SecureRandoms {

  private static final ThreadLocal<SecureRandom> threadRandom =
      new ThreadLocal<SecureRandom>() {
        @Override
        protected SecureRandom initialValue() {
          return newSecureRandom();
        }
      };

  private static SecureRandom newSecureRandom() {
    SecureRandom result = new SecureRandom();
    // Draw one value before the generator is first handed out.
    result.nextLong();
    return result;
  }

  /**
   * A size of zero gives an empty array; a negative size throws NegativeArraySizeException before
   * any randomness is drawn.
   */
  public static byte[] randomBytes(int size) {
    byte[] result = new byte[size];
    threadRandom.get().nextBytes(result);
    return result;
  }
}
