package dalvitor;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JFrame;

/**
 * <p>
 * Ventana que visualiza un grafo, situando cada nodo segun dos escalas
 * seleccionables y dibujando sus arcos.
 * </p>
 */
public class GraphViewer extends JFrame implements Runnable {

	// Variables
	private Graphics G = null;
	/**
	 * click is 0 when idle, 1 for button 1, 2 for any other button and -1 for a redraw with no
	 * property change. pressed stays 1 from press or drag until release. The mouse and focus
	 * handlers set them on the event thread while run reads them on its own.
	 */
	private volatile int click = 0, x = 0, y = 0, pressed = 0;

	private Grafo GR;

	private int NOD[][];
	private int ARC[][];

	/**
	 * scaleX and scaleY index GR.getCampos() and style indexes Grafo.getIndexingOptions(). The
	 * starting scaleY of 1 needs at least two fields.
	 */
	private int scaleX = 0, scaleY = 1;
	private int style = 1;
	private int relacionV = 0, relacionH = 0;
	private int ancho, alto;
	private int arrowSize = 5;

	/**
	 * Each row is read as [0] node id, [1] raw value for labels and arc filters, [2] position from
	 * 0 to 1 along the axis.
	 */
	double n1[][], n2[][];
        /**
         * Values of the five tick labels per axis and positions of the three middle ticks,
         * refreshed by prepararVisualizacion.
         */
        double h0,h1,h2,h3,h4,v0,v1,v2,v3,v4,xx1,xx2,xx3,yy1,yy2,yy3;

	/**
	 * Constructor
	 * 
	 * @param gr
	 *            Grafo
	 */
	public GraphViewer(Grafo gr) {
		// GR is set before initComponents because the resize listener calls prepararVisualizacion,
		// which reads GR.
		GR = gr;
		initComponents();
	}

	/**
	 * Ejecución del hilo principal
	 */
	public void run() {
		// Capturar dimensiones
		ancho = VisorCanvas.getWidth();
		// Sizes must be known before prepararVisualizacion, which maps positions onto them.
		alto = VisorCanvas.getHeight();

		// Recoger componentes graficos AWT
		G = VisorCanvas.getGraphics();

		// Configurar el identificador grafico
		G.setFont(new Font("Arial", Font.PLAIN, 11));

		// Preparar visualizacion
		prepararVisualizacion();

		// Esperar a que todo cursa
		pausa(200);

		// Visualizacion inicial
		G.setColor(new Color(0xFFFFFF));
		G.fillRect(0, 0, ancho, alto);
		dibujarMarco();

		// Ciclo de eventos, hasta que la ventana se cierra
		while (isDisplayable()) {
			// Cambio de click?
			if (click > 0 && cambiarPropiedades()) {
				// After a recalculation the held-button flag is cleared so the wait loop below
				// blocks until the next event.
				pressed = 0;
			}

			// No más clicks; before drawing, so a press that comes while it draws is kept
			click = 0;

			// Limpiar area
			G.setColor(new Color(0xFFFFFF));
			G.fillRect(0, 0, ancho, alto);

			// Visualizar
			dibujarMarco();
			dibujarGrafo(true);

			// Siguiente paso
			pausa(100);

			// Esperar a un click grafico
			while (click == 0 && pressed == 0 && isDisplayable()) {
				// Event handlers on the AWT thread set click or pressed; this loop polls them
				// every 25 ms, and stops once the window is closed.
				pausa(25);
			}
		}
	}

