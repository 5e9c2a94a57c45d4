/*
 * Signs text with an RSA private key and checks such signatures with the matching public key,
 * using SHA1 with RSA over the text's UTF-8 bytes. Keys and signatures travel as Base64 strings.
 * Both methods catch every exception and turn it into null or false, so a caller cannot tell a bad
 * key from a signature that does not match.
 */
package com.zentatix.utils.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA 签名与验签（SHA1withRSA）。密钥为 Base64：私钥 PKCS#8，公钥 X.509。
 */
public class RSA {

    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    /**
     * 用私钥对 UTF-8 数据签名，返回 Base64 签名；出错返回 null
     */
    public static String sign(String data, String privateKey) {
        try {
            // Base64.DEFAULT on decoding also accepts key text that is broken over several lines.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initSign(key);
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP gives the signature as a single line with no trailing newline, so it can be
            // placed into a field or compared as a string.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 用公钥验证 Base64 签名；出错返回 false
     */
    public static boolean verify(String data, String publicKey, String sign) {
        try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT));
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(keySpec);
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(key);
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            // A malformed Base64 signature throws and ends up as false, the same answer as a
            // signature that does not match.
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
