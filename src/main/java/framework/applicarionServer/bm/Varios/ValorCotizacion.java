/*
 * Number stored internally at 10 decimals, rounded half up, and read back at 4 decimals.
 */
package framework.applicarionServer.bm.Varios;

import java.math.BigDecimal;

public class ValorCotizacion extends NumeroBase
{

	public ValorCotizacion(String cotizacion)
	{
		super(cotizacion);
	    NumeroPreciso dinero= new NumeroPreciso(cotizacion);	
	    this.nroInterno= dinero.setScale(10,BigDecimal.ROUND_HALF_UP);
	}
	
	public ValorCotizacion(double cotizacion)
	{
		super(cotizacion);
	    NumeroPreciso dinero= new NumeroPreciso(cotizacion);	
	    this.nroInterno= dinero.setScale(10,BigDecimal.ROUND_HALF_UP);
	}
	
	public ValorCotizacion(Double cotizacion)
	{
		// A null Double throws NullPointerException in the parent constructor, before any rounding
		// is done.
		super(cotizacion);
	    NumeroPreciso dinero= new NumeroPreciso(cotizacion);	
	    this.nroInterno= dinero.setScale(10,BigDecimal.ROUND_HALF_UP);
	}

	public double doubleValue()
	{
		// Rounds a copy, so "1.23456" gives 1.2346 while the stored value keeps 10 decimals.
		return nroInterno.setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
