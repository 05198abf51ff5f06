/*
 * Declares an empty public class with no fields or methods.
 */
package framework.navegador.bl;

public class ReglasTema {
}
