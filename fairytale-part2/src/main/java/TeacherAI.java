/*
 * Starts a LindemAI subclass configured with a fixed name, local endpoint, key and model.
 */
import es.pelsaria.lindemai.LindemAI;

public class TeacherAI extends LindemAI{

    public TeacherAI(){
        super("LindemAI", "http://localhost:1234/v1", "lm-studio", "qwen2.5-coder-7b-instruct");
    }

    public static void main(String[] args) {
        new TeacherAI();
    }

}
