package framework.applicarionServer.bl.Configuracion;

/**
 * Pool parameters as read, before conversion. DefPoolBD.addDefParamsPoolBD copies every field and
 * parses the four size and timeout strings into Integer, so this object may hold text that fails
 * only at that copy.
 */
public class DefParamsPoolBD {

    private String dataBaseName;
    private String username;
    private String password;
    /**
     * minSize and maxSize must hold plain decimal integers such as "5". Null, blanks, padding or
     * values beyond int range make the later Integer.valueOf throw NumberFormatException.
     */
    private String minSize; 
    private String maxSize;
    /**
     * loginTimeOut follows the same decimal-integer rule as the size fields.
     */
    private String loginTimeOut;
    /**
     * Parsed into DefPoolBD.idleTimeoutMinutes, so it follows the same decimal-integer rule.
     */
    private String idleOut; 
    private String tipoBD; 
    private String locale;
    /**
     * These wrapper fields are copied to DefPoolBD unchanged, so null here stays null there.
     */
    private Integer inactivityTimeOut;
    private Integer abandonedConnectionTimeout;
    private Boolean validateConnection;
    private Integer propertyCheckInterval;
    private Integer connectionWaitTimeout;
    
    public DefParamsPoolBD() 
    {
    	super();
    }
    
    
    public String getLocale() {
        return this.locale;
    }
    
    public void setLocale(String aLocale) {
       this.locale = aLocale;
    }


    public void setTipoBD(String aTipoBD) {
        this.tipoBD = aTipoBD;
    }
    
    public String getTipoBD() {
        return this.tipoBD;
    }
    
    public String getUsername()
    {
        return this.username;
    }            
    
    public String getDataBaseName()
    {
        return dataBaseName;
    }
    
    public String getMaxSize()
    {
        return this.maxSize;
    }
    
    public String getLoginTimeOut()
    {
        return this.loginTimeOut;
    }
    
    public String getMinSize()
    {
        return this.minSize;
    }    
    
    /**
     * Stored and returned exactly as given.
     */
    public void setPassword(String password)
    {
        this.password = password;
    }
    
    public void setUsername(String username)
    {
        this.username = username;
    }
    
    public void setDataBaseName(String dataBaseName)
    {
        this.dataBaseName = dataBaseName;
    }
    
    
    public void setMaxSize(String maxSize)
    {
        this.maxSize = maxSize;
    }
    
    
    public void setLoginTimeOut(String loginTimeOut)
    {
        this.loginTimeOut = loginTimeOut;
    }
    

    public void setMinSize(String minSize)
    {
        this.minSize = minSize;
    }
    
    
    /**
     * Must satisfy the same parse rule as the size fields.
     */
    public void setIdleOut(String idleOut)
    {
        this.idleOut = idleOut;
    }    
    

    public String getPassword()
    {
        return this.password;
    }
    
    public String getIdleOut()
    {
        return this.idleOut;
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