	/**
	 * Cambia las propiedades de visualizacion segun la zona pulsada
	 * 
	 * @return se ha recalculado la visualizacion?
	 */
	private boolean cambiarPropiedades() {
		boolean resp = false;

		// Propiedades SCALE Y
		if (5 < x && x < 105 && 2 < y && y < 17) {
			int maximo = GR.getCampos().length;
			if (click == 1) {
				scaleY += 1;
			} else {
				scaleY -= 1;
			}

			// Out-of-range indexes wrap in both directions, so campo[scaleY] in dibujarMarco stays
			// in range.
			if (scaleY == maximo)
				scaleY = 0;
			if (scaleY < 0)
				scaleY = maximo - 1;

			// Recalcular
			prepararVisualizacion();
			resp = true;
		}

		// Propiedades SCALE X
		if (ancho - 105 < x && x < ancho - 5 && alto - 17 < y && y < alto - 2) {
			int maximo = GR.getCampos().length;
			if (click == 1) {
				scaleX += 1;
			} else {
				scaleX -= 1;
			}

			if (scaleX == maximo)
				scaleX = 0;
			if (scaleX < 0)
				scaleX = maximo - 1;

			// Recalcular
			prepararVisualizacion();
			resp = true;
		}

		// Propiedades STYLE
		if (ancho / 2 < x && x < ancho / 2 + 100 && 2 < y && y < 17) {
			int maximo = Grafo.getIndexingOptions().length;
			if (click == 1) {
				style += 1;
			} else {
				style -= 1;
			}

			if (style == maximo)
				style = 0;
			if (style < 0)
				style = maximo - 1;

			// Recalcular
			prepararVisualizacion();
			resp = true;
		}

		// Propiedades RELACION V
		if (ancho / 2 - 100 < x && x < ancho / 2 - 70 && 2 < y && y < 17) {
			if (click == 1) {
				relacionV += 1;
			} else {
				relacionV -= 1;
			}

			// Four relation modes, 0 to 3, where 0 shows every arc.
			if (relacionV == 4)
				relacionV = 0;
			if (relacionV < 0)
				relacionV = 3;
		}

		// Propiedades RELACION H
		if (ancho / 2 - 70 < x && x < ancho / 2 - 40 && 2 < y && y < 17) {
			if (click == 1) {
				relacionH += 1;
			} else {
				relacionH -= 1;
			}

			if (relacionH == 4)
				relacionH = 0;
			if (relacionH < 0)
				relacionH = 3;
		}

		// Propiedades CABEZA
		if (ancho / 2 - 40 < x && x < ancho / 2 - 10 && 2 < y && y < 17) {
			if (click == 1) {
				arrowSize += 1;
			} else {
				arrowSize -= 1;
			}

			// Arrow size cycles through 0..8. Relation and arrow changes only affect drawing, so
			// resp stays false.
			if (arrowSize > 8)
				arrowSize = 0;
			if (arrowSize < 0)
				arrowSize = 8;
		}

		return resp;
	}

