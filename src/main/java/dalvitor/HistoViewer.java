package dalvitor;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JFrame;

/**
 * *
 * HISTOGRAMVIEWER
 * ------------DESCRIPCTION----------- MOSTRAR RELACIONES ENTRE 2 CAMPOS EN
 * FORMA BIDIMENSIONAL
 *
 */
public class HistoViewer extends JFrame implements Runnable {

    /**
     * Frame whose run() repaints a two-field link histogram on VisorCanvas until the window is
     * closed, so run() needs its own thread; on the event thread it would block the mouse and focus
     * handlers that drive it. ancho and alto are the canvas size in pixels.
     */
    private int ancho, alto;
    private Graphics G = null;
    /**
     * click is 1 for a left-button press, 2 for any other button, -1 for a redraw-only request
     * from focus or resize, and 0 once the loop has used it. pressed stays 1 while a button is
     * down or dragging. The mouse and focus handlers set them on the event thread while run reads
     * them on its own.
     */
    private volatile int click = 0, x = 0, y = 0, pressed = 0;
    private Grafo GR;
    /**
     * HISTO[u][v] counts links whose source falls in X bin u and whose target falls in Y bin v.
     * XISTO and YISTO count nodes per bin. All are sized 20, so resolucionH must stay at or below
     * 20.
     */
    private int[][] HISTO;
    private int[] XISTO, YISTO;
    private String[] labelsX1, labelsY1; // Etiquetas izquierda
    private String[] labelsX2, labelsY2; // Etiquetas derecha
    private int maxVal = 1;
    /**
     * scaleX and scaleY index GR.getCampos(). style runs 0..3, transf 0..7, ratio 0..3 and
     * resolucionH 6..16, matching the label arrays in dibujarMarco.
     */
    private int scaleX = 0, scaleY = 0;
    private int style = 0, transf = 0, ratio = 0;
    private int resolucionH = 8;
    private int redraw = 0;

    public HistoViewer(Grafo gr) {
        GR = gr;
        this.HISTO = new int[20][20]; // Matriz de histograma
        this.XISTO = new int[20];
        this.YISTO = new int[20];
        this.labelsX1 = new String[20];
        this.labelsY1 = new String[20];
        this.labelsX2 = new String[20];
        this.labelsY2 = new String[20];
        initComponents();
    }

    @Override
    public void run() {
        ancho = VisorCanvas.getWidth();
        alto = VisorCanvas.getHeight();
        G = VisorCanvas.getGraphics();

        prepararHistograma();

        this.pausa(200);
        G.setColor(new Color(0xFFFFFF));
        G.fillRect(0, 0, this.ancho, this.alto);
        dibujarMarco();
        dibujarHistograma();

        // The loop ends once the window is closed and disposed.
        while (isDisplayable()) {
            // Only a real button press (click > 0) can change settings; -1 just falls through to a
            // repaint.
            if (click > 0) { // En caso de haber activado algun control
                if (cambiarPropiedades()) { // Actualiza o no variables
                    // Clearing pressed lets the wait loop below block until the next event instead
                    // of repainting again.
                    pressed = 0; // Espera nuevo evento
                }
            }
            // Cleared before drawing, so a press that comes while the loop draws is kept.
            click = 0;

            G.setColor(new Color(0xFFFFFF));
            G.fillRect(0, 0, this.ancho, this.alto);
            G.setFont(new Font("Arial", Font.PLAIN, 12));
            dibujarMarco();
            dibujarHistograma();
            redraw = 0;
            this.pausa(100);
            // While a button is held or dragged, this repaints about every 100 ms; otherwise it
            // sleeps until an event sets click or pressed, or the window is closed.
            while (click == 0 && pressed == 0 && isDisplayable()) {
                this.pausa(25);    // Espera siguiente evento
            }
        }
    }

