/*
 * Turns a tagged question-set string into an array of questinfo records by plain substring
 * searches, with no nesting or escaping. The constructor sizes the array from the count of closing
 * question tags. It then cuts out each question block and reads the type attribute, q texts,
 * randomize flags, image URL, an optional numeric answer and the choice list. count, extract and
 * extractAttribute do the searching, and every lookup takes the first match from its start point.
 */
import java.util.StringTokenizer;

public class questionXML {
	String textFile;
	String genFeedback = "";
	public questinfo questinfos[];
	public int numberOfQuestions;
	questionXML(String str) {
		numberOfQuestions = count("</question>", str);
		questinfos = new questinfo[numberOfQuestions];
		getFirstData(str);

		int index = 0;
		int index1 = 0;
		for (int i = 0; i < numberOfQuestions; i++) {
			index = str.indexOf("<question ", index1);
			// If opening tags are fewer than closing ones, the loop stops and the remaining array
			// entries stay null.
			if (index == -1) break;

			index1 = index + 1;

			// The search starts 9 characters after the opening tag, and adding 11, the length of
			// "</question>", keeps the closing tag inside the block.
			String aquestinfo = str.substring(index, str.indexOf("</question>", index + 9) + 11);
			// The question-level feedback is "" when absent and serves as the fallback for choice
			// and numeric feedback.
			genFeedback = extract("<feedback>", "</feedback>", aquestinfo);

			questinfos[i] = new questinfo();
			questinfos[i].questionType = extractAttribute("type", aquestinfo);
			/*
 			* question content
			*/
			int count = count("</q>", aquestinfo);
			questinfos[i].quest = new String[count];
			int index2 = 0;
			int index3 = 0;
			for (int j1 = 0; j1 < count; j1++) {
				index2 = aquestinfo.indexOf("<q>", index3);
				// An offset of 3 skips "<q>", and 4 is the length of "</q>", so index3 lands just
				// after this text for the next search.
				int ll = aquestinfo.indexOf("</q>", index2 + 3);
				String temp = aquestinfo.substring(index2, ll + 4);
				index3 = ll + 4;
				questinfos[i].quest[j1] = extract("<q>","</q>", temp);
			}
			// always set randmize for count > 1
			if (count > 1)
				questinfos[i].randomize = true;
			// check attribute if it exists
			String attr = extract("<qrandomize>", "</qrandomize>", aquestinfo);
			// An explicit "true" takes effect only with several texts, while "false" always wins.
			// Example: two q texts with qrandomize false gives false, overriding the default.
			if (attr.equals("true") && count > 1)
				questinfos[i].randomize = true;
			else if (attr.equals("false"))
				questinfos[i].randomize = false;

			// extract more attributes if exist
			extractDataInfo(i, aquestinfo);
			if (questinfos == null) return; // failed
			// Image
			questinfos[i].imageURL = extract("<imageURL>", "</imageURL>", aquestinfo);
			/*
 			* numeric answer
			*/
			String answers = extract("<answer", "</answer>", aquestinfo); // is not required
			String values = extract("<value>", "</value>", answers);  // required for answer
			String tolerance = extract("<tolerance>", "</tolerance>", answers);
			if (!answers.equals("")) {
				// A present answer block needs a parseable tolerance, otherwise Double.valueOf
				// throws NumberFormatException.
				double tol = Double.valueOf(tolerance.trim()).doubleValue();
				// Any occurrence of "stat" in the answer text sends it to calquestInfoGen instead
				// of reading a fixed value.
				if (count("stat", answers) != 0) {
					/// derive the mean and standard deviaiton from information
					calquestInfoGen(i, answers, tol);

				}
				else {
					double val = Double.valueOf(values.trim()).doubleValue();
					questinfos[i].numAnswer = new numericAnswer(val, tol, genFeedback);
				}
			}

			/*
	 		* choices --- answers for true_false questions
			*/
			int count1 = count("</choice>", aquestinfo);

			if (count1 > 0) {
				String choiceTexts[][] = new String[count1][];
				boolean correct[] = new boolean[count1];
				boolean crandomize = false;
				String choiceFeedback[] = new String[count1];
				int severalTexts = 0;
				index2 = 0;
				for (int j = 0; j < count1; j++) {
					index2 = aquestinfo.indexOf("<choice>", index2);
					int ll = aquestinfo.indexOf("</choice>", index2 + 9);
					String temp = aquestinfo.substring(index2, ll + 9);
					// Advancing by 2 moves past the start of the closing tag, so the next search
					// finds the following choice.
					index2 = ll + 2;
					count = count("</ctext>", temp);
					if (count > 1) {
						crandomize = true; // ctext.length > 1
						// Records that at least one choice has several texts; only then does an
						// explicit crandomize "true" apply.
						severalTexts = 1;
					}
					choiceTexts[j] = new String[count];
					index3 = 0;
					int k1 = 0;
					int l1 = 0;
					for (int i2 = 0; i2 < count; i2++) {

						k1 = temp.indexOf("<ctext>", index3);
						l1 = temp.indexOf("</ctext>", k1 + 7);
						String aChoiceText = temp.substring(k1, l1 + 8);
						index3 = l1;

						choiceTexts[j][i2] = extract("<ctext>", "</ctext>", aChoiceText);
					}
					choiceFeedback[j] = extract("<cfeedback>", "</cfeedback>", temp);
					// A choice without its own feedback inherits the question-level text.
					if (choiceFeedback[j].equals(""))
						choiceFeedback[j] = genFeedback;
					if (extract("<correct>","</correct>", temp).equals("true")) {
						correct[j] = true;

					}
					else {
						correct[j] = false;
					}
				}
				// check random attribute exists?
				String attr1 = extract("<crandomize>","</crandomize>",aquestinfo);
				if (attr1.equals("true") && severalTexts == 1)
					crandomize = true;
				else if (attr1.equals("false"))
					crandomize = false;

				questinfos[i].questChoices = new questChoice(choiceTexts,correct, choiceFeedback, genFeedback, crandomize);
			}
		}
	}

