/*
 * Declares an empty public class with no fields or methods.
 */
package framework.schedule.bm;

public class AbstractJob{
}
