/*
 * Calculator whose getResult overloads round the running total half up, to 10 or the given
 * decimals, and keep that rounded value so later operations continue from it; getResultMoney and
 * getResultDecimal wrap the current total as a double.
 */
package framework.applicarionServer.bm.Varios;

import java.math.BigDecimal;

public class CalculadorMoney extends CalculadorBase
{

	public CalculadorMoney(NumeroBase nroBase)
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
	
	public Money getResultMoney()
	{
		return new Money(resultado.doubleValue());
	}
	
	public Decimal getResultDecimal()
	{
		return new Decimal(resultado.doubleValue());
	}
}
