/*
 * Amount stored internally at 10 decimals, rounded half up, and read back at 2 decimals unless
 * another count is given.
 */
package framework.applicarionServer.bm.Varios;

import java.math.BigDecimal;

public class Money extends NumeroBase
{

	public Money(double importe)
	{
		super(importe);
	    NumeroPreciso dinero= new NumeroPreciso(importe);	
	    // The value built by the parent constructor is replaced here by its 10-decimal rounding.
	    this.nroInterno= dinero.setScale(10,BigDecimal.ROUND_HALF_UP);
	}
	
	public Money(String importe)
	{
		super(importe);
	    NumeroPreciso dinero= new NumeroPreciso(importe);	
	    this.nroInterno= dinero.setScale(10,BigDecimal.ROUND_HALF_UP);
	}

	public double doubleValue()
	{
		// Rounds a copy on each call and leaves the stored value alone, so Money("10.005") gives
		// 10.01 here and 10.0 with one decimal.
		return nroInterno.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	public double doubleValue(int decimales)
	{
		return nroInterno.setScale(decimales, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