    /* *******************************************************
     * ZONA:        CAMBIAR PROPIEDADES
     * FUNCION:     Cambia la forma de presentar el histograma
     **********************************************************/
    private boolean cambiarPropiedades() {
        boolean resp = false;
        // Hit boxes here use the same dx, fs and bborde formulas as dibujarMarco, so moving a
        // control means changing both places.
        int dx = Math.min(ancho, alto) / (resolucionH + 3);
        int fs = G.getFont().getSize();
        // The bottom row holds four 80-pixel boxes from bborde-160 to bborde+160: transform,
        // ratio, style and resolution. With a 500-pixel short side, bborde is 338 and the row
        // spans 178 to 498.
        int bborde = Math.min(ancho, alto) - 162;

        if (85 < x && x < 165 && 2 < y && y < fs + 4) {
            int maximo = GR.getCampos().length;
            // The left button steps forward and any other button steps back, wrapping at both
            // ends.
            if (this.click == 1) {
                this.scaleY = this.scaleY + 1;
            } else {
                this.scaleY--;
            }
            if (this.scaleY == maximo) {
                this.scaleY = 0;
            }
            if (this.scaleY < 0) {
                this.scaleY = maximo - 1;
            }
            prepararHistograma(); // Recalcula histograma
            resp = true;
        }
        if (5 < x && x < 85 && dx < y && y < dx + fs + 2) {
            int maximo = GR.getCampos().length;
            if (this.click == 1) {
                this.scaleX = this.scaleX + 1;
            } else {
                this.scaleX--;
            }
            if (this.scaleX == maximo) {
                this.scaleX = 0;
            }
            if (this.scaleX < 0) {
                this.scaleX = maximo - 1;
            }
            prepararHistograma(); // Recalcula histograma
            resp = true;
        }
        if (bborde < x && x < bborde + 80 && alto - fs - 4 < y && y < alto - 2) {
            int maximo = 4; // Numero maximo de estilos graficos
            if (this.click == 1) {
                this.style = this.style + 1;
            } else {
                this.style--;
            }
            if (this.style == maximo) {
                this.style = 0;
            }
            if (this.style < 0) {
                this.style = maximo - 1;
            }
            prepararHistograma(); // Recalcula histograma
            resp = true;
        }
        if (bborde - 80 < x && x < bborde && alto - fs - 4 < y && y < alto - 2) {
            int maximo = 4; // Numero maximo de ratios para contar links
            if (this.click == 1) {
                this.ratio = this.ratio + 1;
            } else {
                this.ratio--;
            }
            if (this.ratio == maximo) {
                this.ratio = 0;
            }
            if (this.ratio < 0) {
                this.ratio = maximo - 1;
            }
            prepararHistograma(); // Recalcula histograma
            resp = true;
        }
        if (bborde - 160 < x && x < bborde - 80 && alto - fs - 4 < y && y < alto - 2) {
            int maximo = 8; // Numero maximo de tansformaciones logaritmo y
            // otras
            if (this.click == 1) {
                this.transf = this.transf + 1;
            } else {
                this.transf--;
            }
            if (this.transf == maximo) {
                this.transf = 0;
            }
            if (this.transf < 0) {
                this.transf = maximo - 1;
            }
            prepararHistograma(); // Recalcula histograma
            resp = true;
        }
        if (bborde + 80 < x && x < bborde + 160 && alto - fs - 4 < y && y < alto - 2) {
            if (this.click == 1) {
                this.resolucionH = this.resolucionH + 1;
            } else {
                this.resolucionH--;
            }
            // Resolution wraps from 16 up to 6 and from 6 down to 16; the upper bound keeps bins
            // inside the 20-slot arrays.
            if (this.resolucionH > 16) {
                this.resolucionH = 6;
            }
            if (this.resolucionH < 6) {
                this.resolucionH = 16;
            }
            prepararHistograma(); // Recalcula histograma
            resp = true;
        }
        return resp;
    }