	/**
	 * Permite dibujar los ejes y escalas de visualización
	 */
	private void dibujarEscalas() {
		// No dibujar nada
		if (G == null)
			return;

		// Dimensiones de ventana
		double dx = ancho - 90, dy = alto - 90;

		// Escala Y
		G.setColor(new Color(0x000000));
		G.setFont(new Font("Arial", Font.BOLD, 11));

		// Marcas del EJE Y (V)
		G.drawString(doubleCaster(v0), 5, (alto - 56) - (int) (dy * 0.0));
		// Two adjacent lines make a 2 px tick. Y uses the same mapping as NOD[i][1]: 0 at alto-60,
		// 1 at alto-60-dy.
		G.drawLine(50, (alto - 60) - (int) (dy * 0.0), 55, (alto - 60)
				- (int) (dy * 0.0));
		G.drawLine(50, (alto - 61) - (int) (dy * 0.0), 55, (alto - 61)
				- (int) (dy * 0.0));


		// An intermediate tick is drawn only if it lies more than a tenth of the axis from the end
		// and from the middle tick, so labels don't overlap.
		if(yy1>0.1&&yy2-yy1>0.1)
		{
		  // V1
		  G.drawString(doubleCaster(v1), 5, (alto - 56) - (int) (dy * yy1));
		  G.drawLine(50, (alto - 60) - (int) (dy * yy1), 55, (alto - 60)
				  - (int) (dy * yy1));
		  G.drawLine(50, (alto - 61) - (int) (dy * yy1), 55, (alto - 61)
				  - (int) (dy * yy1));
		}
		// V2
		G.drawString(doubleCaster(v2), 5, (alto - 56) - (int) (dy * yy2));
		G.drawLine(50, (alto - 60) - (int) (dy * yy2), 55, (alto - 60)
				- (int) (dy * yy2));
		G.drawLine(50, (alto - 61) - (int) (dy * yy2), 55, (alto - 61)
				- (int) (dy * yy2));


		if(yy3<0.9&&yy3-yy2>0.1)
		{
		  // V3
		  G.drawString(doubleCaster(v3), 5, (alto - 56) - (int) (dy * yy3));
		  G.drawLine(50, (alto - 60) - (int) (dy * yy3), 55, (alto - 60)
				  - (int) (dy * yy3));
		  G.drawLine(50, (alto - 61) - (int) (dy * yy3), 55, (alto - 61)
				  - (int) (dy * yy3));
		}
		// V4
		G.drawString(doubleCaster(v4), 5, (alto - 56) - (int) (dy * 1.0));
		G.drawLine(50, (alto - 60) - (int) (dy * 1.0), 55, (alto - 60)
				- (int) (dy * 1.0));
		G.drawLine(50, (alto - 61) - (int) (dy * 1.0), 55, (alto - 61)
				- (int) (dy * 1.0));

		// Marcas del EJE X (H)
		G.drawLine(60 + (int) (dx * 0.0), (alto - 50),
				60 + (int) (dx * 0.0), (alto - 55));
		G.drawLine(61 + (int) (dx * 0.0), (alto - 50),
				61 + (int) (dx * 0.0), (alto - 55));
		G.drawString(doubleCaster(h0), 52 + (int) (dx * 0.0), (alto - 35));

		if(xx1>0.1&&xx2-xx1>0.1)
		{
                  G.drawLine(60 + (int) (dx * xx1), (alto - 50),
				60 + (int) (dx * xx1),
				(alto - 55));
		  G.drawLine(61 + (int) (dx * xx1), (alto - 50),
				61 + (int) (dx * xx1),
				(alto - 55));
		  G.drawString(doubleCaster(h1),
				52 + (int) (dx * xx1), (alto - 35));
		}

		G.drawLine(60 + (int) (dx * xx2), (alto - 50),
				60 + (int) (dx * xx2),
				(alto - 55));
		G.drawLine(61 + (int) (dx * xx2), (alto - 50),
				61 + (int) (dx * xx2),
				(alto - 55));
		G.drawString(doubleCaster(h2),
				52 + (int) (dx * xx2), (alto - 35));

		if(xx3<0.9&&xx3-xx2>0.1)
		{
		  G.drawLine(60 + (int) (dx * xx3), (alto - 50),
				60 + (int) (dx * xx3), (alto - 55));
		  G.drawLine(61 + (int) (dx * xx3), (alto - 50),
				61 + (int) (dx * xx3), (alto - 55));
		  G.drawString(doubleCaster(h3),
				52 + (int) (dx * xx3), (alto - 35));
		}
		G.drawLine(60 + (int) (dx * 1.0), (alto - 50),
				60 + (int) (dx * 1.0),
				(alto - 55));
		G.drawLine(61 + (int) (dx * 1.0), (alto - 50),
				61 + (int) (dx * 1.0),
				(alto - 55));
		// The last label moves 2 px left per character to stay under the frame.
		G.drawString(doubleCaster(h4),
				52 + (int) (dx * 1.0)
						- 2 * doubleCaster(h4).length(), (alto - 35));
	}


