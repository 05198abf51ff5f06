package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.da.Seguridad.DBPerfilFuncGrupoWin;
import framework.applicarionServer.da.Seguridad.DBPerfilFuncional;
import framework.applicarionServer.da.Seguridad.DBPerfilFuncionalAplic;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.Validar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A functional profile with a code, a description and an active flag. It holds its application
 * accesses and Windows groups, and those children are saved after the profile itself.
 */
public class PerfilFuncional extends ObjetoLogico {

	public static String NICKNAME="se.PerfilFuncional";
	/**
	 * These flags mark that the child lists have not been loaded from the database yet. Each
	 * getter clears its own flag after the first successful load, so the database is read only
	 * once per instance.
	 */
	private boolean readAccesoAplicaciones=true;
	private boolean readGruposWindows=true;

	private String codigo;
	private String descripcion;
	private Boolean isActivo;

	/**
	 * Entries added through the add methods before the first getter call stay in the list, and the
	 * loaded rows are appended after them.
	 */
	private List accesoAplicaciones = new ArrayList(); // para cargar lo aplicaciones cuando lea el perfil funcional
	private List grupowsWindows = new ArrayList();

	public PerfilFuncional() {
	}

	@Override
	public String getCodigo() throws BaseException {
		// Fields are read through supportRefresh so that a proxy or stale instance loads its data
		// before the value is returned.
		this.supportRefresh();
		return codigo;
	}

	public void setCodigo(String aCodigo) {
		codigo = aCodigo;
	}

	@Override
	public String getDescripcion() throws BaseException {
		this.supportRefresh();
		return descripcion;
	}

	public void setDescripcion(String aDescripcion) {
		descripcion = aDescripcion;
	}

	/**
	 * Obtiene si el perfil esta activo.
	 */
	@Override
	public Boolean isActivo() {
		return this.isActivo;
	}
	/**
	 * @param isActivo
	 * @throws ExceptionValidation
	 */
	public void setActivo(Boolean isActivo) throws ExceptionValidation {
		this.isActivo = isActivo;	
	}

	@Override
	public String getNickName() {
		return NICKNAME;
	}

	/**
	 * @param oid
	 * @param aSesion
	 * @return
	 * @throws BaseException
	 */
	public static PerfilFuncional findByOid(Integer oid,ISesion aSesion) throws BaseException 
	{
		return (PerfilFuncional)getObjectByOid( PerfilFuncional.NICKNAME,oid,aSesion);
	}

	/**
	 * @param oid
	 * @param aSesion
	 * @return
	 * @throws BaseException
	 */
	public static PerfilFuncional findByOidProxy(Integer oid,ISesion aSesion) throws BaseException 
	{
		return (PerfilFuncional)getObjectByOidProxy( PerfilFuncional.NICKNAME ,oid,aSesion );
	}

	/**
	 * @param codigo
	 * @param aSesion
	 * @return
	 * @throws BaseException
	 */
	public static PerfilFuncional findByCodigo(String codigo,ISesion aSesion) throws BaseException 
	{
		return (PerfilFuncional)getObjectByCodigo( PerfilFuncional.NICKNAME,codigo,aSesion);
	}

	@Override
	public void beforeSave() throws BaseException{
		Validar.noNulo(codigo,"Debe ingresar el código");
		Validar.noNulo(descripcion,"Debe ingresar la descripción");
		Validar.noNulo(isActivo,"Valor activo del Perfil no definido.");

		// The null check on isActivo above must run first, because unboxing a null Boolean here
		// would throw a NullPointerException instead of a validation message.
		if (this.isNew() && !this.isActivo) Validar.mensajeValidacion("El Perfil se debe dar de alta como activo");
	}

	@Override
	public void afterSave() throws BaseException{

		PerfilFuncionalAplic perfilFuncionalAplic;
		PerfilFuncGrupoWin perfilFuncGrupoWin;

		// Every child in the list is saved, whether it was loaded from the database or added by
		// hand. A failure in one save stops the loop, and the remaining children and the Windows
		// groups are not saved.
		Iterator iterAccesoAplicaciones = this.accesoAplicaciones.iterator();
		while(iterAccesoAplicaciones.hasNext()){

			perfilFuncionalAplic=(PerfilFuncionalAplic) iterAccesoAplicaciones.next();
			perfilFuncionalAplic.save();

			perfilFuncionalAplic=null;

		}
		// Dejo liberada las variables
		iterAccesoAplicaciones=null;

		Iterator iterGruposWindows = this.grupowsWindows.iterator();
		while(iterGruposWindows.hasNext()){

			perfilFuncGrupoWin=(PerfilFuncGrupoWin) iterGruposWindows.next();
			perfilFuncGrupoWin.save();

			perfilFuncGrupoWin=null;

		}

		// Dejo liberada las variables
		iterGruposWindows=null;
		
	}

