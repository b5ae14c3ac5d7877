/*
 * Checks that KASSENBUCH has at least five methods, including nenneSteuerSchuldner() returning
 * String, then calls that method. Its lines are compared with the unpaid taxes from steuern.db,
 * each joined with its tax type and citizen and loaded through Connect.getSteuerKomplettArray. The
 * line count must match first, then line i must match entry i field by field. Any failure writes a
 * hint with the expected and received text into intro.
 */
import es.pelsaria.game.EasyRefl;
import es.pelsaria.game.Level;

public class Level11 extends Level {
	
	public Level11() {
		super(TEXTS.a10Sol, 150, TEXTS.a11, 350);
		this.next = new Ende();
		this.leftActor = "ackermann1";
		helpTopics.add(HELP.CONTENT);
		helpTopics.add(HELP.METHOD);
		helpTopics.add(HELP.ARRAYS);
		helpTopics.add(HELP.LOOPS);
		helpTopics.add(HELP.IF);
		helpTopics.add(HELP.SQL);
	}
	
	private double getSum(Steuer[] steuers) {
		double sum = 0.0;
		for(int i = 0; i < steuers.length; i++) {
			if(!steuers[i].isBezahlt()) {
				sum += steuers[i].getBetrag();
			}
		}
		return sum;
	}
	
	@Override
	protected boolean isLevelFinished() {
		Class<?> kasse = EasyRefl.getClass("KASSENBUCH");
		if(EasyRefl.methodsCount(kasse) < 5) {// 5 or more methods exist?
			return false;
		}
		if(!(checkMethod(kasse, "nenneSteuerSchuldner", "String"))) {
			return false;
		}
		
		Object kasseO = EasyRefl.createObject(kasse);
		// Ordering by betrag descending, then by s.id ascending, fixes the order the method's
		// lines must follow.
		SteuerKomplett[] test = Connect.getSteuerKomplettArray("SELECT * FROM Steuern AS s, Steuerart AS a, Buerger AS b WHERE s.art_id = a.id AND s.buerger_id = b.id AND s.bezahlt = 0 ORDER BY betrag DESC, s.id asc");
		String erhalten = String.valueOf(EasyRefl.callMethod(kasseO, "nenneSteuerSchuldner"));
		// split drops trailing empty strings, so a final newline adds no line, while an empty
		// string still counts as one line.
		String[] split = erhalten.split("\\n");
		
		if(test.length != split.length) {
			intro = "Deine nenneSteuerSchuldner()-Methode liefert nicht die erwartete Anzahl an Steuer-Schuldnern.\nErwarteter Wert: "+test.length+"\nErhaltener Wert: "+split.length;
			return false;
		}
		
		// each line must read: name, adresse, art, betrag
		for(int i = 0; i < split.length; i++) {
			String[] z = split[i].split(",");
			// betrag is compared as String.valueOf of the double, so 150 must appear as "150.0".
			// An address containing a comma splits into more than four fields and fails.
			if(z.length == 4 && test[i].nenneName().equals(z[0].trim()) && test[i].nenneAdresse().equals(z[1].trim()) && test[i].getArt().equals(z[2].trim()) && String.valueOf(test[i].getBetrag()).equals(z[3].trim())) {
				continue;
			}
			
			// Console output only; it does not affect the result.
			System.out.println(z.length);
			System.out.println(test[i].nenneName()+" #"+z[0]+"#");
			if(z.length >= 4) System.out.println(""+(z.length != 4)+test[i].nenneName().equals(z[0].trim())+test[i].nenneAdresse().equals(z[1].trim())+test[i].getArt().equals(z[2].trim())+String.valueOf(test[i].getBetrag()).equals(z[3].trim()));
			intro = "Deine nenneSteuerSchuldner()-Methode erzeugt nicht das geforderte Stringformat.\nErwarteter Wert: "+test[i].nenneName()+","+test[i].nenneAdresse()+","+test[i].getArt()+","+test[i].getBetrag()+"\nErhaltener Wert: "+split[i];
			return false;
		}
		
		return true;
	}

}
