/*
 * Builds a key string from input text and a token. Digests of the token and the current time form
 * a cipher key, a 256-entry permutation is shuffled with that key, and the timestamped,
 * hash-prefixed input is XORed with the keystream. The output is four hash characters followed by
 * MyAscii's base64 of the ciphertext. Because the time feeds the key, equal inputs give different
 * results on different calls.
 */
package cn.dranevex.android.fso.library.utils;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 加密算法工具类
 * @ClassName:De_En_Code<br>
 * @PackageName:cn.dranevex.android.fso.library.utils<br>
 */
public class De_En_Code {
	
	/**
	 * 
	 * @Description 求加密key
	 *              
	 * @param decodeStr
	 * @param token
	 * @return
	 */
	public static String randKey(String decodeStr,String token){
		
		// The first ten digits of the millisecond clock are the whole seconds while that count has
		// thirteen digits.
		String tt1 = (""+new Date().getTime()).substring(0, 10);
		StringBuffer dcStr0 = new StringBuffer(tt1).append(decodeStr);
		String dcStr = dcStr0.toString();
		
		String strKey = md5(token);
		// The halves of the token digest are digested again: key1 builds the cipher key and key2
		// salts the check hash below.
		String key1 = md5(strKey.substring(0, 16));
		String key2 = md5(strKey.substring(16));
		String key3 ="";
		int key4_len = 4;
		String tmpkey = "";
			
			
		SimpleDateFormat format = new SimpleDateFormat("");	
		String defultime = format.format(new Date());
		String keytt1 = defultime.substring(0,8);
		String keytt2 = defultime.substring(8);
		String keytt3 = keytt1+keytt2;
		// key4 is the last four characters of the time digest; it goes into the cipher key and
		// also prefixes the output.
		String key4 = md5(keytt3).substring(md5(keytt3).length() - key4_len);
			
			
		StringBuffer key0 = new StringBuffer(key1).append(md5(new StringBuffer(key1).append(key4).toString()));
		String key = key0.toString();
		int key_length = key.length();
		// The numeric tail of the formatted time plus 6, left-padded to four digits: a tail of 230
		// gives 236, then "0236". Values with four or more digits stay as they are.
		key3 = String.valueOf(Integer.parseInt(keytt2)+6);
			
			
		if( 1 == key3.length()){
				key3 = "000"+key3;
			}else if( 2 == key3.length()){
				key3 = "00"+key3;
			}else if( 3 == key3.length()){
				key3 = "0"+key3;
			}
			
			
		StringBuffer tmpkey0 = new StringBuffer(keytt1).append(key3) ;	
		// The plaintext is the time head, the padded key3, the first 16 characters of the digest
		// of dcStr plus key2, then dcStr itself.
		tmpkey0.append(md5(new StringBuffer(dcStr).append(key2).toString()).substring(0, 16)).append(dcStr);
		tmpkey = tmpkey0.toString();
		int string_length = tmpkey.length();
		String result = "";
		int[] box = new int[256];
		int[] rndkey = new int[256];
		int i;
		for (i = 0; i < 256; i++) {
				box[i] = i;
			}  
			
		// Each box slot is swapped with a slot picked by a running sum of box values and key
		// character codes; the key repeats when it is shorter than 256.
		for (i = 0; i < 256; i++) {
			rndkey[i] = String.valueOf(key.charAt(i % key_length)).toCharArray()[0];
		}
		int j = 0;	 
		for (i = 0; i < 256; i++) {
				j = (j + box[i] + rndkey[i]) % 256;
				int tmp = box[i];
				box[i] = box[j];
				box[j] = tmp;
			} 
			
			
		int a = 0;
		j = 0;
		// Each plaintext character is XORed with a byte from the continually swapped box; each
		// resulting char must stay below 256 so that MyAscii can fit it in eight bits.
		for (i = 0; i < string_length; i++) {
			a = (a+1) % 256;
			j = (j+box[a]) % 256;
			int tmp = box[a];
			box[a] = box[j]; 
			box[j] = tmp;
			int k = String.valueOf(tmpkey.charAt(i)).toCharArray()[0] ^ 
					(box[(box[a] + box[j]) % 256]);
			String kchar = Character.toString((char)k);
			StringBuffer buf0 = new StringBuffer(result);
			buf0.append(kchar);
			result = buf0.toString();
		}
			
			
		// '/', '+' and '=' are replaced or removed so the result can be placed in a URL.
		StringBuffer buf1 = new StringBuffer(key4);
		//url encode
		return buf1.append(MyAscii.base64(result).replace("/", "-").replace("=", "").replace("+", "_")).toString();
	}
		
	/**
	 * Hex-encodes the digest of the UTF-8 bytes; any exception is printed and null is returned.
	 */
	public static String md5(String string) {
	    try {
	        MessageDigest md = MessageDigest.getInstance("");
	        md.update(string.getBytes("UTF-8"));
	        StringBuffer hex = new StringBuffer();
	        byte[] hash = md.digest();
	        for (byte b : hash) {
	            hex.append(String.format("", Integer.valueOf(b & 0xFF)));
	        }
	        return hex.toString();
	    } catch (Exception e) {
	        e.printStackTrace();
	        return null;
	    }
	}
}
