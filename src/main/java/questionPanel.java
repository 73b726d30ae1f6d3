/*
 * Shows one question built from a questinfo record and grades the user's answer. setInfo stores
 * the record and calls addInfo, which measures the font, wraps the question and choice text into
 * lines, grows the panel if needed, then places labels, an optional image, answer widgets chosen
 * by question type, and the OK, Why and similar-question buttons at absolute positions. On OK or
 * Enter, enter_answer grades the answer, reports 1 or 0 through myNotify, shows the result images
 * and reveals Why when findFeedBack finds text. The inner listener classes route events, and any
 * change to the input hides the previous result. addInfo needs the panel to be displayable,
 * because it reads fonts through getGraphics, and myNotify must be set before an answer is
 * entered.
 */
import RVLS.message;
import RVLS.notified;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.StringTokenizer;

import symantec.itools.awt.RadioButtonGroupPanel;
import symantec.itools.multimedia.ImageViewer;
import symantec.itools.net.RelativeURL;

public class questionPanel extends Panel implements questionPanelSelf {
	/**
	 * The question being shown; set by setInfo and read by every layout and grading method.
	 */
	questinfo questinfo1 = null;
	/**
	 * One shared listener for every choice box, so any selection re-enables OK and hides earlier
	 * results.
	 */
	SymItem lSymItem = new SymItem();
	Label label1 = new Label("Answer:");
	TextField textField1 = new TextField();
	Button button1 = new Button("Why");
	Button button2 = new Button("OK");
	Button button3 = new Button("Similiar Question");
	CheckboxGroup Group1 = new CheckboxGroup();
	/**
	 * One box per choice, in the order of choiceLabels; grading and feedback use the same index
	 * into the getAllCorrect and getFeedback arrays.
	 */
	Checkbox choicechecks[];
	/**
	 * Result images exist only when displayResult was true in addInfo, so every use of them is
	 * guarded by that flag.
	 */
	ImageViewer imageCorrect = null;
	ImageViewer imageIncorrect = null;
	String exp = "";
	showDoc showDoc1;
	notified myNotify;
	boolean displayResult = true;
	Color frameColor = Color.white;
	int width;
	int height;
	/**
	 * Layout metrics filled in by addInfo; widgets below the title are placed at y = 10 +
	 * titleHeight + 5 + dataSetHeight + imageHeight + dataSetImageSep.
	 */
	int label1Width = 0;
	int labelHeight = 0;
	int titleHeight = 0;

	int imageWidth = 0;
	int imageHeight = 0;
	int dataSetHeight = 0;
	int dataSetWidth = 0;
	int choiceHeight = 0;
	int dataSetImageSep = 0;
	/**
	 * Index of the correct choice for type "sc", read in addChoices.
	 */
	int correct = 0;
	String title[] = null;
	String dataSetText = null;
	String choiceLabels[][] = null;
	/**
	 * Set when width or height had to grow; checkHeight then applies setSize.
	 */
	boolean reset = false;
	ImageViewer imageViewer1 = null;

	/**
	 * Null layout means every child is placed by setBounds; the 240x190 size is the starting size
	 * that addInfo may enlarge.
	 */
	public questionPanel() {
		setLayout(null);
		setSize(240, 190);
		SymText aSymText = new SymText();
		textField1.addTextListener(aSymText);
		SymAction lSymAction = new SymAction();
		button2.addActionListener(lSymAction);
		button1.addActionListener(lSymAction);
		button3.addActionListener(lSymAction);
		textField1.addActionListener(lSymAction);

	}