	/**
	 * Visualiza el marco del grafo
	 */
	private synchronized void dibujarMarco() {
		// No dibujar nada
		if (G == null)
			return;

		// Dibujar marco
		G.setColor(new Color(0x000000));
		// Two nested rectangles give a 2 px border from (50,20) to (ancho-20, alto-50).
		G.drawRect(50, 20, ancho - 70, alto - 70);
		G.drawRect(51, 21, ancho - 72, alto - 72);

		// Dibujar escalas y ejes
		dibujarEscalas();

		// Obtener metadatos
		String modo[] = Grafo.getIndexingOptions();
		String[] campo = GR.getCampos();

		// Configurar colores
		G.setColor(new Color(0xEEEEEE));
		G.fillRect(5, 2, 100, 15);
		G.fillRect(ancho - 105, alto - 17, 100, 15);
		G.fillRect(ancho / 2, 2, 100, 15);
		G.fillRect(ancho / 2 - 100, 2, 90, 15);

		G.setColor(new Color(0xBBBBBB));
		G.drawRect(5, 2, 100, 15);
		G.drawRect(ancho - 105, alto - 17, 100, 15);
		G.drawRect(ancho / 2, 2, 100, 15);
		G.drawRect(ancho / 2 - 100, 2, 90, 15);
		G.drawRect(ancho / 2 - 70, 2, 30, 15);

		// Escribir los valores
		G.setColor(new Color(0x000000));
		G.setFont(new Font("Arial", Font.BOLD, 11));
		G.drawString(campo[scaleY], 8, 14);
		G.drawString(campo[scaleX], ancho - 101, alto - 5);

		G.setFont(new Font("Arial", Font.PLAIN, 11));
		G.drawString(modo[style], ancho / 2 + 2, 14);

		// Dibujar los arrows con triangulo de relacion
		if (relacionV != 2)
			G.drawLine(ancho / 2 - 85, 4, ancho / 2 - 85, 15);
                int cx[],cy[];
                
		if (relacionV == 0 || relacionV == 1) {
			// Arrow M
			cx = new int[] { ancho / 2 - 90, ancho / 2 - 85, ancho / 2 - 80, };
			cy = new int[] { 8, 3, 8 };
			G.drawPolygon(cx, cy, 3);
		}

		if (relacionV == 0 || relacionV == 3) {
			// Arrow m
			cx = new int[] { ancho / 2 - 90, ancho / 2 - 85, ancho / 2 - 80, };
			cy = new int[] { 11, 16, 11 };
			G.drawPolygon(cx, cy, 3);
		}

		if (relacionV == 2) {
                  // Arrow IGUAL
                  G.drawLine(ancho / 2 - 82, 8, ancho / 2 - 88,
				8);
                  G.drawLine(ancho / 2 - 82, 11, ancho / 2 - 88,
				11);
		}

		if (relacionH != 2)
                  G.drawLine(ancho / 2 - 65, 10, ancho / 2 - 45,
				10);

		if (relacionH == 0 || relacionH == 1) {
                  // Arrow M
                  cx = new int[] { ancho / 2 - 59, ancho / 2 - 65, ancho / 2 - 59, };
                  cy = new int[] { 5, 10, 15 };
                  G.drawPolygon(cx, cy, 3);
		}

		if (relacionH == 0 || relacionH == 3) {
			// Arrow m
			cx = new int[] { ancho / 2 - 51, ancho / 2 - 45,
					ancho / 2 - 51 };
			cy = new int[] { 5, 10, 15 };
			G.drawPolygon(cx, cy, 3);
		}

		if (relacionH == 2) {
			// Arrow IGUAL
			G.drawLine(ancho / 2 - 52, 8, ancho / 2 - 58,
					8);
			G.drawLine(ancho / 2 - 52, 11, ancho / 2 - 58,
					11);
		}

		// Dibujar tamaño cabeza
		G.drawLine(ancho / 2 - 32, 12, ancho / 2 - 15, 9);

		// Arrow
		if (arrowSize > 0) {
			cx = new int[] { ancho / 2 - 17 - arrowSize,
						ancho / 2 - 15, ancho / 2 - 15 - arrowSize };
			cy = new int[] {  9- arrowSize, 9,  10+arrowSize };

			G.drawPolygon(cx, cy, 3);
		}
	}

