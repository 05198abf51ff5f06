package framework.xlook.bm;

/**
 * A prepared XLOOK query: the oid of the result table it filled.
 */
public class ConsultaObjXLookPreparada implements IConsultaObjXLookPreparada {
	/**
	 * Zero until setOid is called; nothing here checks the value.
	 */
	private int oid;

	public int getOid() {
		return oid;
	}

	public void setOid(int aOid) {
		oid = aOid;
	}
}
