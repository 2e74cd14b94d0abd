package dalvitor;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JFrame;

/**
 * Arranca el programa como lo hace un usuario, con DalviTor.main sobre un grafo de prueba, y
 * maneja sus ventanas: clicks en sus controles, su estado y sus pixeles.
 */
class Ventanas {

	static File fichero(String nombre, String... lineas) throws Exception {
		File f = File.createTempFile(nombre, ".csv");
		f.deleteOnExit();
		Files.write(f.toPath(), Arrays.asList(lineas));
		return f;
	}

	/**
	 * The graph window starts with ingreso on X and edad on Y, the histogram with ingreso on both.
	 * The arc to 9 names no actor.
	 * 
	 * @return the graph window and the histogram window, with their run() loops going
	 */
	static JFrame[] arrancar() throws Exception {
		return arrancar("origen,destino", "1,2", "2,3", "3,1", "4,2", "5,2", "4,3", "2,9");
	}

	static JFrame[] arrancar(String... lineasArcos) throws Exception {
		File actores = fichero("actores", "id,ingreso,edad,hijos", "1,1200,20,0", "2,3000,30,1", "",
				"3,1200,40,1", "4,5100,60,3", "5,3000,25,2", "6,1200,50,0");
		File arcos = fichero("arcos", lineasArcos);
		DalviTor.main(new String[] { actores.getPath(), arcos.getPath() });
		JFrame[] ventanas = new JFrame[2];
		for (Frame f : Frame.getFrames()) {
			if (f.isDisplayable())
				ventanas[f instanceof GraphViewer ? 0 : 1] = (JFrame) f;
		}
		// Clicks and captures come once the windows are drawn and focused, as a user's do
		for (int i = 0; i < 200 && (color(ventanas[0], 100, 10) != 0xEEEEEE || color(ventanas[1], 160, 5) != 0xDDDDDD); i++)
			Thread.sleep(50);
		enfocar(ventanas[1]);
		return ventanas;
	}

	static void enfocar(JFrame v) throws Exception {
		EventQueue.invokeAndWait(() -> {
			v.toFront();
			v.requestFocus();
		});
		for (int i = 0; i < 100 && !v.isFocused(); i++)
			Thread.sleep(50);
		Thread.sleep(300);
	}

	static void cerrar() {
		for (Frame f : Frame.getFrames())
			f.dispose();
	}

	static Canvas lienzo(JFrame v) {
		return (Canvas) v.getContentPane().getComponent(0);
	}

	static Object estado(JFrame v, String nombre) throws Exception {
		Field f = v.getClass().getDeclaredField(nombre);
		f.setAccessible(true);
		return f.get(v);
	}

	/**
	 * Espera a que el bucle de run() haya atendido el ultimo evento y redibujado
	 */
	static void esperar(JFrame v) throws Exception {
		for (int i = 0; i < 100 && (int) estado(v, "click") != 0; i++)
			Thread.sleep(50);
		Thread.sleep(150);
	}

	/**
	 * Pulsa y suelta el boton en (x, y) del lienzo, como el raton
	 */
	static void pulsar(JFrame v, int x, int y, int boton) throws Exception {
		// Focus comes first, as after a user's first click, so no redraw for it overlaps a capture
		if (!v.isFocused())
			enfocar(v);
		Canvas c = lienzo(v);
		long t = System.currentTimeMillis();
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, t, 0, x, y, 1, false, boton));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, t, 0, x, y, 1, false, boton));
		esperar(v);
	}

	static BufferedImage captura(JFrame v) throws Exception {
		Canvas c = lienzo(v);
		return new Robot().createScreenCapture(new Rectangle(c.getLocationOnScreen(), c.getSize()));
	}

	static int color(JFrame v, int x, int y) throws Exception {
		return captura(v).getRGB(x, y) & 0xFFFFFF;
	}

	/**
	 * @return whether the window shows exactly s in black at (x, y), as drawString puts it
	 */
	static boolean escrito(JFrame v, String s, Font fuente, int x, int y) throws Exception {
		BufferedImage real = captura(v);
		BufferedImage esperado = new BufferedImage(real.getWidth(), real.getHeight(),
				BufferedImage.TYPE_INT_RGB);
		Graphics g = esperado.getGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, real.getWidth(), real.getHeight());
		g.setColor(Color.BLACK);
		g.setFont(fuente);
		g.drawString(s, x, y);
		int ancho = g.getFontMetrics().stringWidth(s) + 4, alto = g.getFontMetrics().getHeight();
		for (int i = x - 2; i < x + ancho; i++) {
			for (int j = y - alto; j < y + 4; j++) {
				if (((real.getRGB(i, j) & 0xFFFFFF) == 0) != ((esperado.getRGB(i, j) & 0xFFFFFF) == 0))
					return false;
			}
		}
		return true;
	}
}
