/*
 * Opens a test game window on a TestLevel, then shows EasyRefl overwriting a private field: x
 * prints 3, then 17.
 */
package es.pelsaria;

import es.pelsaria.game.EasyRefl;
import es.pelsaria.game.Spielfenster;

import java.awt.Font;

public class TestFenster extends Spielfenster {

	public TestFenster() throws Exception {
		super(new TestLevel(), "TestSpiel",
				new Font("SansSerif", Font.PLAIN, 24), "codequest.example proudly presents",
				new Font("SansSerif", Font.PLAIN, 48), true);
	}

	public static void main(String[] args) {
		try {
			new TestFenster();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		TestLevel level = new TestLevel();
		level.print();
		EasyRefl.setAttributeValue(level, "x", 17);
		level.print();
	}

}
