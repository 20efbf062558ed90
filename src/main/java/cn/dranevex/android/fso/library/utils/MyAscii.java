/*
 * Base64-encodes a string: each char becomes an eight-bit binary string, the strings are joined
 * and zero-padded to a multiple of six bits, and each six-bit group is mapped through the
 * 64-symbol table. No '=' padding is ever appended.
 */
package cn.dranevex.android.fso.library.utils;

/**
 * 将字符串按ASCII码做base64编码并返回编码后的字符串
 * @ClassName:MyAscii<br>
 * @PackageName:cn.dranevex.android.fso.library.utils<br>
 */
public class MyAscii {
	//64个base64码表    
    private final static char[] base64index = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I',  
        'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',  
        'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i',  
        'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v',   
        'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8',   
        '9', '+', '/'};   
	
	//二进制转换函数  
	private static String binary(int i) {  
		int[] a = new int[8];  
		  
		//判断整形i是不是为0  
		if (i != 0) { 
			int j = 7;  
			// Bits are written from the last slot backward, so 5 becomes 00000101; inputs must be
			// in 0 to 255 to fit the eight slots.
			while (i > 0) {  
				a[j] = i % 2;  
				i /= 2;  
				j--;  
			} 
			
			StringBuffer s = new StringBuffer(8);
			for(int x : a){
				s.append(String.valueOf(x));
			}
			return s.toString();
		} else {  
			  
			return "00000000";  
		}  
	}
	
	private static int[] toArray(String s){
		char[] a = s.toCharArray();
		int num[] = new int[a.length];
		for(int i =0;i<a.length;i++){
			num[i] = (int) a[i];
		}
		return num;
	}
	
	private static int to64Int(String s){
		char[] ch_array = s.toCharArray();
		
		int sum = 0;
		int j = ch_array.length-1;
		for(int i=0;i<ch_array.length;i++,j--){
			// Reads the '0' and '1' characters as a big-endian binary number, so "000101" gives 5.
			sum += (ch_array[i]-48)<<j;
		}
		return sum;
	}
	
	private static char base64Index(int i){
		return base64index[(int)i];
	}
	
	/**
	 * base64编码
	 * @param str
	 * @return
	 */
	public static String base64(String str) { 
		int[] int_array = toArray(str);
	   
	    StringBuffer t = new StringBuffer(int_array.length*8);  
	    for (int i:int_array){  
	    	t.append(binary(i));
	    }
	    
	    String a = null;
	    int next = 0;
	    if(t.length()%6 == 0){
	    	next = 0;
	    }else{
	    	// Pads to the next multiple of six bits. Example: "A" is 65, or 01000001; four zero
	    	// bits are added, giving groups 010000 and 010000, both 16, so the output is "QQ".
	    	next = 6-t.length()%6;
	    }
	    
	    for(;next>0;next--){
	    	t.append('0');
	    }
	    
	    a = t.toString();
	    int time = a.length()/6;
	    StringBuffer b64 = new StringBuffer(time);
	    for(int i = 0; i < time; i++){
	    	String c = a.substring(i*6,(i+1)*6);
	    	b64.append(base64Index(to64Int(c)));
	    } 
	    return b64.toString();
	}  
}
