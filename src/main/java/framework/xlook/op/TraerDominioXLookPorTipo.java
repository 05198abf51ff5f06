/*
 * Sends every XLook domain of one TipoDominio, chosen by "oid_tipo_dominio", as the same three
 * flat datasets of domain rows, relation rows and RelacionObjXLook rows. execute resolves the
 * type, and enviarDominios creates the datasets, runs procesarDominio once per domain so that all
 * domains share them, and then writes them. The domain dataset is named "TDominioXLookPorTipo".
 * The ObjXLook dataset adds the parent field's alias_campo. ObjXLook rows are loaded for each
 * relation whether or not that relation is active.
 */
package framework.xlook.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.xlook.bm.DominioXLook;
import framework.xlook.bm.FiltroVista;
import framework.xlook.bm.ObjetoXLook;
import framework.xlook.bm.RelacionDominio;
import framework.xlook.bm.RelacionObjXLook;
import framework.xlook.bm.TipoDominio;

import java.util.Iterator;

public class TraerDominioXLookPorTipo extends Operation{

	public TraerDominioXLookPorTipo(){
		super();
	}
	
	@Override
	public void execute(MapDatos mapaDatos) throws BaseException {
		
		// The type is resolved only from oid_tipo_dominio; there is no codigo fallback as in the
		// single-domain lookup.
		TipoDominio tipoDominio = TipoDominio.findByOid(mapaDatos.getInteger("oid_tipo_dominio"),getSesion());
		this.enviarDominios(tipoDominio);
	}
	
	/**
	 * All domains of the type append to the same three datasets, so their rows follow one after
	 * another and are told apart only by oid_dominio and oid_rel_dom. For example, two domains
	 * with 3 and 2 active relations produce 2 domain rows and 5 relation rows, all written
	 * together at the end.
	 */
	private void enviarDominios(TipoDominio tipoDominio) throws BaseException{
		
		IDataSet datasetDominioXLook = this.getDataSetDominioXLook();
		IDataSet datasetRelacionesDominio = this.getDataSetRelacionDominio();
		IDataSet dstasetRelacionesObjXLook = this.getDataSetRelacionObjXLook();
		//busco todos los dominios por tipo
		Iterator iterDominios = DominioXLook.getDominiosXLookByTipo(tipoDominio,getSesion()).iterator();
		while(iterDominios.hasNext()){
			DominioXLook dominioXLook = (DominioXLook)iterDominios.next();
			//proceso cada uno de ellos enviando desde cada uno de sus relaciones hasta los OBJXLook
			this.procesarDominio(datasetDominioXLook,
					datasetRelacionesDominio,
					dstasetRelacionesObjXLook,
					dominioXLook);
		}
		//los envio al cliente
		this.writeCliente(datasetDominioXLook);
		// Each dataset is written once, after the loop, so a type with no domains still sends
		// three tables with columns but no rows.
		this.writeCliente(datasetRelacionesDominio);
		this.writeCliente(dstasetRelacionesObjXLook);
	}

	/**
	 * For one domain, appends the domain row and then walks its relations in iteration order,
	 * adding each active relation's row followed by that relation's ObjXLook rows.
	 */
	private void procesarDominio(IDataSet datasetDominioXLook,
								 IDataSet datasetRelacionesDominio,
								 IDataSet dstasetRelacionesObjXLook,
								 DominioXLook dominioXLook)throws BaseException {
		
		this.cargarRegistroDominioXLook(datasetDominioXLook,dominioXLook.getOIDInteger(),
											dominioXLook.getCodigo(),
											dominioXLook.getDescripcion(),
											dominioXLook.isActivo(),
											dominioXLook.getTipoDominio());
			
		Iterator iterRelDom = dominioXLook.getRelaciones().iterator();
		while(iterRelDom.hasNext()){
			RelacionDominio relDom  = (RelacionDominio)iterRelDom.next();
			// This activo check covers only the relation row, not the call after it.
			if(relDom.isActivo()){		
				this.cargarRegistroRelacionDominio(datasetRelacionesDominio,relDom.getOIDInteger(),
												   relDom.getDescripcion(),
												   relDom.getDominio(),
												   relDom.getRelacion(),
												   relDom.getRelacion_padre(),
												   relDom.getTipo_nodo(),
												   relDom.getObjeto_xlook(),
												   relDom.isActivo(),
												   relDom.getSecu(),
												   relDom.isUsarBuscador(),
												   relDom.getFiltroVista());
			}
			// Sits outside the activo check, so an inactive relation still contributes ObjXLook
			// rows whose oid_rel_dom has no matching row in the relation dataset.
			this.cargarRelObjXLook(dstasetRelacionesObjXLook, relDom);
		}
	}
	
