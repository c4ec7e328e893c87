/*
 * Wraps a MAC primitive so that every tag is computed at one fixed size of at least 10 bytes.
 * Verification recomputes the tag over the data and compares it with the tag it was given.
 */
package crypto;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import hc.Mac;
import tc.MacPrimitive;

public class TruncatedMac implements Mac {
  private final MacPrimitive primitive;
  private final int tagSize;

  public TruncatedMac(MacPrimitive mac, int tagSize) throws GeneralSecurityException {
    this.primitive = mac;
    this.tagSize = tagSize;
    if (tagSize < 10) {
      throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
    }
    // Trial computation over empty input, so that if the primitive cannot produce tags of this
    // size, its exception is raised at construction rather than on first use.
    mac.computeMac(new byte[0], tagSize);
  }

  @Override
  public void verifyMac(byte[] mac, byte[] data) throws GeneralSecurityException {
    if (!Bytes.equal(computeMac(data), mac)) {
      throw new GeneralSecurityException("invalid MAC");
    }
  }

  @Override
  public byte[] computeMac(byte[] data) throws GeneralSecurityException {
    return primitive.computeMac(data, tagSize);
  }
}
