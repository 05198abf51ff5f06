/*
 * Declares the login context that callers read: the user and application, settable company and
 * branch oids, the archXMLPoolBD string and an application name.
 */
package framework.applicarionServer.bl.Seguridad;

import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.navegador.bm.Aplicacion;

public interface ILogin {

    public Usuario getUsuario();
    public Aplicacion getAplicacion();
      
    public void setOidEmpresa(Integer oidEmpresa);
    public void setOidSucursal(Integer oidSucursal);    
    public Integer getOidEmpresa();
    public Integer getOidSucursal();
    
    public void setArchXMLPoolBD(String str);
    public String getArchXMLPoolBD();
    
    public String getNombreAplicion();

}
