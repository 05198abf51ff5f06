/*
 * Declares ReglasDominioHabilitado, a public class with no fields or methods.
 */
package framework.xlook.bl;

public class ReglasDominioHabilitado {
}
