/*
 * Maps a Spring Security LDAP directory entry onto a WindowsUserDetails, copying mail, given name,
 * surname and distinguished name when each is present; writing a user back to the directory is
 * rejected.
 */
package framework.applicarionServer.bm.Seguridad;

import java.util.Collection;

import javax.naming.NamingException;

import org.springframework.ldap.core.DirContextAdapter;
import org.springframework.ldap.core.DirContextOperations;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.ldap.userdetails.UserDetailsContextMapper;

public class WindowsUserDetailsContextMapper implements UserDetailsContextMapper {

    public UserDetails mapUserFromContext(
      DirContextOperations ctx, String username, Collection authorities) {

        // Extract any useful info from ctx, such as a name or email address, as follows:
        WindowsUserDetails userDetails
          = new WindowsUserDetails(authorities,username,true,true,true,true);
        try {
			if (ctx.getAttributes().get("mail") != null) {
				userDetails.setMail(ctx.getAttributes().get("mail").get(0).toString().trim());
            }

            if (ctx.getAttributes().get("givenname") != null) {
				userDetails.setNombre(ctx.getAttributes().get("givenname").get(0).toString().trim());
            }

			if (ctx.getAttributes().get("displayname") != null) {
				// el apellido es el nombre completo sin el nombre de pila
				String displayName = ctx.getAttributes().get("displayname").get(0).toString();
				if (ctx.getAttributes().get("givenname") != null) {
					// For a displayname of "X Y" and a givenname of "X", the first match of X is
					// removed and trimming leaves "Y"; replaceFirst reads the given name as a
					// regular expression.
					displayName = displayName.replaceFirst(ctx.getAttributes().get("givenname").get(0).toString(),"");
				}
				userDetails.setApellido(displayName.trim());
            }

			if (ctx.getAttributes().get("distinguishedName") != null) {
				// Takes the first value via get() and, unlike the other attributes, keeps it
				// untrimmed.
				userDetails.setDn(ctx.getAttributes().get("distinguishedName").get().toString());
			}
        } catch (NamingException e) {
            // A lookup failure is only printed, so the details filled in so far are still
            // returned.
            e.printStackTrace();
        }

        return userDetails;
    }

    public void mapUserToContext(UserDetails user, DirContextAdapter ctx) {
        // Always throws, so this mapper can only read from the directory.
        throw new IllegalStateException("Only retrieving data from AD is currently supported");
    }


}
