/*
 * A level stub that never reports itself finished; its private x starts at 3 and print shows it.
 */
package es.pelsaria;

import es.pelsaria.game.Level;

public class TestLevel extends Level {
	
	private int x = 3;
	
	public TestLevel() {
		super("Das ist der intro-Text", 150, "Das ist der Aufgaben-Text", 150);
	}

	@Override
	protected boolean isLevelFinished() {
		return false;
	}
	
	public void print() {
		System.out.println("x = " + x);
	}

}