	/**
	 * Places independent checkboxes directly on this panel below the title and image; each
	 * choice's wrapped lines stack at labelHeight, plus half a line of gap, so a two-line choice
	 * with labelHeight 16 advances y by 40.
	 */
	void addChexkBoxes() {
		choicechecks = new Checkbox[choiceLabels.length];
		int x = 10;
		int y = 10 + titleHeight + 5 + dataSetHeight + imageHeight + dataSetImageSep;
		Label labels[][] = new Label[choiceLabels.length][];

		for (int i = 0; i < choiceLabels.length; i++) {
			choicechecks[i] = new Checkbox("", false);
			choicechecks[i].setBounds(x, y - 1, 20, labelHeight);
			choicechecks[i].addItemListener(lSymItem);
			add(choicechecks[i]);
			labels[i] = new Label[choiceLabels[i].length];
			for (int j = 0; j < choiceLabels[i].length; j++) {
				labels[i][j] = new Label(choiceLabels[i][j]);
				labels[i][j].setBounds(x + 20, y, width - 45, labelHeight);
				add(labels[i][j]);
				y += labelHeight;
			}
			y += labelHeight / 2;
		}
	}

	/**
	 * Same stacking as addChexkBoxes, but inside a subpanel, with the boxes sharing Group1 so only
	 * one can be on; coordinates are relative to the subpanel, and its height is choiceHeight.
	 */
	void addChoices() {
		RadioButtonGroupPanel panel1 = new RadioButtonGroupPanel();
		try {
			// Setting the border to the background hides it; a veto is ignored.
			panel1.setBorderColor(getBackground());
		} catch (java.beans.PropertyVetoException es) {
		}
		panel1.setLayout(null);
		panel1.setBounds(10, 10 + titleHeight + 5 + dataSetHeight + imageHeight + dataSetImageSep, width - 20, choiceHeight);

		add(panel1);
		correct = questinfo1.questChoices.getCorrect();
		choicechecks = new Checkbox[choiceLabels.length];
		int x = 0;
		int y = 2;
		Label labels[][] = new Label[choiceLabels.length][];

		for (int i = 0; i < choiceLabels.length; i++) {
			choicechecks[i] = new Checkbox("", Group1, false);
			choicechecks[i].setBounds(x, y - 1, 20, labelHeight);
			choicechecks[i].addItemListener(lSymItem);
			panel1.add(choicechecks[i]);
			labels[i] = new Label[choiceLabels[i].length];
			for (int j = 0; j < choiceLabels[i].length; j++) {
				labels[i][j] = new Label(choiceLabels[i][j]);
				labels[i][j].setBounds(x + 20, y, width - 45, labelHeight);
				panel1.add(labels[i][j]);
				y += labelHeight;
			}
			y += labelHeight / 2;
		}
	}

	/**
	 * Centers the image horizontally in the current panel width, between the title and the answer
	 * area.
	 */
	void addImage() {
		imageViewer1.setBounds((getSize().width - imageWidth) / 2, 10 + titleHeight + 5 + dataSetHeight, imageWidth, imageHeight);
		add(imageViewer1);
	}

