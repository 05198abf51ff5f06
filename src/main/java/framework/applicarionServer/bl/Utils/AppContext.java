package framework.applicarionServer.bl.Utils;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Keeps Spring's application context for classes that Spring does not create.
 */
public class AppContext implements ApplicationContextAware {
	/**
	 * Static and null until Spring calls setApplicationContext; callers that come earlier get
	 * null.
	 */
	private static ApplicationContext ctx;

	public void setApplicationContext(ApplicationContext aCtx) {
		ctx = aCtx;
	}

	public static ApplicationContext getApplicationContext() {
		return ctx;
	}
}
