/*
 * Calculator whose getResult overloads round the running total half up, to 10 or the given
 * decimals, and keep it so later operations continue from it; getResultDecimal wraps the current
 * total in a Money.
 */
package framework.applicarionServer.bm.Varios;

import java.math.BigDecimal;

public class CalculadorDecimal extends CalculadorBase
{

	public CalculadorDecimal(NumeroBase nroBase)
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
	
	public Money getResultDecimal()
	{
		return new Money(resultado.doubleValue());
	}
}
