/*
 * Looks up the stored value of the parameter named by codigoParametro and sends it through
 * writeCliente as a single-row TValorParametro dataset. An unknown code raises BaseException, and
 * a known parameter with no value raises ExceptionValidation, so the dataset is built only when
 * both exist. When the parameter's compo is "ON", the value's oid_obj_neg is resolved through
 * ObjetoLogico with the parameter's nickname to add that object's code and description; otherwise
 * those two columns stay empty. The date value is sent as text produced by Fecha.getddmmyyyy.
 */
package framework.applicarionServer.op.Parametros;

import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Utils.Fecha;
import framework.applicarionServer.bm.Parametros.Parametro;
import framework.applicarionServer.bm.Parametros.ValorParametro;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

import java.util.Date;

public class TraerValorParametro extends Operation{

	public TraerValorParametro() {
		super();
	}

	/**
	 * Se lanza ExceptionValidation cuando no existen valor para el parametro especificado.
	 */
	public void execute(MapDatos mapaDatos) throws BaseException {
		
		//Codigo
		String codigo = mapaDatos.getString("codigoParametro");
		
		//Buscar el objeto por Codigo
		Parametro parametro = Parametro.findByCodigo(codigo, this.getSesion());
		if(parametro == null){
			// Raised before any value lookup, with the requested code in the message so the caller
			// can see which code failed.
			throw new BaseException(null,"C\u00f3digo de Par\u00e1metro Inexistente (" + codigo + ")");				
		}
		
		//Buscar el valor del parametro:
		ValorParametro valorParametro = ValorParametro.findByParametro(parametro, this.getSesion());
		if(valorParametro == null){
			// The code is trimmed for the message only; the description is appended as stored.
			throw new ExceptionValidation(null,
						"Falta cargar el valor para el par\u00e1metro (" + 
								parametro.getCodigo().trim() + 
						")" + " - " + parametro.getDescAbrev());				
		}
		
		//Seteo del OBJETO LOGICO.
		String codigoObjNeg = "";
		// Both stay empty when compo is not "ON" or when ObjetoLogico finds no object for the
		// stored oid.
		String descObjNeg = "";
		// Only the exact, case-sensitive compo value "ON" triggers the object lookup; any other
		// value skips it.
		if(parametro.getCompo().equals("ON")){
			IObjetoLogico ol = ObjetoLogico.getObjectByOid(
									parametro.getNickNameObjeto(),
									valorParametro.getOidObjNeg(),
									this.getSesion()
			);
			if(ol != null){
				codigoObjNeg = ol.getCodigo();
				descObjNeg = ol.getDescripcion();
			}
		}		
		
		//DataSet.
		IDataSet datasetValorParametro = this.getDataValorParametro();
		// Fills the single row; oid_parametro is read from the value's own parameter reference,
		// not from the parametro found by code above.
		this.cargarRegistroClasifParametro(
					datasetValorParametro, 
					valorParametro.getOIDInteger(),
					valorParametro.getParametro().getOIDInteger(),
					valorParametro.getValorEntero(),
					valorParametro.getValorCadena(),
					valorParametro.getValorFecha(),
					valorParametro.getOidObjNeg(),
					codigoObjNeg,
					descObjNeg,
					valorParametro.getValorDecimal(),
					valorParametro.isActivo()
		);
		
		
		//writeCliente.
		this.writeCliente(datasetValorParametro);
		
	}

	
	/**
	 * Builds ten columns. valor_fecha is declared as a String of width 10 because the date is
	 * stored as text, and valor_decimal uses the Currency type for the Double value.
	 */
	private IDataSet getDataValorParametro(){
		
		IDataSet dataset = new TDataSet();
		dataset.create("TValorParametro");
		dataset.fieldDef(new Field("oid_valor_param","Integer",0));
		dataset.fieldDef(new Field("oid_parametro","Integer",0));
		dataset.fieldDef(new Field("valor_entero","Integer",0));
		dataset.fieldDef(new Field("valor_cadena","String",100));
		dataset.fieldDef(new Field("valor_fecha","String",10));
		dataset.fieldDef(new Field("oid_obj_neg","Integer",0));
		dataset.fieldDef(new Field("cod_obj_neg","String",50));
		dataset.fieldDef(new Field("desc_obj_neg","String",100));
		dataset.fieldDef(new Field("valor_decimal","Currency",0));
		dataset.fieldDef(new Field("activo","Boolean",0));
			
		return dataset;
	}
	
	private void cargarRegistroClasifParametro(	
							IDataSet dataset,
							Integer oidValorParam,
							Integer oidParametro,
							Integer valorEntero,
							String valorCadena,
							Date valorFecha,
							Integer oidObjNeg,
							String codigoObjNeg,
							String descObjNeg,
							Double valorDecimal,
							Boolean activo

	){
		dataset.append();	
		dataset.fieldValue("oid_valor_param",oidValorParam);
		dataset.fieldValue("oid_parametro",oidParametro);
		dataset.fieldValue("valor_entero",valorEntero);
		dataset.fieldValue("valor_cadena",valorCadena);
		// The Date is converted by Fecha.getddmmyyyy before it is stored, to fit the String column
		// declared for valor_fecha.
		dataset.fieldValue("valor_fecha",Fecha.getddmmyyyy(valorFecha));
		dataset.fieldValue("oid_obj_neg",oidObjNeg);
		dataset.fieldValue("cod_obj_neg",codigoObjNeg);
		dataset.fieldValue("desc_obj_neg",descObjNeg);
		dataset.fieldValue("valor_decimal",valorDecimal);
		dataset.fieldValue("activo",activo);
		
	}
	
	
}
