/*
 * Static rounding helpers that pass the value and decimal count to DecimalRounder.roundToDecimal
 * with the fixed arguments false and 9.9; the primitive overload boxes its value first, so both
 * take the same path.
 */
package framework.applicarionServer.bm.Varios;

import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.DecimalRounder;

public class Redondear
{
    public static Double round(Double importe, int cantDecimales) throws BaseException
    {
        DecimalRounder dr= new DecimalRounder();
        return dr.roundToDecimal(importe, cantDecimales, false, 9.9);
    }
    
    public static Double round(double importe, int cantDecimales) throws BaseException
    {
        DecimalRounder dr= new DecimalRounder();
        return dr.roundToDecimal(new Double(importe), cantDecimales, false, 9.9);
    }
}
