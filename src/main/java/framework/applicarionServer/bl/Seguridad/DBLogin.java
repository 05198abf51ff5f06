/*
 * Supplies parameterised SQL for checking a user by login and password.
 */
package framework.applicarionServer.bl.Seguridad;

public class DBLogin {

    /**
     * Bind login as the first parameter and clave as the second.
     */
    public String getSQLValUsuario() {
        return "select oid_usuario,apellido,nombre,oid_aplic_default from seUsuarios " +
               "where login=? and clave=?";
    }

}
