/*
 * Grades KASSENBUCH.nenneGroessteSteuer(Steuer[]) by passing it two arrays loaded from the
 * database. The result is compared with what getMax finds in the same array. The first array is
 * sorted by betrag in descending order and mixes paid and unpaid taxes. A method that just returns
 * the first entry, or ignores bezahlt, therefore fails. The second array holds only unpaid taxes
 * in no set order, so only a full scan finds the largest.
 */
import es.pelsaria.game.EasyRefl;
import es.pelsaria.game.Level;

public class Level9 extends Level {

	public Level9() {
		super(TEXTS.a8Sol, 150, TEXTS.a9, 200);
		next = new Level10();
		leftActor = "ackermann1";
		helpTopics.add(HELP.CONTENT);
		helpTopics.add(HELP.METHOD);
		helpTopics.add(HELP.ARRAYS);
		helpTopics.add(HELP.LOOPS);
		helpTopics.add(HELP.IF);
	}
	
	/**
	 * The largest unpaid tax. A later entry replaces the one found only if its betrag is strictly
	 * larger, so ties keep the earlier entry. Without an unpaid tax the result is null.
	 */
	private Steuer getMax(Steuer[] steuern) {
		Steuer max = null;
		for (int i = 0; i < steuern.length; i++) {
			if ((max == null || max.getBetrag() < steuern[i].getBetrag()) && ! steuern[i].isBezahlt()) {
				max = steuern[i];
			}
		}
		return max;
	}

	@Override
	protected boolean isLevelFinished() {
		Class<?> klasse = EasyRefl.getClass("KASSENBUCH");
		// 3 Methoden: größte Steuer
		if (EasyRefl.methodsCount(klasse) < 3) {
			return false;
		}
		if (!checkMethod(klasse, "nenneGroessteSteuer", new Class<?>[]{Steuer[].class}, "Steuer")) return false;
		Object kassenbuch = EasyRefl.createObject(klasse);
		// Paid taxes with a large betrag come first here, so the largest unpaid tax is usually not
		// at index 0.
		Steuer[] erwartet = Connect.getSteuerArray("SELECT * FROM Steuern ORDER BY betrag DESC LIMIT 200");
		Steuer erhalten = (Steuer) EasyRefl.callMethod(kassenbuch, "nenneGroessteSteuer", new Class<?>[]{Steuer[].class}, new Object[]{erwartet});
		Steuer gesucht = getMax(erwartet);
		if (!gesucht.equals(erhalten)) {
			intro = "Deine nenneGroessteSteuer()-Methode liefert nicht die großte unbezahlte Steuer.\n" +
					"Erwarteter Wert: " + gesucht+ "\nErhaltener Wert: " + erhalten;
			return false;
		}
		// All entries are unpaid but unsorted, which tests the comparison itself, not the
		// filtering.
		erwartet = Connect.getSteuerArray("SELECT * FROM Steuern WHERE bezahlt = 0 LIMIT 500");
		erhalten = (Steuer) EasyRefl.callMethod(kassenbuch, "nenneGroessteSteuer", new Class<?>[]{Steuer[].class}, new Object[]{erwartet});
		gesucht = getMax(erwartet);
		if (!gesucht.equals(erhalten)) {
			intro = "Deine nenneGroessteSteuer()-Methode liefert nicht die großte unbezahlte Steuer.\n" +
					"Erwarteter Wert: " + gesucht+ "\nErhaltener Wert: " + erhalten;
			return false;
		} else {
			return true;
		}
	}

}
