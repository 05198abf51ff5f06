package framework.adminWS.soaprestful.mapeoEsquema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}parametrosWS"/>
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}tablasWS"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "parametrosWS",
    "tablasWS"
})
@XmlRootElement(name = "bodyRespondWS")
public class BodyRespondWS {

    // Required in the schema, but it is not checked at runtime; a response built without it
    // marshals with no parametrosWS element.
    @XmlElement(required = true)
    protected BodyRespondWS.ParametrosWS parametrosWS;
    // Same rule as parametrosWS: a null value is left out and is not rejected.
    @XmlElement(required = true)
    protected BodyRespondWS.TablasWS tablasWS;

    /**
     * Gets the value of the parametrosWS property.
     *
     * @return possible object is
     * {@link BodyRespondWS.ParametrosWS }
     *
     */
    public BodyRespondWS.ParametrosWS getParametrosWS() {
        // Can be null on a freshly built or partly unmarshalled response.
        return parametrosWS;
    }

    /**
     * Sets the value of the parametrosWS property.
     *
     * @param value allowed object is
     * {@link BodyRespondWS.ParametrosWS }
     *
     */
    public void setParametrosWS(BodyRespondWS.ParametrosWS value) {
        this.parametrosWS = value;
    }

    /**
     * Gets the value of the tablasWS property.
     *
     * @return possible object is
     * {@link BodyRespondWS.TablasWS }
     *
     */
    public BodyRespondWS.TablasWS getTablasWS() {
        return tablasWS;
    }

    /**
     * Sets the value of the tablasWS property.
     *
     * @param value allowed object is
     * {@link BodyRespondWS.TablasWS }
     *
     */
    public void setTablasWS(BodyRespondWS.TablasWS value) {
        // Setting null removes tablasWS from the marshalled response.
        this.tablasWS = value;
    }

    /**
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}parametroWS" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "parametroWS"
    })
    public static class ParametrosWS {

        // Filled by JAXB through the field; the order of entries follows document order.
        protected List<ParametroWS> parametroWS;

        /**
         * Gets the value of the parametroWS property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the parametroWS property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         * getParametroWS().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ParametroWS }
         *
         *
         */
        public List<ParametroWS> getParametroWS() {
            // An empty and an absent parametroWS sequence give the same empty list here.
            if (parametroWS == null) {
                parametroWS = new ArrayList<ParametroWS>();
            }
            // Changes made to the returned list go straight into the response object.
            return this.parametroWS;
        }

    }

    /**
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}tablaWS" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "tablaWS"
    })
    public static class TablasWS {

        // Stays null until the first access or until the unmarshaller adds an element.
        protected List<TablaWS> tablaWS;

        /**
         * Gets the value of the tablaWS property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the tablaWS property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         * getTablaWS().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link TablaWS }
         *
         *
         */
        public List<TablaWS> getTablaWS() {
            // Lazy creation keeps callers from having to check for null.
            if (tablaWS == null) {
                tablaWS = new ArrayList<TablaWS>();
            }
            // Returns the live list, so no set method is needed.
            return this.tablaWS;
        }

    }

}
