/*
 * Does decimal arithmetic on numeric strings with BigDecimal, then narrows each result to a Float,
 * so precision beyond float is lost only at the end.
 */
package cn.dranevex.fso.corelibrary.library.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalUtils {
	public static Float bigDecDiv2Float(String top, String bot){
		// Strings that are not valid decimals throw NumberFormatException.
		BigDecimal b1 = new BigDecimal(top);
		BigDecimal b2 = new BigDecimal(bot);
		// Keeps 10 decimal places with half-down rounding, e.g. "1" / "3" gives 0.3333333333; a
		// zero divisor throws ArithmeticException.
		BigDecimal result = b1.divide(b2, 10, RoundingMode.HALF_DOWN);
		return result.floatValue();
	}
	
	public static Float bigDecDivAdd2Float(String one, String two){
		BigDecimal b1 = new BigDecimal(one);
		BigDecimal b2 = new BigDecimal(two);
		BigDecimal result = b1.add(b2);
		return result.floatValue();
	}
	
	public static Float bigDecDivMul2Float(String one, String two){
		BigDecimal b1 = new BigDecimal(one);
		BigDecimal b2 = new BigDecimal(two);
		BigDecimal result = b1.multiply(b2);
		return result.floatValue();
	}
	
	public static Float bigDecDivSub2Float(String one, String two){
		BigDecimal b1 = new BigDecimal(one);
		BigDecimal b2 = new BigDecimal(two);
		BigDecimal result = b1.subtract(b2);
		return result.floatValue();
	}
}
