/*
 * Builds five tabular datasets describing configuration parameters and their stored values, and
 * writes all five to the client in one request. The first has one row per parameter classifier.
 * Each row carries its tree links, a folder or program image index, and the value found for that
 * classifier's parameter. The other four list every stored integer, string, decimal and
 * business-object value. Their rows also carry the owning user's code and name. All datasets are
 * created empty before any rows are loaded, and the four value datasets share the `secu` counter
 * that numbers their rows.
 */
package framework.applicarionServer.op.Parametros;

import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bm.Parametros.ClasifParametro;
import framework.applicarionServer.bm.Parametros.Parametro;
import framework.applicarionServer.bm.Parametros.ValorParametro;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

import java.util.Iterator;
import java.util.List;

/**
Operacion q genera el arbol con los valores de los distintos parametros
y las diferentes entradas
*/
public class TraerValoresParametro extends Operation
{
	/**
	 * Image index written for classifier rows whose getParametro() is null; rows that have a
	 * parameter get IMAGEN_PROGRAMA (1) instead, for both image_index and image_selected.
	 */
	private Integer IMAGEN_CARPETA = new Integer(0);
	private Integer IMAGEN_PROGRAMA = new Integer(1);

	/**
	 * Running row number shared by the four cargarValor* methods; each pre-increments it, so the
	 * first value row is 1 and numbering continues across all four datasets. execute never resets
	 * it, so a second call on the same instance continues from the last number.
	 */
	private int secu = 0;

	public TraerValoresParametro()
	{
		super();
	}

