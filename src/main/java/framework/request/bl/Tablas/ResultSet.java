/*
 * Declares an empty class that holds no state and defines no behavior.
 */
package framework.request.bl.Tablas;

public class ResultSet {
}
