/*
 * Checks that KASSENBUCH has at least four methods, including summeOffenerSteuern(Steuer[])
 * returning double. It then calls that method on two arrays loaded from steuern.db through
 * Connect.getSteuerArray and compares each result with getSum. A mismatch writes the expected and
 * received values into intro and fails the level.
 */
import es.pelsaria.game.EasyRefl;
import es.pelsaria.game.Level;

public class Level10 extends Level {
	
	public Level10() {
		super(TEXTS.a9Sol, 150, TEXTS.a10, 200);
		this.next = new Level11();
		this.leftActor = "ackermann1";
		helpTopics.add(HELP.CONTENT);
		helpTopics.add(HELP.METHOD);
		helpTopics.add(HELP.ARRAYS);
		helpTopics.add(HELP.LOOPS);
		helpTopics.add(HELP.IF);
	}
	
	/**
	 * Reference result: adds the betrag of every element whose isBezahlt is false, e.g. unpaid
	 * 10.5 and 4.5 plus a paid 100.0 give 15.0.
	 */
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
		if(EasyRefl.methodsCount(kasse) < 4) {// 4 or more methods exist?
			return false;
		}
		if(!(checkMethod(kasse, "summeOffenerSteuern", new Class<?>[] {Steuer[].class}, "double"))) {
			return false;
		}
		
		Object kasseO = EasyRefl.createObject(kasse);
		Steuer[] test = Connect.getSteuerArray("SELECT * FROM Steuern ORDER BY betrag DESC LIMIT 200");
		Double erhalten = (Double) EasyRefl.callMethod(kasseO, "summeOffenerSteuern", new Class<?>[] {Steuer[].class}, new Object[] {test});
		double erwartet = getSum(test);
		
		
		// erhalten is tested for null first, because erwartet != erhalten unboxes it. The
		// comparison is exact, so a sum that adds the same values in another order can differ in
		// the last bits and fail.
		if(erhalten == null || erwartet != erhalten) {
			intro = "Deine summeOffenerSteuern()-Methode liefert nicht die Summe aller unbezahlten Steuer.\nErwarteter Wert: "+erwartet+"\nErhaltener Wert: "+erhalten;
			return false;
		}
		
		// Every row here is unpaid, so the sum must include each element.
		Steuer[] test2 = Connect.getSteuerArray("SELECT * FROM Steuern WHERE bezahlt = 0 LIMIT 500");
		erhalten = (Double) EasyRefl.callMethod(kasseO, "summeOffenerSteuern", new Class<?>[] {Steuer[].class}, new Object[] {test2});
		erwartet = getSum(test2);
		
		if(erhalten == null || erwartet != erhalten) {
			intro = "Deine summeOffenerSteuern()-Methode liefert nicht die Summe aller unbezahlten Steuer.\nErwarteter Wert: "+erwartet+"\nErhaltener Wert: "+erhalten;
			return false;
		}
		
		return true;
	}

}
