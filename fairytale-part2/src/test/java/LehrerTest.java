/*
 * Tests the AI teacher through the game window, through App, and directly through findeFehler. A
 * chat server on localhost:1234 must answer. If nothing listens there before the tests, one is
 * started from the stubs folder and stopped afterwards. The findeFehler test uses an in-process
 * model instead, so it can check exactly which messages reach the model.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.Socket;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dev.langchain4j.data.message.AiMessage;
import dev.langchain4j.data.message.ChatMessage;
import dev.langchain4j.data.message.UserMessage;
import dev.langchain4j.model.output.Response;
import es.pelsaria.App;

/**
 * The AI teacher of the game and App, against the LM Studio stand-in of stubs/ on localhost:1234,
 * started here unless a server already answers there.
 */
class LehrerTest {

	/**
	 * The missing semicolon after "int x = 1" makes this class fail to compile.
	 */
	private static final String KAPUTT = "public class Kaputt {\n\tint x = 1\n}\n";

	private static Process server;

	/**
	 * A successful connect means a server is listening. The socket is closed again by the
	 * try-with-resources block.
	 */
	private static boolean erreichbar() {
		try (Socket s = new Socket("localhost", 1234)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	@BeforeAll
	static void starteServer() throws Exception {
		if (!erreichbar()) {
			// Runs the single source file with the java launcher of the current JVM. The basedir
			// system property must be set. inheritIO shows the server's output in the test log.
			server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
					Paths.get(System.getProperty("basedir"), "..", "stubs", "LmStudioServer.java").toString()).inheritIO().start();
		}
		// Waits at most 600 × 50 ms = 30 s. The loop does not fail if the server never answers;
		// the tests that need it fail later.
		for (int i = 0; i < 600 && !erreichbar(); i++) {
			Thread.sleep(50);
		}
	}

	@AfterAll
	static void stoppeServer() {
		// Only a server started by this class is stopped. One that was already running is left
		// alone.
		if (server != null) {
			server.destroy();
		}
	}

	@BeforeEach
	void leeren() throws Exception {
		Spielordner.leeren();
	}

	@AfterEach
	void schliessen() {
		Spielordner.schliesseFenster();
	}

	@Test
	void lehrerFensterErklaertDenErstenCompilerFehlerUndBeantwortetFragen() throws Exception {
		Spielordner.schreibe("Kaputt", KAPUTT);

		TeacherAI lehrer = new TeacherAI();
		JTextArea ausgabe = Spielordner.finde(lehrer.getContentPane(), JTextArea.class).get(0);
		// The compiler message and the position vary, so they are matched with .+ and \d+. "2
		// Nachrichten" are the system prompt and the compiler question.
		String erklaerung = "CompilerError Found in: Kaputt.java\nMessage: .+\nLindemAI analysiert die Klasse. Bitte warten...\n"
				+ "Ich habe 2 Nachrichten erhalten. Deine letzte Nachricht beginnt mit: Der Compiler meldet .+ an der Stelle \\d+\n";
		Spielordner.warteAuf(ausgabe::getText, erklaerung);

		JTextField eingabe = Spielordner.finde(lehrer.getContentPane(), JTextField.class).get(0);
		// The text is set and Enter is simulated on the event thread, as the Swing components
		// require.
		SwingUtilities.invokeAndWait(() -> {
			eingabe.setText("Wo fehlt das Semikolon?");
			eingabe.postActionEvent();
		});
		// The second question goes with the chat so far: system prompt, question, answer, question.
		Spielordner.warteAuf(ausgabe::getText, erklaerung + "Du: Wo fehlt das Semikolon\\?\n"
				+ "Ich habe 4 Nachrichten erhalten. Deine letzte Nachricht beginnt mit: Wo fehlt das Semikolon\\?\n");
	}

	@Test
	void appDruecktDieGestreamteAntwort() throws Exception {
		Spielordner.ausgabe(bisher -> {
			App.main(new String[0]);
			// Reads System.out as it grows until the streamed reply appears, complete with its
			// trailing newline.
			Spielordner.warteAuf(bisher,
					"Ich habe 2 Nachrichten erhalten\\. Deine letzte Nachricht beginnt mit: Compiler-fehler: ; expected\\. .*\\}\\}\n");
		});
	}

	@Test
	void findeFehlerFragtDasModellNurBeiEinemCompilerFehler() throws Exception {
		Spielordner.schreibe("Gut", "public class Gut {\n}\n");
		Spielordner.schreibe("Kaputt", KAPUTT);
		List<List<ChatMessage>> gefragt = new ArrayList<>();
		List<String> gedruckt = Collections.synchronizedList(new ArrayList<>());
		// The lambda serves as the blocking chat model, so ask takes its non-streaming branch.
		// Each call records a snapshot of the messages and answers "Antwort".
		es.pelsaria.lindemai.TeacherAI lehrer = new es.pelsaria.lindemai.TeacherAI(nachrichten -> {
			gefragt.add(new ArrayList<>(nachrichten));
			return Response.from(AiMessage.from("Antwort"));
		});

		// The name "Gut" gets ".java" appended. The class compiles, so false is returned and the
		// model is never asked.
		assertFalse(lehrer.findeFehler("Gut", gedruckt::add));
		assertTrue(gefragt.isEmpty());
		assertTrue(lehrer.findeFehler("Kaputt.java", gedruckt::add));
		// This empty task runs after every print posted earlier with invokeLater, so gedruckt is
		// complete afterwards.
		SwingUtilities.invokeAndWait(() -> { });

		// Print order is index 0 success, 1 error header, 2 "Message:" line, 3 waiting line, 4 the
		// model's answer.
		assertEquals("In der Klasse Gut.java wurden keine Fehler gefunden...\n", gedruckt.get(0));
		assertEquals("CompilerError Found in: Kaputt.java\n", gedruckt.get(1));
		assertEquals("LindemAI analysiert die Klasse. Bitte warten...\n", gedruckt.get(3));
		assertEquals("Antwort", gedruckt.get(4));
		String frage = ((UserMessage) gefragt.get(0).get(1)).singleText();
		// Index 0 of the recorded messages is the system prompt, so index 1 is the question. It
		// must repeat the compiler message shown on the "Message: " line.
		assertTrue(frage.startsWith("Der Compiler meldet " + gedruckt.get(2).substring("Message: ".length()).trim() + " an der Stelle "), frage);
		assertTrue(frage.endsWith("\nDas ist meine Java-Klasse:\n" + KAPUTT), frage);

		// A warning before the error is not what the model is asked about.
		Spielordner.schreibe("Warnung", "public class Warnung {\n\tInteger i = new Integer(1);\n\tint x = \"\";\n}\n");
		// new Integer(1) gives a deprecation warning before the type error. Index 5 is the new
		// header, so index 6 holds the message, which must be about String.
		assertTrue(lehrer.findeFehler("Warnung", gedruckt::add));
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(gedruckt.get(6).contains("String"), gedruckt.get(6));
	}
}
