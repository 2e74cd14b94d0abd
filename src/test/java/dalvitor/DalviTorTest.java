/*
 * Drives the program the way a user starts it, through Ventanas and DalviTor.main, and checks each
 * window's placement, the controls its run loop paints and its redraws after resizing, painting
 * over and refocusing. The first test also checks that both loops end once the windows are
 * disposed, and that a wrong argument count stops with a usage message.
 */
package dalvitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

public class DalviTorTest {

	/**
	 * Disposing every frame after each test ends the run loops, so the next test finds only its
	 * own two windows.
	 */
	@After
	public void cerrar() {
		Ventanas.cerrar();
	}

	@Test
	public void abreLasDosVentanasConSuBucle() throws Exception {
		JFrame[] v = Ventanas.arrancar();
		assertEquals(new Rectangle(0, 0, 600, 600), v[0].getBounds());
		assertEquals(new Rectangle(600, 0, 600, 600), v[1].getBounds());
		// Cada bucle dibuja los controles de su ventana
		assertEquals(0xEEEEEE, Ventanas.color(v[0], 100, 10));
		assertEquals(0xDDDDDD, Ventanas.color(v[1], 160, 5));

		// Cerradas las ventanas, sus bucles acaban
		List<Thread> bucles = new ArrayList<>();
		// Looks for threads with a run frame from a dalvitor class; abrir starts exactly one per
		// viewer, hence two.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement e : t.getStackTrace()) {
				if (e.getClassName().startsWith("dalvitor.") && e.getMethodName().equals("run"))
					bucles.add(t);
			}
		}
		assertEquals(2, bucles.size());
		Ventanas.cerrar();
		for (Thread t : bucles) {
			t.join(2000);
			assertFalse(t.isAlive());
		}

		// A separate JVM is needed because main calls System.exit, which would also end the test's
		// own JVM.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "dalvitor.DalviTor", "solo.csv").redirectErrorStream(true)
				.start();
		String salida = new String(p.getInputStream().readAllBytes());
		assertEquals(1, p.waitFor());
		assertTrue(salida, salida.startsWith("Uso: "));
	}

	@Test
	public void redibujanTrasCambioDeTamanoYFoco() throws Exception {
		JFrame[] v = Ventanas.arrancar();
		EventQueue.invokeAndWait(() -> {
			v[0].setSize(500, 450);
			v[1].setSize(500, 500);
		});
		Ventanas.esperar(v[0]);
		Ventanas.esperar(v[1]);
		// Caja del campo X abajo a la derecha, caja de resolucion abajo
		assertEquals(0xEEEEEE, Ventanas.color(v[0], 490, 440));
		assertEquals(0xDDDDDD, Ventanas.color(v[1], 490, 495));

		for (int i = 0; i < 2; i++) {
			// Painting the canvas over and then focusing the window checks that the loop repaints
			// the controls after a focus change.
			Graphics g = Ventanas.lienzo(v[i]).getGraphics();
			g.fillRect(0, 0, 500, 500);
			Ventanas.enfocar(v[i]);
		}
		assertEquals(0xEEEEEE, Ventanas.color(v[0], 100, 10));
		assertEquals(0xDDDDDD, Ventanas.color(v[1], 160, 5));
	}
}
