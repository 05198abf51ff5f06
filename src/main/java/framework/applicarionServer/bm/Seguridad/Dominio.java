package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;

/**
 * Security domain entity; getters call supportRefresh so lazily loaded proxies fill their fields
 * before returning.
 */
public class Dominio extends ObjetoLogico  {

    	public static String NICKNAME = "se.Dominios";
		private String codigo;
		private String descripcion;
		private String url;
		private Boolean activo;
		

		/**
		 * @return Devuelve codigo.
		 */
		public String getCodigo() throws BaseException {
			// Refresh before reading so a proxy loaded by OID only returns persisted data.
			supportRefresh();
			return codigo;
		}
		/**
		 * @param aCodigo El codigo a setear.
		 */
		public void setCodigo(String aCodigo) {
			codigo = aCodigo;
		}
		/**
		 * @return Devuelve descripcion.
		 */
		public String getDescripcion() throws BaseException {
			supportRefresh();
			return descripcion;
		}
		/**
		 * @param aDescripcion La descripcion a setear.
		 */
		public void setDescripcion(String aDescripcion) {
			descripcion = aDescripcion;
		}
		/**
		 * @return Devuelve url.
		 */
		public String getUrl() throws BaseException {
			supportRefresh();
			return url;
		}
		/**
		 * @param aUrl El Url a setear.
		 */
		public void setUrl(String aUrl) {
			url = aUrl;
		}
		/**
		 * @return Retorna activo.
		 */
		public Boolean isActivo() throws BaseException {
			supportRefresh();
			return activo;
		}
		/**
		 * @param aActivo El activo a establecer.
		 */
		public void setActivo(Boolean aActivo) {
			activo = aActivo;
			
		}

		public String getNickName(){
			return NICKNAME;
		}
		
		public static Dominio findByOid(Integer oid,ISesion aSesion) throws BaseException
	    {
			return (Dominio) ObjetoLogico.getObjectByOid(NICKNAME, oid, aSesion);
	    }


		public static Dominio findByCodigo(String codigo,ISesion aSesion) throws BaseException
		{
			return (Dominio) ObjetoLogico.getObjectByCodigo(NICKNAME, codigo, aSesion);
		}

		
		/**
		 * No validation is applied before saving a domain.
		 */
		public void beforeSave() throws BaseException{
		}

}
