/*
 * Declares the class ReglasLogger, which has no fields or methods.
 */
package framework.log.bl;

public class ReglasLogger {

}