	public void addInfo() {
		FontMetrics fm = getGraphics().getFontMetrics();
		label1Width = fm.stringWidth("Answer:") + 4;
		// Line height is ascent plus 4 pixels; every wrapped line and choice row uses it.
		labelHeight = fm.getAscent() + 4;
		width = getSize().width;
		height = getSize().height;

		if (displayResult) {
			// Load failures are swallowed, leaving a viewer with no image.
			imageCorrect = new ImageViewer();

			try {

				imageCorrect.setImageURL(RelativeURL.getURL("correct.gif"));
			} catch (java.net.MalformedURLException es) {
			} catch (java.beans.PropertyVetoException es) {
			}
			imageIncorrect = new ImageViewer();
			try {
				imageIncorrect.setImageURL(RelativeURL.getURL("incorrect.gif"));
			} catch (java.net.MalformedURLException es) {
			} catch (java.beans.PropertyVetoException es) {
			}
		}
		// Nothing is laid out when the record has no question type; imageURL must be non-null, and
		// "" means no image.
		if (questinfo1.questionType != null) {
			if (!questinfo1.imageURL.equals("")) {
				imageViewer1 = new ImageViewer();
				try {
					imageViewer1.setImageURL(RelativeURL.getURL(questinfo1.imageURL));
				} catch (java.net.MalformedURLException es) {
				} catch (java.beans.PropertyVetoException es) {
				}
				imageWidth = imageViewer1.getPreferredSize().width;
				imageHeight = imageViewer1.getPreferredSize().height;
				// widen the panel so the image fits
				if (getSize().width - 20 < imageWidth) {
					// The panel is widened to image width plus both 10-pixel margins, and reset
					// makes checkHeight apply it.
					width = imageWidth + 20;
					reset = true;
				}
				dataSetImageSep = 10;
			}
			// Wrapping at width - 20 keeps 10-pixel margins; three lines at labelHeight 16 give
			// titleHeight 48 + 8 = 56.
			title = calTitle(questinfo1.getQuestion(), width - 20);
			titleHeight = title.length * labelHeight + labelHeight / 2;
			calDataSetArea();

			if (questinfo1.questChoices != null) {
				// choiceHeight must be computed here, before checkHeight sizes the panel.
				calchoiceLabels(questinfo1.questChoices.getCtextRandom());
			}

			// Resizing happens before any widget is placed, because the placements below read
			// getSize.
			checkHeight(questinfo1.questionType);
			addQuestionTitle();
			addTextArea();
			if (!questinfo1.imageURL.equals("")) {
				addImage();
			}
			if (questinfo1.questionType.equals("sc"))
				addChoices();
			else if (questinfo1.questionType.equals("mc"))
				addChexkBoxes();
			else
				addNumericAnswerBox();
			if (displayResult) {
				// Both result images share one spot to the right of the centered OK button; only
				// one is made visible at a time.
				imageCorrect.setBounds((getSize().width + fm.stringWidth("OK") + 26) / 2, getSize().height - 33, 38, 23);
				add(imageCorrect);
				imageCorrect.setVisible(false);
				imageIncorrect.setBounds((getSize().width + fm.stringWidth("OK") + 26) / 2, getSize().height - 33, 40, 23);
				add(imageIncorrect);
				imageIncorrect.setVisible(false);
			}
			// OK is centered: with panel width 240 and text width 14, x = (240 - 14 - 20) / 2 =
			// 103 and width 34.
			button2.setBounds((getSize().width - fm.stringWidth("OK") - 20) / 2, getSize().height - 33, fm.stringWidth("OK") + 20, 18);
			add(button2);

			if (!displayResult)
				button2.setVisible(false);
			else {
				// For types other than "mc", OK stays disabled until a selection or a text change
				// enables it.
				if (!questinfo1.questionType.equals("mc"))
					button2.setEnabled(false);
			}
			// Why sits at the right edge and stays hidden until findFeedBack returns true.
			button1.setBounds(width - 30 - fm.stringWidth("Why"), getSize().height - 35, fm.stringWidth("Why") + 20, 18);
			add(button1);
			button1.setVisible(false);

			button3.setBounds(10, getSize().height - 33, fm.stringWidth("Similiar Question") + 20, 18);
			add(button3);
			button3.setVisible(false);
		}
	}

	/**
	 * Numeric answer field beside its label, raised 2 pixels to line up with the label text.
	 */
	void addNumericAnswerBox() {
		label1.setBounds(10, 10 + titleHeight + 5 + dataSetHeight + imageHeight + dataSetImageSep, label1Width, 20);
		add(label1);
		textField1.setBounds(10 + label1Width, 10 + titleHeight + 5 + dataSetHeight + imageHeight + dataSetImageSep - 2, 45, 20);
		add(textField1);
	}

	void addQuestionTitle() {
		Label titleLabels[] = new Label[title.length];
		for (int i = 0; i < title.length; i++) {
			titleLabels[i] = new Label(title[i]);
			titleLabels[i].setBounds(10, 10 + i * labelHeight, width - 20, labelHeight);
			add(titleLabels[i]);
		}
	}

