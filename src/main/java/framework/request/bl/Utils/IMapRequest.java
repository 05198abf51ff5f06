/*
 * Exposes only put, whose signature matches Hashtable.put, so HashTableDatos satisfies it by
 * inheritance.
 */
package framework.request.bl.Utils;

public interface IMapRequest {
	public Object put(Object aFieldName,Object aFieldValue);
}
