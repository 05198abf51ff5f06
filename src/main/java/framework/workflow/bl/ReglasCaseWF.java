/*
 * Declares the ReglasCaseWF class, which has no fields or methods.
 */
package framework.workflow.bl;

public class ReglasCaseWF {
}
