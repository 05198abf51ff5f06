/*
 * Saves themes and their menu entries from the TTema request dataset, each row of which carries a
 * nested TMenu dataset. For each theme row the Tema is found by oid_tema and updated. Then each
 * menu row's MenuTema is found, linked to that Tema, filled in with the Programa found by
 * oid_programa, and added to the theme. The Tema goes to addTransaccion after all its menu rows.
 */
package framework.navegador.op;

import framework.applicarionServer.bm.Seguridad.Programa;
import framework.navegador.bm.MenuTema;
import framework.navegador.bm.Tema;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;

/**
 * Operación para grabar los datos de un tema y sus menúes enviados por el
 * cliente en un MapDatos.
 */
public class SaveTema extends Operation {

	/** Constructor */
	public SaveTema() {
		super();
	}

	@Override
	public void execute(MapDatos mapaDatos) throws BaseException {
		IDataSet dataset;
		dataset = mapaDatos.getDataSet("TTema");
		procesarRegistros(dataset);
	}

	private void procesarRegistros(IDataSet dataset) throws BaseException {
		Integer oidTema;
		Tema tema;
		Integer oidMenuTema;
		MenuTema menuTema;
		IDataSet dataSetMenuTema = null;
		Integer oidPrograma;
		Programa programa;
		dataset.first();
		while (!dataset.EOF()) {
			oidTema = dataset.getInteger("oid_tema");
			tema = Tema.findByOid(oidTema, this.getSesion());
			tema.setCodigo(dataset.getString("codigo"));
			tema.setDescripcion(dataset.getString("descripcion"));
			tema.setActivo(dataset.getBoolean("activo"));
			dataSetMenuTema = dataset.getDataSet("TMenu");
			dataSetMenuTema.first();
			while (!dataSetMenuTema.EOF()) {
				oidMenuTema = dataSetMenuTema.getInteger("oid_menu_tema");
				menuTema = MenuTema.findByOid(oidMenuTema, this.getSesion());
				menuTema.setTema(tema);
				menuTema.setOidRelacion(dataSetMenuTema.getInteger("oid_relacion"));
				menuTema.setCodigo(dataSetMenuTema.getString("codigo"));
				menuTema.setDescripcion(dataSetMenuTema.getString("descripcion"));
				// oid_relacion and oid_relacion_padre are stored as plain integers; no parent
				// MenuTema object is looked up here.
				menuTema.setOidRelacionPadre(dataSetMenuTema.getInteger("oid_relacion_padre"));

				oidPrograma = dataSetMenuTema.getInteger("oid_programa");
				programa = Programa.findByOid(oidPrograma, this.getSesion());
				menuTema.setPrograma(programa);
				menuTema.setSecu(dataSetMenuTema.getInteger("secu"));
				menuTema.setActivo(dataSetMenuTema.getBoolean("activo"));
				// Los menúes inactivos se marcan para borrar
				if (!dataSetMenuTema.getBoolean("activo")) {
					menuTema.delete();
				}
				tema.addMenuTema(menuTema);
				dataSetMenuTema.next();
			}
			addTransaccion(tema);
			dataset.next();
		}
	}

}
