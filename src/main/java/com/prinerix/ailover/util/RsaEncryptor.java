package com.prinerix.ailover.util;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * rsa 加密
 *
 */
public class RsaEncryptor {

    /** 使用默认的密钥加密
     * @param content 源文本
     * @return 加密后的文本
     * @throws NoSuchPaddingException if Padding Exception
     * @throws IllegalBlockSizeException if Block Size Exception
     * @throws NoSuchAlgorithmException if Algorithm Exception
     * @throws InvalidKeySpecException if Key Exception
     * @throws BadPaddingException if Bad Padding Exception
     * @throws InvalidKeyException if Invalid Key Exception
     */
    public static String encryptWithDefaultKey(String content) throws NoSuchPaddingException,
            IllegalBlockSizeException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, InvalidKeyException {
        return encryptWithKey(PublicKeyHolder.INSTANCE.getPublicKey(), content);
    }

    /**
     * RSA 公钥加密
     *
     * @param publicKey 公钥：使用Base64编码过的公钥
     * @param content 源文本
     * @return 加密后的文本
     */
    @SuppressLint({"TrulyRandom", "NewApi"})
    public static String encryptWithKey(String publicKey, String content)
            throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        // 获取公钥：将使用base64编码的公钥，先解码
        // 再使用RSA算法读取公钥
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(
                Base64.decode(publicKey, Base64.NO_WRAP));
        // The key must be Base64 of an X.509 SubjectPublicKeyInfo encoding; anything else fails
        // here with InvalidKeySpecException.
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(keySpec);

        // 使用公钥加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // With PKCS#1 v1.5 padding the input can be at most the modulus size minus 11 bytes, e.g.
        // 245 bytes for a 2048-bit key; longer content fails in doFinal.
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // getBytes() uses the platform default charset, so the encrypted bytes depend on that
        // charset for non-ASCII content.
        byte[] enBytes = cipher.doFinal(content.getBytes());

        // 返回Base64编码过的密文
        return Base64.encodeToString(enBytes, Base64.NO_WRAP).trim();
    }
}