	void addTextArea() {
	}

	void button1_ActionPerformed(java.awt.event.ActionEvent event) {

		// Feedback ending in .htm or .html goes to showDoc1; any other text opens in its own
		// message window using this panel's frame color and font.
		if (exp.endsWith(".htm") || exp.endsWith(".html"))
			showDoc1.showHtml(exp);
		else {
			explanationmsg e1 = new explanationmsg(exp);
			e1.setBackground(frameColor);
			e1.setFont(getFont());
			e1.show();
		}

	}

	void button2_ActionPerformed(java.awt.event.ActionEvent event) {
		enter_answer();

	}

	void button3_ActionPerformed(java.awt.event.ActionEvent event) {
		// Code 3 asks the owner for a similar question; enter_answer reports 1 for correct and 0
		// for wrong.
		myNotify.dataChanged(3);
	}

	/**
	 * Parses the typed value and compares it with the stored answer; with answer 2.5 and tolerance
	 * 0.1, an input of 2.58 differs by 0.08 and passes. Text that is not a number returns false,
	 * with a message only when msg_pop is true.
	 */
	public boolean calCorrectNumAnswer(boolean msg_pop) {
		double cAnswer = 0;
		double tolerance = 0;
		double uAnswer = 0;
		try {

			uAnswer = Double.valueOf(textField1.getText()).doubleValue();
		} catch (NumberFormatException e) {
			if (msg_pop)
				(new message("Please enter numerical answer.")).show();
			return false;
		}

		// Answer and tolerance are loaded only for type "numeric"; otherwise both stay 0 and only
		// an exact 0 passes.
		if (questinfo1.questionType.equals("numeric")) {
			cAnswer = questinfo1.numAnswer.answer;
			tolerance = questinfo1.numAnswer.tolerance;
		}

		System.out.println("correctAnswer=" + cAnswer);
		if (Math.abs(uAnswer - cAnswer) <= tolerance)

			return true;
		else
			return false;
	}

	void calDataSetArea() {

	}

	/**
	 * Counts wrapped lines the way calTitle does and returns room for one extra line, at ascent +
	 * 2 pixels per line.
	 */
	public int calHeight(String strText, int width) {
		StringTokenizer st = new StringTokenizer(strText);
		int numberOfLines = 1;
		String in_line = "";
		String pad_token = "";
		FontMetrics fm = getGraphics().getFontMetrics();
		int size_in_pixels = fm.getAscent() + 2;

		int str_width = 0;
		while (st.hasMoreTokens()) {
			pad_token = st.nextToken();
			in_line += pad_token + " ";
			str_width = fm.stringWidth(in_line) + 2;

			if (str_width >= width) {
				numberOfLines++;
				in_line = pad_token;
			}

		}

		return (numberOfLines + 1) * size_in_pixels;

	}

	/**
	 * Returns the text as one string in which each word that would overflow the line is prefixed
	 * with one space per 3 pixels of room left; with width 100 and 82 pixels already used, that
	 * word gets 6 spaces.
	 */
	public String calString(String strText, int width) {
		StringTokenizer st = new StringTokenizer(strText);
		String in_line = "";
		String pad_token = "";
		String new_lineStr = "";
		FontMetrics fm = getGraphics().getFontMetrics();
		int size_in_pixels;
		int str_width;
		while (st.hasMoreTokens()) {

			str_width = fm.stringWidth(in_line);
			String token = st.nextToken();
			pad_token = token;
			in_line += pad_token + " ";
			size_in_pixels = fm.stringWidth(in_line) + 2;

			// pad the wrapping word with spaces for the room left on the line
			if (size_in_pixels >= width) {
				size_in_pixels = width - str_width;
				while (size_in_pixels >= 3) {
					pad_token = " " + pad_token;
					size_in_pixels = size_in_pixels - 3;
				}
				in_line = token;
			}

			new_lineStr += pad_token + " ";
		}
		return new_lineStr;

	}

