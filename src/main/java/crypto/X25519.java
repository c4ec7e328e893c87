/*
 * Computes X25519 values. scalarMult clamps a copy of the 32-byte private key, runs the Curve25519
 * ladder into an 11-limb field element and encodes the result; publicFromPrivate applies
 * scalarMult to the base point.
 */
package crypto;

import java.security.InvalidKeyException;
import java.util.Arrays;

public final class X25519 {

  public static byte[] scalarMult(byte[] privateKey, byte[] publicValue) throws InvalidKeyException {
    if (privateKey.length != 32) {
      throw new InvalidKeyException("Private key must have 32 bytes.");
    }
    long[] x = new long[11];

    // Clamping works on a copy, so the caller's key array is left unchanged.
    byte[] privateKeyCopy = Arrays.copyOf(privateKey, 32);
    privateKeyCopy[0] &= 248;
    privateKeyCopy[31] &= 127;
    privateKeyCopy[31] |= 64;
    Curve25519Ladder.ladder(x, privateKeyCopy, publicValue);
    return FieldEncoder.encode(x);
  }

  public static byte[] generatePrivateKey() {
    byte[] secret = SecureRandoms.randomBytes(32);
    secret[0] |= (byte) 7;
    secret[31] &= (byte) 63;
    secret[31] |= (byte) 128;
    return secret;
  }

  public static byte[] publicFromPrivate(byte[] privateKey) throws InvalidKeyException {
    if (privateKey.length != 32) {
      throw new InvalidKeyException("Private key must have 32 bytes.");
    }

    // The base point u = 9, as a 32-byte little-endian value.
    byte[] nine = new byte[32];
    nine[0] = 9;
    return scalarMult(privateKey, nine);
  }
}
