/*
 * Does decimal arithmetic on two numeric strings with BigDecimal and converts to Float only at the
 * end, so rounding happens once. A malformed string throws NumberFormatException from the
 * BigDecimal constructor.
 */
package cn.dranevex.android.fso.library.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 
 * @ClassName:BigDecimalUtils<br>
 * @PackageName:cn.dranevex.android.fso.library.utils<br>
 */
public class BigDecimalUtils {
	
	public static Float bigDecDiv2Float(String strDivided,String strDivisor){
		BigDecimal divided = new BigDecimal(strDivided);
		BigDecimal divisor = new BigDecimal(strDivisor);
		//商  保留10位小数   操作方式  五舍六入
		BigDecimal result = divided.divide(divisor, 10,RoundingMode.HALF_DOWN);
		return result.floatValue();
	}
	
	public static Float bigDecDivAdd2Float(String strAdded,String strAdder){
		BigDecimal added = new BigDecimal(strAdded);
		BigDecimal adder = new BigDecimal(strAdder);
		BigDecimal result = added.add(adder);
		return result.floatValue();
	}
	
	public static Float bigDecDivMul2Float(String strMuled,String strMuler){
		BigDecimal divided = new BigDecimal(strMuled);
		BigDecimal divisor = new BigDecimal(strMuler);
		BigDecimal result = divided.multiply(divisor);
		return result.floatValue();
	}
	
	public static Float bigDecDivSub2Float(String strSubed,String strSuber){
		BigDecimal divided = new BigDecimal(strSubed);
		BigDecimal divisor = new BigDecimal(strSuber);
		BigDecimal result = divided.subtract(divisor);
		return result.floatValue();
	}
}
