package dalvitor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Font;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GraphViewerTest {

	private static final Font NORMAL = new Font("Arial", Font.PLAIN, 11), NEGRITA = new Font("Arial", Font.BOLD, 11);
	private JFrame g;
	private int ancho, alto;

	@Before
	public void arrancar() throws Exception {
		g = Ventanas.arrancar()[0];
		ancho = Ventanas.lienzo(g).getWidth();
		alto = Ventanas.lienzo(g).getHeight();
	}

	@After
	public void cerrar() {
		Ventanas.cerrar();
	}

	private double valor(String nombre) throws Exception {
		return (double) Ventanas.estado(g, nombre);
	}

	/**
	 * The arc from actor 3 straight down to actor 1: is its arrowhead's base line drawn blue at
	 * (dx, dy) from actor 1?
	 */
	private boolean cabeza(int dx, int dy) throws Exception {
		int[] destino = ((int[][]) Ventanas.estado(g, "NOD"))[0];
		return Ventanas.color(g, destino[0] + dx, destino[1] + dy) == 0x0000FF;
	}

	@Test
	public void dibujaActoresArcosYEscalas() throws Exception {
		// The arc to an id that no actor has is left out of the seven
		assertTrue(Ventanas.escrito(g, "6 arcs", NORMAL, ancho - 80, 14));
		int[][] nod = (int[][]) Ventanas.estado(g, "NOD");
		assertArrayEquals(new int[] { 61, alto - 59 }, nod[0]);
		assertArrayEquals(new int[] { ancho - 29, 30 }, nod[3]);
		for (int[] actor : nod)
			assertEquals(0xCC0000, Ventanas.color(g, actor[0], actor[1] - 4));
		assertTrue(cabeza(4, -10));
		assertEquals(1200, valor("h0"), 0);
		assertEquals(5100, valor("h4"), 0);
		assertEquals(20, valor("v0"), 0);
		assertEquals(60, valor("v4"), 0);
		assertTrue(Ventanas.escrito(g, "5100", NEGRITA, 52 + ancho - 90 - 8, alto - 35));
	}

	@Test
	public void cambiaCamposYEstilo() throws Exception {
		// Campo Y: adelante, adelante dando la vuelta, atras dando la vuelta
		int[] scaleY = { 2, 0, 2 };
		double[] v4 = { 3, 5100, 3 };
		for (int i = 0; i < 3; i++) {
			Ventanas.pulsar(g, 50, 10, i < 2 ? 1 : 3);
			assertEquals(scaleY[i], Ventanas.estado(g, "scaleY"));
			assertEquals(v4[i], valor("v4"), 0);
		}
		assertTrue(Ventanas.escrito(g, "hijos", NEGRITA, 8, 14));

		Ventanas.pulsar(g, ancho - 50, alto - 10, 1);
		assertEquals(60, valor("h4"), 0);
		assertTrue(Ventanas.escrito(g, "edad", NEGRITA, ancho - 101, alto - 5));

		// Linear puts edad 30 nearest a quarter of the axis, Rank puts edad 25 there
		assertEquals(30, valor("h1"), 0);
		Ventanas.pulsar(g, ancho / 2 + 50, 10, 1);
		assertEquals(25, valor("h1"), 0);
		assertTrue(Ventanas.escrito(g, "Rank", NORMAL, ancho / 2 + 2, 14));
	}

	@Test
	public void filtraArcosYCambiaLaCabeza() throws Exception {
		// Horizontal: X decreasing, equal, increasing, then all again
		for (String cuenta : new String[] { "3 arcs", "2 arcs", "1 arcs", "6 arcs" }) {
			Ventanas.pulsar(g, ancho / 2 - 55, 10, 1);
			assertTrue(cuenta, Ventanas.escrito(g, cuenta, NORMAL, ancho - 80, 14));
		}
		// Vertical, backwards: Y decreasing, then equal
		for (String cuenta : new String[] { "3 arcs", "0 arcs" }) {
			Ventanas.pulsar(g, ancho / 2 - 85, 10, 3);
			assertTrue(cuenta, Ventanas.escrito(g, cuenta, NORMAL, ancho - 80, 14));
		}
		// Back through Y increasing to all arcs, so the arrowheads below are drawn
		Ventanas.pulsar(g, ancho / 2 - 85, 10, 3);
		Ventanas.pulsar(g, ancho / 2 - 85, 10, 3);

		// Cabeza: 6, 7, 8, vuelta a 0 y atras a 8
		for (int i = 0; i < 4; i++)
			Ventanas.pulsar(g, ancho / 2 - 25, 10, 1);
		assertEquals(0, Ventanas.estado(g, "arrowSize"));
		assertTrue(!cabeza(4, -10));
		Ventanas.pulsar(g, ancho / 2 - 25, 10, 3);
		assertEquals(8, Ventanas.estado(g, "arrowSize"));
		assertTrue(cabeza(4, -16));
	}
}