	/**
	 * Devuelve la lista de grupos windows para el perfil funcional, los cuales se cargan en el momento
	 * de efectuar esta invocación. La semantica es similar a un "Lazy Reading".
	 * Si la carga falla se devuelve la lista tal como esta.
	 * @return lista de grupos windows
	 * @throws BaseException
	 */

	public List getGruposWindows() throws BaseException {

		List listaGruposWindows;

		try {

			// If the load throws, the exception is swallowed and the flag stays true. The next
			// call retries the load and appends to whatever the list already holds.
			if (this.readGruposWindows) {

				listaGruposWindows=DBPerfilFuncGrupoWin.getPerfilFuncGruWin(this,this.getSesion());
				this.grupowsWindows.addAll(listaGruposWindows);

			this.readGruposWindows=false;

			}

		} catch (Exception e) {;}

		return grupowsWindows;
	}

	/**
	 * Devuelve la lista de Accesos a la Aplicaciones para el perfil funcional, los cuales se cargan en el momento
	 * de efectuar esta invocación. La semantica es similar a un "Lazy Reading".
	 * @return lista de accesos a las aplicaciones
	 * @throws BaseException
	 */

	public List getAplicaciones()throws BaseException{
		List listaAccesoAplic;
		if (this.readAccesoAplicaciones){

			// Unlike the Windows groups, a load failure here propagates to the caller and the flag
			// stays set, so the load is retried on the next call.
			listaAccesoAplic=DBPerfilFuncionalAplic.getListaAplicaciones(this,this.getSesion());
			this.accesoAplicaciones.addAll(listaAccesoAplic);
		
			this.readAccesoAplicaciones = false;
			

		}
		return this.accesoAplicaciones;
	}
	
	/**
	 * Agrega un acceso a la contenedora de la lista de perfiles funciones por aplicaciones.
	 * @param perfilFuncionalApli
	 * @throws BaseException
	 */
	public void addPerfilFuncionalAplic( PerfilFuncionalAplic perfilFuncionalApli ) throws BaseException
	{
			// The back-reference is set before the entry is added, so the child is linked to this
			// profile when afterSave saves it.
			perfilFuncionalApli.setPerfilFuncional(this);
			this.accesoAplicaciones.add(perfilFuncionalApli);

	}

	/**
	 * Agrega un acceso a la contenedora de la lista de perfiles funciones de los grupos windows.
	 * @param aPerfilFuncGrupoWin
	 * @throws BaseException
	 */
	public void addPerfilGrupoWindows( PerfilFuncGrupoWin aPerfilFuncGrupoWin ) throws BaseException
	{
		aPerfilFuncGrupoWin.setPerfilfuncional(this);
		this.grupowsWindows.add(aPerfilFuncGrupoWin);
	}
	
	/**
	 * Obtiene la Relación entre el Perfil Funcional y la Aplicacion de la colección Perfiles Funcionales x Aplicaciones
	 * @param aplicacion
	 */
	public PerfilFuncionalAplic getPerfilFuncionalAplic( Aplicacion aplicacion ) throws BaseException{
		return PerfilFuncionalAplic.findByAplicacionYPerfilFunc(aplicacion, this, this.getSesion());
	}
	
	/**
	 * Recupera el listado de perfiles activos.
	 * @return
	 * @throws BaseException
	 */
	public static List getAllActivos( ISesion aSesion ) throws BaseException
	{
	    return DBPerfilFuncional.getAllActivos ( aSesion );
	}
	
	public boolean tieneAsignadoElUsuario( Usuario usuario ) throws BaseException
	{
	    // The profile counts as assigned whenever a profile-user link exists, whatever that link's
	    // active flag is.
	    return PerfilFuncionalUsuario.getPerfilFuncionalUsuario(usuario, this, this.getSesion()) !=null;
	}
}
