/*
 * Saves the module and theme layout of applications from a three-level request: each TAplicacion
 * row holds a TModulosAplicacion dataset, and each of those rows holds a TTemasModulo dataset. At
 * each level the record is found by its oid with the session, its fields are set, and it is
 * attached to its parent through addModuloAplic or addTemaPrincipal. Only the Aplicacion goes to
 * addTransaccion, once its whole subtree has been walked.
 */
package framework.navegador.op;

import framework.navegador.bm.Aplicacion;
import framework.navegador.bm.Modulo;
import framework.navegador.bm.ModulosAplic;
import framework.navegador.bm.Tema;
import framework.navegador.bm.TemaModulo;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;

/**
 * Operaci&oacute;n para grabar los datos de m&oacute;dulos por aplicaci&oacute;n 
 *  enviado por el cliente en un MapDatos.
 *  La clave para grabar dichos datos es el oid de la aplicaci&oacute;n
 */
public class SaveModulosAplicacion extends Operation {
	/** Constructor */
	public SaveModulosAplicacion() {
		super();
	}

	@Override
	public void execute(MapDatos mapaDatos) throws BaseException {
		IDataSet datasetAplicacion;
		IDataSet datasetModulos;
		IDataSet datasetTemas;
		Integer oidAplicacion;
		Aplicacion aplicacion;
		TemaModulo temaModulo;
		ModulosAplic moduloAplic;
		datasetAplicacion = mapaDatos.getDataSet("TAplicacion");
		datasetAplicacion.first();
		while (!datasetAplicacion.EOF()) {
			oidAplicacion = datasetAplicacion.getInteger("oid_aplicacion");
			aplicacion = Aplicacion.findByOid(oidAplicacion, this.getSesion());
			datasetModulos = datasetAplicacion.getDataSet("TModulosAplicacion");
			datasetModulos.first();
			while (!datasetModulos.EOF()) {
				moduloAplic =
					ModulosAplic.findByOid(
						datasetModulos.getInteger("oid_modulosaplic"), this.getSesion());
				// The linked Modulo is looked up from oid_modulo, so the row carries only the
				// reference.
				moduloAplic.setModulo(Modulo.findByOid(datasetModulos.getInteger("oid_modulo"), this.getSesion()));
				moduloAplic.setSecu(datasetModulos.getInteger("secu"));
				moduloAplic.setActivo(datasetModulos.getBoolean("activo"));
				aplicacion.addModuloAplic(moduloAplic);
				datasetTemas = datasetModulos.getDataSet("TTemasModulo");
				datasetTemas.first();
				while (!datasetTemas.EOF()) {
					temaModulo = TemaModulo.findByOid(datasetTemas.getInteger("oid_tema_modulo"), this.getSesion());
					// The theme row is pointed at the current ModulosAplic here and then added to
					// it below, so both sides of the link name the same object.
					temaModulo.setModuloAplic(moduloAplic);
					temaModulo.setOrden(datasetTemas.getInteger("orden"));
					temaModulo.setTema(Tema.findByOid(datasetTemas.getInteger("oid_tema"), this.getSesion()));
					temaModulo.setActivo(datasetTemas.getBoolean("activo"));
					moduloAplic.addTemaPrincipal(temaModulo);
					datasetTemas.next();
				}
				datasetModulos.next();
			}
			// Called after both inner loops, so the Aplicacion is handed over with all its modules
			// and themes already attached.
			addTransaccion(aplicacion);
			datasetAplicacion.next();
		}
	}
}