	/**
	 * Runs in three phases: one classifier row per ClasifParametro, then the four per-type value
	 * lists, then five writeCliente calls. mapaDatos is not read. Any BaseException from the
	 * lookups outside the try block ends the operation before anything is written.
	 */
	public void execute(MapDatos mapaDatos) throws BaseException
	{
		// Each classifier becomes one tree node; classifiers without a parameter act as grouping
		// nodes.
		List listaClasificadores = ClasifParametro.getClasificadores( getSesion() );
		Iterator iterClasifParam = listaClasificadores.iterator();
		// Datasets are built once, before the loop, so every iteration appends to the same five
		// instances.
		IDataSet dataSetClasifParam = this.getDataSetClasifParametro();
		IDataSet dsValEntUsuSuc = this.getDataSetValEntUsuSuc();
		IDataSet dsValCadUsuSuc = this.getDataSetValCadUsuSuc();
		IDataSet dsValDecUsuSuc = this.getDataSetValDecUsuSuc();
		IDataSet dsValObjUsuSuc = this.getDataSetValObjUsuSuc();
		while( iterClasifParam.hasNext() )
		{
			ClasifParametro clasifParametro = (ClasifParametro) iterClasifParam.next();
			Parametro parametro = clasifParametro.getParametro();
			// Defaults used when the classifier has no parameter, so those rows get oid_parametro
			// 0 and empty strings.
			Integer oidParametro = new Integer(0);
			String codigoParametro = "";
			String descAbrevParametro = "";
			String comenParametro = "";
			if( parametro != null )
			{
				oidParametro = parametro.getOIDInteger();
				codigoParametro = parametro.getCodigo();
				descAbrevParametro = parametro.getDescAbrev();
				comenParametro = parametro.getComentario();
			}
			Integer imageIndex = IMAGEN_CARPETA;
			Integer imageSelected = IMAGEN_CARPETA;
			if( clasifParametro.getParametro() != null )
			{
				imageIndex = IMAGEN_PROGRAMA;
				imageSelected = IMAGEN_PROGRAMA;
			}
			// Stays -1 when no value is found, and cargarRegistroClasifParametro writes it as is
			// since it is not null. Example: a grouping classifier yields oid_valor_param -1,
			// valor_entero 0, valor_cadena "".
			Integer oidValorParam = new Integer(-1);
			Integer valorEntero = new Integer(0);
			String valorCadena = "";
			String valorFecha = "";
			Integer oidObjNeg = new Integer(0);
			Double valorDecimal = new Double(0);
			String nickName = "";
			String compo = "";
			String codObjNeg = "";
			String descObjNeg = "";
			// Both still hold 0 when passed to getByParamUsuSuc below; they only change after a
			// value is found.
			Integer oidUsuario = new Integer(0);
			Integer oidSucursal = new Integer(0);
			if( clasifParametro.getParametro() != null )
			{
				// Looks up the value for this parameter with user 0 and branch 0; a null result
				// keeps all value columns at their defaults.
				ValorParametro valorParametro = ValorParametro.getByParamUsuSuc( parametro, oidUsuario, oidSucursal, getSesion() );
				nickName = clasifParametro.getParametro().getNickNameObjeto();
				compo = clasifParametro.getParametro().getCompo();
				if( valorParametro != null )
				{
					// Only parameters whose compo is "ON" resolve a business object; other kinds
					// keep oid_obj_neg 0 and empty code and description.
					if( compo.equals("ON") )
					{
						if( valorParametro.getOidObjNeg() != null )
						{
							if( valorParametro.getOidObjNeg().intValue() > 0 )
							{
								IObjetoLogico objLog = null;
								// Any exception from the object lookup is swallowed, and the row
								// is still loaded with whatever object fields were set before the
								// failure.
								try
								{
									// Reset just before the lookup, so a failure inside
									// getObjectByOid leaves oid 0 and empty code and description.
									oidObjNeg = new Integer(0);
									codObjNeg = "";
									descObjNeg = "";
									objLog = ObjetoLogico.getObjectByOid( nickName, valorParametro.getOidObjNeg(), getSesion() );
									oidObjNeg = valorParametro.getOidObjNeg();
									codObjNeg = objLog.getCodigo();
									descObjNeg = objLog.getDescripcion();
								}
								catch(Exception e)
								{
								}
							}
						}
					}
					// These copies run whenever a value exists, whatever compo is; nulls coming
					// back here are replaced with 0 or "" later by cargarRegistroClasifParametro,
					// except the user and branch oids.
					oidValorParam = valorParametro.getOIDInteger();
					valorEntero = valorParametro.getValorEntero();
					valorCadena = valorParametro.getValorCadena();
					// The date column is always sent empty; no date is read from the value.
					valorFecha = "";
					valorDecimal = valorParametro.getValorDecimal();
					oidUsuario = valorParametro.getOidUsuario();
					oidSucursal = valorParametro.getOidSucursal();
				}
			}
			// Arguments are positional and must follow the parameter order of
			// cargarRegistroClasifParametro exactly; several adjacent ones share a type, so a swap
			// would compile silently.
			this.cargarRegistroClasifParametro( dataSetClasifParam, 
				 	clasifParametro.getOIDInteger(), clasifParametro.getOidRelacion(), clasifParametro.getSecu(), 
				 	clasifParametro.getDescripcion(), clasifParametro.getOidRelacionPadre(), 
					oidParametro, codigoParametro, descAbrevParametro, comenParametro,
				 	clasifParametro.isActivo(), imageIndex, imageSelected, oidValorParam, valorEntero,
				 	valorCadena, valorFecha, oidObjNeg, valorDecimal, nickName, compo,
					codObjNeg, descObjNeg, oidUsuario, oidSucursal );
		}
		// Each per-type list is loaded into its own dataset; each call fetches all values of that
		// kind for the session, not only those for the classifiers above.
		List listaParamsEntUsuSuc = ValorParametro.getByParamsEntUsuSuc( getSesion() );
		Iterator iterParamsEntUsuSuc = listaParamsEntUsuSuc.iterator();
		while( iterParamsEntUsuSuc.hasNext() )
		{
			ValorParametro valorParam = (ValorParametro) iterParamsEntUsuSuc.next();
			this.cargarValorEntUsuSuc( dsValEntUsuSuc, valorParam );
		}
		List listaParamsCadUsuSuc = ValorParametro.getByParamsCadUsuSuc( getSesion() );
		Iterator iterParamsCadUsuSuc = listaParamsCadUsuSuc.iterator();
		while( iterParamsCadUsuSuc.hasNext() )
		{
			ValorParametro valorParam = (ValorParametro) iterParamsCadUsuSuc.next();
			this.cargarValorCadUsuSuc( dsValCadUsuSuc, valorParam );
		}
		List listaParamsDecUsuSuc = ValorParametro.getByParamsDecUsuSuc( getSesion() );
		Iterator iterParamsDecUsuSuc = listaParamsDecUsuSuc.iterator();
		while( iterParamsDecUsuSuc.hasNext() )
		{
			ValorParametro valorParam = (ValorParametro) iterParamsDecUsuSuc.next();
			this.cargarValorDecUsuSuc( dsValDecUsuSuc, valorParam );
		}
		List listaParamsObjUsuSuc = ValorParametro.getByParamsObjUsuSuc( getSesion() );
		Iterator iterParamsObjUsuSuc = listaParamsObjUsuSuc.iterator();
		while( iterParamsObjUsuSuc.hasNext() )
		{
			ValorParametro valorParam = (ValorParametro) iterParamsObjUsuSuc.next();
			this.cargarValorObjUsuSuc( dsValObjUsuSuc, valorParam );
		}
		// The classifier dataset goes first, then the integer, string, decimal and object value
		// datasets, in that fixed order.
		writeCliente( dataSetClasifParam );
		writeCliente( dsValEntUsuSuc );
		writeCliente( dsValCadUsuSuc );
		writeCliente( dsValDecUsuSuc );
		writeCliente( dsValObjUsuSuc );
	}

