/*
 * Declares ReglasPresentacionXLook, a public class that has no members.
 */
package framework.xlook.bl;

public class ReglasPresentacionXLook {
}