	/**
	 * Splits text into lines no wider than width, measured with 2 pixels of slack; the first pass
	 * counts lines so the array can be sized, and the second fills it. Each line keeps a trailing
	 * space, and empty text yields one line holding "".
	 */
	public String[] calTitle(String strText, int width) {
		StringTokenizer st = new StringTokenizer(strText);
		int numberOfLines = 1;
		String lineStr = "";
		String in_line = "";
		String pad_token = "";
		FontMetrics fm = getGraphics().getFontMetrics();
		int size_in_pixels = fm.getAscent() + 2;

		// first pass counts the lines, second pass fills them
		while (st.hasMoreTokens()) {
			pad_token = st.nextToken();
			in_line += pad_token + " ";
			size_in_pixels = fm.stringWidth(in_line) + 2;

			if (size_in_pixels >= width) {
				numberOfLines++;
				in_line = pad_token + " ";
			}

		}
		String titleTokens[] = new String[numberOfLines];
		int i = 0;
		String previousLine = "";
		pad_token = "";
		StringTokenizer st2 = new StringTokenizer(strText);
		while (st2.hasMoreTokens()) {
			previousLine = lineStr;
			pad_token = st2.nextToken();
			lineStr += pad_token + " ";
			size_in_pixels = fm.stringWidth(lineStr) + 2;

			// The word that crossed the limit opens the next line, and the line before it is
			// stored.
			if (size_in_pixels >= width) {
				titleTokens[i] = previousLine;
				i++;
				lineStr = pad_token + " ";
			}
		}
		titleTokens[i] = lineStr;
		return titleTokens;
	}

	/**
	 * Wraps each choice at width - 45, which leaves room for the 20-pixel box and the margins, and
	 * adds the lines plus half a line for each choice. With labelHeight 16 and choices of 1 and 2
	 * lines, the total is 24 + 40 + 8 + 2 = 74.
	 */
	void calchoiceLabels(String cLabels[]) {
		choiceLabels = new String[cLabels.length][];
		for (int i = 0; i < cLabels.length; i++) {
			choiceLabels[i] = calTitle(cLabels[i], width - 45);
			choiceHeight = choiceHeight + choiceLabels[i].length * labelHeight + labelHeight / 2;
		}
		choiceHeight = choiceHeight + labelHeight / 2 + 2;

	}

	void checkHeight(String questionType) {
		if (questionType.equals("sc") || questionType.equals("mc")) {
			// Choice questions need the choice area plus 35 pixels for the button row; the other
			// types need the 20-pixel answer field plus 35. For example, 10 + 56 + 5 + 74 + 35 =
			// 180 fits in 190, so the panel is not resized.
			if (10 + titleHeight + 5 + dataSetHeight + imageHeight + dataSetImageSep + choiceHeight + 35 > height) {
				height = 10 + titleHeight + 5 + dataSetHeight + imageHeight + dataSetImageSep + choiceHeight + 35;
				reset = true;
			}
		} else {

			if (10 + titleHeight + 5 + dataSetHeight + imageHeight + dataSetImageSep + 35 + 20 > height) {
				height = 10 + titleHeight + 5 + dataSetHeight + imageHeight + dataSetImageSep + 35 + 20;
				reset = true;
			}
		}
		// One setSize call applies both a width grown for the image and a height grown here.
		if (reset)
			setSize(width, height);
	}

