package framework.schedule.bm;

/**
 * A job of the scheduler: its name, group and the class that runs it.
 */
public class JobBase {
	private String nombre;
	private String grupo;
	/**
	 * This is a raw Class, so nothing here checks what type the job class is.
	 */
	private Class clase;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String aNombre) {
		nombre = aNombre;
	}

	public String getGrupo() {
		return grupo;
	}

	public void setGrupo(String aGrupo) {
		grupo = aGrupo;
	}

	public Class getClase() {
		return clase;
	}

	public void setClase(Class aClase) {
		clase = aClase;
	}
}
