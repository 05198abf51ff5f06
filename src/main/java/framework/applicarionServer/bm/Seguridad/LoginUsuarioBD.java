/*
 * Authenticates a user against the application's own user records. It rejects a null or empty
 * password, looks the user up by login and by the encrypted form of the password, and accepts only
 * a user that exists and is active.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;

public class LoginUsuarioBD extends AbstractLogin {

    private ISesion sesion;
    
    public LoginUsuarioBD(ISesion sesion) {
        this.sesion = sesion;
      } 
    
    @Override
    public IUsuario login(String login, String password) throws BaseException {

        if (password == null || password.isEmpty()) {
            throw new BaseException("Debe ingresar la contraseña");
        }
        
        // The password is compared only in encrypted form, so stored passwords must use the same
        // EncriptarCadena encryption.
        Usuario usuario = Usuario.findByLoginyPassword(login, EncriptarCadena.getCadenaEncriptada(password), sesion);   
        
        if(usuario == null){
          throw new BaseException("No Existe usuario asociado");
        }
        
        if(!usuario.isActivo()){
            throw new BaseException("El usuario se encuentra deshabilitado");
        }
        return usuario;
    }
}