    private void dibujarMarco() {
        if (G == null) {
            return;
        }
        // The short side is split into resolucionH cells plus three: labels take the first three
        // columns and the first two rows. A 500-pixel side at resolution 8 gives dx = 45, with the
        // grid from x 135 to 495 and y 90 to 450.
        int dx = Math.min(ancho, alto) / (resolucionH + 3);
        int fs = G.getFont().getSize();
        int bborde = Math.min(ancho, alto) - 162;
        // These arrays must keep 4, 4 and 8 entries, the wrap limits used for style, ratio and
        // transf.
        String[] modo = {"Squares", "Bars", "Grayscale", "Frequency"},
                stats = {"Absolute", "Density", "<OutDeg>", "<InDeg>"},
                applic = {"Identity", "[-]lg(1+|x|)", "exp(x)", "x ^ (1/3)", "x ^ (1/5)", "x ^ (3/5)", "x ^ (5/3)", "x ^ 3"},
                campo = GR.getCampos();

        G.setColor(new Color(0x6644)); // Cuadros alto izquierda
        G.drawLine(45, dx, 125, fs + 6);
        G.fillArc(115, fs + 6 - 10, 20, 20, 180, 60);

        G.setColor(new Color(0xDDDDDD)); // Campos X e Y
        G.fillRect(85, 2, 80, fs + 2);
        G.fillRect(5, dx, 80, fs + 2);
        G.setColor(new Color(0xAAAAAA));
        G.drawRect(85, 2, 80, fs + 2);
        G.drawRect(5, dx, 80, fs + 2);
        G.setColor(new Color(0x0));
        G.drawString(campo[scaleY], 88, fs + 1);
        G.drawString(campo[scaleX], 8, dx + fs + 1);

        G.setColor(new Color(0xDDDDDD)); // Ctrl Estilo
        G.fillRect(bborde, alto - fs - 4, 80, fs + 2);
        G.setColor(new Color(0xAAAAAA));
        G.drawRect(bborde, alto - fs - 4, 80, fs + 2);
        G.setColor(new Color(0x0));
        G.drawString(modo[style], bborde + 2, alto - 4);

        G.setColor(new Color(0xDDDDDD)); // Ctrl Ratio
        G.fillRect(bborde - 80, alto - fs - 4, 80, fs + 2);
        G.setColor(new Color(0xAAAAAA));
        G.drawRect(bborde - 80, alto - fs - 4, 80, fs + 2);
        // In Frequency style the ratio name keeps the gray just set, since that style prints
        // links, nodes and density whatever the ratio.
        if (style != 3) {
            G.setColor(new Color(0x0));
        }
        G.drawString(stats[ratio], bborde + 2 - 80, alto - 4);

        G.setColor(new Color(0xDDDDDD)); // Ctrl Transf
        G.fillRect(bborde - 160, alto - fs - 4, 80, fs + 2);
        G.setColor(new Color(0xAAAAAA));
        G.drawRect(bborde - 160, alto - fs - 4, 80, fs + 2);
        G.setColor(new Color(0x0));
        G.drawString(applic[transf], bborde + 2 - 160, alto - 4);

        G.setColor(new Color(0xDDDDDD)); // Ctrl Aproximacion
        G.fillRect(bborde + 80, alto - fs - 4, 80, fs + 2);
        G.setColor(new Color(0xAAAAAA));
        G.drawRect(bborde + 80, alto - fs - 4, 80, fs + 2);
        G.setColor(new Color(0x0));
        G.drawString(resolucionH + "x" + resolucionH, bborde + 82, alto - 4);
    }

