/*
 * Grades KASSENBUCH.nenneOffeneSteuern. The method needs a Steuer[] return type, and its result
 * must match the array that Connect loads with a query for unpaid taxes, bezahlt=0.
 */
import es.pelsaria.game.EasyRefl;
import es.pelsaria.game.Level;

public class Level8 extends Level {

	public Level8() {
		super(TEXTS.a7Sol, 150, TEXTS.a8, 200);
		next = new Level9();
		leftActor = "ackermann1";
		helpTopics.add(HELP.CONTENT);
		helpTopics.add(HELP.METHOD);
		helpTopics.add(HELP.SQL);
		helpTopics.add(HELP.ARRAYS);
	}

	@Override
	protected boolean isLevelFinished() {
		Class<?> klasse = EasyRefl.getClass("KASSENBUCH");
		// 2 Methoden: offene Steuern
		if (EasyRefl.methodsCount(klasse) < 2) {
			return false;
		}
		
		if (!checkMethod(klasse, "nenneOffeneSteuern", "Steuer[]")) return false;
		
		Object kassenbuch = EasyRefl.createObject(klasse);
		Steuer[] erhalten = (Steuer[]) EasyRefl.callMethod(kassenbuch, "nenneOffeneSteuern");
		if (erhalten == null) {
			intro = "Deine nenneOffeneSteuern()-Methode liefert null. Überprüfe dein SELECT Statement und ob das Array korrekt zurückgegeben wird.";
			return false;
		}
		Steuer[] erwartet = Connect.getSteuerArray("SELECT * FROM Steuern WHERE bezahlt=0");
		if (!compareArrays(erwartet, erhalten)) {
			// The new sentence goes in front of whatever intro holds after compareArrays, so any
			// text already there stays below it.
			intro = "Deine nenneOffeneSteuern()-Methode liefert ein falsches Steuern-Array zurück.\n" + intro;
			intro_h = 280;
			return false;
		}
		return true;
	}

}
