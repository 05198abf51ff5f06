package framework.applicarionServer.bm.Varios;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;

/**
 * <p>Description: Numerador de números de entidad a definir. Existe un sólo numerador por
 * cada entidad.</p>
 */

public class Numerador extends ObjetoLogico
{

  public static String NICKNAME = "sn.Numerador";

  /**
   * Argumento del Numerador, en este caso su "Nombre"
   */
  private String argumento;

  /**
   * Número a otorgar (último utilizado +1)
   */
  private Integer nro;

  /**
   * Si se asignan números
   */
  private Boolean activo;

  public Numerador()
  {
  }

  public String getArgumento() throws BaseException
  {
    supportRefresh();
    return argumento;
  }

  public void setArgumento(String aArgumento)
  {
    argumento = aArgumento;
  }

  public Integer getNro() throws BaseException
  {
    supportRefresh();
    return nro;
  }

  public void setNro(Integer aNro)
  {
    nro = aNro;
  }

  public Boolean isActivo() throws BaseException
  {
    supportRefresh();
    return activo;
  }

  public void setActivo(Boolean aActivo)
  {
    activo = aActivo;
  }

  public String getNickName()
  {
    return NICKNAME;
  }

  public static Numerador findByOid(Integer oid, ISesion aSesion) throws
      BaseException
  {
    return (Numerador) getObjectByOid(Numerador.NICKNAME, oid, aSesion);
  }

  public static Numerador findByCodigo(String codigo, ISesion aSesion) throws BaseException
  {
    return (Numerador) getObjectByCodigo(Numerador.NICKNAME, codigo, aSesion);
  }

  public void beforeSave() throws BaseException
  {
  }

  public String getDescripcion() throws BaseException
  {
    return this.getArgumento();
  }

  public String getCodigo() throws BaseException
  {
    return this.getNro().toString();
  }

  /**
   * Obtener el siguiente número para numerar un elemento identificado por argumento
   * @param argumento String
   * @param aSesion ISesion
   * @throws BaseException
   * @return Integer
   */
  public static Integer getSiguienteNro(String argumento, ISesion aSesion) throws
      BaseException
  {
    // The number sequence is looked up by argumento through the codigo search; when none exists,
    // one is created starting at 0.
    Numerador numerador = Numerador.findByCodigo(argumento,aSesion);
    if (numerador == null)
    {
        numerador = Numerador.crearPrimerNro (argumento,new Integer(0),aSesion);
    }
    // The increment happens in the save path, which is why the value is read back afterwards.
    numerador.actuSiguienteNro();
    // The record is re-read by oid so the returned number is the one the save stored, not the one
    // held in memory.
    return findByOid (numerador.getOIDInteger(),aSesion).getNro();
  }

  /**
   * Crea un numerador con un argumento que lo diferencia de otros
   * y un número inicial para comenzar.
   * Argumento es el nombre, y en última instancia se puede poner el codigo
   *
   * @param argumento
   * @param nroInicial
   *
   * Retorna el objeto creado
   * @return Numerador
   */
  private static Numerador crearPrimerNro(String argumento,Integer nroInicial,ISesion aSesion) throws BaseException
  {
    // The new numerator is saved at once with nro set to nroInitial and marked active, so the
    // first getSiguienteNro call increments from that value.
    Numerador numerador = (Numerador)Numerador.getNew(NICKNAME, aSesion);
    numerador.setArgumento(argumento);
    numerador.setNro(nroInicial);
    numerador.setActivo(new Boolean(true));
    numerador.save();
    return numerador;
}

/**
 * Actualizar el Siguiente Número del Numerador de la entidad
 * @throws BaseException
 */
  public void actuSiguienteNro () throws BaseException
  {
       // setForUpdate marks the row for update before saving, and the save produces the next
       // number.
       this.setForUpdate ();
       this.save ();
  }

}
