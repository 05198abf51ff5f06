/*
 * Declares ReglasRelacionDominioHabilitado, a public class with no fields or methods.
 */
package framework.xlook.bl;

public class ReglasRelacionDominioHabilitado {
}