    /* *******************************************************
     * ZONA:        PREPARAR HISTOGRAMA
     * ------------DESCRIPCTION-----------
     * RECIBE LA LISTA DE NODOS CON SUS COMINACION DE CAMPOS
     * LLENA LA MATRIZ, LOS MARGINALES Y LAS ETIQUETAS...
     **********************************************************/
    private synchronized void prepararHistograma() {
        // Each row is an id in column 0 and a field value in column 1. Both arrays are walked with
        // nds1's length, so nds2 must be at least as long.
        double[][] nds1 = this.GR.indexActors(this.scaleX, 1),
                nds2 = this.GR.indexActors(this.scaleY, 1),
                links = this.GR.getArcos(),
                hlinks;
        int numlinks = 0;

        switch (transf) {
            case (1):
                // Each transform keeps the sign of x and applies the function to its size, so lg
                // mode maps -3 to -ln 4, about -1.386. Exp mode instead multiplies e^x by the
                // sign, so -1 gives about -0.368.
                for (int i = 0; i < nds1.length; i++) {
                    // Funcion escalera ln(1+|x|)
                    nds1[i][1] = (nds1[i][1] < 0 ? -1 : 1) * Math.log(1 + Math.abs(nds1[i][1]));
                    nds2[i][1] = (nds2[i][1] < 0 ? -1 : 1) * Math.log(1 + Math.abs(nds2[i][1]));
                }
                break;
            case (2):
                for (int i = 0; i < nds1.length; i++) {
                    // Funcion escalera e ^x
                    nds1[i][1] = (nds1[i][1] < 0 ? -1 : 1) * Math.exp(nds1[i][1]);
                    nds2[i][1] = (nds2[i][1] < 0 ? -1 : 1) * Math.exp(nds2[i][1]);
                }
                break;
            case (3):
                for (int i = 0; i < nds1.length; i++) {
                    // Funcion escalera potencia 1/3
                    nds1[i][1] = (nds1[i][1] < 0 ? -1 : 1) * Math.pow(Math.abs(nds1[i][1]), 1. / 3.);
                    nds2[i][1] = (nds2[i][1] < 0 ? -1 : 1) * Math.pow(Math.abs(nds2[i][1]), 1. / 3.);
                }
                break;
            case (4):
                for (int i = 0; i < nds1.length; i++) {
                    // Funcion escalera potencia 1/5
                    nds1[i][1] = (nds1[i][1] < 0 ? -1 : 1) * Math.pow(Math.abs(nds1[i][1]), 1. / 5.);
                    nds2[i][1] = (nds2[i][1] < 0 ? -1 : 1) * Math.pow(Math.abs(nds2[i][1]), 1. / 5.);
                }
                break;
            case (5):
                for (int i = 0; i < nds1.length; i++) {
                    // Funcion escalera potencia 3/5
                    nds1[i][1] = (nds1[i][1] < 0 ? -1 : 1) * Math.pow(Math.abs(nds1[i][1]), 3. / 5.);
                    nds2[i][1] = (nds2[i][1] < 0 ? -1 : 1) * Math.pow(Math.abs(nds2[i][1]), 3. / 5.);
                }
                break;
            // Case order does not matter; the numbers match positions in the applic labels of
            // dibujarMarco.
            case (7):
                for (int i = 0; i < nds1.length; i++) {
                    // Funcion escalera potencia 3
                    nds1[i][1] = (nds1[i][1] < 0 ? -1 : 1) * Math.pow(Math.abs(nds1[i][1]), 3);
                    nds2[i][1] = (nds2[i][1] < 0 ? -1 : 1) * Math.pow(Math.abs(nds2[i][1]), 3);
                }
                break;
            case (6):
                for (int i = 0; i < nds1.length; i++) {
                    // Funcion escalera potencia 5/3
                    nds1[i][1] = (nds1[i][1] < 0 ? -1 : 1) * Math.pow(Math.abs(nds1[i][1]), 5. / 3.);
                    nds2[i][1] = (nds2[i][1] < 0 ? -1 : 1) * Math.pow(Math.abs(nds2[i][1]), 5. / 3.);
                }
                break;
            default:
                break; // Identidad
        }

        // Al reorden de hlinks; with no links one empty row still gives the bounds below.
        hlinks = new double[Math.max(1, links.length)][2];
        boolean found = false;

        // Solo se guardan los enlaces cuyos dos extremos tienen valor
        for (int i = 0; i < links.length; i++) {
            found = false;
            // A link is kept only if its source id is among nds1 and its target id is among nds2.
            // If an id repeats, the last matching value wins.
            for (int j = 0; j < nds1.length; j++) {
                if (links[i][0] == nds1[j][0]) {
                    found = true;
                    hlinks[numlinks][0] = nds1[j][1]; // Guarda valor de A
                }
            }
            if (found) {
                found = false;
                for (int j = 0; j < nds2.length; j++) {
                    if (links[i][1] == nds2[j][0]) {
                        found = true;
                        hlinks[numlinks][1] = nds2[j][1];// Guarda valor de B
                    }
                }
                if (found) {
                    numlinks++; // Incrementa el numero valido
                }
            }
        }

        // Hallar maximos y minimos de los enlaces validos
        double max1, max2, min1, min2, dx1, dx2;
        max1 = min1 = hlinks[0][0];
        max2 = min2 = hlinks[0][1];
        for (int i = 1; i < numlinks; i++) {
            if (max1 < hlinks[i][0]) {
                max1 = hlinks[i][0];
            }
            if (min1 > hlinks[i][0]) {
                min1 = hlinks[i][0];
            }

            if (max2 < hlinks[i][1]) {
                max2 = hlinks[i][1];
            }
            if (min2 > hlinks[i][1]) {
                min2 = hlinks[i][1];
            }
        }

        // Limites de clases sobre el rango total
        dx1 = (max1 - min1) / resolucionH;
        dx2 = (max2 - min2) / resolucionH;

        // Llena los labels de cada clase
        for (int i = 0; i < resolucionH; i++) {
            labelsX1[i] = "[" + doubleCaster(min1 + i * dx1) + ",";
            labelsY1[i] = "[" + doubleCaster(min2 + i * dx2) + ",";
            // Ultima caja necesita cerrado ]
            if (i == resolucionH - 1) {
                labelsX2[i] = doubleCaster(min1 + i * dx1 + dx1) + "]";
                labelsY2[i] = doubleCaster(min2 + i * dx2 + dx2) + "]";
            } else {
                labelsX2[i] = doubleCaster(min1 + i * dx1 + dx1) + "[";
                labelsY2[i] = doubleCaster(min2 + i * dx2 + dx2) + "[";
            }
        }

        // Limpia los resultados anteriores
        for (int i = 0; i < 20; i++) {
            for (int j = 0; j < 20; j++) {
                HISTO[j][i] = 0;
            }
            XISTO[i] = 0;
            YISTO[i] = 0;
        }

        // LLeno los histogramas
        int u, v;
        for (int i = 0; i < numlinks; i++) {
            // A value equal to the maximum goes to the last bin, which is why that label closes
            // with ]. With 0..16 and 8 bins, 16 would compute bin 8 and is placed in 7, while 15.9
            // lands in 7 directly. When every kept value is equal, all links go to the last bin.
            u = hlinks[i][0] == max1 ? resolucionH - 1 : (int) (resolucionH * (hlinks[i][0] - min1) / (max1 - min1));
            v = hlinks[i][1] == max2 ? resolucionH - 1 : (int) (resolucionH * (hlinks[i][1] - min2) / (max2 - min2));
            HISTO[u][v]++;
        }
        // Valores para normalizar
        for (int i = 0; i < nds1.length; i++) {
            u = nds1[i][1] == max1 ? resolucionH - 1 : (int) (resolucionH * (nds1[i][1] - min1) / (max1 - min1));
            v = nds2[i][1] == max2 ? resolucionH - 1 : (int) (resolucionH * (nds2[i][1] - min2) / (max2 - min2));
            // Nodos fuera del rango de los enlaces no se cuentan
            if (u >= 0 && u < resolucionH && v >= 0 && v < resolucionH) {
                XISTO[u]++;
                YISTO[v]++;
            }
        }
    }