	/**
	 * Schema for integer values per user and branch; the third Field argument is a length for
	 * String columns and 0 for the others.
	 */
	private IDataSet getDataSetValEntUsuSuc()
	{
		IDataSet dataset = new TDataSet();
		dataset.create("TParamValEntSucUsu");
		dataset.fieldDef( new Field("secu", "Integer", 0) );
		dataset.fieldDef( new Field("oid_parametro", "Integer", 0) );
		dataset.fieldDef( new Field("valor_entero", "Integer", 0) );
		dataset.fieldDef( new Field("oid_usuario", "Integer", 0) );
		dataset.fieldDef( new Field("cod_usuario", "String", 50) );
		dataset.fieldDef( new Field("rs_usuario", "String", 100) );
		dataset.fieldDef( new Field("oid_sucursal", "Integer", 0) );
		dataset.fieldDef( new Field("activo", "Boolean", 0) );
		dataset.fieldDef( new Field("oid_valor_parametro", "Integer", 0) );
		return dataset;
	}
	
	/**
	 * Same layout as the integer dataset with valor_cadena (length 100) in place of valor_entero.
	 */
	private IDataSet getDataSetValCadUsuSuc()
	{
		IDataSet dataset = new TDataSet();
		dataset.create("TParamValCadSucUsu");
		dataset.fieldDef( new Field("secu", "Integer", 0) );
		dataset.fieldDef( new Field("oid_parametro", "Integer", 0) );
		dataset.fieldDef( new Field("valor_cadena", "String", 100) );
		dataset.fieldDef( new Field("oid_usuario", "Integer", 0) );
		dataset.fieldDef( new Field("cod_usuario", "String", 50) );
		dataset.fieldDef( new Field("rs_usuario", "String", 100) );
		dataset.fieldDef( new Field("oid_sucursal", "Integer", 0) );
		dataset.fieldDef( new Field("activo", "Boolean", 0) );
		dataset.fieldDef( new Field("oid_valor_parametro", "Integer", 0) );
		return dataset;
	}
	
	/**
	 * Same layout as the integer dataset with a Currency column valor_decimal in place of
	 * valor_entero.
	 */
	private IDataSet getDataSetValDecUsuSuc()
	{
		IDataSet dataset = new TDataSet();
		dataset.create("TParamValDecSucUsu");
		dataset.fieldDef( new Field("secu", "Integer", 0) );
		dataset.fieldDef( new Field("oid_parametro", "Integer", 0) );
		dataset.fieldDef( new Field("valor_decimal", "Currency", 0) );
		dataset.fieldDef( new Field("oid_usuario", "Integer", 0) );
		dataset.fieldDef( new Field("cod_usuario", "String", 50) );
		dataset.fieldDef( new Field("rs_usuario", "String", 100) );
		dataset.fieldDef( new Field("oid_sucursal", "Integer", 0) );
		dataset.fieldDef( new Field("activo", "Boolean", 0) );
		dataset.fieldDef( new Field("oid_valor_parametro", "Integer", 0) );
		return dataset;
	}

	/**
	 * Object values carry the referenced object's oid, code and description instead of a plain
	 * value column.
	 */
	private IDataSet getDataSetValObjUsuSuc()
	{
		IDataSet dataset = new TDataSet();
		dataset.create("TParamValObjSucUsu");
		dataset.fieldDef( new Field("secu", "Integer", 0) );
		dataset.fieldDef( new Field("oid_parametro", "Integer", 0) );
		dataset.fieldDef( new Field("oid_obj_neg", "Integer", 0) );
		dataset.fieldDef( new Field("cod_obj_neg", "String", 50) );
		dataset.fieldDef( new Field("desc_obj_neg", "String", 100) );
		dataset.fieldDef( new Field("oid_usuario", "Integer", 0) );
		dataset.fieldDef( new Field("cod_usuario", "String", 50) );
		dataset.fieldDef( new Field("rs_usuario", "String", 100) );
		dataset.fieldDef( new Field("oid_sucursal", "Integer", 0) );
		dataset.fieldDef( new Field("activo", "Boolean", 0) );
		dataset.fieldDef( new Field("oid_valor_parametro", "Integer", 0) );
		return dataset;
	}

