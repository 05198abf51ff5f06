/*
 * Declares the single start method that ServicioCIP calls on the class it instantiates from
 * configuration.
 */
package framework.cip.bm;

import framework.request.bl.Utils.BaseException;

public interface IStartServCIP {
	public void start() throws BaseException;
}
