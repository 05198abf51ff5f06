/*
 * Calculator whose getResult overloads round the running total half up, to 10 or the given
 * decimals, keep that rounded value and return it as a double.
 */
package framework.applicarionServer.bm.Varios;

import java.math.BigDecimal;

public class CalculadorCotizacion extends CalculadorBase
{

	public CalculadorCotizacion(NumeroBase nroBase)
	{
		super(nroBase);
	}

	public double getResult()
	{
		this.resultado= resultado.setScale(10, BigDecimal.ROUND_HALF_UP);
		return this.resultado.doubleValue();
	}
	
	public double getResult(int nroDecimales)
	{
		this.resultado= resultado.setScale(nroDecimales, BigDecimal.ROUND_HALF_UP);
		return this.resultado.doubleValue();
	}
}
