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
@XmlRootElement(name = "bodyRespondWS")
public class BodyRespondWS {

	// Required only in the generated schema. A response without parametrosWS still unmarshals,
	// with this field null.
	@XmlElement(required = true)
	protected BodyRespondWS.ParametrosWS parametrosWS;
	// Same as parametrosWS: a missing tablasWS element gives null here, not an empty holder.
	@XmlElement(required = true)
	protected BodyRespondWS.TablasWS tablasWS;

	/**
	 * Obtiene el valor de la propiedad parametrosWS.
	 * 
	 * @return
	 *         possible object is {@link BodyRespondWS.ParametrosWS }
	 * 
	 */
	public BodyRespondWS.ParametrosWS getParametrosWS() {
		return parametrosWS;
	}

	/**
	 * Define el valor de la propiedad parametrosWS.
	 * 
	 * @param value
	 *            allowed object is {@link BodyRespondWS.ParametrosWS }
	 * 
	 */
	public void setParametrosWS(BodyRespondWS.ParametrosWS value) {
		this.parametrosWS = value;
	}

	/**
	 * Obtiene el valor de la propiedad tablasWS.
	 * 
	 * @return
	 *         possible object is {@link BodyRespondWS.TablasWS }
	 * 
	 */
	public BodyRespondWS.TablasWS getTablasWS() {
		return tablasWS;
	}

	/**
	 * Define el valor de la propiedad tablasWS.
	 * 
	 * @param value
	 *            allowed object is {@link BodyRespondWS.TablasWS }
	 * 
	 */
	public void setTablasWS(BodyRespondWS.TablasWS value) {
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

		// This nested type is distinct from BodyRequestWS.ParametrosWS even though the schema
		// shape is identical, so instances cannot be moved between request and response bodies.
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
			// Creates the list on first read so an absent or empty section never surfaces as null
			// to callers.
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

		// Null until first access. Zero tablaWS children and a missing list look the same through
		// the getter.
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
			// The returned list is live: removing an element here drops it from the marshalled
			// response.
			if (tablaWS == null) {
				tablaWS = new ArrayList<TablaWS>();
			}
			return this.tablaWS;
		}

	}

}