	/**
	 * Dibuja el grafo con cada uno de los arcos segun el formato seleccionado
	 * en dibujar marco
	 */
	private synchronized void dibujarGrafo(boolean cabezas) {
           // Dibujar puntos - vertices
           for (int i = 0; i < NOD.length; i++) {
             // CIRCULO
             G.setColor(new Color(0xFFDDAA));
             // Disc diameter is arrowSize/2+10, centred on the node. For arrowSize 5: diameter 12,
             // offset 6.
             G.fillArc(NOD[i][0] - arrowSize / 4 - 5, NOD[i][1]
					- arrowSize / 4 - 5, arrowSize / 2 + 10, arrowSize / 2
					+ 10, 0, 360);
           }

           G.setColor(new Color(0x0000FF));
           int count = 0;
		// Dibujar lineas - arcos
       for (int i = 0; i < ARC.length; i++) {
         // Arcs whose endpoint id was not found in prepararVisualizacion are marked -1 and
         // skipped.
         if (ARC[i][0] < 0 || ARC[i][1] < 0)
						continue;

         // Posicion
         int ini = ARC[i][0];
         int fin = ARC[i][1];
         int x1 = NOD[ini][0];
         int y1 = NOD[ini][1];
         int x2 = NOD[fin][0];
         int y2 = NOD[fin][1];

         // Filtrar
         if ((relacionH == 1 && n1[ini][1] <= n1[fin][1])
							|| (relacionH == 2 && n1[ini][1] != n1[fin][1])
							|| (relacionH == 3 && n1[ini][1] >= n1[fin][1])
							|| (relacionV == 1 && n2[ini][1] >= n2[fin][1])
							|| (relacionV == 2 && n2[ini][1] != n2[fin][1])
							|| (relacionV == 3 && n2[ini][1] <= n2[fin][1])) {
           }

           // Dibujado
           else {
						// Reached only when the filters pass. relacionH 1 keeps arcs whose source
						// X value is greater than the target's and 3 keeps smaller. relacionV 1
						// keeps smaller and 3 keeps greater. Mode 2 keeps equal values.
						G.drawLine(x1, y1, x2, y2);
						// Arrowhead
						if (cabezas && arrowSize > 1) {

							// Direccion
							int dx = x2 - x1, dy = y2 - y1;
							// Direction is rescaled to length arrowSize with integer division. For
							// dx=100, dy=0, size 5 the base corners are (x2-10, y2±5).
							int d = (int) Math.sqrt(dx * dx + dy * dy);

							if (d > 0) {
								dx = dx * arrowSize / d;
								dy = dy * arrowSize / d;
								G.drawLine(x2, y2, x2 - dy - dx - dx, y2 + dx
										- dy - dy);
								G.drawLine(x2, y2, x2 + dy - dx - dx, y2 - dx
										- dy - dy);
								G.drawLine(x2 - dy - dx - dx, y2 + dx - dy - dy,
										x2 + dy - dx - dx, y2 - dx - dy - dy);
							} else {
								// A zero-length arc, as when both ends share a position, is drawn
								// as a circle of radius arrowSize.
								G.drawArc(x1 - arrowSize, y1 - arrowSize,
										arrowSize + arrowSize, arrowSize
												+ arrowSize, 0, 360);
							}
						}

						// Counts only arcs that passed the filters.
						count++;
					}
				}

				G.setColor(new Color(0x000000));
				G.drawString(count + " arcs", ancho - 80, 14);

				// Dibujar puntos - vertices
				for (int i = 0; i < NOD.length; i++) {
					G.setColor(new Color(0xCC0000));
					G.drawArc(NOD[i][0] - arrowSize / 4 - 3, NOD[i][1]
							- arrowSize / 4 - 3, arrowSize / 2 + 6, arrowSize
							/ 2 + 6, 0, 360);
				}
			}

