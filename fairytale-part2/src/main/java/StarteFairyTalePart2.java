/**
 * Startet den zweiten Teil des FairyTales.
 */
public class StarteFairyTalePart2 {

	/**
	 * Only the static methods are used, so no instance is ever created.
	 */
	private StarteFairyTalePart2() {

	}

	public static void start() throws Exception {
		new FAIRYTALE_PART_2(false);
	}

	public static void main(String[] args) throws Exception {
		// Joins each unpaid tax with its type and citizen, sorted by betrag from largest to
		// smallest.
		SteuerKomplett[] steuernKomplett = Connect
				.getSteuerKomplettArray("SELECT * FROM Steuern AS s, "
						+ "Steuerart AS a, Buerger AS b WHERE "
						+ "s.art_id = a.id AND s.buerger_id = b.id "
						+ "AND s.bezahlt = 0 ORDER BY betrag DESC");
		// Prints the ten largest entries and then the total count before the game starts.
		for (int i = 0; i < 10; i++) {
			System.out.println(steuernKomplett[i].toString());
		}
		System.out.println("insgesamt " + steuernKomplett.length + " Steuern");
	     start();
	}

}
