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
@XmlRootElement(name = "bodyRequestWS")
public class BodyRequestWS {

    // Required in the schema, but JAXB does not validate on unmarshal unless a schema is set, so a
    // missing element leaves this field null.
    @XmlElement(required = true)
    protected BodyRequestWS.ParametrosWS parametrosWS;
    // Same as parametrosWS: this can be null after unmarshal, and a null value is simply left out
    // on marshal.
    @XmlElement(required = true)
    protected BodyRequestWS.TablasWS tablasWS;

    /**
     * Gets the value of the parametrosWS property.
     *
     * @return possible object is
     * {@link BodyRequestWS.ParametrosWS }
     *
     */
    public BodyRequestWS.ParametrosWS getParametrosWS() {
        // May return null; callers must check before calling getParametroWS() on the result.
        return parametrosWS;
    }

    /**
     * Sets the value of the parametrosWS property.
     *
     * @param value allowed object is
     * {@link BodyRequestWS.ParametrosWS }
     *
     */
    public void setParametrosWS(BodyRequestWS.ParametrosWS value) {
        this.parametrosWS = value;
    }

    /**
     * Gets the value of the tablasWS property.
     *
     * @return possible object is
     * {@link BodyRequestWS.TablasWS }
     *
     */
    public BodyRequestWS.TablasWS getTablasWS() {
        return tablasWS;
    }

    /**
     * Sets the value of the tablasWS property.
     *
     * @param value allowed object is
     * {@link BodyRequestWS.TablasWS }
     *
     */
    public void setTablasWS(BodyRequestWS.TablasWS value) {
        // Passing null drops the tablasWS element from the output, although the schema requires
        // it.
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

        // No setter exists; JAXB fills this list through the field because access type is FIELD.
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
            // Lazy creation means an absent list and an empty list look the same to callers; both
            // read as zero parametroWS entries.
            if (parametroWS == null) {
                parametroWS = new ArrayList<ParametroWS>();
            }
            // This is the live list, so adding to it changes what is marshalled.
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

        // Stays null until the getter runs or JAXB finds at least one tablaWS element.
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
            // Creating the list on first access means callers never get null, even when the
            // message had no tablaWS.
            if (tablaWS == null) {
                tablaWS = new ArrayList<TablaWS>();
            }
            // Returns the backing list, not a copy.
            return this.tablaWS;
        }

    }

}