			/**
			 * Prepara el sistema de ventanas y visualizacion del grafo
			 */
			private synchronized void prepararVisualizacion() {
				// Dimensiones de ventana
				int deltax = ancho - 90, deltay = alto - 90;
				// Both calls use the same style, and the loops below read n2 with n1's length, so
				// both must return the same number of rows in the same order.
				n1 = GR.indexActors(scaleX, style);
				n2 = GR.indexActors(scaleY, style);
				double[][] ar = GR.getArcos();

				// Crear estructura de nodos
				NOD = new int[n1.length][2];
				ARC = new int[ar.length][2];

				// Calcular posiciones de nodos
				for (int i = 0; i < n1.length; i++) {
					// Offsets cycle (1,1),(0,0),(0,1),(1,0) by i%4, spreading nodes with equal
					// positions over a 2x2 pixel block.
					int d1 = i % 4 != 1 && i % 4 != 2 ? 1 : 0;
					int d2 = i % 4 != 1 && i % 4 != 3 ? 1 : 0;
					// Position 0..1 maps to 60..ancho-30. With ancho 500, 0.5 gives 265 plus d1.
					NOD[i][0] = (int) (n1[i][2] * deltax + 60.0) + d1;
					NOD[i][1] = (alto - 60)
							- (int) (n2[i][2] * deltay) + d2;
              	}
                // -2.0 is farther from any target than a real position, so the first node always
                // takes each tick.
                double ii1=-2.0,ii2=-2.0,ii3=-2.0;

                // Marcas de la escala X
                for (int i = 0; i < n1.length; i++) {
			// h0 and h4 change only when a node sits exactly at 0 or 1. Otherwise they keep
			// earlier values.
			if (n1[i][2] == 0) {
                          h0 = n1[i][1];
			}
			if (n1[i][2] == 1) {
                          h4 = n1[i][1];
			}
			// Nearest position to 0.25. The strict comparison keeps the earlier node on ties.
			if(Math.abs(n1[i][2]-0.25)<Math.abs(ii1-0.25))
			{
                          h1=n1[i][1];
			  ii1=n1[i][2];
                          xx1=n1[i][2];
			}
			if(Math.abs(n1[i][2]-0.5)<Math.abs(ii2-0.5))
			{
                          h2=n1[i][1];
			  ii2=n1[i][2];
                          xx2=n1[i][2];
			}
			if(Math.abs(n1[i][2]-0.75)<Math.abs(ii3-0.75))
			{
                          h3=n1[i][1];
			  ii3=n1[i][2];
                          xx3=n1[i][2];
			}
		}

			ii1=-2.0;
			ii2=-2.0;
			ii3=-2.0;
			// Marcas de la escala Y
			for (int i = 0; i < n1.length; i++) {
			  if (n2[i][2] == 0) {
			    v0 = n2[i][1];
			  }
			  if (n2[i][2] == 1) {
                            v4 = n2[i][1];
			  }
			  if(Math.abs(n2[i][2]-0.25)<Math.abs(ii1-0.25))
			  {
			    v1=n2[i][1];
			    ii1=n2[i][2];
			    yy1=n2[i][2];
			  }
			  if(Math.abs(n2[i][2]-0.5)<Math.abs(ii2-0.5))
			  {
			    v2=n2[i][1];
			    ii2=n2[i][2];
			    yy2=n2[i][2];
			  }
			  if(Math.abs(n2[i][2]-0.75)<Math.abs(ii3-0.75))
			  {
			    v3=n2[i][1];
			    ii3=n2[i][2];
			    yy3=n2[i][2];
			  }
			}
		// Asignar origenes
		for (int i = 0; i < ar.length; i++) {
			// -1 stays if no node matches, which dibujarGrafo skips. On duplicate ids the last
			// match wins.
			ARC[i][0] = -1;
			ARC[i][1] = -1;
			for (int j = 0; j < n1.length; j++) {
				// Arc endpoints are compared to node ids truncated to int.
				if (ar[i][0] == (int) n1[j][0]) {
					ARC[i][0] = j;
				}
			}
			for (int j = 0; j < n1.length; j++) {
				if (ar[i][1] == (int) n1[j][0]) {
					ARC[i][1] = j;
				}
			}
		}
	}

	// Convierte un double en texto
	private String doubleCaster(double x) {
		// EXACTITUD 2 numeros exactos, 6 unidades
		if (x == (int) x && x > -10000 && x < 10000)
			return (((int) x) + "");

		// MENOR QUE 10-2
		if (Math.abs(x) < 0.01) {
			double y = Math.abs(x);
			// The cast truncates toward zero. For 0.005, log10 is -2.30, giving exponent -2 and
			// "0.5 E-2".
			y = (int) Math.log10(y);
			x = x / Math.pow(10, y);
			return ((int) (x * 100)) / 100.0 + " E" + ((int) y);
		}

		// EXACTITUD 3 numeros exactos, 4 unidades
		if (x > -2 && x < 2)
			return "" + ((int) (x * 1000)) / 1000.0;

		// EXACTITUD 4 numeros exactos, 3 unidades
		if (x > -1000 && x < 1000)
			return "" + ((int) (x * 100)) / 100.0;

		// EXACTITUD 5 numeros exactos, 2 dígitos
		if (x > 9999999 || x < -9999999) {
			// For 12345678 the exponent is 7 and the text is "1.23 e7".
			double y = Math.abs(x);
			y = (int) Math.log10(y);
			x = x / Math.pow(10, y);
			return ((int) (x * 100)) / 100.0 + " e" + ((int) y);
		}

		// EXACTITUD 1 numero exacto, 7 unidades
		if (x == (int) x)
			return (int) x + "";
		// Values from 1000 up to 9999999 keep one decimal, truncated.
		return ((int) (x * 10)) / 10.0 + "";
	}

