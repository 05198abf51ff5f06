/*
 * Declares the ReglasTemplateWorkFlow class, which has no fields or methods.
 */
package framework.workflow.bl;

public class ReglasTemplateWorkFlow {
}
