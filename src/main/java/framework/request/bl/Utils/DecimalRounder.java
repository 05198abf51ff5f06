/*
 * Cuts a Double to a given number of decimals. It either rounds half-up with Math.round or
 * truncates unless the dropped fraction reaches a threshold.
 */
package framework.request.bl.Utils;

import static java.lang.Math.abs;
import static java.lang.Math.pow;
import static java.lang.Math.round;

public class DecimalRounder {
	public Double roundToDecimal(Double aValue, int cantDecimal, boolean usarMathRound, double IncrementoCuandoEsMayorA) {
		long IV = 0;
		double N = pow(10, cantDecimal);
		if (cantDecimal > 0) {
			IV = aValue.longValue();
		}
		// Take 2.34567 with 4 decimals, no Math.round and threshold 9.9: IV=2, Val≈3456.7, T=3456
		// and F≈0.7, and round(7)<9.9, so the result is 2.3456.
		double Val = (aValue - IV) * N;
		int T = new Double(Val).intValue();
		double F = Val - T;
		if (usarMathRound){ 
			Val =round(Val)/N;
		}else if (abs(round(10 *F)) >= IncrementoCuandoEsMayorA) {
			// the remaining fraction reaches the threshold: step away from zero
			if (F > 0) {
				Val = (T + 1 )/ N;
			}else {
				Val = (T - 1) / N;
			} 
		} else {
			Val = T / N;
		}
		return new Double(Val+IV);
	}
 
 }
