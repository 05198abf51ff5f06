/*
 * Declares ReglasTipoDominio, a public class that has no members.
 */
package framework.xlook.bl;

public class ReglasTipoDominio {
}
