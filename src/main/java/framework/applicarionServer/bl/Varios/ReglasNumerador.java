/*
 * Declares the ReglasNumerador class, which has no fields or methods.
 */
package framework.applicarionServer.bl.Varios;

public class ReglasNumerador {
}
