/*
 * Plays the FAIRYTALE_PART_2 game as a student would. The test writes and compiles variants of the
 * student classes SCHLOSS and KASSENBUCH, starts the game on freshly loaded classes, and clicks
 * the task label. It then checks which level's explanation and task text appear. Start-up output,
 * the help menu, compiler-error handling and PRINZESSIN's feeding rules are tested as well.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import es.pelsaria.game.Level;

class SpielTest {

	@BeforeEach
	void leeren() throws Exception {
		Spielordner.leeren();
	}

	@AfterEach
	void schliessen() {
		Spielordner.schliesseFenster();
	}

	/** Clicks twice: the task comes, then stands in full. */
	private static String aufgabe(FAIRYTALE_PART_2 spiel) throws Exception {
		Spielordner.klicke(spiel.aufg);
		Spielordner.klicke(spiel.aufg);
		return spiel.aufg.getText();
	}

	@Test
	void startNenntDieGroesstenOffenenSteuernUndOeffnetDasSpiel() throws Exception {
		// Everything the start prints on System.out, split into lines.
		String[] zeilen = Spielordner.ausgabe(bisher -> StarteFairyTalePart2.main(new String[0])).split("\n");

		assertEquals("2, Gewerbesteuer, 1800.5, false, 5, Otto Fischer, Waldstrasse 21, 52", zeilen[0]);
		assertEquals("5, Hundesteuer, 120.0, false, 4, Liese Wagner, Brunnengasse 7, 29", zeilen[9]);
		assertEquals("insgesamt 11 Steuern", zeilen[10]);
		// The game window is found among all frames by its title. get() throws if no such frame is
		// showing.
		FAIRYTALE_PART_2 spiel = (FAIRYTALE_PART_2) Arrays.stream(Frame.getFrames())
				.filter(f -> f.isShowing() && f.getTitle().equals("FairyTales Part 2")).findFirst().get();
		assertEquals("pelsaria.es proudly presents", spiel.logoLabel.getText());
		// One click shows the intro. The two clicks in aufgabe then show the first task.
		Spielordner.klicke(spiel.aufg);
		assertEquals(TEXTS.intro, spiel.aufg.getText());
		assertEquals(TEXTS.a1, aufgabe(spiel));
	}

	@Test
	void hilfeSymbolZeigtDieThemenDesLevelsUndNenntDieSeite() throws Exception {
		FAIRYTALE_PART_2 spiel = Spielordner.starte();
		aufgabe(spiel);
		// The help icon is recognised only as the visible label exactly 60 pixels wide.
		JLabel hilfe = Spielordner.finde(spiel.getContentPane(), JLabel.class).stream()
				.filter(l -> l.isVisible() && l.getWidth() == 60).findFirst().get();

		Spielordner.klicke(hilfe);
		// Clicking the icon opens a popup menu, which becomes the first element of the current
		// menu selection path.
		JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
		List<JMenuItem> themen = Spielordner.finde(menu, JMenuItem.class);
		assertEquals(List.of(HELP.names[HELP.CONTENT], HELP.names[HELP.OOP], HELP.names[HELP.CLASSES_IN_JAVA],
				HELP.names[HELP.ATTRIBUTES_AND_DATATYPES], HELP.names[HELP.ARRAYS]),
				themen.stream().map(JMenuItem::getText).collect(Collectors.toList()));
		// No browser can be opened here, so the page is printed.
		String ausgabe = Spielordner.ausgabe(bisher -> SwingUtilities.invokeAndWait(() -> themen.get(2).doClick()));
		// Item 2 is the CLASSES_IN_JAVA topic, so its page is the one printed.
		assertTrue(ausgabe.contains("Öffne in einem Webbrowser die Seite: " + HELP.url[HELP.CLASSES_IN_JAVA]), ausgabe);
	}

	@ParameterizedTest(name = "{0}")
	@CsvSource(delimiter = '|', textBlock = """
		a1  | SCHLOSS    | private int[] flaeche              | public int[] flaeche                                          | Das Attribut flaeche in der Klasse SCHLOSS ist nicht private deklariert!
		a2  | SCHLOSS    | this.prinzessin = prinzessin;      | this.prinzessin = new PRINZESSIN();                           | Der Übergabeparameter des Konstruktors wurde ignoriert.
		a3  | SCHLOSS    | zimmer[2] = "Monsterzimmer";       | zimmer = zimmer.clone(); zimmer[2] = "Monsterzimmer";         | Deine renovieren-Methode hat ein neues Array erzeugt
		a4  | SCHLOSS    | Math.min(10, flaeche[0])           | 10                                                            | ob der Wert der Fläche des Thronsaals, nicht kleiner wird als 0.
		a5  | SCHLOSS    | flaeche[raumNummer] = neueFlaeche; | flaeche = flaeche.clone(); flaeche[raumNummer] = neueFlaeche; | Deine setzeRaumFlaeche-Methode hat ein neues Array erzeugt
		a6  | SCHLOSS    | " " + flaeche[i] + ","             | " " + flaeche[i] + ", "                                       | Erhaltene Rückgabe: Thronsaal 98, Speisesaal 80, Prinzessinnengemach 30, Prinzengemach 50,
		a7  | KASSENBUCH | "art_id,buerger_id"                | "id,art_id"                                                   | Du hast falsche Spalten als Fremdschlüssel angegeben.
		a8  | KASSENBUCH | bezahlt = 0")                      | bezahlt = 1")                                                 | liefert ein falsches Steuern-Array zurück.\\nDie Länge deines Arrays ist nicht wie erwartet!\\nErwartete Länge: 11\\nDeine Länge: 5
		a9  | KASSENBUCH | !steuern[i].isBezahlt() &&         | ''                                                            | Erwarteter Wert: 2,3,1800.5,false,5\\nErhaltener Wert: 1,4,2500.0,true,3
		a10 | KASSENBUCH | isBezahlt() == false               | isBezahlt() == true                                           | liefert nicht die Summe aller unbezahlten Steuer.
		a10 | KASSENBUCH | steuern[i].isBezahlt() == false    | steuern[i + 1].isBezahlt() == false                           | Erhaltener Wert: null
		a11 | KASSENBUCH | ", "                               | "; "                                                          | Erwarteter Wert: Otto Fischer,Waldstrasse 21,Gewerbesteuer,1800.5\\nErhaltener Wert: Otto Fischer; Waldstrasse 21; Gewerbesteuer; 1800.5
		a11 | KASSENBUCH | return s;                          | return null;                                                  | Erwarteter Wert: 11\\nErhaltener Wert: 1
		""")
	void jedesLevelBleibtBeiEinemTypischenFehlerStehenUndErklaertIhn(String aufgabe, String klasse, String richtig,
			String falsch, String erklaerung) throws Exception {
		// Both classes are always written and compiled, and only the class named in the row is
		// changed. Every level before the targeted one therefore passes.
		for (String k : new String[] {"SCHLOSS", "KASSENBUCH"}) {
			String quelle = Spielordner.loesung(k);
			if (k.equals(klasse)) {
				// Without this check a missing text would make replace do nothing, and the
				// unchanged correct class would be tested.
				assertTrue(quelle.contains(richtig), richtig);
				quelle = quelle.replace(richtig, falsch);
			}
			// schreibeUndKompiliere asserts that compilation succeeds, so each change must still
			// compile.
			Spielordner.schreibeUndKompiliere(k, quelle);
		}

		FAIRYTALE_PART_2 spiel = Spielordner.starte();

		// The game stops at the level whose check failed. Its explanation must contain the
		// fragment, with each \n turned into a real newline.
		assertTrue(spiel.aufg.getText().contains(erklaerung.replace("\\n", "\n")), spiel.aufg.getText());
		// The expected task text is read by reflection from the TEXTS field named in the first
		// column, for example a9.
		assertEquals(TEXTS.class.getField(aufgabe).get(null), aufgabe(spiel));
	}

	@Test
	void mitRichtigemSchlossUndKassenbuchGehtEsBisZumEnde() throws Exception {
		Spielordner.schreibeUndKompiliere("SCHLOSS", Spielordner.loesung("SCHLOSS"));
		Spielordner.schreibeUndKompiliere("KASSENBUCH", Spielordner.loesung("KASSENBUCH"));

		FAIRYTALE_PART_2 spiel = Spielordner.starte();

		// With both classes correct, the last level's solution text shows, and two clicks lead to
		// the end text.
		assertEquals(TEXTS.a11Sol, spiel.aufg.getText());
		assertEquals(TEXTS.ende, aufgabe(spiel));
	}

	@ParameterizedTest
	@CsvSource(delimiter = '|', textBlock = """
		flaeche[raumNummer] = neueFlaeche; | flaeche[raumNummer] = neueFlaeche   | Es wird ein ';' an der markierten Stelle erwartet.
		public void renovieren() {         | public void renovieren() {{         | Es fehlen insgesamt 1 }.
		flaeche[raumNummer] = neueFlaeche; | Integer i = new Integer(1); int x = ""; | Es werden inkompatible Datentypen verwendet
		""")
	void einCompilerFehlerImSchlossWirdErklaert(String richtig, String falsch, String hinweis) throws Exception {
		// A compiled correct class is present first. The source is then overwritten with the
		// broken version and not compiled, so only the game's own compile finds the error.
		Spielordner.schreibeUndKompiliere("SCHLOSS", Spielordner.loesung("SCHLOSS"));
		Spielordner.schreibe("SCHLOSS", Spielordner.loesung("SCHLOSS").replace(richtig, falsch));

		FAIRYTALE_PART_2 spiel = Spielordner.starte();

		assertTrue(spiel.aufg.getText().startsWith("Es gab einen Compiler-Fehler in der Datei: SCHLOSS.java mit folgendem Fehler:"));
		assertTrue(spiel.aufg.getText().contains(hinweis), spiel.aufg.getText());
		// After a compiler error, the two clicks show only the request to correct the class and
		// restart.
		assertEquals("Versuche die Fehler in deiner Klasse zu verbessern und starte dann ein neues \"FairyTales Part 2\".", aufgabe(spiel));
	}

	@Test
	void einLevelDarfDieKlasseOhneEndungPruefen() throws Exception {
		Spielordner.schreibeUndKompiliere("SCHLOSS", Spielordner.loesung("SCHLOSS"));
		Spielordner.schreibe("SCHLOSS", Spielordner.loesung("SCHLOSS").replace("public void renovieren() {", "public void renovieren() {{"));
		Spielordner.starte();
		// The anonymous subclass gives the test access to the protected hasCompilerError and
		// intro. The name is passed without ".java". The constructor arguments are empty strings
		// and zeros.
		var level = new Level("", 0, "", 0) {
			@Override
			protected boolean isLevelFinished() {
				return hasCompilerError("SCHLOSS") && intro.contains("Es fehlen insgesamt 1 }.");
			}
		};

		assertTrue(level.isLevelFinished());
	}

	@Test
	void prinzessinFrisstNachGewichtUndHaarfarbe() {
		PRINZESSIN prinzessin = new PRINZESSIN();

		// The pairs test the edges: weight 49 against 50 and 200 against 201, with blue and red
		// hair and a null hair colour.
		assertEquals("Wasser", prinzessin.futterBerechnen(49, "blau"));
		assertEquals("Nichts", prinzessin.futterBerechnen(201, "blau"));
		assertEquals("Fisch", prinzessin.futterBerechnen(50, "blau"));
		assertEquals("Erdbeeren", prinzessin.futterBerechnen(200, "rot"));
		assertEquals("Gras", prinzessin.futterBerechnen(100, null));
	}
}
