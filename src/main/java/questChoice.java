import java.util.Date;
import java.util.Random;

/**
 * Choice i has the wordings ctext[i]. choiceOrder maps display position to original choice index,
 * and altOrder[i] is the wording shown for choice i.
 */
public class questChoice {

    int[] choiceOrder;
    int[] altOrder;
    boolean randomize = false;
    Date d;
    Random r;
    int numAlternatives;
    String[][] ctext;
    boolean[] correct;
    public String linkUrl = "";
    String[] feedback;
    public String genFeedback = "";

    questChoice(String[][] ctxt, boolean[] corr, String[] fback,
	    String gfback, boolean rand) {

	randomize = rand;
	ctext = ctxt;
	correct = corr;
	feedback = fback;
	genFeedback = gfback;
	numAlternatives = ctxt.length;
	choiceOrder = new int[numAlternatives];
	altOrder = new int[numAlternatives];
	r = new Random();

	for (int i = 0; i < numAlternatives; i++) {
	    choiceOrder[i] = i;
	    // nextDouble is in [0,1), so the index is in 0..length-1; for 3 wordings, 0.7 gives 2.
	    altOrder[i] = (int) (r.nextDouble() * ctxt[i].length);
	}
    }

    /*
     * getting a correct of choice
     */
    public boolean[] getAllCorrect() {

	boolean[] corr = new boolean[numAlternatives];
	for (int i = 0; i < numAlternatives; i++) {
	    // Flags come back in display order, matching the last getCtextRandom.
	    corr[i] = correct[choiceOrder[i]];
	}

	return corr;
    }

    /*
     * getting a correct of choice
     */
    public int getCorrect() {

	int crr = 0;
	// Assumes correct has one entry per choice. Returns the display position of the first correct
	// choice, or 0 if none is marked.
	for (int i = 0; i < correct.length; i++) {
	    if (correct[choiceOrder[i]]) {
		crr = i;
		break;
	    }
	}
	return crr;
    }

    /*
     * getting a choice string's array and is randomized if required
     */
    public String[] getCtextRandom() {

	String[] returnString = new String[numAlternatives];

	if (randomize) {
	    // choiceOrder is shuffled in place, so getCorrect, getAllCorrect and getFeedback follow
	    // the latest call here.
	    choiceOrder = shuffle(choiceOrder);
	}

	for (int i = 0; i < numAlternatives; i++) {
	    int currentChoice = choiceOrder[i];
	    if (randomize && ctext[currentChoice].length > 1) {
		int newAlt = currentChoice;
		// Picks a wording different from the last one shown. The loop is entered only with two or
		// more wordings, since with one it could never exit.
		do {
		    newAlt = (int) (r.nextDouble() * ctext[currentChoice].length);
		} while (newAlt == altOrder[currentChoice]);
		altOrder[currentChoice] = newAlt;
	    }
	    returnString[i] = ctext[currentChoice][altOrder[currentChoice]];
	}
	// Callers get null, not an empty array, when there are no choices.
	if (numAlternatives != 0)
	    return returnString;
	else
	    return null;
    }

    /*
     * getting a feedback string's array and is randomized if required
     */
    public String[] getFeedback() {

	String[] returnString = new String[numAlternatives];

	for (int i = 0; i < numAlternatives; i++) {
	    int currentChoice = choiceOrder[i];

	    returnString[i] = feedback[currentChoice];
	}

	return returnString;
    }

    /*
     * if this question will be randomized
     */
    public boolean getRandomize() {

	return randomize;
    }

    /**
     * Walks from the end, swapping a[i] with an index drawn uniformly from 0..i. Modifies a in
     * place and returns it.
     */
    int[] shuffle(int[] a) {
	for (int i = a.length - 1; i > 0; i--) {
	    int temp = a[i];
	    int idx = r.nextInt(i + 1);
	    a[i] = a[idx];
	    a[idx] = temp;
	}

	return a;
    }

    public String toString() {

	// Lists every wording of each choice, in original order.
	String str = "\n\n";
	for (int i = 0; i < ctext.length; i++) {
	    for (int j = 0; j < ctext[i].length; j++)
		str += "\nChoice: " + ctext[i][j] + "\n";
	    str += "correct: " + correct[i] + "\n";
	    str += "Feedback: " + feedback[i] + "\n";
	}
	str += "randomize " + randomize + "\n";
	if (!linkUrl.equals(""))
	    str += "link url = " + linkUrl + "\n";
	str += "\n";

	return str;
    }
}
