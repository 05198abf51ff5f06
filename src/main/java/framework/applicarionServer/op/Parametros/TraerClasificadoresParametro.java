/*
 * Loads every parameter classifier for the session, turns each into one row of a
 * TClasificadorParametros dataset, and hands that dataset to writeCliente. execute drives the
 * loop: getDataSetClasifParametro first builds the empty column layout, then
 * cargarRegistroClasifParametro appends one row per classifier, so the column names in those two
 * methods must stay in step. A classifier linked to a Parametro carries that parameter's oid,
 * code, short description and comment, plus image code 1. A classifier with no linked parameter
 * gets oid 0, empty strings and image code 0.
 */
package framework.applicarionServer.op.Parametros;

import framework.applicarionServer.bm.Parametros.ClasifParametro;
import framework.applicarionServer.bm.Parametros.Parametro;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

import java.util.Iterator;
import java.util.List;

public class TraerClasificadoresParametro extends Operation{

	/**
	 * Image codes written to both image_index and image_selected: 0 when the classifier has no
	 * linked parameter, 1 when it has one.
	 */
	private Integer IMAGEN_CARPETA = new Integer(0);
	private Integer IMAGEN_PROGRAMA = new Integer(1);
	
	public TraerClasificadoresParametro() {
		super();
	}

	public void execute(MapDatos mapaDatos) throws BaseException {
		
		//Traer todos los classificadores
		List listaClasificadores = ClasifParametro.getClasificadores(this.getSesion());
		
		//Iterator de clasificadores.
		Iterator iterClasifParam = listaClasificadores.iterator();
		
		//Armar DataSet de ClasifParametro
		IDataSet dataSetClasifParam = this.getDataSetClasifParametro();
		while (iterClasifParam.hasNext()){
			ClasifParametro clasifParametro = (ClasifParametro)iterClasifParam.next();
			
			//Parametro.
			Parametro parametro = clasifParametro.getParametro();
			// Defaults for a classifier with no linked parameter, so its row gets zero and empty
			// strings instead of nulls; e.g. such a classifier yields oid_parametro 0 and
			// codigo_parametro "".
			Integer oidParametro = new Integer(0);
			String codigoParametro = "";
			String descAbrevParametro = "";
			String comenParametro = "";
			if(parametro != null){
				oidParametro = parametro.getOIDInteger();
				codigoParametro = parametro.getCodigo();
				descAbrevParametro = parametro.getDescAbrev();
				comenParametro = parametro.getComentario();
			}
			
			//Imagenes
			Integer imageIndex = IMAGEN_CARPETA;
			// Both image fields always receive the same value, decided only by whether
			// getParametro returns non-null.
			Integer imageSelected = IMAGEN_CARPETA;
			if(clasifParametro.getParametro() != null){
				imageIndex = IMAGEN_PROGRAMA;				
				imageSelected = IMAGEN_PROGRAMA;
			}

			
			// Arguments are positional and several neighbours share type Integer or String, so a
			// swap here would still compile but fill the wrong columns.
			this.cargarRegistroClasifParametro(
						dataSetClasifParam,
						clasifParametro.getOIDInteger(),
						clasifParametro.getOidRelacion(),
						clasifParametro.getSecu(),
						clasifParametro.getDescripcion(),
						clasifParametro.getOidRelacionPadre(),
						oidParametro,
						codigoParametro,
						descAbrevParametro,
						comenParametro,
						clasifParametro.isActivo(),
						imageIndex,
						imageSelected
			);
			
		}
		
		//writeCliente
		this.writeCliente(dataSetClasifParam);
		
	}


	/**
	 * Creates an empty dataset with thirteen typed columns. String widths are 50 for most text and
	 * 255 for the comment. Each name here must match a fieldValue call in
	 * cargarRegistroClasifParametro.
	 */
	private IDataSet getDataSetClasifParametro(){
		
		IDataSet dataset = new TDataSet();
		dataset.create("TClasificadorParametros");
		dataset.fieldDef(new Field("oid_clasif_param","Integer",0));
		dataset.fieldDef(new Field("oid_relacion","Integer",0));
		dataset.fieldDef(new Field("secu","Integer",0));
		dataset.fieldDef(new Field("descripcion","String",50));
		dataset.fieldDef(new Field("oid_relacion_padre","Integer",0));
		dataset.fieldDef(new Field("oid_parametro","Integer",0));
		dataset.fieldDef(new Field("codigo_parametro","String",50));
		dataset.fieldDef(new Field("desc_abrev_parametro","String",50));
		dataset.fieldDef(new Field("comentario_parametro","String",255));
		dataset.fieldDef(new Field("ocultar_registro","Integer",0));
		dataset.fieldDef(new Field("activo","Boolean",0));
		dataset.fieldDef(new Field("image_index","Integer",0));
		dataset.fieldDef(new Field("image_selected","Integer",0));
		
		return dataset;
		
	}
	
	
	/**
	 * Appends one row and sets all thirteen columns. ocultar_registro is not taken from the caller
	 * and is always written as 0.
	 */
	private void cargarRegistroClasifParametro(	
							IDataSet dataset,
							Integer oidClasifParametro,
							Integer oidRelacion,
							Integer secu,
							String descripcion,
							Integer oidRelacionPadre,
							Integer oidParametro,
							String codigoParametro,
							String descAbrevParametro,
							String comenParametro,
							Boolean activo,
							Integer imageIndex,
							Integer imageSelected
	){
		// Called before the fieldValue calls, so each classifier gets a row of its own rather than
		// overwriting the previous one.
		dataset.append();							
		dataset.fieldValue("oid_clasif_param",oidClasifParametro);
		dataset.fieldValue("oid_relacion",oidRelacion);
		dataset.fieldValue("secu",secu);
		dataset.fieldValue("descripcion",descripcion);
		dataset.fieldValue("oid_relacion_padre",oidRelacionPadre);
		dataset.fieldValue("oid_parametro",oidParametro);
		dataset.fieldValue("codigo_parametro",codigoParametro);
		dataset.fieldValue("desc_abrev_parametro",descAbrevParametro);
		dataset.fieldValue("comentario_parametro",comenParametro);
		dataset.fieldValue("ocultar_registro", new Integer(0));
		dataset.fieldValue("activo", activo);
		dataset.fieldValue("image_index", imageIndex);
		dataset.fieldValue("image_selected", imageSelected);
		
	}
}