	public void	calquestInfoGen(int i, String answers, double tolerance) {
	}

	/**
	 * Counts occurrences of str in str1, restarting one character after each hit, so overlapping
	 * matches count: count("aa", "aaa") is 2.
	 */
	public int count(String str, String str1) {
		int i = 0;

		int l = 0;
		do {
			l = str1.indexOf(str,l);
			if (l == -1)
				break;
			l++;
			i++;
		} while (true);

		return i;
	}

	/**
	 * Returns the trimmed text between the first tag1 and the next tag2, or "" if either is
	 * missing; extract("<q>", "</q>", "<q> hi </q>") gives "hi".
	 */
	public String extract(String tag1, String tag2, String token) {
		int i1 = token.indexOf(tag1, 0);
		int i2 = token.indexOf(tag2, i1+1);
		if (i1 == -1 || i2 == -1) {
			return "";
		} else {
			token = token.substring(i1 + tag1.length(), i2);
			token = token.trim();
			return token;
		}
	}

	/**
	 * Finds the name, then the next "=" and ">", and returns the text between the first pair of
	 * double quotes there: in <question type="mc"> this gives "mc".
	 */
	public String extractAttribute(String tag1, String token) {
		int i1 = token.indexOf(tag1, 0);
		int i2 = token.indexOf("=", i1+tag1.length());
		int i3 = token.indexOf(">", i2+1);
		
		if (i1 == -1 || i2 == -1 || i3 == -1) {
			return "";
		} else {
			token = token.substring(i2+1, i3);
			token = extract("\"", "\"", token);
			return token;
		}
	}

	public void extractDataInfo(int i, String aquestinfo) {
		// extract more data information
	}

	public void getFirstData(String str) {
		// get help information if there is
	}

	public String toString() {
		String str = "Number of Questions = " + numberOfQuestions+"\n\n";
		for (int i = 0; i < numberOfQuestions; i++) {
			str = str + "\n\nQuestion "+ (i+1) + "\n\n";
			str = str + questinfos[i] +"\n\n";
		}
		return str;
	}
        // This auxiliary method returns the tokens of the parameter A as a string array
        String[] toStringArray(String A)
        {
		// If A has no tokens, null is returned
		StringTokenizer st = new StringTokenizer(A, " _" );
		int count = st.countTokens();
		if( count == 0 )
			return( null );
               
                // Splits on spaces and underscores: "a_b c" gives {"a", "b", "c"}.
                String B[] = new String[count];
                for (int i = 0; i < count; i++) 
                {
                        B[i] = st.nextToken();
                }
                return B;
        }
}
