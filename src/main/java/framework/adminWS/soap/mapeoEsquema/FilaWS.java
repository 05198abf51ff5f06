package framework.adminWS.soap.mapeoEsquema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para anonymous complex type.
 * 
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera que
 * haya en esta clase.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}colWS" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}tablaWS" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "colWS", "tablaWS" })
@XmlRootElement(name = "filaWS")
public class FilaWS {

	// Both lists are null until their getters run. Field order in propOrder puts every colWS
	// before any nested tablaWS in the XML, regardless of the order items were added.
	protected List<ColWS> colWS;
	// A row may hold nested tables, so the structure is recursive: TablaWS holds FilaWS, which may
	// hold TablaWS again.
	protected List<TablaWS> tablaWS;

	/**
	 * Gets the value of the colWS property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object. This is why there is
	 * not a <CODE>set</CODE> method for the colWS property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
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
		// Lazy creation keeps the getter non-null. A row with no columns and no nested tables
		// marshals as an empty filaWS element.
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
	 * returned list will be present inside the JAXB object. This is why there is
	 * not a <CODE>set</CODE> method for the tablaWS property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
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
		// Same live-list rule as colWS: adding a table here nests it inside this row on marshal.
		if (tablaWS == null) {
			tablaWS = new ArrayList<TablaWS>();
		}
		return this.tablaWS;
	}

}
