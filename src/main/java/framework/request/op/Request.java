/*
 * Handles a Struts action by handing the request, response and servlet to HttpXMLProcessor, which
 * produces the reply itself. Any failure from the processor is rethrown as a BaseException that
 * carries the original exception and its message.
 */
package framework.request.op;

import framework.request.bl.Http.HttpXMLProcessor;
import framework.request.bl.Utils.BaseException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class Request extends Action {


    public Request() {
    }

    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws BaseException,
        Exception {
        // The base class result is discarded; this method's outcome comes only from the processor
        // call below.
        super.execute(mapping, form, request, response);
        HttpXMLProcessor proc = new HttpXMLProcessor();
        try {
            proc.processRequest(request, response, getServlet());
            // A null ActionForward tells Struts that the response is complete, so no view is
            // forwarded to.
            return null;
        } catch (IOException ex) {
            throw new BaseException(ex, ex.getMessage());
        } catch (ServletException ex) {
            throw new BaseException(ex, ex.getMessage());
        } catch (Exception ex) {
            // With this clause, every other exception is wrapped the same way as the IOException
            // and ServletException clauses above.
            throw new BaseException(ex, ex.getMessage());
        }

    }
}
