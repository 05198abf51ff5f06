package framework.xlook.bm;

/**
 * Interfaz auxiliar para las consultas XLOOK Preparadas
 */

public interface IConsultaObjXLookPreparada {

    /**
     * Identifier of the prepared query, read and set as a plain int.
     */
    public int getOid();
    public void setOid(int oid);
    
}
