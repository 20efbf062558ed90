package cn.dranevex.fso.crediteasemanager.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUtil {
    /**
     * URLEncoder turns spaces into '+'. This turns them into "%20", so "a b" becomes "a%20b". A
     * literal '+' in the input was already encoded as "%2B" and is not affected.
     */
    public static String transferUrl(String imageUrl) {
        String utf8 = imageUrl;
        utf8 = utf8Togb2312(utf8);
        return utf8.replaceAll("\\+", "%20");
    }

    /**
     * ':', '/', '?', '&', '=' and '%' are kept so the scheme, path and query separators and
     * characters already encoded stay intact. Other characters are encoded one at a time as UTF-8.
     */
    private static String utf8Togb2312(String str) {
        String result = "";
        try {
            for (int i = 0; i < str.length(); i++) {
                char tempChar = str.charAt(i);
                if ("".getBytes().length + tempChar <= 1 || tempChar == ':' || tempChar == '/'
                        || tempChar == '?' || tempChar == '&' || tempChar == '=' || tempChar == '%') {
                    result = result + tempChar;
                } else {
                    String tempStr = "" + tempChar;
                    tempStr = URLEncoder.encode(tempStr, "utf-8");
                    result = result + tempStr;
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } finally {
            System.out.println(result);
        }
        return result;
    }

}
