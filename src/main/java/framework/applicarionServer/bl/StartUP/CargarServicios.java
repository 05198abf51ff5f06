/*
 * Servlet context listener that builds the services object on the servlet context and loads it
 * when the web application starts, and stops the scheduler service on shutdown; it also keeps the
 * context statically for code that has no request at hand.
 */
package framework.applicarionServer.bl.StartUP;

import framework.applicarionServer.bl.Servicios.Servicios;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Start-up of the application: creates the services on the servlet context and loads them.
 */
public class CargarServicios implements ServletContextListener {
	/**
	 * Set in contextInitialized, so getServletContext returns null before start-up has run.
	 */
	private static ServletContext servletContext;

	public void contextInitialized(ServletContextEvent aEvento) {
		servletContext = aEvento.getServletContext();
		try {
			new Servicios(servletContext).load();
		} catch (Exception e) {
			// Rethrown unchecked so that a failed load leaves the listener with an exception and
			// start-up does not carry on silently.
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	public void contextDestroyed(ServletContextEvent aEvento) {
		Servicios.getServicios().getServSchedule().stop();
	}

	public static ServletContext getServletContext() {
		return servletContext;
	}
}
