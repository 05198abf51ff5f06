/*
 * Creates a fresh operation instance from a fully qualified class name by reflection, and carries
 * an operation type string for callers to read.
 */
package framework.request.bl.Operaciones;

import framework.request.bl.Utils.BaseException;

public class FactoryOperation
{
  private String tipoOperacion;
  
  public FactoryOperation(String aTipoOperacion)
  {
    this.tipoOperacion = aTipoOperacion;
  }
  
  public String getTipoOperacion()
    throws BaseException
  {
    return this.tipoOperacion;
  }
  
  /**
   * Loads the class and calls its no-argument constructor, so each call returns a new instance. A
   * missing class, an inaccessible constructor or an abstract class is wrapped in BaseException
   * with the cause's message. A class that is not an Operation fails the cast with an unwrapped
   * ClassCastException.
   */
  public IOperation getNewOperation(String operationName) throws BaseException {
	Class classOperation = null;
	try
	{
	  classOperation = Class.forName(operationName);
	}
	catch (ClassNotFoundException ex)
	{
	  throw new BaseException(ex, ex.getMessage());
	}
	Operation operation = null;
	try
	{
	  operation = (Operation)classOperation.newInstance();
	}
	catch (IllegalAccessException ex1)
	{
	  throw new BaseException(ex1, ex1.getMessage());
	}
	catch (InstantiationException ex1)
	{
	  throw new BaseException(ex1, ex1.getMessage());
	}
	return operation;
  }
}
