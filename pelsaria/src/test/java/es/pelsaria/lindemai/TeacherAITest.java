package es.pelsaria.lindemai;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import dev.langchain4j.data.message.AiMessage;
import dev.langchain4j.model.output.Response;

class TeacherAITest {

	@Test
	void askMitChatModellGibtDieGanzeAntwortUndFragtMitDemBisherigenChat() throws Exception {
		TeacherAI lehrer = new TeacherAI(nachrichten -> Response.from(AiMessage.from(nachrichten.size() + " Nachrichten")));
		List<String> gedruckt = Collections.synchronizedList(new ArrayList<>());

		lehrer.ask("Erste Frage", gedruckt::add);
		lehrer.ask("Zweite Frage", gedruckt::add);
		SwingUtilities.invokeAndWait(() -> { });

		// System prompt and question; then also the first answer and the second question.
		assertEquals(List.of("2 Nachrichten", "4 Nachrichten"), gedruckt);
	}
}