	public void pausa(int ms) {
		// Realiza una pausa
		try {
			// An interrupt is swallowed, so the caller's loop just continues.
			Thread.sleep(ms);
		} catch (Exception e) {

		}
	}
	/**
	 * <p>
	 * Componentes AWT de la ventana
	 * </p>
	 */

	private void initComponents()
	{
		VisorCanvas = new java.awt.Canvas() {
			// Canvas.paint would clear what run draws after a resize or an expose, so it asks
			// run for a redraw instead, keeping a click that waits, which redraws as well.
			public void paint(Graphics g) {
				if (click == 0)
					click = -1;
			}
		};
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("DalviTor: Graph Viewer");
		setBackground(new java.awt.Color(255, 255, 255));
		addWindowFocusListener(new java.awt.event.WindowFocusListener() {
			public void windowGainedFocus(java.awt.event.WindowEvent evt) {
				formWindowGainedFocus(evt);
			}
			public void windowLostFocus(java.awt.event.WindowEvent evt) {}
		});
		addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				formFocusGained(evt);
			}
		});

		// A single-cell grid makes the canvas fill the whole window.
		getContentPane().setLayout(new java.awt.GridLayout(1,0));

		VisorCanvas.setBackground(new java.awt.Color(255, 255, 255));
		VisorCanvas.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
		VisorCanvas.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				VisorCanvasMouseClicked(evt);
			}
			public void mousePressed(java.awt.event.MouseEvent evt) {
				VisorCanvasMousePressed(evt);
			}
			public void mouseReleased(java.awt.event.MouseEvent evt) {
				VisorCanvasMouseReleased(evt);
			}
		});
		VisorCanvas.addComponentListener(new java.awt.event.ComponentAdapter() {
			public void componentResized(java.awt.event.ComponentEvent evt) {
				VisorCanvasComponentResized(evt);
			}
		});
		VisorCanvas.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
			public void mouseDragged(java.awt.event.MouseEvent evt) {
				VisorCanvasMouseDragged(evt);
			}
		});

		getContentPane().add(VisorCanvas);

		pack();
	}

	/**
	 * Regaining focus sets click to -1, asking run to redraw without changing properties.
	 */
	private void formFocusGained(java.awt.event.FocusEvent evt)
	{
		// Evento de obtención de foco
		click = -1;
	}

	private void VisorCanvasMousePressed(java.awt.event.MouseEvent evt)
	{
		// Obtiene botón
		pressed = 1;
		x = evt.getX();
		y = evt.getY();
		// Button 1 steps a control forward. Any other button steps it back.
		click = (java.awt.event.MouseEvent.BUTTON1 == evt.getButton()) ? 1 : 2;
	}

	private void VisorCanvasMouseReleased(java.awt.event.MouseEvent evt)
	{
		pressed = 0;
		x = evt.getX();
		y = evt.getY();
	}

	private void VisorCanvasMouseDragged(java.awt.event.MouseEvent evt)
	{
		// Movimiento del desplazamiento
		pressed = 1;
		x = evt.getX();
		y = evt.getY();
	}

	private void VisorCanvasMouseClicked(java.awt.event.MouseEvent evt)
	{

	}

	private void VisorCanvasComponentResized(java.awt.event.ComponentEvent evt)
	{
		// Evento de cambio de ventana
		ancho = VisorCanvas.getWidth();
		alto = VisorCanvas.getHeight();
		prepararVisualizacion();
		// Positions are recomputed for the new size, and -1 triggers a redraw without a property
		// change. prepararVisualizacion and the drawing methods are synchronized, so nodes, arcs
		// and ticks are not rebuilt here while run draws them.
		click = -1;
	}

	private void formWindowGainedFocus(java.awt.event.WindowEvent evt)
	{
		// Evento de obtención de ventana. A click on the window comes before its focus and is kept.
		if (click == 0)
			click = -1;
	}

	// Componentes AWT
	private java.awt.Canvas VisorCanvas;

}