	/**
	 * Appends one row and fills every column declared in getDataSetValEntUsuSuc. The row's
	 * oid_parametro comes from valor.getParametro(), so each value is expected to have its
	 * parameter loaded.
	 */
	private void cargarValorEntUsuSuc( IDataSet ds, ValorParametro valor ) throws BaseException
	{
		ds.append();
		// Pre-increment: with secu at 4, this row gets 5 and the field is left at 5.
		ds.fieldValue("secu", new Integer(++secu) );
		ds.fieldValue("oid_parametro", valor.getParametro().getOIDInteger() );
		ds.fieldValue("valor_entero", valor.getValorEntero() );
		Usuario usuario = null;
		// Users are only looked up for positive oids; an oid of 0 or below, or a lookup returning
		// null, writes user 0 with empty code and name.
		if( valor.getOidUsuario() > 0 )
		{
			usuario = Usuario.findByOid( valor.getOidUsuario(), getSesion() );
		}
		if( usuario == null )
		{
			ds.fieldValue("oid_usuario", new Integer(0) );
			ds.fieldValue("cod_usuario", "" );
			ds.fieldValue("rs_usuario", "" );
		}
		else
		{
			ds.fieldValue("oid_usuario", usuario.getOIDInteger() );
			ds.fieldValue("cod_usuario", usuario.getCodigo() );
			ds.fieldValue("rs_usuario", usuario.getApellidoyNombre() );
		}
		ds.fieldValue("oid_sucursal", valor.getOidSucursal() );
		// Every row is marked active; no flag is read from the value.
		ds.fieldValue("activo", new Boolean( true ) );
		ds.fieldValue("oid_valor_parametro", valor.getOIDInteger() );
	}

	/**
	 * Same steps as cargarValorEntUsuSuc, writing the string value instead of the integer.
	 */
	private void cargarValorCadUsuSuc( IDataSet ds, ValorParametro valor ) throws BaseException
	{
		ds.append();
		ds.fieldValue("secu", new Integer(++secu) );
		ds.fieldValue("oid_parametro", valor.getParametro().getOIDInteger() );
		ds.fieldValue("valor_cadena", valor.getValorCadena() );
		Usuario usuario = null;
		if( valor.getOidUsuario() > 0 )
		{
			usuario = Usuario.findByOid( valor.getOidUsuario(), getSesion() );
		}
		if( usuario == null )
		{
			ds.fieldValue("oid_usuario", new Integer(0) );
			ds.fieldValue("cod_usuario", "" );
			ds.fieldValue("rs_usuario", "" );
		}
		else
		{
			ds.fieldValue("oid_usuario", usuario.getOIDInteger() );
			ds.fieldValue("cod_usuario", usuario.getCodigo() );
			ds.fieldValue("rs_usuario", usuario.getApellidoyNombre() );
		}
		ds.fieldValue("oid_sucursal", valor.getOidSucursal() );
		ds.fieldValue("activo", new Boolean( true ) );
		ds.fieldValue("oid_valor_parametro", valor.getOIDInteger() );
	}
	
	/**
	 * Same steps as cargarValorEntUsuSuc, writing the decimal value into the Currency column.
	 */
	private void cargarValorDecUsuSuc( IDataSet ds, ValorParametro valor ) throws BaseException
	{
		ds.append();
		ds.fieldValue("secu", new Integer(++secu) );
		ds.fieldValue("oid_parametro", valor.getParametro().getOIDInteger() );
		ds.fieldValue("valor_decimal", valor.getValorDecimal() );
		Usuario usuario = null;
		if( valor.getOidUsuario() > 0 )
		{
			usuario = Usuario.findByOid( valor.getOidUsuario(), getSesion() );
		}
		if( usuario == null )
		{
			ds.fieldValue("oid_usuario", new Integer(0) );
			ds.fieldValue("cod_usuario", "" );
			ds.fieldValue("rs_usuario", "" );
		}
		else
		{
			ds.fieldValue("oid_usuario", usuario.getOIDInteger() );
			ds.fieldValue("cod_usuario", usuario.getCodigo() );
			ds.fieldValue("rs_usuario", usuario.getApellidoyNombre() );
		}
		ds.fieldValue("oid_sucursal", valor.getOidSucursal() );
		ds.fieldValue("activo", new Boolean( true ) );
		ds.fieldValue("oid_valor_parametro", valor.getOIDInteger() );
	}
	