	public void enter_answer() {
		// OK stays disabled after grading until a selection or text change enables it again.
		button2.setEnabled(false);
		if (questinfo1.questionType.equals("mc") || questinfo1.questionType.equals("sc")) {
			if (questinfo1.questionType.equals("mc")) {
				if (getMcResult()) {
					myNotify.dataChanged(1);
					if (displayResult) {
						imageCorrect.setVisible(true);
						imageIncorrect.setVisible(false);
						if (findFeedBack()) {
							button1.setVisible(true);

						}
					}
				} else {
					myNotify.dataChanged(0);
					if (displayResult) {
						imageCorrect.setVisible(false);
						imageIncorrect.setVisible(true);
						if (findFeedBack()) {
							button1.setVisible(true);

						}
					}
				}
				// The similar-question button appears when the choices are randomized, or when the
				// record is randomized and has more than one entry in quest.
				if (displayResult && (questinfo1.questChoices.getRandomize() || (questinfo1.randomize && questinfo1.quest.length > 1)))
					button3.setVisible(true);
			} else {
				// For "sc", feedback is checked before grading, while the "mc" path checks it
				// after.
				if (displayResult && findFeedBack()) {
					button1.setVisible(true);
				}
				// "sc" is correct only when the box at index correct is on.
				if (choicechecks[correct].getState()) {
					myNotify.dataChanged(1);
					if (displayResult) {
						imageCorrect.setVisible(true);
						imageIncorrect.setVisible(false);

					}
				} else {
					myNotify.dataChanged(0);
					if (displayResult) {
						imageCorrect.setVisible(false);
						imageIncorrect.setVisible(true);

					}

				}
				if (displayResult && (questinfo1.questChoices.getRandomize() || (questinfo1.randomize && questinfo1.quest.length > 1)))
					button3.setVisible(true);
			}
		} else {
			// A non-numeric entry pops a message and counts as wrong.
			if (calCorrectNumAnswer(true)) {
				if (displayResult) {
					imageCorrect.setVisible(true);
					imageIncorrect.setVisible(false);
					if (findFeedBack()) {
						button1.setVisible(true);
					}
				}
				myNotify.dataChanged(1);
			} else {
				if (displayResult) {
					imageIncorrect.setVisible(true);
					imageCorrect.setVisible(false);
					if (findFeedBack()) {
						button1.setVisible(true);
					}
				}
				myNotify.dataChanged(0);
			}
			if (questinfo1.randomize && questinfo1.quest.length > 1 && displayResult)
				button3.setVisible(true);
		}
	}

	/**
	 * Fills exp with the feedback for the current answer and reports whether any was found. For
	 * "mc", two checked choices 1 and 3 with texts A and B give "Choice 1\nA\nChoice 3\nB\n"; a
	 * text equal to the one just before it is not repeated. With no choice text, genFeedback is
	 * used.
	 */
	boolean findFeedBack() {
		exp = "";
		String c = "";
		if (questinfo1.questionType.equals("mc") || questinfo1.questionType.equals("sc")) {
			if (questinfo1.questionType.equals("mc")) {
				boolean is_first = true;
				int checkedNum = 0;

				for (int i = 0; i < choicechecks.length; i++) {
					if (choicechecks[i].getState()) {
						String choiceC = questinfo1.questChoices.getFeedback()[i];
						if (is_first == true) {
							exp = choiceC;
							checkedNum = i;
							is_first = false;
						} else if (!c.equals(choiceC)) {
							// The first entry gets its "Choice" heading only once, when a second,
							// different text first appears.
							if (!exp.startsWith("Choice"))
								exp = "Choice " + (checkedNum + 1) + "\n" + exp + "\n";
							exp += "Choice " + (i + 1) + "\n" + choiceC + "\n";

						}
						c = choiceC;
					}
				}
				if (exp.equals(""))
					exp = questinfo1.questChoices.genFeedback;
			} else {
				for (int i = 0; i < choicechecks.length; i++) {
					if (choicechecks[i].getState()) {
						// For "sc" only one box can be on, so this picks its feedback.
						exp = questinfo1.questChoices.getFeedback()[i];
					}

				}
				if (exp.equals(""))
					exp = questinfo1.questChoices.genFeedback;
			}
		} else {
			if (questinfo1.numAnswer != null) {
				exp = questinfo1.numAnswer.feedback;
			}
		}
		if (exp.equals(""))
			return false;
		else
			return true;

	}

