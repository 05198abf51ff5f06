/*
 * Declares an empty marker interface with no methods of its own.
 */
package framework.applicarionServer.bl.Modulos;

public interface IModulos {
}