	/**
	 * Same row-building steps as the other loaders, plus resolution of the referenced business
	 * object.
	 */
	private void cargarValorObjUsuSuc( IDataSet ds, ValorParametro valorParametro ) throws BaseException
	{
		ds.append();
		ds.fieldValue("secu", new Integer(++secu) );
		ds.fieldValue("oid_parametro", valorParametro.getParametro().getOIDInteger() );
		Integer oidObjNeg = new Integer( 0 );
		String codObjNeg = "";
		String descObjNeg = "";
		// A null or non-positive object oid leaves oid_obj_neg 0 and empty code and description.
		if( valorParametro.getOidObjNeg() != null )
		{
			if( valorParametro.getOidObjNeg().intValue() > 0 )
			{
				oidObjNeg = valorParametro.getOidObjNeg();
				// Unlike the lookup in execute, this one is not wrapped in a try, so any exception
				// it throws leaves execute before any dataset is written.
				IObjetoLogico objLog = ObjetoLogico.getObjectByOid( valorParametro.getParametro().getNickNameObjeto(), oidObjNeg, getSesion() );
				codObjNeg = objLog.getCodigo();
				descObjNeg = objLog.getDescripcion();
			}
		}
		ds.fieldValue("oid_obj_neg", oidObjNeg );
		ds.fieldValue("cod_obj_neg", codObjNeg );
		ds.fieldValue("desc_obj_neg", descObjNeg );
		Usuario usuario = null;
		if( valorParametro.getOidUsuario() > 0 )
		{
			usuario = Usuario.findByOid( valorParametro.getOidUsuario(), getSesion() );
		}
		if( usuario == null )
		{
			ds.fieldValue("oid_usuario", new Integer(0) );
			ds.fieldValue("cod_usuario", "" );
			ds.fieldValue("rs_usuario", "" );
		}
		else
		{
			ds.fieldValue("oid_usuario", usuario.getOIDInteger() );
			ds.fieldValue("cod_usuario", usuario.getCodigo() );
			ds.fieldValue("rs_usuario", usuario.getApellidoyNombre() );
		}
		ds.fieldValue("oid_sucursal", valorParametro.getOidSucursal() );
		ds.fieldValue("activo", new Boolean( true ) );
		ds.fieldValue("oid_valor_parametro", valorParametro.getOIDInteger() );
	}

	/**
	 * Columns appear in the order cargarRegistroClasifParametro fills them; oid_relacion and
	 * oid_relacion_padre link each node to its parent in the tree.
	 */
	private IDataSet getDataSetClasifParametro()
	{
		IDataSet dataset = new TDataSet();
		dataset.create("TValoresParametrosClasif");
		dataset.fieldDef( new Field("oid_clasif_param", "Integer", 0) );
		dataset.fieldDef( new Field("oid_relacion", "Integer", 0) );
		dataset.fieldDef( new Field("secu", "Integer", 0) );
		dataset.fieldDef( new Field("descripcion", "String", 50) );
		dataset.fieldDef( new Field("oid_relacion_padre", "Integer", 0) );
		dataset.fieldDef( new Field("oid_parametro", "Integer", 0) );
		dataset.fieldDef( new Field("codigo_parametro", "String", 50) );
		dataset.fieldDef( new Field("desc_abrev_parametro", "String", 50) );
		dataset.fieldDef( new Field("comentario_parametro", "String", 255) );
		// Always written as 0 by cargarRegistroClasifParametro.
		dataset.fieldDef( new Field("ocultar_registro", "Integer", 0) );
		dataset.fieldDef( new Field("activo", "Boolean", 0) );
		dataset.fieldDef( new Field("image_index", "Integer", 0) );
		dataset.fieldDef( new Field("image_selected", "Integer", 0) );
		dataset.fieldDef( new Field("oid_valor_param", "Integer", 0) );
		dataset.fieldDef( new Field("valor_entero", "Integer", 0) );
		dataset.fieldDef( new Field("valor_cadena", "String", 100) );
		dataset.fieldDef( new Field("valor_fecha", "String", 10) );
		dataset.fieldDef( new Field("oid_obj_neg", "Integer", 0) );
		dataset.fieldDef( new Field("valor_decimal", "Currency", 0) );
		dataset.fieldDef( new Field("nickname", "String", 50) );
		dataset.fieldDef( new Field("compo", "String", 50) );
		dataset.fieldDef( new Field("cod_obj_neg", "String", 50) );
		dataset.fieldDef( new Field("desc_obj_neg", "String", 100) );
		dataset.fieldDef( new Field("oid_usuario", "Integer", 0) );
		dataset.fieldDef( new Field("oid_sucursal", "Integer", 0) );
		return dataset;
	}

