/*
 * Instrumentation test checking that AESUtil.decrypt, given a 16-character key and a fixed
 * ciphertext, returns a fixed JSON text.
 */
package cn.dranevex.fso.crediteasemanager.test;

import android.test.AndroidTestCase;

import cn.dranevex.fso.crediteasemanager.util.AESUtil;

public class AESTest extends AndroidTestCase {

    public void test1() {
        String key = "AES_KEY_16_BYTES";
        String pValue = "324YF+WiZJq9ZMjMaIPveQ==";
        // Any exception from decrypt fails the test with its text instead of erroring.
        try {
            String value = AESUtil.decrypt(key, pValue);
            System.out.print("value = " + value);
            assertEquals("{\"code\":\"3012\"}", value);
        } catch (Exception e) {
            e.printStackTrace();
            fail(e.toString());
        }
    }
}
