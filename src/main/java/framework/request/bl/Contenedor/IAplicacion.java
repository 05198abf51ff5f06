/*
 * Contract for an object that exposes its database connection pool.
 */
package framework.request.bl.Contenedor;

import framework.request.bl.PoolBD.IPoolBD;

public abstract interface IAplicacion
{
  public abstract IPoolBD getPoolBD();
}
