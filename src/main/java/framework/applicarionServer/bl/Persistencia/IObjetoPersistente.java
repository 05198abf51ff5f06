/*
 * Contract for an object that can be saved: it carries a persistence state (new, update, delete,
 * view, rehabilitate) that is set and queried through paired methods, an OID that can be assigned
 * or set manually, an active flag, save hooks and a proxy flag.
 */
package framework.applicarionServer.bl.Persistencia;

import framework.request.bl.Utils.BaseException;

public interface IObjetoPersistente {

    public void setNew();

    public void setForUpdate();

    public void setForDelete();

    public void setForView();

    public void setForReha();

    public boolean isNew();

    public boolean isForView();

    public boolean isForUpdate();

    public boolean isForDelete();

    public boolean isForReha();

    public void save() throws BaseException;

    public Boolean isActivo() throws BaseException;

    public Integer getOIDInteger();

    public void setOID(Integer aOID);

    public void setManualOID(Integer aOID);

    public boolean isManualOid();

    public void beforeSave() throws BaseException;

    public void afterSave() throws BaseException;

    public void setProxy(boolean aIsProxy);
}
