/*
 * Declares a public class with no fields, constructors or methods.
 */
package framework.applicarionServer.bl.Parametros;

public class ReglasValorParametro {

}
