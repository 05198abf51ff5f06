/*
 * Models a program entry of the security module: its code, descriptions, class, alias,
 * classification, package, type, display location and help settings, plus the button options it
 * offers. Getters call the inherited supportRefresh() before returning a field, while setters only
 * assign. Button options live in one in-memory list, which receives options added through
 * addOpcionBotonPrograma and is filled once from DBOpcionBotonPrograma on first read; afterSave
 * saves every entry in it. tieneAcceso and getOpcionesProgHabPerfF combine those options with a
 * functional profile's module settings to decide which buttons a profile can use.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.da.Seguridad.DBOpcionBotonPrograma;
import framework.applicarionServer.da.Seguridad.DBPrograma;
import framework.ayuda.bm.ElementoAyuda;
import framework.navegador.bm.ModulosAplic;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.HashTableDatos;
import framework.request.bl.Utils.Validar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Programa extends ObjetoLogico{
    
    /**
     * Key passed to the inherited lookups in findByOid, findByOidProxy and findByCodigo and
     * returned by getNickName, so every nickname-based lookup in this class resolves under this
     * one key.
     */
    public static String NICKNAME = "se.Programa";

    /* Tipos de Programa */
    public static final String ABM = "ABM";
    /**
     * Together with ABM above, these are the codes getTiposProgramas offers for tipoPrograma;
     * CUBO_BASE is also reused as a key in getTiposMostrarForm.
     */
    public static final String FORM_BASICO = "FORM_BASICO";
    public static final String CUSTOM_HELP = "CUSTOM_HELP";
    public static final String CUBO_BASE = "CUBO_BASE";
    public static final String IMPRESOR= "CUSTOM_IMPRESOR";
    public static final String PAGINA_WEB = "PAGINA_WEB";

    private String codigo;
    private String descAbrev;
    private String descripcion;
    private String clase;
    private String alias;
    private ClasifPrograma clasifProg;
    private Paquete paquete;
    private Boolean isActivo;
    /**
     * Starts true so the first getOpcionesBotonera call loads options from the database; it is
     * then set false, and later calls return the in-memory list without reading again.
     */
    private boolean readDetalleOpciones = true;
    private boolean isRemoto;
    private String tipoPrograma;
    private String mostrarEn;
    private Boolean comprimido;
    private String pathHelp;
    private ElementoAyuda elementoAyuda;
    private String controladorWEB;
    
    /* MOSTRAR EN */
    public static final String ME_SOLAPA_MENU = "ME_SOL_MENU";
    /**
     * Values for mostrarEn, together with ME_SOLAPA_MENU above; getTiposMostrarForm maps each to a
     * label.
     */
    public static final String ME_SOLAPA_NAVEG = "ME_SOL_NAVEG";
    public static final String ME_FORM_INDE = "ME_FORM_INDE";

    
    /**
     * Holds options added with addOpcionBotonPrograma and, after the first getOpcionesBotonera
     * call, those read from the database; afterSave saves all of them, and nothing here clears the
     * list.
     */
    private List opcionesBotonera = new ArrayList();
    
    /**
     * Builds a new table on every call; besides the three ME_ codes it includes CUBO_BASE, so a
     * display location value may equal a program type code.
     */
    public static HashTableDatos getTiposMostrarForm() throws BaseException {
    	HashTableDatos datos = new HashTableDatos();
    	datos.put(ME_SOLAPA_MENU, "Solapa Menu");
    	datos.put(ME_SOLAPA_NAVEG, "Solapa Navegador");
    	datos.put(ME_FORM_INDE, "Formulario Independiente");
    	datos.put(CUBO_BASE, "Cubo base");
    	return datos;
    }
    
    public String getMostrarEn() throws BaseException {
    	supportRefresh();
    	return mostrarEn;
    }
    
    public String getControladorWEB() throws BaseException {
    	supportRefresh();
        return controladorWEB;
    }

    
    public void setMostrarEn(String aMostrarEn) throws BaseException {
        this.mostrarEn = aMostrarEn;
	}

    public void setControladorWEB(String aControladorWEB) throws BaseException {
        this.controladorWEB = aControladorWEB;
	}

    public ElementoAyuda getElementoAyuda() throws BaseException {
        supportRefresh();
        return elementoAyuda;
    }

    public void setElementoAyuda(ElementoAyuda aElementoAyuda) throws BaseException {
        this.elementoAyuda = aElementoAyuda;
    }

    public boolean isRemoto() throws BaseException {
        supportRefresh();
        return isRemoto;
    }

    public void setPathHelp(String aPathHelp) throws BaseException {
        this.pathHelp = aPathHelp;
	}
    
    public String getPathHelp() throws BaseException {
    	supportRefresh();
        return pathHelp;
    }
    
    /**
     * The Boolean argument is unboxed into the primitive isRemoto field, so passing null throws
     * NullPointerException.
     */
    public void setRemoto(Boolean aIsRemoto) throws BaseException {
        this.isRemoto = aIsRemoto;
    }

    /**
     * comprimido is a Boolean with no default value, so calling this before it has been given a
     * value throws NullPointerException on unboxing.
     */
    public boolean isComprimido() throws BaseException {
        supportRefresh();
        return comprimido.booleanValue();
    }
    
    public void setIsComprimido(Boolean aIsComprimido) throws BaseException {
        this.comprimido = aIsComprimido;
    }

    public String getCodigo() throws BaseException {
        supportRefresh();
        return codigo;
    }
    
    public void setCodigo(String aCodigo) {
        this.codigo = aCodigo;
    }
    
    public String getTipoPrograma() throws BaseException {
    	supportRefresh();
        return tipoPrograma;
    }
    
    public void setTipoPrograma(String aTipoPrograma) {
        this.tipoPrograma = aTipoPrograma;
    }
    
    public String getDescAbrev() throws BaseException {
        supportRefresh();
        return descAbrev;
    }
    
    public void setDescAbrev(String aDescAbrev) {
        this.descAbrev = aDescAbrev;
    }
    
    public void setDescripcion(String aDescripcion){
        this.descripcion = aDescripcion;
    }
    
    public String getDescripcion() throws BaseException{
        supportRefresh();
        return this.descripcion;
    }

    public void setClase(String aClase) {
        this.clase = aClase;
    }

    public String getClase() throws BaseException {
        supportRefresh();
        return clase;
    }
    
    public void setAlias(String aAlias) {
        this.alias = aAlias;
    }
    
    public String getAlias() throws BaseException {
        supportRefresh();
        return alias;
    }
    
    public void setClasifPrograma(ClasifPrograma aClasifPrograma){
        this.clasifProg = aClasifPrograma;
    }
    
   
    public ClasifPrograma getClasifPrograma() throws BaseException{
        supportRefresh();
        return this.clasifProg;
    }

    public void setPaquete(Paquete aPaquete){
        this.paquete = aPaquete;
    }
    
   
    public Paquete getPaquete() throws BaseException{
        supportRefresh();
        return this.paquete;
    }

    /**
     * Returns the field without calling supportRefresh(), and may return null.
     */
    public Boolean isActivo() {
        return isActivo;
    }
    
    public void setActivo(Boolean isActivo) throws ExceptionValidation {
        this.isActivo = isActivo;
    }

    public String getNickName() {
        return NICKNAME;
    }
    
    public static Programa findByOid(Integer oid, ISesion aSesion) throws BaseException {
        return (Programa) getObjectByOid(NICKNAME, oid, aSesion);
    }

    public static Programa findByOidProxy(Integer oid, ISesion aSesion) throws BaseException {
        return (Programa) getObjectByOidProxy(NICKNAME, oid, aSesion);
    }
    
    public static Programa findByCodigo(String codigo, ISesion aSesion) throws BaseException {
        return (Programa) getObjectByCodigo(NICKNAME, codigo, aSesion);
    }
    
    /**
     * Appends the option to the in-memory list and points it back at this program; it is only
     * persisted when this program's afterSave runs.
     */
    public void addOpcionBotonPrograma(OpcionBotonPrograma opcionBotonPrograma){
        this.opcionesBotonera.add(opcionBotonPrograma);
        opcionBotonPrograma.setPrograma(this);
    }
    
    /**
     * Checks the required fields in order, then rejects a new program that is not active; the
     * isActivo null check comes before isActivo is unboxed in the final condition.
     */
    public void beforeSave() throws BaseException {
        //Valida los datos
        Validar.noNulo(codigo, "Debe ingresar el código");
        Validar.noNulo(descAbrev, "Debe ingresar la descripción Abreviada");
        Validar.noNulo(descripcion, "Debe ingresar la descripción");
        Validar.noNulo(clase, "Debe ingresar el nombre de la clase");
        Validar.noNulo(alias, "Debe ingresar el Alias");
        Validar.noNulo(isActivo, "Valor activo del Programa no definido.");
        Validar.noNulo(clasifProg, "Debe ingresar un clasificador de Programa");
        Validar.noNulo(paquete, "Debe ingresar un Paquete");
        if (isNew() && !isActivo.booleanValue())
            Validar.mensajeValidacion("El programa se debe dar de alta como activo");
    }
    
    /**
     * Saves each option in opcionesBotonera after this program is saved; since the list is not
     * cleared, a later save saves the same options again.
     */
    public void afterSave() throws BaseException {
        Iterator iterOpcionesBotonera = opcionesBotonera.iterator();
        while (iterOpcionesBotonera.hasNext()){
           OpcionBotonPrograma opcionBotonPrograma = (OpcionBotonPrograma) iterOpcionesBotonera.next();

            opcionBotonPrograma.save();
            opcionBotonPrograma = null;
        }
        iterOpcionesBotonera = null;
    }
    
    /**
     * If this runs before any addOpcionBotonPrograma call, loaded options come first; otherwise
     * the options added earlier come first and the database result is appended after them.
     */
    public List getOpcionesBotonera() throws BaseException {
        if (readDetalleOpciones) {
            List listaOpciones = DBOpcionBotonPrograma.getOpcionesPrograma(this, getSesion());
            this.opcionesBotonera.addAll(listaOpciones);
            this.readDetalleOpciones = false;
        }
        return this.opcionesBotonera;
    }

    /**
     * Reads the options freshly from the database on each call instead of using opcionesBotonera,
     * and returns exactly one entry per option, in the order read.
     */
    public List getOpcionesProgHabPerfF(ModulosHabPerfFunc moduloHabPerfFuncional) throws BaseException{
        List nuevaLista = new ArrayList();
        int nuevoOid = 0;
        List listaOpciones = DBOpcionBotonPrograma.getOpcionesPrograma(this, getSesion());

        /* Compara los cambios de ModuloHabPerfil con los de la opcionBoton */
        Iterator iterOpcBot = listaOpciones.iterator();
        while (iterOpcBot.hasNext()){
            OpcionBotonPrograma opcionBotonPrograma = (OpcionBotonPrograma) iterOpcBot.next();
            
            OpcionProgHabPerfFunc opcionProgHabPerfFunc = opcionBotonPrograma.getOpcionProgHabPerfF(moduloHabPerfFuncional);
            if ( (opcionProgHabPerfFunc != null) && (opcionProgHabPerfFunc.isActivo()) ){
                nuevaLista.add(opcionProgHabPerfFunc);
            /** Si no esta configurado se agrega a la lista pero como desactivo. Para mostrar la lista completa*/    
            } else {

                // An option whose setting for this module is missing or inactive gets a
                // placeholder from findByOid with a negative oid counting down from zero within
                // this call: three such options use -1, -2 and -3. Each placeholder is then linked
                // to the module and option and marked inactive.
                -- nuevoOid;
                opcionProgHabPerfFunc = OpcionProgHabPerfFunc.findByOid( new Integer(nuevoOid), getSesion());
                opcionProgHabPerfFunc.setModuloHabPerfFunc(moduloHabPerfFuncional);
                opcionProgHabPerfFunc.setOpcionBotonPrograma(opcionBotonPrograma);
                opcionProgHabPerfFunc.setActivo(new Boolean(false));
                nuevaLista.add(opcionProgHabPerfFunc);
            }
        }
        return nuevaLista;

    }

    /**
     * Returns false at the first failed step. With a null moduloAplic the ternary never touches
     * perfilFuncional, so perfilFuncional is only dereferenced when a module is given. Access
     * needs the profile's record for the module's application, then an active module setting for
     * that record, then at least one enabled option for this program.
     */
    public boolean tieneAcceso(PerfilFuncional perfilFuncional, ModulosAplic moduloAplic) throws BaseException {

        boolean respuesta = false;
        PerfilFuncionalAplic perfilFuncAplic = moduloAplic != null ? perfilFuncional.getPerfilFuncionalAplic(moduloAplic.getAplicacion()) : null;

/* Primero se evaluan si la aplicacion y los perfiles funcionales estas activos */
        if (moduloAplic != null && perfilFuncAplic != null && moduloAplic.isActivo() && perfilFuncAplic.isActivo() ){
            ModulosHabPerfFunc moduloHabPerfF = moduloAplic.getModuloHabPerfFunc(perfilFuncAplic);
/* Luego se evalua si el Modulo de la aplicacion con Perfil y Programa estan activos */
            if ( moduloHabPerfF != null && moduloHabPerfF.isActivo() ){
                List listaOpcHabProg = moduloHabPerfF.getOpcHabPrograma(this);
/* Finalmente se verifica que existe al menos una opcion de boton habilitada */
                if (listaOpcHabProg.size() > 0)
                    respuesta = true;
            }
        }
    return respuesta;
    }


    /**
     * Looks up by the clase value through DBPrograma instead of the nickname-based lookups used by
     * the other finders.
     */
    public static Programa findByClase(String clase, ISesion aSesion) throws BaseException {
	    return DBPrograma.findByClase(clase, aSesion);
    }

    /**
     * Builds a new table on each call; each key is a code stored in tipoPrograma and each value
     * its display label.
     */
    public static HashTableDatos getTiposProgramas(){
        HashTableDatos tiposProgramas = new HashTableDatos();
        
        tiposProgramas.put(Programa.ABM,"ABM");
        tiposProgramas.put(Programa.FORM_BASICO,"Form Basico");
        tiposProgramas.put(Programa.CUSTOM_HELP,"Custom Help");
        tiposProgramas.put(Programa.CUBO_BASE,"Cubo base");
        tiposProgramas.put(Programa.IMPRESOR,"Impresor");
        tiposProgramas.put(Programa.PAGINA_WEB,"Página WEB");

        return tiposProgramas;
    }
    
    /**
     * Delegates to AltaFuncEspSeg on every call with this program and the current session; nothing
     * is cached.
     */
    public List getFuncionesEspSeg() throws BaseException {
    	return AltaFuncEspSeg.getAltaFuncEspByProgramaActivos(getSesion(), this);
    }

}
