/*
 * Holds one column definition, made of a name, a type string such as the IField constants and a
 * length, all changeable through setters; create only calls the constructor. TableStructure keys
 * each definition by getNombre at definition time, so renaming a Field after it is defined there
 * does not change its key.
 */
package framework.request.bl.Tablas;

public class Field implements IField{
	private String nombre;
	private String tipo;
	private int longitud;

	public Field(String aNombre, String aTipo, int aLongitud) {
		nombre = aNombre;
		tipo = aTipo;
		longitud = aLongitud;
	}

	public String getTipo() {
		return tipo;
	}

	public int getLongitud() {
		return longitud;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public void setLongitud(int longitud) {
		this.longitud = longitud;
	}

	public String getNombre() {
		return nombre;
	}

	public static Field create(String aNombre, String aTipo, int aLongitud) {
		return new Field(aNombre, aTipo, aLongitud);
	}
}
