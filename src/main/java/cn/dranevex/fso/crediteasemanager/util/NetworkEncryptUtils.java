/*
 * Wraps AESUtil for request and response payloads. Outgoing values are encrypted with a fixed key,
 * and the key sent with them is that key reversed with three random characters appended. Responses
 * are JSON with the fields "k" and "p": getPlainResult undoes the transform on "k", decrypts "p"
 * with the result, and logs the plaintext.
 */
package cn.dranevex.fso.crediteasemanager.util;

import org.json.JSONObject;

public class NetworkEncryptUtils {
    public static String getEncryptedValue(String plainValue) {
        return AESUtil.encrypt2(plainValue, "0102030405060708");
    }

    public static String getEncryptedKey() {
        //反转密钥并追加3位随机字符
        return new StringBuilder("0102030405060708").reverse().append(StringUtils.getStringRandom(3)).toString();
    }

    public static String getPlainResult(String result) {
        String plain = null;
        try {
            JSONObject jObj = new JSONObject(result);
            String k = jObj.getString("k");
            String p = jObj.getString("p");
            //解密
            k = new StringBuilder(k).delete(k.length() - 3, k.length()).reverse().toString();
            plain = AESUtil.decrypt2(p, k);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (plain == null) {
            return null;
        }

        // The plaintext is logged in chunks of 3000 characters. For example, 7000 characters give
        // the chunks 0–3000 and 3000–6000, and then the remainder 6000–7000.
        if (plain.length() < 3000)
            LogUtils.d("http", "result==" + plain);
        else {
            int i;
            int number = plain.length() / 3000;
            for (i = 0; i < number; i++) {
                LogUtils.d("http", "result==" + plain.substring(i * 3000, (i + 1) * 3000));
            }
            LogUtils.d("http", "result==" + plain.substring(i * 3000));
        }

        return plain;
    }
}
