/*
 * Authenticates a user through the Spring Security authentication manager taken from the
 * application context, then maps the principal to a local UsuarioSO record. The successful result
 * is placed in the thread's security context, and any later BaseException or RuntimeException
 * clears it before being rethrown. If no UsuarioSO exists for the login, functional profiles are
 * derived from the granted authorities and from the domain taken from the principal's DN. If
 * auto-registration is allowed for those profiles, any missing Usuario and UsuarioSO records are
 * created and saved. An existing UsuarioSO must be linked to an active Usuario, and a blank email
 * on that Usuario is filled from the directory.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.AppContext;
import framework.request.bl.Utils.BaseException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.context.ApplicationContext;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;

public class LoginUsuarioSO extends AbstractLogin {

    private ISesion sesion;
    
    public LoginUsuarioSO(ISesion sesion) {
        this.sesion = sesion;
      }
    
    @Override
    public IUsuario login(String login, String password) throws BaseException {

        UsuarioSO usuarioSO = null;
        
        UsernamePasswordAuthenticationToken authRequest = new UsernamePasswordAuthenticationToken(login, password);
        
        ApplicationContext ctx = AppContext.getApplicationContext();
        
        // The bean is looked up by the name authenticationManager. The lookup fails if the context
        // has no bean of that name.
        AuthenticationManager authenticationManager = (AuthenticationManager) ctx.getBean("authenticationManager");
        
        // A failed authentication throws here, before anything is stored in the security context,
        // so the catch block below never handles it.
        Authentication authentication = authenticationManager.authenticate(authRequest);
     
        SecurityContext securityContext = SecurityContextHolder.getContext();
        // The authenticated result is stored in the current thread's security context before the
        // local user checks; it is cleared again if a later check throws.
        securityContext.setAuthentication(authentication);
        try {
        
        // The cast requires the provider to return a WindowsUserDetails principal. Its mail and
        // name fields feed the records created below.
        WindowsUserDetails userDetails = (WindowsUserDetails) authentication.getPrincipal();
        
        usuarioSO = UsuarioSO.getUsuarioSO(login, sesion);
        
        // This is the first login for this account: no UsuarioSO exists yet, so the profiles and
        // the auto-registration check decide whether one can be created.
        if(usuarioSO == null) {
          
          // obtengo el dominio
          String dominio = getDominio(authentication);
          
          // cargo los perfiles funcionales
          List<PerfilFuncional> listaPerfiles = new ArrayList<PerfilFuncional>();

          // Each authority name is looked up, together with the domain, as a mapping from group to
          // profile. Authorities with no mapping or no profile are skipped, so the list may end up
          // empty.
          Iterator<? extends GrantedAuthority> itAut = authentication.getAuthorities().iterator();

          while (itAut.hasNext()) {
            GrantedAuthority aut = itAut.next();
            
            PerfilFuncGrupoWin perfWin = PerfilFuncGrupoWin.getPerfilFuncGruWin(aut.getAuthority(), dominio, sesion);
            if(perfWin!=null && perfWin.getPerfilfuncional()!=null){
              listaPerfiles.add(perfWin.getPerfilfuncional());
            }
          }
          // The result depends on the profiles just collected. When it is false, nothing is
          // created, and a missing Usuario or UsuarioSO ends in an exception.
          boolean seAutoRegistra = AltaFuncEspSeg.isFuncEspSegHabilitada(Integer.valueOf(-1000), "", false, sesion, listaPerfiles);
          
          Usuario usuario = Usuario.findByCodigo(login, sesion);
          
          // A Usuario is created only when none exists with this login as its code and
          // auto-registration is allowed. It takes the directory's mail and names, and the
          // session's application as its default.
          if(usuario == null && seAutoRegistra) {
            
            usuario = (Usuario) Usuario.getNew(Usuario.NICKNAME, sesion);
            usuario.setActivo(true);
            usuario.setLogin(login);
            usuario.setEmail(userDetails.getMail());
            usuario.setNombre(userDetails.getNombre());
            usuario.setApellido(userDetails.getApellido());
            usuario.setAplicacionDefault(sesion.getAplicacion());
            
            usuario.save();  
          }
            
          if(usuario == null) {
            throw new BaseException("El usuario no existe");
          }
          
          if(!usuario.isActivo()){
            throw new BaseException("El usuario se encuentra deshabilitado");
          }
          
          // usuarioSO is still null from the lookup above, so this condition depends only on
          // seAutoRegistra. After the new record is saved, it is added to the Usuario and the
          // Usuario is saved again.
          if(usuarioSO == null && seAutoRegistra) {
            usuarioSO = (UsuarioSO) UsuarioSO.getNew(UsuarioSO.NICKNAME, sesion);
            usuarioSO.setActivo(true);
            // Stores the surname first, then a single space, then the given name.
            usuarioSO.setApe_y_nom(userDetails.getApellido() + " " + userDetails.getNombre());
            usuarioSO.setLogin(login);
            usuarioSO.setUsuario(usuario);
            
            usuarioSO.save();
              
            usuario.addUsuarioSO(usuarioSO);
            usuario.save();
          }
          
          if(usuarioSO == null) {
            throw new BaseException("El usuario no existe");
          }

          // Only this first-login path sets the directory-derived profiles on the returned object.
          // The path for an existing record below does not set them.
          usuarioSO.setPerfilesFuncionales(listaPerfiles);
          
          if(usuarioSO.isActivo() && usuario.isActivo()){
            return usuarioSO;
            
          } else {
            throw new BaseException("El usuario se encuentra inactivo");
          }
        } 
        
        // An existing UsuarioSO must have a linked Usuario. supportRefresh is called on it before
        // its active flag is read.
        if(usuarioSO.getUsuario() == null){
          throw new BaseException("No Existe usuario asociado");
        }
        else if(usuarioSO.getUsuario() != null){
          Usuario usuario = usuarioSO.getUsuario();
          usuario.supportRefresh();
          if(!usuario.isActivo()) {
              throw new BaseException("El usuario se encuentra deshabilitado");
          }
          
          // The email is filled only when it is null or blank and the directory supplies a mail,
          // so an existing address is never overwritten.
          if((usuario.getEmail() == null || usuario.getEmail().trim().isEmpty()) && userDetails.getMail()!=null) {
            usuario.setEmail(userDetails.getMail());
            usuario.save();
          }
        }
        return usuarioSO;
        } catch (BaseException | RuntimeException e) {
          // Removes the authentication stored above, so a rejected login leaves no authenticated
          // context on this thread, then rethrows the same exception.
          SecurityContextHolder.clearContext();
          throw e;
        }
    }
    
    /**
     * Builds a dotted domain name from the dc components of the principal's distinguished name, in
     * the order they appear. Components that do not split into exactly one key and one value are
     * ignored. Example: CN=x,OU=y,DC=sales,DC=test adds sales. and test., and cutting the trailing
     * dot gives sales.test.
     */
    private String getDominio(Authentication authentication){
      String dn = ((WindowsUserDetails) authentication.getPrincipal()).getDn();
      
      String[] partes = dn.split(",");
      String dominio = "";
      
      for(int i=0; i<partes.length;i++){
        String[] parte = partes[i].split("=");
        
        if(parte.length==2 && "dc".equalsIgnoreCase(parte[0])){
          dominio+=parte[1] + ".";
        }
      }
      
      dominio = dominio.substring(0, dominio.length()-1);
      
      return dominio;
    }

}
