/*
 * Encrypts with XChaCha20-Poly1305 under a fresh random 24-byte nonce for each message. The output
 * is the nonce followed by the ciphertext and a 16-byte tag, and decrypt splits that layout apart
 * again before calling the core cipher.
 */
package crypto;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import hc.Aead;
import jc.XChaCha20Poly1305Core;

public final class XChaCha20Poly1305 implements Aead {
    private final XChaCha20Poly1305Core cipher;

    public XChaCha20Poly1305(byte[] key) throws GeneralSecurityException {
        this.cipher = new XChaCha20Poly1305Core(key);
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        // Sized for nonce, ciphertext and tag: a 5-byte plaintext gives 5 + 24 + 16 = 45 bytes.
        ByteBuffer ciphertext = ByteBuffer.allocate(plaintext.length + 24 + 16);
        byte[] nonce = SecureRandoms.randomBytes(24);
        ciphertext.put(nonce);
        cipher.encryptInto(ciphertext, nonce, plaintext, associatedData);
        return ciphertext.array();
    }

    @Override
    public byte[] decrypt(byte[] ciphertextAndNonce, byte[] associatedData) throws GeneralSecurityException {
        // 40 is the nonce plus the tag, which is the size of an encrypted empty plaintext.
        if (ciphertextAndNonce.length < 40) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] nonce = Arrays.copyOf(ciphertextAndNonce, 24);
        // The buffer shares the input array, with position 24 and limit at its end, so the core
        // sees only what follows the nonce.
        ByteBuffer plaintextAndTag = ByteBuffer.wrap(ciphertextAndNonce, 24,
            ciphertextAndNonce.length - 24);
        return cipher.decryptFrom(plaintextAndTag, nonce, associatedData);
    }
}
