/*
 * Looks up one XLook domain and flattens it into three datasets: one row for the domain, one row
 * per active RelacionDominio, and one row per RelacionObjXLook of each active relation. The domain
 * is found by oid, or by codigo when there is no "oid" key. execute builds the three empty
 * datasets first, then fills them through the cargar* helpers, each of which appends a row and
 * then sets its columns. Last, it passes all three datasets to writeCliente in a fixed order. Rows
 * are not nested: relation rows point back to the domain through oid_dominio, and ObjXLook rows
 * point to their relation through oid_rel_dom.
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

public class TraerDominioXLook extends Operation{

	public TraerDominioXLook(){
		super();
	}
	
	@Override
	public void execute(MapDatos mapaDatos) throws BaseException {
		
		DominioXLook dominioxlook = null;
		// Whether the "oid" key is present, not its value, chooses the lookup, so a request that
		// carries both keys is resolved by oid and codigo is ignored.
		if(mapaDatos.containsKey("oid")){
			Integer oid = mapaDatos.getInteger("oid");
			dominioxlook = DominioXLook.findByOid(oid,getSesion());
		}else{
			String codigo = mapaDatos.getString("codigo");
			dominioxlook = DominioXLook.findByCodigo(codigo,getSesion());
		}
		
		// The datasets are created before the null check, so the three writeCliente calls below
		// still run when no domain was found and send tables that have columns but no rows.
		IDataSet datasetDominioXLook = this.getDataSetDominioXLook();
		IDataSet datasetRelacionesDominio = this.getDataSetRelacionDominio();
		IDataSet dstasetRelacionesObjXLook = this.getDataSetRelacionObjXLook();
		
		if(dominioxlook != null){
		
			// Exactly one domain row is appended, before any relation rows.
			this.cargarRegistroDominioXLook(datasetDominioXLook,dominioxlook.getOIDInteger(),
				dominioxlook.getCodigo(),
				dominioxlook.getDescripcion(),
				dominioxlook.isActivo(),
				dominioxlook.getTipoDominio());
			
			Iterator iterRelDom = dominioxlook.getRelaciones().iterator();
			while(iterRelDom.hasNext()){
				RelacionDominio relDom  = (RelacionDominio)iterRelDom.next();
				// An inactive relation is skipped entirely, so neither its own row nor any of its
				// ObjXLook rows is emitted.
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
					// Runs right after the relation row is appended, so each relation's ObjXLook
					// rows come in the same relation order; a relation with an empty collection
					// adds nothing.
					this.cargarRelObjXLook(dstasetRelacionesObjXLook, relDom);
				}
			}
		}
		// The datasets are written in the order domain, relations, ObjXLook rows, whether or not
		// they hold any rows.
		this.writeCliente(datasetDominioXLook);
		this.writeCliente(datasetRelacionesDominio);
		this.writeCliente(dstasetRelacionesObjXLook);
	}

	/**
	 * Appends one row per RelacionObjXLook of the given relation, taking the oid_rel_dom value
	 * from relDom itself rather than from the child object.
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
	 * Defines the domain table; the String columns get sizes 20 and 50, while the Integer and
	 * Boolean columns get 0.
	 */
	private IDataSet getDataSetDominioXLook() {
		IDataSet dataset = new TDataSet();
		dataset.create("TDominioXLook");
		dataset.fieldDef(new Field("oid_dominio","Integer",0));
		dataset.fieldDef(new Field("codigo","String",20));
		dataset.fieldDef(new Field("descripcion","String",50));
		dataset.fieldDef(new Field("activo","Boolean",0));
		dataset.fieldDef(new Field("oid_tipo_dominio","Integer",0));
		return dataset;
	}
	
	/**
	 * Only the TipoDominio's oid is stored, and tipoDominio is dereferenced without a check, so it
	 * has to be non-null here.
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
	 * Writes one relation row with every column set. The ObjetoXLook and the FiltroVista are
	 * optional: when one is missing, its oid column becomes 0, and for a missing object the code
	 * and description columns are written blank. The dominio argument is dereferenced for
	 * oid_dominio, so it must be non-null.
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
		// For example, a relation with no object gets oid_obj_xlook 0 and blank cod_obj_xlook and
		// desc_obj_xlook, but still gets its own descripcion and secu.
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
		// ocultar_registro is not read from the relation; every row gets the constant 0.
		dataset.fieldValue("ocultar_registro",0);
		dataset.fieldValue("secu",secu);
		dataset.fieldValue("usar_buscador",usarBuscador);
		// A relation with no filter is sent with oid_filtro_vista 0 rather than leaving the column
		// unset.
		if(filtroVista != null){
			dataset.fieldValue("oid_filtro_vista",filtroVista.getOIDInteger());
		}else{
			dataset.fieldValue("oid_filtro_vista",0);
		}
	}

	/**
	 * This table carries only the parent and child field oids; it has no alias column for the
	 * parent field.
	 */
	private IDataSet getDataSetRelacionObjXLook() {
		IDataSet dataset = new TDataSet();
		dataset.create("TRelacionObjXLook");
		dataset.fieldDef(new Field("oid_rel_obj_xlook","Integer",0));
		dataset.fieldDef(new Field("oid_rel_dom","Integer",0));
		dataset.fieldDef(new Field("tipo_condicion","String",20));
		dataset.fieldDef(new Field("oid_field_padre","Integer",0));
		dataset.fieldDef(new Field("oid_field_hijo","Integer",0));
		dataset.fieldDef(new Field("activo","Boolean",0));
		return dataset;
	}
	
	/**
	 * fieldPadre and fieldHijo are both dereferenced for their oids, so both must be present.
	 * activo is written as true on every row because no active flag is read from RelacionObjXLook.
	 */
	private void cargarRegistroRelacionObjXLook(IDataSet dataset,Integer oid_rel_obj_xlook,
							 RelacionDominio relacionDominio, String tipo_condicion,
							 framework.xlook.bm.Field fieldPadre, framework.xlook.bm.Field fieldHijo) {
		dataset.append();
		dataset.fieldValue("oid_rel_obj_xlook",oid_rel_obj_xlook);
		dataset.fieldValue("oid_rel_dom", relacionDominio.getOIDInteger());
		dataset.fieldValue("tipo_condicion", tipo_condicion);
		dataset.fieldValue("oid_field_padre", fieldPadre.getOIDInteger());
		dataset.fieldValue("oid_field_hijo", fieldHijo.getOIDInteger());			
		dataset.fieldValue("activo",new Boolean(true));
	}
}
