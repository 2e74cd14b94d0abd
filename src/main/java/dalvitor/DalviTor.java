package dalvitor;

import javax.swing.JFrame;

/**
 * <p>
 * Arranque del programa: carga el grafo de dos ficheros CSV y abre sus dos
 * visores, cada uno con su propio hilo.
 * </p>
 */
public class DalviTor {

	public static void main(String[] args) throws Exception {
		if (args.length != 2) {
			System.err.println("Uso: java -jar dalvitor.jar <actores.csv> <arcos.csv>");
			System.exit(1);
		}
		Grafo gr = new Grafo(args[0], args[1]);
		abrir(new GraphViewer(gr), 0);
		// El histograma al lado del grafo
		abrir(new HistoViewer(gr), 600);
	}

	/**
	 * Muestra la ventana y solo entonces arranca su run(), que acaba al cerrarse la ventana.
	 */
	private static void abrir(JFrame visor, int x) {
		visor.setBounds(x, 0, 600, 600);
		visor.setVisible(true);
		new Thread((Runnable) visor).start();
	}
}
