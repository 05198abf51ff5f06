package framework.adminWS.soaprestful.mapeoEsquema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}colWS" maxOccurs="unbounded" minOccurs="0"/>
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
    "colWS",
    "tablaWS"
})
@XmlRootElement(name = "filaWS")
public class FilaWS {

    // Columns of the row; the propOrder puts every colWS before any nested tablaWS when
    // marshalled.
    protected List<ColWS> colWS;
    // Nested tables allow a row to contain child tables, so the tree can be as deep as the input
    // makes it.
    protected List<TablaWS> tablaWS;

    /**
     * Gets the value of the colWS property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the colWS property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getColWS().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ColWS }
     *
     *
     */
    public List<ColWS> getColWS() {
        // An absent or empty column list gives an empty list here.
        if (colWS == null) {
            colWS = new ArrayList<ColWS>();
        }
        return this.colWS;
    }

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
        // Lazy creation; a row with no nested tables returns an empty list, never null.
        if (tablaWS == null) {
            tablaWS = new ArrayList<TablaWS>();
        }
        return this.tablaWS;
    }

}
