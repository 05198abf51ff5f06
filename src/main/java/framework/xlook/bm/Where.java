/*
 * Holds one WHERE condition string that belongs to a Select, with an order number and an active
 * flag. Each getter calls supportRefresh before it returns its field. beforeSave requires select,
 * orden and cond_where to be set, and getWhereBySelect passes the lookup of a Select's conditions
 * to DBWhere.
 */
package framework.xlook.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;
import framework.xlook.da.DBWhere;

import java.util.List;

public class Where extends ObjetoLogico {

    public static String	NICKNAME		= "xl.Where";
	private Select select;
	private Integer orden;
	private String cond_where;
	private Boolean activo;

	public Select getSelect() throws BaseException{
		supportRefresh();
		return select;
	}

	public void setSelect(Select aSelect){
		this.select = aSelect;
	}

	public Integer getOrden() throws BaseException{
		supportRefresh();
		return orden;
	}

	public void setOrden(Integer aOrden){
		this.orden = aOrden;
	}

	public String getCond_where() throws BaseException{
		supportRefresh();
		return cond_where;
	}

	public void setCond_where(String aCond_where){
		this.cond_where = aCond_where;
	}

	public Boolean isActivo() throws BaseException{
		supportRefresh();
		return activo;
	}

	public void setActivo(Boolean aActivo){
		this.activo = aActivo;
	}

    public String getNickName(){
    	return NICKNAME;
    }
    
	public static Where findByOid(Integer oid, ISesion aSesion) throws BaseException {
		return (Where) getObjectByOid(NICKNAME, oid, aSesion);
	}

	public static Where findByCodigo(String codigo, ISesion aSesion) throws BaseException {
		return (Where) getObjectByCodigo(NICKNAME, codigo, aSesion);
	}

	/**
	 * Refuses a save while the Select, the order number or the condition text is null, and gives
	 * each case its own message.
	 */
	public void beforeSave() throws BaseException{
   		Validar.noNulo(select, "Debe ingresar el Select" );
   		Validar.noNulo(orden, "Debe ingresar el Orden" );
   		Validar.noNulo(cond_where, "Debe ingresar la Clausula From" );
	}
	
	public String getCodigo() throws BaseException{
		
		return null;
	}
	
	public String getDescripcion() throws BaseException{
		
		return null;
	}
	
	/**
	 * Passes the whole query to DBWhere with the same Select and session, and returns its list
	 * unchanged.
	 */
	public static List getWhereBySelect(Select aSelect,ISesion aSesion) throws BaseException {
		return DBWhere.getWhereBySelect(aSelect,aSesion);
	}
	
	
}
