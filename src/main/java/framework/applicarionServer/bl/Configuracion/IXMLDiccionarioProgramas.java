/*
 * Empty interface that declares no methods or constants of its own.
 */
package framework.applicarionServer.bl.Configuracion;

public interface IXMLDiccionarioProgramas 
{
}
