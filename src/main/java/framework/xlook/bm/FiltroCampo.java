/*
 * Declares an empty class in the xlook package with no members.
 */
package framework.xlook.bm;

public class FiltroCampo  {

}
