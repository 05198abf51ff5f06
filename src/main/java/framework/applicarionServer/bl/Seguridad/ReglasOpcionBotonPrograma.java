/*
 * Declares ReglasOpcionBotonPrograma with no fields or methods, so it holds no state.
 */
package framework.applicarionServer.bl.Seguridad;

public class ReglasOpcionBotonPrograma
{
}
