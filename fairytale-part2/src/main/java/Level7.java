/*
 * Grades the learner's KASSENBUCH class. The class and its fremdschluessel method must exist, and
 * the method's comma-separated answer must name exactly the two foreign-key columns. The column
 * names can come in either order, in any case and with any surrounding whitespace.
 */
import es.pelsaria.game.EasyRefl;
import es.pelsaria.game.Level;

public class Level7 extends Level {

	public Level7() {
		super(TEXTS.a6Sol, 380, TEXTS.a7, 230);
		next = new Level8();
		rightActor = "feline2";
		leftActor = "ackermann1";
		helpTopics.add(HELP.CONTENT);
		helpTopics.add(HELP.CLASSES_IN_JAVA);
		helpTopics.add(HELP.METHOD);
		helpTopics.add(HELP.SQL);
	}

	@Override
	protected boolean isLevelFinished() {
		
		if(!checkClass("KASSENBUCH")) return false;
		
		Class<?> klasse = EasyRefl.getClass("KASSENBUCH");
		// 1 Methode: welche Fremdschlüssel existieren
		if (EasyRefl.methodsCount(klasse) < 1) {
			intro = "Deine Klasse KASSENBUCH existiert bereits. Füge nun die Methode fremdschluessel() hinzu.";
			return false;
		}
		
		if (!checkMethod(klasse, "fremdschluessel", "String")) return false;
		
		Object kassenbuch = EasyRefl.createObject(klasse);
		// String.valueOf turns a null result into "null", which splits into one part and fails the
		// count check.
		String erhalten = String.valueOf(EasyRefl.callMethod(kassenbuch, "fremdschluessel"));
		
		// split drops trailing empty strings, so "art_id,buerger_id," still counts as two parts,
		// while "art_id" alone counts as one.
		if (erhalten.split(",").length != 2) {
			intro = "Du hast die falsche Anzahl an Fremdschlüsseln ermittelt. Es gibt insgesamt 2 Fremdschlüssel. Trenne mehrere Fremdschlüssel mit Komma voneinander.";
			return false;
		}
		
		String s1 = erhalten.split(",")[0].trim().toLowerCase();
		String s2 = erhalten.split(",")[1].trim().toLowerCase();
		
		if ((s1.equals("art_id") && s2.equals("buerger_id"))
				|| (s1.equals("buerger_id") && s2.equals("art_id") )) {
			return true;
		} else {
			intro = "Du hast falsche Spalten als Fremdschlüssel angegeben. Sieh dir noch einmal das Tabellenschema an und versuche es erneut.";
			return false;
		}
		
	}

}