  /* *******************************************************
   * ZONA:        DIBUJAR HISTOGRAMA
   * ------------DESCRIPCTION-----------
   * Presentar el histograma, con sus lineas separadoras de clases
   * Y los bloques coloreados por relacione en todas las direccciones
   *
   * Primero coloca el marco y la grilla con un loop
   * Posteriomente recorre cada clases (no vacia) y en 4 modos graficos
   *
   **********************************************************/
    private synchronized void dibujarHistograma() {
        int dx = Math.min(ancho, alto) / (resolucionH + 3);
        int fs = G.getFont().getSize();

        G.setColor(new Color(0x0));
        // max is the largest cell value under the chosen ratio, taken only over cells with both
        // marginals nonzero. Every style scales by it, so the fullest cell reads as 1.
        double max = 0, sum = 0, xmax = 0, ymax = 0;
        for (int i = 0; i < resolucionH; i++) {
            if (xmax < XISTO[i]) {
                xmax = XISTO[i];
            }
            if (ymax < YISTO[i]) {
                ymax = YISTO[i];
            }
            for (int j = 0; j < resolucionH; j++) {
                if (XISTO[i] == 0 || YISTO[j] == 0) {
                } else {
                    // Ratio 1 is link density, links over the product of the two node counts.
                    // Ratio 2 is links per X node, and ratio 3 is links per Y node.
                    switch (ratio) {
                        case (0):
                            sum += HISTO[i][j];
                            if (HISTO[i][j] > max) {
                                max = HISTO[i][j];
                            }
                            break;
                        case (1):
                            sum += 1.0 * HISTO[i][j] / XISTO[i] / YISTO[j];
                            if (1.0 * HISTO[i][j] / XISTO[i] / YISTO[j] > max) {
                                max = 1.0 * HISTO[i][j] / XISTO[i] / YISTO[j];
                            }
                            break;
                        case (2):
                            sum += 1.0 * HISTO[i][j] / XISTO[i];
                            if (1.0 * HISTO[i][j] / XISTO[i] > max) {
                                max = 1.0 * HISTO[i][j] / XISTO[i];
                            }
                            break;
                        case (3):
                            sum += 1.0 * HISTO[i][j] / YISTO[j];
                            if (1.0 * HISTO[i][j] / YISTO[j] > max) {
                                max = 1.0 * HISTO[i][j] / YISTO[j];
                            }
                            break;
                    }
                }
            }
        }

        G.setFont(new Font("Arial", Font.PLAIN, 10));
        boolean inter = true;
        for (int i = 0; i <= resolucionH; i++) {
            G.setColor(new Color(0xBBBBBB));
            G.drawLine(3 * dx, dx + dx + i * dx, 3 * dx + resolucionH * dx, dx + dx + i * dx);
            G.drawLine(3 * dx + i * dx, dx + dx, 3 * dx + i * dx, dx + dx + resolucionH * dx);
            if (i < resolucionH) {
                // Adjacent bin labels alternate black and green. Y bin bounds go in two lines
                // above each column, and X bin bounds in two lines left of each row.
                inter = !inter;
                G.setColor(new Color(inter ? 0 : 0x448866));
                G.drawString(labelsY1[i], 3 * dx + i * dx, dx + dx / 8);
                G.drawString(labelsY2[i], 3 * dx + i * dx, dx + dx / 2);
                G.drawString(labelsX1[i], dx, 2 * dx + dx / 4 + i * dx);
                G.drawString(labelsX2[i], dx, 2 * dx + dx / 2 + dx / 8 + i * dx);
            }
        }

        double cell_ratio = 0;
        // i is the column (Y bin) and j is the row (X bin), so cells read HISTO[j][i].
        for (int i = 0; i < resolucionH; i++) {
            for (int j = 0; j < resolucionH; j++) {
                if (XISTO[j] != 0 && YISTO[i] != 0 || style >= 6) {
                    // No hacer cuadros vaciones sin contenido (contribucion a densidad numero de nodos)
                    switch (ratio) { // Calcular las razones para identificar el color
                        case (1):
                            cell_ratio = 1.0 * HISTO[j][i] / XISTO[j] / YISTO[i];
                            break;
                        case (2):
                            cell_ratio = 1.0 * HISTO[j][i] / XISTO[j];
                            break;
                        case (3):
                            cell_ratio = 1.0 * HISTO[j][i] / YISTO[i];
                            break;
                        default:
                            cell_ratio = HISTO[j][i];
                            break;
                    }
                    if (style == 0) { // Coloca cuadrados coloreados
                        // Gray comes from the product of the cell's marginals: the largest product
                        // gives black and a tiny one nearly 220. 0x010101 times k gives (k,k,k),
                        // so a quarter of the maximum product gives k = 110.
                        int color = 0x010101 * (int) (220 - 220 * Math.sqrt(XISTO[j] * YISTO[i] / xmax / ymax));
                        G.setColor(new Color(color));
                        // The side grows with the square root, so area is proportional to
                        // cell_ratio; the square is centered in its cell.
                        double sqr = Math.sqrt(cell_ratio / max);
                        G.fillRect((int) (3 * dx + i * dx + (dx - dx * sqr) / 2.), (int) (dx + dx + j * dx + (dx - dx * sqr) / 2.), (int) (dx * sqr), (int) (dx * sqr));
                    } else if (style == 1) {
                        // Gradiente de color segun marginal
                        int color = 0x020000 * (int) (63 * XISTO[j] * YISTO[i] / xmax / ymax) + 0x000102 * (int) (63 - 63 * XISTO[j] * YISTO[i] / xmax / ymax) + (j % 2 == 0 ? 0x104010 : 0);
                        G.setColor(new Color(color));
                        G.fillRect(3 * dx + i * dx + 1 + dx / 4, 2 * dx + j * dx + 2, dx / 2 - 2, dx - 2);
                        // The white box drawn over the bar from the top leaves a visible height
                        // proportional to cell_ratio/max, so it must come after the bar.
                        G.setColor(new Color(0xFFFFFF));
                        G.fillRect(3 * dx + i * dx + 1, 2 * dx + j * dx + 2, dx - 2, (int) ((dx - 2) * (1. - cell_ratio / max)));
                    } else if (style == 2) {
                        // Escala de grises sobre un blanco
                        G.setColor(new Color(0x010101 * (int) (254. * (1. - cell_ratio / max))));
                        G.fillRect(3 * dx + i * dx + 1, dx + dx + j * dx + 1, dx - 1, dx - 1);
                    } else if (style == 3) {
                        // Escribe cantidad de links, nodos y densidad
                        G.setFont(new Font("Arial", Font.PLAIN, 9));
                        G.setColor(new Color(0x0));
                        if (HISTO[j][i] == 0) {
                            G.setColor(new Color(0xAAAAAA));
                        }
                        String txt = "L=" + doubleCaster(HISTO[j][i]);
                        // fs is still the 12-point size from run, so the three 9-point lines sit
                        // 12 pixels apart. The L line is roughly centered by its length.
                        G.drawString(txt, 3 * dx + i * dx + dx / 2 - (dx * txt.length()) / 24, (2 + j) * dx + 2 + fs);
                        txt = "N=" + doubleCaster(XISTO[j]) + "x" + doubleCaster(YISTO[i]);
                        G.drawString(txt, (3 + i) * dx + 2, (2 + j) * dx + 2 + 2 * fs);
                        txt = "D=" + doubleCaster(1.0 * HISTO[j][i] / XISTO[j] / YISTO[i]);
                        G.drawString(txt, (3 + i) * dx + 2, (2 + j) * dx + 2 + 3 * fs);
                    }
                } else { // Se ponen x's sobre todos en blanco
                    G.setColor(new Color(0x404040));
                    G.drawLine(3 * dx + i * dx, 2 * dx + j * dx, 4 * dx + i * dx, 3 * dx + j * dx);
                    G.drawLine(4 * dx + i * dx, 2 * dx + j * dx, 3 * dx + i * dx, 3 * dx + j * dx);
                }
            }
        }

    }