	/**
	 * Grades the same way as enter_answer but changes no widgets and sends no notification; it
	 * returns 1 for correct, else 0.
	 */
	public int getAnswer() {
		int answerResult = 0;
		if (questinfo1.questionType.equals("mc") || questinfo1.questionType.equals("sc")) {
			if (questinfo1.questionType.equals("mc")) {
				if (getMcResult()) {
					answerResult = 1;
					return answerResult;
				}
			} else {
				if (questinfo1.questionType.equals("sc")) {
					if (choicechecks[correct].getState()) {
						answerResult = 1;
						return answerResult;
					}
				}

			}
		} else {
			if (calCorrectNumAnswer(false)) {
				answerResult = 1;
				return answerResult;
			}
		}
		return answerResult;

	}

	public questinfo getInfo() {
		return questinfo1;
	}

	/**
	 * True only when every box matches its flag in getAllCorrect, so checking one extra box fails;
	 * after the first mismatch the remaining boxes are skipped.
	 */
	public boolean getMcResult() {
		boolean allCResult = true;
		boolean[] allCorrect = questinfo1.questChoices.getAllCorrect();
		for (int i = 0; i < allCorrect.length; i++) {
			if (allCResult) {
				if (choicechecks[i].getState() && !allCorrect[i])
					allCResult = false;
				if (!choicechecks[i].getState() && allCorrect[i])
					allCResult = false;
			}

		}
		return allCResult;
	}

	/**
	 * Re-runs addInfo, so questinfo1 must already be set.
	 */
	public void setDisplayResult(boolean correctRTN) {
		displayResult = correctRTN;
		addInfo();
	}

	public void setFrameColor(Color c) {
		frameColor = c;

	}

	/**
	 * Usual entry point: storing the record triggers the whole layout.
	 */
	public void setInfo(questinfo info) {
		questinfo1 = info;
		addInfo();
	}

	public void setInfo(questinfo info, boolean corr) {
		questinfo1 = info;
		displayResult = corr;
		addInfo();
	}

	public void setInformDoc(showDoc d) {
		showDoc1 = d;
	}

	public void setInformNot(notified mess) {
		myNotify = mess;
	}

	/**
	 * Only resizes; widget positions are not recomputed.
	 */
	public void setWidth(int n) {
		setSize(n, getSize().height);
	}

	/**
	 * Enter grades at once, even if OK was disabled.
	 */
	void textField1_EnterHit(java.awt.event.ActionEvent event) {
		button2.setEnabled(true);
		enter_answer();
	}

	/**
	 * Any edit clears the previous result so that it never describes different input.
	 */
	void textField1_TextValueChanged(java.awt.event.TextEvent event) {
		button2.setEnabled(true);
		button1.setVisible(false);
		button3.setVisible(false);
		if (displayResult) {
			imageIncorrect.setVisible(false);
			imageCorrect.setVisible(false);
		}
	}

	class SymText implements java.awt.event.TextListener {
		public void textValueChanged(java.awt.event.TextEvent event) {
			Object object = event.getSource();
			if (object == textField1)
				textField1_TextValueChanged(event);
		}
	}

	/**
	 * Any change to a choice box re-enables OK and hides the earlier result.
	 */
	class SymItem implements java.awt.event.ItemListener {
		public void itemStateChanged(java.awt.event.ItemEvent event) {
			button2.setEnabled(true);
			if (displayResult) {
				button1.setVisible(false);
				button3.setVisible(false);
				imageIncorrect.setVisible(false);
				imageCorrect.setVisible(false);
			}

		}
	}

	/**
	 * One listener for all three buttons and the text field, dispatched by event source.
	 */
	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == button2)
				button2_ActionPerformed(event);
			if (object == button1)
				button1_ActionPerformed(event);
			if (object == button3)
				button3_ActionPerformed(event);
			if (object == textField1)
				textField1_EnterHit(event);
		}
	}
}
