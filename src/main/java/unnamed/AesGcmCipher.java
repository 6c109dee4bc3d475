/*
 * Encrypts a byte array with AES in GCM mode under a caller-supplied key, binding a fixed session
 * label as additional authenticated data. The static initializer sets that label when the class
 * loads, so it is ready before any encryption. The output starts with fixed-length prefixes of 1
 * and 12 bytes, so they can be split off by offset.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import kotlin.collections.ArraysKt;

public abstract class AesGcmCipher {
    /**
     * Bytes of the fixed session label, passed as AAD to every encryption.
     */
    public static final byte[] sessionLabelAad;

    // Output layout: version byte 1, the 12-byte IV, then the ciphertext with its tag.
    public static byte[] encryptAesGcm(byte[] plaintext, SecretKey key) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // AAD must be supplied before doFinal, and decryption must pass the same label or tag
        // verification fails.
        cipher.updateAAD(sessionLabelAad);
        // The provider generates the IV during init; an IV that is not 12 bytes long goes to the
        // argument check before any ciphertext is produced.
        if (cipher.getIV().length != 12) {
            ArgumentChecks.throwIllegalArgument("Failed requirement.");
            return null;
        }
        byte[] versionPrefix = new byte[] {1};
        byte[] iv = cipher.getIV();

        byte[] ivWithVersion = ArraysKt.plus(versionPrefix, iv);
        // For a 5-byte plaintext the full result is 1 + 12 + 5 + 16 = 34 bytes, since the tag
        // takes the default 16 bytes.
        byte[] ciphertextWithTag = cipher.doFinal(plaintext);
        return ArraysKt.plus(ivWithVersion, ciphertextWithTag);
    }

    static {
        byte[] sessionLabelBytes = StringBytes.toBytes("Sampleapp device session v1");
        sessionLabelAad = sessionLabelBytes;
    }
}
