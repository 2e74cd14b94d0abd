package dalvitor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * Grafo de actores con campos numericos y arcos entre sus identificadores,
 * leido de dos ficheros CSV.
 * </p>
 */
public class Grafo {

	// Nombres de los campos, en el orden del fichero
	private String[] campos;
	/**
	 * Each actor row is [0] id and [1..] its value of each field. Each arc row is [0] source id
	 * and [1] target id.
	 */
	private double[][] actores, arcos;

	/**
	 * Constructor
	 * 
	 * @param actores
	 *            CSV con cabecera id,campo,campo,... y una linea por actor
	 * @param arcos
	 *            CSV con cabecera y una linea origen,destino por arco
	 */
	public Grafo(String actores, String arcos) throws IOException {
		List<String> lineas = leer(actores);
		String[] cabecera = lineas.remove(0).split("\\s*,\\s*");
		campos = Arrays.copyOfRange(cabecera, 1, cabecera.length);
		this.actores = numeros(lineas);
		lineas = leer(arcos);
		lineas.remove(0);
		this.arcos = numeros(lineas);
	}

	/**
	 * Lineas del fichero sin las vacias, ya recortadas
	 */
	private static List<String> leer(String fichero) throws IOException {
		List<String> lineas = new ArrayList<String>();
		for (String linea : Files.readAllLines(Paths.get(fichero))) {
			if (!linea.trim().isEmpty())
				lineas.add(linea.trim());
		}
		return lineas;
	}

	/**
	 * Una fila de numeros por linea
	 */
	private static double[][] numeros(List<String> lineas) {
		double[][] filas = new double[lineas.size()][];
		for (int i = 0; i < filas.length; i++) {
			filas[i] = Arrays.stream(lineas.get(i).split(",")).mapToDouble(Double::parseDouble)
					.toArray();
		}
		return filas;
	}

	public String[] getCampos() {
		return campos;
	}

	/**
	 * Index 0 places by rank among the field's distinct values, index 1 linearly between its
	 * minimum and maximum.
	 */
	public static String[] getIndexingOptions() {
		return new String[] { "Rank", "Linear" };
	}

	public double[][] getArcos() {
		return arcos;
	}

	/**
	 * Situa cada actor sobre un eje segun un campo
	 * 
	 * @return a new array with one row per actor, in file order: [0] id, [1] value of campo, [2]
	 *         position from 0 to 1. A field whose values are all equal places every actor at 0.
	 */
	public double[][] indexActors(int campo, int style) {
		double[][] res = new double[actores.length][3];
		// Valores distintos ordenados: el primero es el minimo y el ultimo el maximo
		double[] distintos = Arrays.stream(actores).mapToDouble(a -> a[campo + 1]).distinct()
				.sorted().toArray();
		int ultimo = distintos.length - 1;
		for (int i = 0; i < actores.length; i++) {
			double valor = actores[i][campo + 1];
			res[i][0] = actores[i][0];
			res[i][1] = valor;
			if (ultimo > 0)
				res[i][2] = style == 0 ? Arrays.binarySearch(distintos, valor) / (double) ultimo
						: (valor - distintos[0]) / (distintos[ultimo] - distintos[0]);
		}
		return res;
	}
}
