/*
 * Stand-in for the company's Active Directory (domain empresa.local), for this machine only: the
 * real directory is a sign-in service and is not rebuilt here. An in-memory LDAP server of
 * com.unboundid:unboundid-ldapsdk on localhost (port 10389, or -Dldap.port), loaded from
 * directorio.ldif, that takes the binds the application makes (the "login@DOMAIN" form Active
 * Directory accepts, or a DN) and answers its searches (userPrincipalName, memberOf, ...).
 * Start: mvn -B test-compile exec:java@directorio (the tests start it in-process).
 */
package framework.stubs;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSimpleBindRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldap.sdk.SimpleBindRequest;
import com.unboundid.ldif.LDIFReader;

public class DirectorioActivo {

	public static final String DOMINIO = "empresa.local";
	public static final String BASE = "dc=empresa,dc=local";
	private static InMemoryDirectoryServer servidor;

	public static synchronized void iniciar(int puerto) throws Exception {
		if (servidor != null)
			return;
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(BASE);
		config.setSchema(null); // Active Directory's attributes (userPrincipalName, memberOf, ...) without a schema
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", puerto));
		config.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor() {
			@Override
			public void processSimpleBindRequest(InMemoryInterceptedSimpleBindRequest request) throws LDAPException {
				// As Active Directory: "login@DOMAIN" binds as the user of that userPrincipalName
				String nombre = request.getRequest().getBindDN();
				if (!nombre.contains("@"))
					return;
				SearchResultEntry usuario = servidor.searchForEntry(BASE, SearchScope.SUB,
						Filter.createEqualityFilter("userPrincipalName", nombre));
				if (usuario == null)
					throw new LDAPException(ResultCode.INVALID_CREDENTIALS, "Usuario desconocido: " + nombre);
				request.setRequest(new SimpleBindRequest(usuario.getDN(), request.getRequest().getPassword().getValue()));
			}
		});
		InMemoryDirectoryServer nuevo = new InMemoryDirectoryServer(config);
		nuevo.importFromLDIF(true, new LDIFReader(DirectorioActivo.class.getResourceAsStream("/directorio.ldif")));
		nuevo.startListening();
		servidor = nuevo;
	}

	/** Adds a user login@empresa.local in the group (made if missing), as an administrator would. */
	public static synchronized void agregarUsuario(String login, String clave, String nombre, String apellido,
			String grupo) throws Exception {
		String dnGrupo = "cn=" + grupo + ",ou=Grupos," + BASE;
		if (servidor.getEntry(dnGrupo) == null)
			servidor.add("dn: " + dnGrupo, "objectClass: top", "objectClass: group", "cn: " + grupo,
					"sAMAccountName: " + grupo, "distinguishedName: " + dnGrupo);
		String dn = "cn=" + login + ",ou=Usuarios," + BASE;
		// The stub writes memberOf itself and adds member to the group separately; in Active
		// Directory, memberOf is a back-link that the directory derives from the group's member
		// and cannot be set directly.
		servidor.add("dn: " + dn, "objectClass: top", "objectClass: person", "objectClass: organizationalPerson",
				"objectClass: user", "cn: " + login, "sn: " + apellido, "givenName: " + nombre,
				"displayName: " + nombre + " " + apellido, "sAMAccountName: " + login,
				"userPrincipalName: " + login + "@" + DOMINIO, "mail: " + login + "@" + DOMINIO,
				"distinguishedName: " + dn, "memberOf: " + dnGrupo, "userPassword: " + clave);
		servidor.modify(dnGrupo, new Modification(ModificationType.ADD, "member", dn));
	}

	public static void main(String[] args) throws Exception {
		iniciar(Integer.getInteger("ldap.port", 10389));
		System.out.println("Directorio de prueba (" + DOMINIO + ") en ldap://localhost:" + Integer.getInteger("ldap.port", 10389));
		Thread.currentThread().join();
	}
}
