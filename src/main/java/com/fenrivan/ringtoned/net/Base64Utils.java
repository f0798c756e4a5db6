/*
 * Text helpers for requests: UTF-8 URL encoding and decoding, URL-safe Base64 decoding, and an
 * access-key signature built from an HMAC-SHA1 of a string. Each public method catches its checked
 * exceptions, prints the trace and returns "" in place of a result.
 */
package com.fenrivan.ringtoned.net;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Base64Utils {
    private static String accessKey = "";    //ACCESS_KEY
    private static String secretKey = "";    //SECRET_KEY
    private static final String ENCODING = "UTF-8";

    /**
     * The same name feeds both SecretKeySpec and Mac.getInstance, so the key and the MAC algorithm
     * always match.
     */
    private static final String MAC_NAME = "HmacSHA1";

    /**
     * 对字符串进行URL解码
     */
    public static String URLDecoderString(String str) {
        String result = "";
        if (null == str) {
            return "";
        }
        try {
            result = URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 解码一个URL安全的base64值
     *
     * @param str UTF-8字符串
     * @return String
     */
    public static String decodeToString(String str) {
        String result = "";
        try {
            // str must be non-null, since getBytes runs before any check. URL_SAFE expects '-' and
            // '_' where standard Base64 has '+' and '/', and the decoded bytes become a String in
            // the platform default charset.
            result = new String(Base64.decode(str.getBytes(ENCODING), Base64.URL_SAFE));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 编码一个base64值, 加密+base64编码
     *
     * @return accessKey:签名
     */
    public static String encodeToString(String baseStr, String accessKey, String secretKey) {
        String encodedSign = "";
        try {
            byte[] hmacStr = hmacSHA1(baseStr, secretKey);
            // The result is accessKey, a colon, then the 20-byte HMAC in URL-safe Base64 without
            // padding or line breaks, which is 27 characters long. Any failure, such as a null
            // secretKey, returns "".
            encodedSign = accessKey + ":" + Base64.encodeToString(hmacStr, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedSign;
    }

    /**
     * 对字符串进行URL编码
     */
    public static String getURLEncoderString(String str) {
        String result = "";
        if (null == str) {
            return "";
        }
        try {
            // URLEncoder turns a space into '+', not %20.
            result = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 加密HMAC-SHA1
     *
     * @return HmacSHA1(baseStr, secretKey)
     */
    private static byte[] hmacSHA1(String baseStr, String secretKey) throws Exception {
        SecretKeySpec secret;
        byte[] keyBytes;
        keyBytes = secretKey.getBytes(ENCODING);
        secret = new SecretKeySpec(keyBytes, MAC_NAME);
        Mac mac = Mac.getInstance(MAC_NAME);
        mac.init(secret);
        byte[] text = baseStr.getBytes(ENCODING);
        return mac.doFinal(text);
    }
}