    /* *******************************************************
     * ZONA:        TRUNCAR DOUBLE A STRIGN
     * ------------DESCRIPCTION-----------
     * REGRESA UN STRING SEGUN SEA EL DOUBLE
     *
     **********************************************************/
    private String doubleCaster(double x) {
        double y;
        // Whole numbers strictly between -10000 and 10000 print without decimals, which also
        // catches 0 before the logarithm below.
        if (x == (int) x && x > -10000 && x < 10000) { // Si es entero menor 10k
            return "" + (int) x;
        }
        if (Math.abs(x) < 0.01) { // Numeros tipo 1e-06
            y = Math.abs(x);
            // The cast truncates toward zero, so 0.000345 gives log -3.46, exponent -3 and "0.34
            // E-3".
            y = (int) Math.log10(y);
            x = x / Math.pow(10, y);
            return "" + ((int) (100 * x)) / 100. + " E" + (int) y;
        } else if (x > -2 && x < 2) { // Entre -2 y 2 con tres digitos
            // This truncates rather than rounds, so 1.23456 prints 1.234.
            return "" + ((int) (1000 * x)) / 1000.;
        } else if (x > -1000 && x < 1000) { // Menor a 1e3 con dos digitos
            return "" + ((int) (100 * x)) / 100.;
        } else if (x > 9999999 || x < -9999999) { // Usa notacion exponencial
            // This uses the same scheme with a lowercase e, so 12345678 gives exponent 7 and "1.23
            // e7"; values from 1000 to 9999999 fall through and print whole or with one decimal.
            y = Math.abs(x);
            y = (int) Math.log10(y);
            x = x / Math.pow(10, y);
            return "" + ((int) (100 * x)) / 100. + " e" + (int) y;
        } else if (x == (int) x) {
            return "" + (int) x;
        } else {
            return "" + (int) (x * 10) / 10.;
        }
    }

