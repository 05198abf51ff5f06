/*
 * Looks up one workflow resource by internal id or by code and returns it as a single-table
 * dataset named TRecursoWF. execute resolves the entity, builds the empty table with
 * getDataSetRecursoWF, fills at most one row through cargarRegistroRecursoWF and then passes the
 * table to writeCliente. The owning user is flattened into three columns holding its id, login and
 * full name.
 */
package framework.workflow.op;

import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.workflow.bm.RecursoWF;

public class TraerRecursoWF extends Operation
{
	public void execute(MapDatos mapaDatos) throws BaseException 
	{
		RecursoWF  recursowf = null;
        // The presence of the oid key decides the lookup. When oid is absent, the codigo key is
        // used instead, so a request carrying both is resolved by oid.
        if (mapaDatos.containsKey("oid")){
  		   Integer oid = mapaDatos.getInteger("oid");
		   recursowf = RecursoWF.findByOid(oid, getSesion());
        }else{
           String codigo = mapaDatos.getString("codigo");
		   recursowf = RecursoWF.findByCodigo(codigo, getSesion());
        }

        IDataSet datasetRecursoWF = getDataSetRecursoWF();

		// A failed lookup leaves the table with its columns but no rows, and it is still passed to
		// writeCliente below.
		if (recursowf != null) {
           cargarRegistroRecursoWF(datasetRecursoWF, recursowf.getOIDInteger(), recursowf.getCodigo(), recursowf.getDescripcion(),
                        recursowf.getFuente_recurso(), recursowf.getUsuario(), recursowf.isActivo());
		}

		writeCliente(datasetRecursoWF);
  	}

  	private IDataSet getDataSetRecursoWF() 
  	{
        IDataSet dataset = new TDataSet();

        dataset.create("TRecursoWF");

        dataset.fieldDef(new Field("oid_recurso","Integer",0));
        dataset.fieldDef(new Field("codigo","String",50));
        dataset.fieldDef(new Field("descripcion","String",100));
        dataset.fieldDef(new Field("fuente_recurso","String",20));
		dataset.fieldDef(new Field("oid_usuario","Integer",0));
        dataset.fieldDef(new Field("cod_usuario","String",50));
        dataset.fieldDef(new Field("desc_usuario","String",100));
        dataset.fieldDef(new Field("activo","Boolean",0));

        return dataset;
  	}

    /**
     * Every fieldValue call fills the row just created by append, so append must run first.
     */
    private void cargarRegistroRecursoWF(IDataSet dataset, Integer oid_recurso, String codigo, String descripcion,String fuente_recurso, Usuario usuario, Boolean activo ) throws BaseException 
    {
        dataset.append();
        dataset.fieldValue("oid_recurso",oid_recurso);
        dataset.fieldValue("codigo",codigo);
        dataset.fieldValue("descripcion",descripcion);
        dataset.fieldValue("fuente_recurso",fuente_recurso);
        // With no user assigned, the three user columns get empty strings so the row still carries
        // a value for each declared column.
        if (usuario!=null){
          dataset.fieldValue("oid_usuario",usuario.getOIDInteger());
  	      dataset.fieldValue("cod_usuario",usuario.getLogin());
          dataset.fieldValue("desc_usuario",usuario.getApellidoyNombre());
		}else{
          dataset.fieldValue("oid_usuario","");
  	      dataset.fieldValue("cod_usuario","");
          dataset.fieldValue("desc_usuario","");
		}
        dataset.fieldValue("activo",activo);
    }
}
