/*
 * Declares an empty public class with no fields or methods.
 */
package framework.adminWS.core;

public class CargarWSArchivosConfig {
	
}