    /* ***********************************************
     * ZONA:        PAUSA
     * FUNCION:     Creado como sleep de facil manejo
     ************************************************ */
    public void pausa(int ms) {
        // An interrupt only ends the pause early; it is otherwise dropped.
        try {
            Thread.sleep(ms);
        } catch (Exception e) {
        }
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {
        VisorCanvas = new Canvas() {
            // Canvas.paint would clear what run draws after a resize or an expose, so it asks run
            // for a redraw instead, keeping a click that waits, which redraws as well.
            @Override
            public void paint(Graphics g) {
                if (click == 0) {
                    click = -1;
                }
            }
        };
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        this.setTitle("DalviTor: Histogram Viewer");
        this.setBackground(new Color(255, 255, 255));
        this.addWindowFocusListener(new WindowFocusListener() {
            @Override
            public void windowGainedFocus(WindowEvent evt) {
                formWindowGainedFocus(evt);
            }

            @Override
            public void windowLostFocus(WindowEvent evt) {
            }
        });
        this.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                formFocusGained(evt);
            }
        });

        this.getContentPane().setLayout(new GridLayout(1, 0));
        VisorCanvas.setBackground(new Color(255, 255, 255));
        VisorCanvas.setFont(new Font("Dialog", Font.PLAIN, 10));
        VisorCanvas.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                VisorCanvasMouseClicked(evt);
            }

            @Override
            public void mousePressed(MouseEvent evt) {
                VisorCanvasMousePressed(evt);
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                VisorCanvasMouseReleased(evt);
            }
        });
        VisorCanvas.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent evt) {
                VisorCanvasComponentResized(evt);
            }
        });
        VisorCanvas.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                VisorCanvasMouseDragged(evt);
            }
        });

        this.getContentPane().add(VisorCanvas);

        pack();

    }

    private void formFocusGained(FocusEvent evt) {
        // -1 asks run for a repaint without changing any setting.
        click = -1;
    }

    private void VisorCanvasMousePressed(MouseEvent evt) {
        pressed = 1;
        x = evt.getX();
        y = evt.getY();
        // Button 1 steps controls forward; every other button is stored as 2 and steps back.
        click = (MouseEvent.BUTTON1 == evt.getButton() ? 1 : 2);   // Guarda el tipo de click
    }

    private void VisorCanvasMouseReleased(MouseEvent evt) {
        // click is left untouched, so a quick press and release is still handled by run.
        pressed = 0;
        // Solo actualiza las coordenadas del puntero
        x = evt.getX();
        y = evt.getY();
    }

    private void VisorCanvasMouseDragged(MouseEvent evt) {
        // Dragging keeps pressed set, so run keeps repainting.
        pressed = 1;
        x = evt.getX();
        y = evt.getY();
    }

    private void VisorCanvasMouseClicked(MouseEvent evt) {
    }

    private void VisorCanvasComponentResized(ComponentEvent evt) {
        // The new size is stored for the next repaint, and -1 requests a redraw-only pass.
        // prepararHistograma and dibujarHistograma are synchronized, so the histogram is not
        // rebuilt here while run draws it.
        ancho = VisorCanvas.getWidth();
        alto = VisorCanvas.getHeight();
        prepararHistograma();
        click = -1;
    }

    private void formWindowGainedFocus(WindowEvent evt) {
        // A click on the window comes before its focus and is kept.
        if (click == 0) {
            click = -1;
        }
    }

    // Variables declaration - do not modify
    private Canvas VisorCanvas;
    // End of variables declaration
    // </editor-fold>
}