	/**
	 * Appends one tree row. The four value columns, the object columns and nickname/compo have
	 * nulls replaced with 0 or "", so callers may pass nulls there. The identity and classifier
	 * columns are written as received.
	 */
	private void cargarRegistroClasifParametro( 
		IDataSet dataset, Integer oidClasifParametro, Integer oidRelacion, Integer secu, String descripcion,
		Integer oidRelacionPadre, Integer oidParametro, String codigoParametro, String descAbrevParametro,
		String comenParametro, Boolean activo, Integer imageIndex, Integer imageSelected, Integer oidValorParam,
		Integer valorEntero, String valorCadena, String valorFecha, Integer oidObjNeg, Double valorDecimal,
		String nickname, String compo, String codObjNeg, String descObjNeg, Integer oidUsuario, Integer oidSucursal )
	{
		dataset.append();
		dataset.fieldValue("oid_clasif_param", oidClasifParametro);
		dataset.fieldValue("oid_relacion", oidRelacion );
		// This is the classifier's own sequence from getSecu(), passed as a parameter that shadows
		// the field; the shared row counter is not touched here.
		dataset.fieldValue("secu", secu );
		dataset.fieldValue("descripcion", descripcion );
		dataset.fieldValue("oid_relacion_padre", oidRelacionPadre );
		dataset.fieldValue("oid_parametro", oidParametro );
		dataset.fieldValue("codigo_parametro", codigoParametro );
		dataset.fieldValue("desc_abrev_parametro", descAbrevParametro );
		dataset.fieldValue("comentario_parametro", comenParametro );
		dataset.fieldValue("ocultar_registro", new Integer(0) );
		dataset.fieldValue("activo", activo );
		dataset.fieldValue("image_index", imageIndex );
		dataset.fieldValue("image_selected", imageSelected );
		// Null guards cover values copied straight from ValorParametro. Example: a value with no
		// integer set gives valor_entero 0 rather than an empty cell.
		if( oidValorParam != null )
			dataset.fieldValue("oid_valor_param", oidValorParam );
		else
			dataset.fieldValue("oid_valor_param", 0 );
		if( valorEntero != null )
			dataset.fieldValue("valor_entero", valorEntero );
		else
			dataset.fieldValue("valor_entero", 0 );
		if( valorCadena != null )
			dataset.fieldValue("valor_cadena", valorCadena );
		else
			dataset.fieldValue("valor_cadena", "" );
		if( valorFecha != null )
			dataset.fieldValue("valor_fecha", valorFecha );
		else
			dataset.fieldValue("valor_fecha", "" );
		if( oidObjNeg != null )
			dataset.fieldValue("oid_obj_neg", oidObjNeg );
		else
			dataset.fieldValue("oid_obj_neg", 0 );
		if( valorDecimal != null )
			dataset.fieldValue("valor_decimal", valorDecimal );
		else
			dataset.fieldValue("valor_decimal", 0 );
		if( nickname != null )
			dataset.fieldValue("nickname", nickname );
		else
			dataset.fieldValue("nickname", "" );
		if( compo != null )
			dataset.fieldValue("compo", compo );
		else
			dataset.fieldValue("compo", "" );
		if( codObjNeg != null )
			dataset.fieldValue("cod_obj_neg", codObjNeg );
		else
			dataset.fieldValue("cod_obj_neg", "" );
		if( descObjNeg != null )
			dataset.fieldValue("desc_obj_neg", descObjNeg );
		else
			dataset.fieldValue("desc_obj_neg", "" );
		// Written without a null guard; when a value was found these come from getOidUsuario() and
		// getOidSucursal(), otherwise they are the initial 0s.
		dataset.fieldValue("oid_usuario", oidUsuario );
		dataset.fieldValue("oid_sucursal", oidSucursal );
	}

}
