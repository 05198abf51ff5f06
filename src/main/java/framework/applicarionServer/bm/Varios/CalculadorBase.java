/*
 * Accumulates a BigDecimal result seeded from a NumeroBase and applies each add, subtract,
 * multiply or divide in call order; subclasses read it back rounded.
 */
package framework.applicarionServer.bm.Varios;

import java.math.BigDecimal;

public class CalculadorBase
{
	protected BigDecimal resultado;
	
	public CalculadorBase(NumeroBase nroBase)
	{
		this.resultado= nroBase.getBigDecimal();
	}
	
	public void multiplicarPor(NumeroBase numero)
	{
		this.resultado= resultado.multiply(numero.getBigDecimal());
	}
	
	public void dividirPor(NumeroBase numero)
	{
		// The quotient keeps 10 decimals, rounded half up, so 1/3 gives 0.3333333333; a zero
		// divisor throws ArithmeticException.
		this.resultado= resultado.divide(numero.getBigDecimal(), 10, BigDecimal.ROUND_HALF_UP);
	}
	
	public void sumar(NumeroBase numero)
	{
		this.resultado= resultado.add(numero.getBigDecimal());
	}
	
	public void restar(NumeroBase numero)
	{
		this.resultado= resultado.subtract(numero.getBigDecimal());
	}
	
	public NumeroBase getResultNroBase()
	{
		return new NumeroBase(resultado.doubleValue());
	}
	
	public void clear()
	{
		resultado= new BigDecimal(0.00);
	}
}
