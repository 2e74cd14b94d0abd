/*
 * Builds a Grafo from temporary CSV files and checks the header's field names, the arcs, both
 * placements and the all-equal case, and that every indexActors call returns a new table.
 */
package dalvitor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class GrafoTest {

	private Grafo grafo() throws Exception {
		// Spaces around header names are dropped by the split, and blank or space-only lines are
		// skipped, leaving five actors.
		return new Grafo(Ventanas.fichero("actores", "id, peso ,nota,fija", "", "7,10,3,4", "8,30,1,4",
				"9,30,2,4", "  ", "11,50,5,4", "12,20,4,4").getPath(),
				Ventanas.fichero("arcos", "origen,destino", "7,8", "", "12,9").getPath());
	}

	@Test
	public void leeCamposActoresYArcos() throws Exception {
		Grafo gr = grafo();
		assertArrayEquals(new String[] { "peso", "nota", "fija" }, gr.getCampos());
		assertArrayEquals(new double[][] { { 7, 8 }, { 12, 9 } }, gr.getArcos());
		assertEquals(5, gr.indexActors(0, 1).length);
		try {
			// The value diez makes parseDouble throw NumberFormatException.
			new Grafo(Ventanas.fichero("actores", "id,peso", "1,diez").getPath(),
					Ventanas.fichero("arcos", "origen,destino").getPath());
			fail();
		} catch (NumberFormatException e) {
		}
	}

	@Test
	public void situaPorRangoOLinealmente() throws Exception {
		Grafo gr = grafo();
		assertArrayEquals(new String[] { "Rank", "Linear" }, Grafo.getIndexingOptions());
		// Linear on peso: the minimum is 10 and the maximum 50, so 30 gives (30-10)/40 = 0.5 and
		// 20 gives 0.25.
		double[][] lineal = { { 7, 10, 0 }, { 8, 30, 0.5 }, { 9, 30, 0.5 }, { 11, 50, 1 }, { 12, 20, 0.25 } };
		assertArrayEquals(lineal, gr.indexActors(0, 1));
		// Rank on peso: the distinct values are 10, 20, 30 and 50, so ultimo is 3; 30 is at index
		// 2, giving 2/3.
		double[][] rango = { { 7, 10, 0 }, { 8, 30, 2 / 3. }, { 9, 30, 2 / 3. }, { 11, 50, 1 }, { 12, 20, 1 / 3. } };
		assertArrayEquals(rango, gr.indexActors(0, 0));
		// Un campo con todos los valores iguales pone a todos en 0
		for (int style = 0; style < 2; style++) {
			// Field 2, fija, is 4 for every actor, so ultimo is 0 and every position stays 0.
			for (double[] actor : gr.indexActors(2, style))
				assertEquals(0, actor[2], 0);
		}
	}

	@Test
	public void cadaLlamadaDaUnaTablaNueva() throws Exception {
		Grafo gr = grafo();
		double[][] a = gr.indexActors(1, 1);
		a[0][1] = 99;
		double[][] b = gr.indexActors(1, 1);
		assertNotSame(a, b);
		// Field 1 is nota, and actor 7's value of it is 3.
		assertEquals(3, b[0][1], 0);
	}
}