	private IDataSet getDataSetDominioXLook() {
		IDataSet dataset = new TDataSet();
		// The columns match the single-domain version, but this table name differs; the two
		// relation datasets keep the same names as there.
		dataset.create("TDominioXLookPorTipo");
		dataset.fieldDef(new Field("oid_dominio","Integer",0));
		dataset.fieldDef(new Field("codigo","String",20));
		dataset.fieldDef(new Field("descripcion","String",50));
		dataset.fieldDef(new Field("activo","Boolean",0));
		dataset.fieldDef(new Field("oid_tipo_dominio","Integer",0));
		return dataset;
	}
	
	/**
	 * Stores only the type's oid and dereferences tipoDominio without a check.
	 */
	private void cargarRegistroDominioXLook(IDataSet dataset, Integer oid_dominio,
										    String codigo, String descripcion, Boolean activo, TipoDominio tipoDominio) {
		dataset.append();
		dataset.fieldValue("oid_dominio",oid_dominio);
		dataset.fieldValue("codigo", codigo);
		dataset.fieldValue("descripcion", descripcion);
		dataset.fieldValue("activo", activo);
		dataset.fieldValue("oid_tipo_dominio",tipoDominio.getOIDInteger());
	}

	private IDataSet getDataSetRelacionDominio() {
		IDataSet dataset = new TDataSet();
		dataset.create("TRelacionDominio");
		dataset.fieldDef(new Field("oid_rel_dom","Integer",0));
		dataset.fieldDef(new Field("descripcion","String",50));
		dataset.fieldDef(new Field("oid_dominio","Integer",0));
		dataset.fieldDef(new Field("oid_relacion","Integer",0));
		dataset.fieldDef(new Field("oid_relacion_padre","Integer",0));
		dataset.fieldDef(new Field("tipo_nodo","String",10));
		dataset.fieldDef(new Field("oid_obj_xlook","Integer",0));
		dataset.fieldDef(new Field("cod_obj_xlook","String",50));
		dataset.fieldDef(new Field("desc_obj_xlook","String",100));
		dataset.fieldDef(new Field("activo","Boolean",0));
		dataset.fieldDef(new Field("ocultar_registro","Integer",0));
		dataset.fieldDef(new Field("secu","Integer",0));
		dataset.fieldDef(new Field("usar_buscador","Boolean",0));
		dataset.fieldDef(new Field("oid_filtro_vista","Integer",0));
		return dataset;
	}
	
