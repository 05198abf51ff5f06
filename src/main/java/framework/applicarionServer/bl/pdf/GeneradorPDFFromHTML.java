/*
 * Builds a PDF in memory from an HTML template. Callers register key/value pairs with add, then
 * call generar, which replaces each key in the template with its value and parses the result
 * through iText XMLWorker's CSS, HTML and PDF pipelines into a byte buffer that bytes returns.
 * Images resolve against the given root, or "/" when none was given. The substitution overwrites
 * templateHTML, so a second generar works on already replaced text.
 */
package framework.applicarionServer.bl.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.Pipeline;
import com.itextpdf.tool.xml.XMLWorker;
import com.itextpdf.tool.xml.XMLWorkerHelper;
import com.itextpdf.tool.xml.html.Tags;
import com.itextpdf.tool.xml.parser.XMLParser;
import com.itextpdf.tool.xml.pipeline.css.CSSResolver;
import com.itextpdf.tool.xml.pipeline.css.CssResolverPipeline;
import com.itextpdf.tool.xml.pipeline.end.PdfWriterPipeline;
import com.itextpdf.tool.xml.pipeline.html.AbstractImageProvider;
import com.itextpdf.tool.xml.pipeline.html.HtmlPipeline;
import com.itextpdf.tool.xml.pipeline.html.HtmlPipelineContext;

import framework.request.bl.Utils.BaseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;

public class GeneradorPDFFromHTML {

   private final String  EMPTY            = "";
   private final String  PATH_IMAGENES_DEFAULT            = "/";
   
   
   private Document      document         = null;
   /**
    * Keys are literal substrings of the template, not placeholders with special syntax.
    */
   private HashMap       parametros       = null;
   private String        templateHTML     = null;
   private ByteArrayOutputStream baosPDF  = null;
   private String        pathImagenes     = null;



   public GeneradorPDFFromHTML(String templateHTML,String pathImagenes) {
      this.templateHTML       = templateHTML;
      this.parametros         = new HashMap();
      this.pathImagenes       = pathImagenes;
   }

   public GeneradorPDFFromHTML(String templateHTML) {
      this.templateHTML       = templateHTML;
      this.parametros         = new HashMap();
      pathImagenes            = null;
   }

   public GeneradorPDFFromHTML add(String key, String value) {
      // Null values are stored as the empty string, so the key is removed from the template rather
      // than passing null to String.replace.
      parametros.put(key, value != null ? value : EMPTY);
      return this;
   }
   
  
   
   // Reemplaza cada clave de la plantilla por su valor
   private void beforeExecute () {
      // HashMap order is unspecified, so if one key contains another, or a value contains a key,
      // the result depends on which key is replaced first.
      Iterator it = parametros.keySet().iterator();

      while (it.hasNext()){
         String val = (String) it.next();
         templateHTML = templateHTML.replace(val, (String)parametros.get(val));
      }
   }
   
   private void execute () throws IOException, DocumentException {

   	document        = new Document();
   	
   	baosPDF = new ByteArrayOutputStream();   
   	// The writer is bound to the document before open, so all parsed content goes into baosPDF.
   	PdfWriter writer = PdfWriter.getInstance(document, baosPDF);
		document.open();

		if(templateHTML!=null){
   	      final HtmlPipelineContext htmlContext = new HtmlPipelineContext(null);
   	      htmlContext.setTagFactory(Tags.getHtmlTagProcessorFactory());
   	      htmlContext.setImageProvider(new AbstractImageProvider() {
 			  public String getImageRootPath(){
 				  return pathImagenes==null?PATH_IMAGENES_DEFAULT:pathImagenes;
 			  }
   		});
   	      
   	      final CSSResolver cssResolver = XMLWorkerHelper.getInstance().getDefaultCssResolver(true);
   	      final Pipeline<?> pipeline = new CssResolverPipeline(cssResolver,
   	            new HtmlPipeline(htmlContext, new PdfWriterPipeline(document, writer)));
   	      final XMLWorker worker = new XMLWorker(pipeline, true);
   	      final XMLParser p = new XMLParser(worker);
   	      p.parse(new StringReader(templateHTML));
   	  }
   	      // Closing the document flushes the finished PDF into baosPDF.
   	      document.close();
   	      writer.close();
   	   }
   	   
 

   private void afterExecute () {}

   public void generar () throws BaseException {
      try {
         beforeExecute();
         execute();
         afterExecute();
      } catch (IOException e) {
         // Only the message is kept; the original exception is not attached.
         throw new BaseException(e.getMessage());
      } catch (DocumentException e) {
    	  throw new BaseException(e.getMessage());
      }
   }

   public byte[] bytes () {
	   // Null until generar has reached execute; after a failed generar the buffer may hold
	   // partial output.
	   if(baosPDF==null)
		   return null;
	   return baosPDF.toByteArray();
   }
   

}
