/**
 * Holds a numeric question's expected answer, its allowed tolerance and its feedback text.
 */
public class numericAnswer {

    public double answer = 0.0;
    public double tolerance = 0.0;
    public String feedback = "";

    numericAnswer(double ans, double tol, String feed) {

        answer = ans;
        tolerance = tol;
        feedback = feed;

    }
}
