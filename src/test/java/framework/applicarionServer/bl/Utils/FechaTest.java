package framework.applicarionServer.bl.Utils;

import static org.junit.jupiter.api.Assertions.*;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

public class FechaTest {

	@Test
	public void formatsTruncatesAndCountsMinutes() throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		Date d = f.parse("05/03/2024 10:45:30");
		assertEquals("05/03/2024", Fecha.getddmmyyyy(d));
		assertEquals("", Fecha.getddmmyyyy(null));
		assertEquals("10:45:30", Fecha.getFormatoHoraMinSeg(d));
		assertEquals(f.parse("05/03/2024 00:00:00"), Fecha.getFechaTruncada(d));
		assertEquals(45, Fecha.getDifEnMinutosEntreFechas(d, f.parse("05/03/2024 10:00:00")));
	}
}