	/**
	 * Same row layout as the relation table definition. A missing ObjetoXLook or FiltroVista is
	 * sent as oid 0, with blank object code and description.
	 */
	private void cargarRegistroRelacionDominio(IDataSet dataset, Integer oid_rel_dom,
											   String descripcion, DominioXLook dominio,
											   Integer oid_relacion, Integer oid_relacion_padre,
											   String tipo_nodo, ObjetoXLook objetoXLook,
											   Boolean activo,
											   Integer secu,
											   Boolean usarBuscador, FiltroVista filtroVista) throws BaseException {
		dataset.append();
		dataset.fieldValue("oid_rel_dom",oid_rel_dom);
		dataset.fieldValue("descripcion",descripcion);
		dataset.fieldValue("oid_dominio",dominio.getOIDInteger());
		dataset.fieldValue("oid_relacion",oid_relacion);
		dataset.fieldValue("oid_relacion_padre",oid_relacion_padre);
		dataset.fieldValue("tipo_nodo",tipo_nodo);
		if(objetoXLook!= null){
			dataset.fieldValue("oid_obj_xlook",objetoXLook.getOIDInteger());
			dataset.fieldValue("cod_obj_xlook",objetoXLook.getCodigo());
			dataset.fieldValue("desc_obj_xlook",objetoXLook.getDescripcion());
		}else{
			dataset.fieldValue("oid_obj_xlook",0);
			dataset.fieldValue("cod_obj_xlook","");
			dataset.fieldValue("desc_obj_xlook","");
		}
		dataset.fieldValue("activo",activo);
		// ocultar_registro is the constant 0 on every row.
		dataset.fieldValue("ocultar_registro",0);
		dataset.fieldValue("secu",secu);
		dataset.fieldValue("usar_buscador",usarBuscador);
		if(filtroVista != null){
			dataset.fieldValue("oid_filtro_vista",filtroVista.getOIDInteger());
		}else{
			dataset.fieldValue("oid_filtro_vista",0);
		}
	}

	/**
	 * Iterates the relation's RelacionObjXLook collection and tags each row with relDom's own oid.
	 */
	private void cargarRelObjXLook(IDataSet dataset, RelacionDominio relDom) throws BaseException {
		Iterator iterRelObjXLook = relDom.getRelacionesObjXLook().iterator();
		while(iterRelObjXLook.hasNext()){
			RelacionObjXLook relObjXLook = (RelacionObjXLook)iterRelObjXLook.next();
			this.cargarRegistroRelacionObjXLook(dataset,relObjXLook.getOIDInteger(),
										  relDom,
										  relObjXLook.getTipo_condicion(),
										  relObjXLook.getField_padre(),
										  relObjXLook.getField_hijo());
		}
	}

	/**
	 * Adds alias_field_padre, a String column of size 80, between the two field oids;
	 * cargarRegistroRelacionObjXLook fills it from the parent Field.
	 */
	private IDataSet getDataSetRelacionObjXLook() {
		IDataSet dataset = new TDataSet();
		dataset.create("TRelacionObjXLook");
		dataset.fieldDef(new Field("oid_rel_obj_xlook","Integer",0));
		dataset.fieldDef(new Field("oid_rel_dom","Integer",0));
		dataset.fieldDef(new Field("tipo_condicion","String",20));
		dataset.fieldDef(new Field("oid_field_padre","Integer",0));
		dataset.fieldDef(new Field("alias_field_padre","String",80));
		dataset.fieldDef(new Field("oid_field_hijo","Integer",0));
		dataset.fieldDef(new Field("activo","Boolean",0));
		return dataset;
	}
	
	/**
	 * fieldPadre is read twice, for its oid and its alias_campo, and fieldHijo once, so both must
	 * be non-null. activo is always written as true.
	 */
	private void cargarRegistroRelacionObjXLook(IDataSet dataset,Integer oid_rel_obj_xlook,
							 RelacionDominio relacionDominio, String tipo_condicion,
							 framework.xlook.bm.Field fieldPadre, framework.xlook.bm.Field fieldHijo) throws BaseException {
		dataset.append();
		dataset.fieldValue("oid_rel_obj_xlook",oid_rel_obj_xlook);
		dataset.fieldValue("oid_rel_dom", relacionDominio.getOIDInteger());
		dataset.fieldValue("tipo_condicion", tipo_condicion);
		dataset.fieldValue("oid_field_padre", fieldPadre.getOIDInteger());
		dataset.fieldValue("alias_field_padre", fieldPadre.getAlias_campo());
		dataset.fieldValue("oid_field_hijo", fieldHijo.getOIDInteger());
		dataset.fieldValue("activo",new Boolean(true));
	}
}
