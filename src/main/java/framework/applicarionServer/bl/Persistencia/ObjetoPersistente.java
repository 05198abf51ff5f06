/*
 * Base class for persistable business objects: it holds a persistence state, a proxy flag and the
 * database helper that writes it. save() runs the before-hooks matching the current state, hands
 * the object to the helper, then runs the after-hooks and, for new objects, raises a workflow
 * event. Subclasses override the empty hook methods to add behavior around each kind of write.
 */
package framework.applicarionServer.bl.Persistencia;

import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.workflow.bm.WorkFlowManager;

import java.sql.SQLException;

public abstract class ObjetoPersistente implements IObjetoPersistente {
    /**
     * All state and OID accessors delegate to this object; it is created in the constructor and
     * never replaced, so it is never null.
     */
    private EstadoPersistencia estadoPersistencia = null;
    private boolean isProxy = false;
    private IDBObjetoPersistente dbObjetoPersistente = null;
    /**
     * When true, saving a new object skips the NUEVO workflow event.
     */
    private boolean desHabEventoWFAfterNew = false;

    public boolean isDesHabEventoWFAfterNew() {
        return desHabEventoWFAfterNew;
    }

    public void setDesHabEventoWFAfterNew(boolean desHabEventoWFAfterNew) {
        this.desHabEventoWFAfterNew = desHabEventoWFAfterNew;
    }

    public abstract String getNickName();

    public ObjetoPersistente() {
        this.estadoPersistencia = new EstadoPersistencia();
    }

    public int getOID() {
        return this.estadoPersistencia.getOID();
    }

    public Integer getOIDInteger() {
        return this.estadoPersistencia.getOIDInteger();
    }

    public void setOID(Integer aOID) {
        this.estadoPersistencia.setOID(aOID);
    }

    public void setManualOID(Integer aOID) {
        this.estadoPersistencia.setManualOid(aOID);
    }

    public boolean isManualOid() {
        return this.estadoPersistencia.isManualOid();
    }

    public abstract Boolean isActivo() throws BaseException;

    public void setNew() {
        this.estadoPersistencia.setNew();
    }

    public void setForUpdate() {
        this.estadoPersistencia.setForUpdate();
    }

    public void setForDelete() {
        this.estadoPersistencia.setForDelete();
    }

    public void setForReha() {
        this.estadoPersistencia.setForeReha();
    }

    public void setForView() {
        this.estadoPersistencia.setForView();
    }

    public boolean isNew() {
        return this.estadoPersistencia.isNew();
    }

    public boolean isForView() {
        return this.estadoPersistencia.isForView();
    }

    public boolean isForUpdate() {
        return this.estadoPersistencia.isForUpdate();
    }

    public boolean isForDelete() {
        return this.estadoPersistencia.isForDelete();
    }

    public boolean isForReha() {
        return this.estadoPersistencia.isForReha();
    }

    public boolean isProxy() {
        return this.isProxy;
    }

    public void setProxy(boolean aIsProxy) {
        this.isProxy = aIsProxy;
    }

    public void setDbObjetoPersistente(IDBObjetoPersistente aDbObjetoPersistente) {
        this.dbObjetoPersistente = aDbObjetoPersistente;
    }

    public IDBObjetoPersistente getDbObjetoPersistente() {
        return dbObjetoPersistente;
    }

    /**
     * Called on the delete path of save() just before the database write; it does nothing here.
     */
    public void anular() throws BaseException {

    }

    /**
     * Se invoca antes de persistir un objeto nuevo.
     * @throws BaseException
     */
    protected void beforeSaveNew() throws BaseException {
    }

    public void save() throws BaseException {
        // The flags are captured before the database write so the after-hooks follow the state the
        // object had on entry, whatever the write does to it.
        boolean ejecutarAfterNewSave = false;
        boolean ejecutarAfterModifiedSave = false;
        boolean ejecutarAfterSave = true;
        boolean ejecutarAfterDelete = false;
        boolean ejecutarAfterRehabilitar = false;

        // The delete path runs beforeSaveDelete then anular, and skips both beforeSave and
        // afterSave.
        if (this.isForDelete()) {
            ejecutarAfterSave = false;
            ejecutarAfterDelete = true;
            this.beforeSaveDelete();
            this.anular();
        } else {
            this.beforeSave();

            // The new, update and rehabilitate checks are independent, so each state that reports
            // true gets its own after-hook.
            if (this.isNew()) {
                ejecutarAfterNewSave = true;
                this.beforeSaveNew();
            }
            if (this.isForUpdate()) {
                ejecutarAfterModifiedSave = true;
            }

            if (this.isForReha()) {
                ejecutarAfterRehabilitar = true;
            }

        }

        try {
            // The helper must be set beforehand through setDbObjetoPersistente; if it is null,
            // this line throws NullPointerException.
            dbObjetoPersistente.save(this);
        } catch (SQLException ex) {
            throw new BaseException(ex.getMessage());
        } catch (ExceptionValidation ex) {
            throw new ExceptionValidation(ex.getMessage());
        } catch (BaseException ex) {
            throw new BaseException(ex.getMessage());
        }

        // The after-hooks run in this order: afterSave, afterSaveNew with the workflow event,
        // afterSaveModified, afterSaveDelete, afterSaveRehabilitar; a throw from one skips the
        // rest.
        if (ejecutarAfterSave) {
            this.afterSave();
        }
        if (ejecutarAfterNewSave) {
            this.afterSaveNew();
            if (!this.desHabEventoWFAfterNew) {
                // The workflow manager takes the helper's session and fires NUEVO keyed by the
                // subclass's nick name, passing this object.
                WorkFlowManager wf = new WorkFlowManager(this.getDbObjetoPersistente().getSesion());
                wf.disparaEvento("NUEVO", this.getNickName(), this);
            }
        }
        if (ejecutarAfterModifiedSave) {
            this.afterSaveModified();
        }
        if (ejecutarAfterDelete) {
            this.afterSaveDelete();
        }
        if (ejecutarAfterRehabilitar) {
            this.afterSaveRehabilitar();
        }
    }

    public void beforeSave() throws BaseException {
    }

    public void afterSave() throws BaseException {
    }

    public void afterSaveNew() throws BaseException {
    }

    public void afterSaveModified() throws BaseException {

    }

    public void afterSaveDelete() throws BaseException {

    }

    public void beforeSaveDelete() throws BaseException {
    }


    public void afterSaveRehabilitar() throws BaseException {
    }
}
