/*
 * Spring Security user for a directory login that carries extra fields, mail, nombre, apellido and
 * dn, filled in through setters after construction.
 */
package framework.applicarionServer.bm.Seguridad;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.User;

/**
 * A user of the directory, with the mail, names and distinguished name read from its entry.
 */
public class WindowsUserDetails extends User {
	private String mail;
	private String nombre;
	private String apellido;
	private String dn;

	public WindowsUserDetails(Collection<? extends GrantedAuthority> aAuthorities, String aUsername, boolean aEnabled,
			boolean aAccountNonExpired, boolean aCredentialsNonExpired, boolean aAccountNonLocked) {
		// The base User gets an empty password rather than null, which its constructor rejects;
		// the authorities go last in the base signature, so the argument order differs from this
		// constructor's.
		super(aUsername, "", aEnabled, aAccountNonExpired, aCredentialsNonExpired, aAccountNonLocked, aAuthorities);
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String aMail) {
		mail = aMail;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String aNombre) {
		nombre = aNombre;
	}

	public String getApellido() {
		return apellido;
	}

	public void setApellido(String aApellido) {
		apellido = aApellido;
	}

	public String getDn() {
		return dn;
	}

	public void setDn(String aDn) {
		dn = aDn;
	}
}
