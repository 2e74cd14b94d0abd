package dalvitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HistoViewerTest {

    private JFrame h;
    private int alto;

    @Before
    public void arrancar() throws Exception {
        h = Ventanas.arrancar()[1];
        alto = Ventanas.lienzo(h).getHeight();
    }

    @After
    public void cerrar() {
        Ventanas.cerrar();
    }

    private String etiqueta(String nombre, int i) throws Exception {
        return ((String[]) Ventanas.estado(h, nombre))[i];
    }

    /**
     * Color at the centre of the cell of X bin j (row) and Y bin i (column), at 8x8 on 600 pixels
     */
    private int celda(int j, int i) throws Exception {
        return Ventanas.color(h, 189 + 54 * i, 135 + 54 * j);
    }

    @Test
    public void cuentaEnlacesPorClases() throws Exception {
        // The link to 9 is left out of the seven
        int[][] histo = (int[][]) Ventanas.estado(h, "HISTO");
        StringBuilder celdas = new StringBuilder();
        for (int u = 0; u < 20; u++) {
            for (int v = 0; v < 20; v++) {
                celdas.append(histo[u][v] == 0 ? "" : " " + u + "," + v + "=" + histo[u][v]);
            }
        }
        assertEquals(" 0,0=1 0,7=1 3,0=1 3,7=1 7,0=1 7,7=1", celdas.toString());
        assertEquals("[1200,", etiqueta("labelsX1", 0));
        assertEquals("1687.5[", etiqueta("labelsX2", 0));
        assertEquals("[1425,", etiqueta("labelsY1", 1));
        assertEquals("3000]", etiqueta("labelsY2", 7));
        // Row 1 holds no actor and is crossed; the cell of row 0 and column 0 is full
        assertEquals(0x404040, celda(1, 0));
        assertEquals(0x000000, celda(0, 0));

        // With no links at all every cell is crossed
        Ventanas.cerrar();
        h = Ventanas.arrancar("origen,destino")[1];
        assertEquals(0x404040, celda(0, 0));
    }

    @Test
    public void cambiaCamposYResolucion() throws Exception {
        Ventanas.pulsar(h, 45, 59, 1);
        assertEquals("[20,", etiqueta("labelsX1", 0));
        assertEquals("60]", etiqueta("labelsX2", 7));
        Ventanas.pulsar(h, 125, 8, 1);
        assertEquals("40]", etiqueta("labelsY2", 7));

        // 7, 6 and back round to 16, then forward round to 6
        for (int i = 0; i < 3; i++)
            Ventanas.pulsar(h, 560, alto - 6, 3);
        assertEquals(16, Ventanas.estado(h, "resolucionH"));
        assertEquals("60]", etiqueta("labelsX2", 15));
        Ventanas.pulsar(h, 560, alto - 6, 1);
        assertEquals("60]", etiqueta("labelsX2", 5));
        assertTrue(Ventanas.escrito(h, "6x6", new Font("Arial", Font.PLAIN, 12), 520, alto - 4));

        // A press that comes while the loop draws is kept: holding h holds the histogram's drawing
        Canvas c = Ventanas.lienzo(h);
        synchronized (h) {
            Ventanas.pulsar(h, 300, 300, 1);
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 560, alto - 6, 1, false, 1));
        }
        Ventanas.esperar(h);
        assertEquals(7, Ventanas.estado(h, "resolucionH"));
    }

    @Test
    public void cambiaTransformacionRazonYEstilo() throws Exception {
        // Density, then Grayscale: the cell of 1 link over 3x3 actors is 4/9 of the densest
        Ventanas.pulsar(h, 398, alto - 6, 1);
        Ventanas.pulsar(h, 478, alto - 6, 1);
        Ventanas.pulsar(h, 478, alto - 6, 1);
        assertEquals(0x8D8D8D, celda(0, 0));
        assertEquals(0x000000, celda(3, 7));

        // Back round to x ^ 3
        Ventanas.pulsar(h, 318, alto - 6, 3);
        assertEquals("[1.72 e9,", etiqueta("labelsX1", 0));
    }
}
