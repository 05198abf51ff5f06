/*
 * Tracks an object's persistence state, its OID, and whether that OID was set by hand. The int
 * state field starts at 0, so a new instance is NEW until a setter changes it.
 */
package framework.applicarionServer.bl.Persistencia;

public class EstadoPersistencia {

	private static final int NEW = 0;
	private static final int FOR_UPDATE = 1;
	private static final int FOR_DELETE = 2;
	private static final int FOR_VIEW = 3;
	private static final int FOR_REHA = 4;
	
// Si se define el OID 'a mano' para que la persistencia no lo genere...
	private boolean manualOid = false;
	private int estado;

	private Integer oid;

	public boolean isManualOid() {
		return manualOid;
	}

	public boolean isNew(){
		if (estado == NEW)
			return true;
		else
			return false;
	}	

	public boolean isForView(){
		if (estado == FOR_VIEW)
			return true;
		else
			return false;
	}	
	
	public boolean isForUpdate(){
		if (estado == FOR_UPDATE)
			return true;
		else
			return false;
	}	
	
	public boolean isForDelete(){
		if (estado == FOR_DELETE)
			return true;
		else
			return false;
	}	
	
	public boolean isForReha(){
		if (estado == FOR_REHA)
			return true;
		else
			return false;
	}	

	public void setNew(){
		estado = NEW;
	}
	
	public void setForUpdate(){
		estado = FOR_UPDATE;
	}	
	
	public void setForDelete(){
		estado = FOR_DELETE;
	}		
	
	public void setForView(){
		estado = FOR_VIEW;
	}
	
	public void setForeReha(){
		estado = FOR_REHA;
	}	
	
	public int getOID(){
		return oid;
	}
	public Integer getOIDInteger(){
		return oid;
	}
	
	/**
	 * Clears the manual flag, so setManualOid must come after this call. A positive OID marks the
	 * object for update, while 0 or a negative value leaves the state alone. aOID must be
	 * non-null, because it is unboxed for the comparison.
	 */
	public void setOID(Integer aOID){

		manualOid = false;
		oid = aOID;
		if (aOID > 0)
			setForUpdate();
		
		
	}
	
	public void setManualOid(Integer aOid){

		oid = aOid;

		if (aOid != null) {
			manualOid = true;
		}
	}	
	
	
}
