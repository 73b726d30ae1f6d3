import java.util.Random;

/**
 * One question: its alternative wordings in quest, plus either multiple-choice data or a numeric
 * answer.
 */
public class questinfo {

    public String imageURL = "";
    boolean randomize = false;
    Random r;
    public String[] quest = null;
    public String questionType;
    public int choosen = 0;
    public questChoice questChoices;
    public numericAnswer numAnswer = null;

    questinfo() {
	r = new Random();

    }

    /*
     * return the choice string's array if this is a multiple choice question
     */
    public String[] getChoices() {
	// When randomized this reshuffles on every call, so getCorrect is only valid after it.
	return (questChoices.getCtextRandom());
    }

    /*
     * return the correct choice's index if this is a multiple choice question
     */
    public int getCorrect() {
	return (questChoices.getCorrect());
    }

    /*
     * return the imageURL of this question if it has
     */
    public String getImageURL() {
	return imageURL;
    }

    /*
     * return one question in these questions if this question is randomized,
     * otherwise return the first question
     */
    public String getQuestion() {
	int i = 0;
	// Requires at least two entries in quest when randomize is set, because the loop exits only on
	// an index different from choosen.
	if (randomize) {
	    do {
		i = (int) (r.nextDouble() * quest.length);
	    } while (i == choosen);
	    choosen = i;

	    return quest[choosen];
	} else
	    return quest[0];

    }

    public String toString() {

	String str = "";
	str += "Question type: " + questionType + "\n";
	str += "Question: " + quest + "\n";
	if (questChoices != null)
	    str += questChoices + "\n";
	// questionType must be non-null, and numAnswer must be set for numeric questions.
	if (questionType.equals("numeric"))
	    str += "answer: " + numAnswer.answer + " tolerance: "
		    + numAnswer.tolerance + "\n" + "Feedback: "
		    + numAnswer.feedback + "\n";

	str += "ImageUrl: " + imageURL;

	return str;
    }

}
