/*
 * Builds a streaming chat model for a local OpenAI-compatible endpoint, gives it to a TeacherAI
 * and asks one question about a Java compiler error.
 */
package es.pelsaria;

import dev.langchain4j.model.openai.OpenAiChatModel;
import dev.langchain4j.model.openai.OpenAiStreamingChatModel;

import es.pelsaria.lindemai.TeacherAI;

public class App {

	public static void main(String[] args) {
		TeacherAI teacher;
		
		
		OpenAiChatModel.builder()
			    .baseUrl("http://localhost:1234/v1")
			    .apiKey("lm-studio")
			    .modelName("mistralai/mistral-7b-instruct-v0.3")
			    .build();
		
		// The base URL targets a server on localhost port 1234, and the model name picks which
		// model answers.
		OpenAiStreamingChatModel streamingModel = OpenAiStreamingChatModel
				.builder()
			    .baseUrl("http://localhost:1234/v1")
			    .apiKey("lm-studio")
			    .modelName("mistralai/mistral-nemo-instruct-2407")
			    .build();

		teacher = new TeacherAI(streamingModel);
		
		// Text handed to System.out::print is written without line breaks, so successive pieces
		// join on one line.
		teacher.ask("Compiler-fehler: ; expected. das ist die Klasse die nicht kompiliert: public class Test { private int x; public static void main(String[] args) { System.out.println(\"hallo\")  }}", System.out::print);
		
	}

}
