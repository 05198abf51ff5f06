/*
 * Declares the ReglasClaseRecursoWF class, which has no fields or methods.
 */
package framework.workflow.bl;

public class ReglasClaseRecursoWF {
}
