/*
 * create builds a client for a base URL, setting three timeout fields to five minutes each;
 * decrypt and cipher turn a Base64 string back into text with AES. decrypt splits the decoded
 * bytes into a 16-byte IV and the ciphertext, and cipher derives the AES key from the key string
 * with that IV as salt, so each message gets its own derived key.
 */
package network;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import jd.v_2;
import nc.z_2;

public class ApiClient {

    public static v_2 create(String baseUrl) {
        z_2.b_2 clientBuilder = new z_2.b_2();
        clientBuilder.x = oc.e_2.c("timeout", 5L, TimeUnit.MINUTES);
        clientBuilder.z = oc.e_2.c("timeout", 5L, TimeUnit.MINUTES);
        clientBuilder.y = oc.e_2.c("timeout", 5L, TimeUnit.MINUTES);
        v_2.b_2 retrofitBuilder = new v_2.b_2();
        retrofitBuilder.a(baseUrl);
        retrofitBuilder.d.add(kd.a_2.c());
        retrofitBuilder.c(new z_2(clientBuilder));
        return retrofitBuilder.b();
    }

    // Base64 of a 16-byte IV and the AES/CBC ciphertext; the AES key is PBKDF2 of the key with the IV as salt.
    public static String decrypt(String data, String key) throws NoSuchAlgorithmException, InvalidKeySpecException,
            InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException,
            NoSuchPaddingException {
        byte[] raw = Base64.decode(data, Base64.DEFAULT);
        // Example: 48 decoded bytes give bytes 0 to 15 as the IV and 32 bytes of ciphertext from
        // offset 16; fewer than 16 bytes make the length negative and doFinal throws.
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(raw, 16));
        // A wrong key usually fails the PKCS5 padding check with BadPaddingException; the
        // decrypted bytes are read as UTF-8.
        return new String(cipher.doFinal(raw, 16, raw.length - 16), StandardCharsets.UTF_8);
    }

    public static Cipher cipher(int mode, String key, byte[] iv) throws NoSuchAlgorithmException,
            InvalidKeySpecException, InvalidKeyException, InvalidAlgorithmParameterException, NoSuchPaddingException {
        // PBKDF2 with HMAC-SHA1, 1000 iterations and a 128-bit output gives a 16-byte AES-128 key;
        // mode picks encryption or decryption over the same key setup.
        byte[] secret = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec(key.toCharArray(), iv, 1000, 128)).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(secret, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
