package framework.applicarionServer.bl.Configuracion;

/**
 * Typed pool configuration built from a DefParamsPoolBD. The sizes and timeouts are Integer and
 * the flag is Boolean; any of them may be null if never set.
 */
public class DefPoolBD {

    private String dataBaseName;
    private String username;
    private String password;
    private Integer idleTimeoutMinutes;
    private Integer minSize; 
    private Integer maxSize;
    private Integer loginTimeOut;
    private String tipoBD; 
    private String locale;
    private Integer inactivityTimeOut;
    private Integer abandonedConnectionTimeout;
    private Boolean validateConnection;
    private Integer propertyCheckInterval;
    private Integer connectionWaitTimeout;
    
    public DefPoolBD() {
      super();
    }
    
    
    public void setTipoBD(String aTipoBD) {
        this.tipoBD = aTipoBD;
    }
    
    public void setLocale(String aLocale) {
        this.locale = aLocale;
    }
    
    public String getLocale() {
        return this.locale;
    }
    
    public String getTipoBD() {
        return this.tipoBD;
    }
    
    /**
     * Holds the value parsed from DefParamsPoolBD.getIdleOut.
     */
    public Integer getIdleTimeoutMinutes()
    {
        return this.idleTimeoutMinutes;
    }
    
    public String getUsername()
    {
        return this.username;
    }            
    
    public String getDataBaseName()
    {
        return dataBaseName;
    }
    
    public Integer getMaxSize()
    {
        return this.maxSize;
    }
    
    public Integer getLoginTimeOut()
    {
        return this.loginTimeOut;
    }
    
    public Integer getMinSize()
    {
        return this.minSize;
    }    
    
    public String getPassword()
    {
        return this.password;
    }
    
    
    /**
     * Overwrites every field from defParams, and a null defParams throws NullPointerException. The three
     * strings are assigned before any parsing, so a NumberFormatException on, for example, idleOut
     * " 10" leaves them updated and the remaining fields unchanged. "10" parses to 10.
     */
    public void addDefParamsPoolBD( DefParamsPoolBD defParams )
    {   
        this.dataBaseName = defParams.getDataBaseName();
        this.username = defParams.getUsername();
        this.password = defParams.getPassword();
        // Integer.valueOf does not trim, so the strings must be exact decimal integers.
        this.idleTimeoutMinutes = Integer.valueOf(defParams.getIdleOut());
        this.minSize = Integer.valueOf(defParams.getMinSize());
        this.maxSize = Integer.valueOf(defParams.getMaxSize());
        this.loginTimeOut = Integer.valueOf(defParams.getLoginTimeOut());
        this.tipoBD = defParams.getTipoBD();
        this.locale = defParams.getLocale();
        // Copied without checks; a null source value gives a null field.
        this.inactivityTimeOut = defParams.getInactivityTimeOut(); 
        this.abandonedConnectionTimeout = defParams.getAbandonedConnectionTimeout();
        this.validateConnection = defParams.getValidateConnection();
        this.propertyCheckInterval = defParams.getPropertyCheckInterval();
        this.connectionWaitTimeout = defParams.getConnectionWaitTimeout();
    }
    
    public void print()
    {
    }


    /**
     * Obtiene el valor de la propiedad inactivityTimeOut.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getInactivityTimeOut() {
        return inactivityTimeOut;
    }

    /**
     * Define el valor de la propiedad inactivityTimeOut.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setInactivityTimeOut(Integer value) {
        this.inactivityTimeOut = value;
    }

    /**
     * Obtiene el valor de la propiedad abandonedConnectionTimeout.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAbandonedConnectionTimeout() {
        return abandonedConnectionTimeout;
    }

    /**
     * Define el valor de la propiedad abandonedConnectionTimeout.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAbandonedConnectionTimeout(Integer value) {
        this.abandonedConnectionTimeout = value;
    }

    /**
     * Obtiene el valor de la propiedad validateConnection.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getValidateConnection() {
        return validateConnection;
    }

    /**
     * Define el valor de la propiedad validateConnection.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setValidateConnection(Boolean value) {
        this.validateConnection = value;
    }

    /**
     * Obtiene el valor de la propiedad propertyCheckInterval.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPropertyCheckInterval() {
        return propertyCheckInterval;
    }

    /**
     * Define el valor de la propiedad propertyCheckInterval.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPropertyCheckInterval(Integer value) {
        this.propertyCheckInterval = value;
    }

    /**
     * Obtiene el valor de la propiedad connectionWaitTimeout.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getConnectionWaitTimeout() {
        return connectionWaitTimeout;
    }

    /**
     * Define el valor de la propiedad connectionWaitTimeout.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setConnectionWaitTimeout(Integer value) {
        this.connectionWaitTimeout = value;
    }

}
