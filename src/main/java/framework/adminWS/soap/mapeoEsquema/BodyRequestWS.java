package framework.adminWS.soap.mapeoEsquema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}parametrosWS"/&gt;
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}tablasWS"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "parametrosWS", "tablasWS" })
@XmlRootElement(name = "bodyRequestWS")
public class BodyRequestWS {

	// Marked required, so the generated schema lists this element with minOccurs of one, but JAXB
	// does not enforce it: unmarshalling a body without parametrosWS leaves this field null.
	@XmlElement(required = true)
	protected BodyRequestWS.ParametrosWS parametrosWS;
	// Also required in the schema only. A body with no tablasWS element unmarshals with this field
	// null, so callers must null-check before calling getTablaWS on it.
	@XmlElement(required = true)
	protected BodyRequestWS.TablasWS tablasWS;

	/**
	 * Obtiene el valor de la propiedad parametrosWS.
	 * 
	 * @return
	 *         possible object is {@link BodyRequestWS.ParametrosWS }
	 * 
	 */
	public BodyRequestWS.ParametrosWS getParametrosWS() {
		return parametrosWS;
	}

	/**
	 * Define el valor de la propiedad parametrosWS.
	 * 
	 * @param value
	 *            allowed object is {@link BodyRequestWS.ParametrosWS }
	 * 
	 */
	public void setParametrosWS(BodyRequestWS.ParametrosWS value) {
		this.parametrosWS = value;
	}

	/**
	 * Obtiene el valor de la propiedad tablasWS.
	 * 
	 * @return
	 *         possible object is {@link BodyRequestWS.TablasWS }
	 * 
	 */
	public BodyRequestWS.TablasWS getTablasWS() {
		return tablasWS;
	}

	/**
	 * Define el valor de la propiedad tablasWS.
	 * 
	 * @param value
	 *            allowed object is {@link BodyRequestWS.TablasWS }
	 * 
	 */
	public void setTablasWS(BodyRequestWS.TablasWS value) {
		this.tablasWS = value;
	}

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
	 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}parametroWS" maxOccurs="unbounded" minOccurs="0"/&gt;
	 *       &lt;/sequence&gt;
	 *     &lt;/restriction&gt;
	 *   &lt;/complexContent&gt;
	 * &lt;/complexType&gt;
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "parametroWS" })
	public static class ParametrosWS {

		// Left null until the getter runs. When the element has no parametroWS children the list
		// is created empty on first access rather than by JAXB.
		protected List<ParametroWS> parametroWS;

		/**
		 * Gets the value of the parametroWS property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the parametroWS
		 * property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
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
			// Lazy creation means the getter never returns null, so callers can add to the result
			// directly. The list is not synchronized, so concurrent first calls on one instance
			// may each create a list.
			if (parametroWS == null) {
				parametroWS = new ArrayList<ParametroWS>();
			}
			return this.parametroWS;
		}

	}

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
	@XmlType(name = "", propOrder = { "tablaWS" })
	public static class TablasWS {

		// Same lazy rule as the parameter list: null until first read, and an empty body section
		// yields an empty list.
		protected List<TablaWS> tablaWS;

		/**
		 * Gets the value of the tablaWS property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the tablaWS
		 * property.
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
			// Returns the live list, so rows added by a caller are marshalled as-is, in list
			// order, which becomes the element order in the XML.
			if (tablaWS == null) {
				tablaWS = new ArrayList<TablaWS>();
			}
			return this.tablaWS;
		}

	}

}
