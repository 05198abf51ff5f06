/*
 * BigDecimal subclass built from a String, a double or a Double; a null Double throws
 * NullPointerException when it is unboxed.
 */
package framework.applicarionServer.bm.Varios;

import java.math.BigDecimal;

public class NumeroPreciso extends BigDecimal
{

	public NumeroPreciso(String val)
	{
		super(val);
	}
	
	public NumeroPreciso(double val)
	{
		super(val);
	}
	
	public NumeroPreciso(Double val)
	{
		super(val.doubleValue());
	}
}
