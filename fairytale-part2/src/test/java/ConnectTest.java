/*
 * Checks the static and instance query helpers of Connect against the tax and person databases
 * that Spielordner copies into the working folder. Each test first removes any student .java and
 * .class files. Results are compared as formatted text, as Steuer arrays, or as the number of open
 * file descriptors.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.management.ManagementFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConnectTest {

	@BeforeEach
	void leeren() throws Exception {
		Spielordner.leeren();
	}

	@Test
	void printTabellenSchemasZeigtDieDreiTabellen() throws Exception {
		// The callback ignores the output-so-far supplier. The returned string is everything
		// printSchemas wrote to System.out.
		String ausgabe = Spielordner.ausgabe(bisher -> Connect.printTabellenSchemas());

		assertTrue(ausgabe.contains("Schema für Tabelle: Buerger:\n\tBuerger( id:INTEGER, name:TEXT, alterInJahren:INTEGER, adresse:TEXT )\n"), ausgabe);
		assertTrue(ausgabe.contains("Schema für Tabelle: Steuerart:\n\tSteuerart( id:INTEGER, name:TEXT )\n"), ausgabe);
		assertTrue(ausgabe.contains("Schema für Tabelle: Steuern:\n\tSteuern( id:INTEGER, art_id:INTEGER, betrag:REAL, bezahlt:INTEGER, buerger_id:INTEGER )\n"), ausgabe);
	}

	@Test
	void printSelectResultTeiltDieBreiteAufDieSpaltenAuf() {
		// The width of 30 is split evenly over the two selected columns, so each column is padded
		// to 15 characters. Sorting names in descending order and keeping one row leaves id 2,
		// Hundesteuer.
		assertEquals(String.format("%-15s%-15s\n%-15s%-15s", "id", "name", "2", "Hundesteuer"),
				Connect.printSelectResult("SELECT id, name FROM Steuerart ORDER BY name DESC LIMIT 1", 30));
		// The table is named Steuern, so this query fails. The one-argument call returns the text
		// "SQLite Error" rather than throwing.
		assertEquals("SQLite Error", Connect.printSelectResult("SELECT * FROM Steuer"));
		// A citizen without taxes has no largest one.
		assertEquals(String.format("%-30s\n%-30s", "MAX(betrag)", "null"),
				Connect.printSelectResult("SELECT MAX(betrag) FROM Steuern WHERE buerger_id = 0", 30));
	}

	@Test
	void getSteuerArrayBrauchtAlleSpaltenDerSteuern() {
		// assertArrayEquals uses Steuer.equals, which compares all five fields. These are the two
		// largest amounts, in descending order.
		assertArrayEquals(new Steuer[] {new Steuer(1, 4, 2500.0, true, 3), new Steuer(11, 3, 2200.0, true, 2)},
				Connect.getSteuerArray("SELECT * FROM Steuern ORDER BY betrag DESC LIMIT 2"));
		// Only two of the five Steuern columns are selected, so building Steuer objects is
		// rejected.
		assertThrows(IllegalArgumentException.class, () -> Connect.getSteuerArray("SELECT id, betrag FROM Steuern"));
	}

	@Test
	void getSteuerKomplettArrayLaesstKeineVerbindungOffen() {
		String sql = "SELECT * FROM Steuern AS s, Steuerart AS a, Buerger AS b WHERE s.art_id = a.id AND s.buerger_id = b.id";
		// The cast works only on a Unix JVM, which exposes a count of open file descriptors.
		com.sun.management.UnixOperatingSystemMXBean system =
				(com.sun.management.UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		// The first call runs before the baseline is taken. Files opened only once, such as the
		// database driver, are then already counted.
		Connect.getSteuerKomplettArray(sql);
		long offen = system.getOpenFileDescriptorCount();

		for (int i = 0; i < 20; i++) {
			assertEquals(16, Connect.getSteuerKomplettArray(sql).length);
		}

		// Twenty more calls may add at most nine descriptors. One descriptor left open per call
		// would give twenty and fail the assertion.
		assertTrue(system.getOpenFileDescriptorCount() < offen + 10, offen + " -> " + system.getOpenFileDescriptorCount());
	}

	@Test
	void personenAbfragenLiefernDieSpaltenJeZeile() {
		Connect connect = new Connect();

		// Each column value is followed by ", ", and each row ends with a newline.
		assertEquals("Paul, Keller, m, schwarz, 190, 42, \n",
				connect.sendeSQLAbfragePersonen("SELECT * FROM PERSONEN ORDER BY groesse DESC LIMIT 1"));
		assertEquals("Paul, Keller, West, Bergdorf, Kombi, laessig, \n",
				connect.sendeSQLAbfragePersonenFiltered("SELECT * FROM PERSONENFILTERED ORDER BY wohnort LIMIT 1"));
		assertEquals("SQLite Error", connect.sendeSQLAbfragePersonen("SELECT vorname FROM PERSONEN"));
	}
}
