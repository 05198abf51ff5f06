/*
 * Wraps a BigDecimal built from a double, a boxed Double or a numeric String; subclasses replace
 * it with a rounded copy, and calculators seed from it and combine values through getBigDecimal.
 */
package framework.applicarionServer.bm.Varios;

import java.math.BigDecimal;

public class NumeroBase
{
	protected BigDecimal nroInterno;
	
	public NumeroBase(double aNroBase)
	{
		this.nroInterno= new BigDecimal(aNroBase);
	}
	
	public NumeroBase(Double aNroBase)
	{
		this.nroInterno= new BigDecimal(aNroBase.doubleValue());
	}
	
	public NumeroBase(String aNroBase)
	{
		// A String that is not a number throws NumberFormatException.
		this.nroInterno= new BigDecimal(aNroBase);
	}
	
	public double doubleValue()
	{
		return this.nroInterno.doubleValue();
	}
	
	public BigDecimal getBigDecimal()
	{
		return this.nroInterno;
	}
}
