/*
 * Steps through an array of question records one at a time: each load builds a fresh question
 * panel and places previous and next buttons and an "n of m" label under it. readData must run
 * first, since it stores the records, sets the button states, resets the index to zero and loads
 * the first question; until then readQuest only shows a message. The owner given to
 * setInformPanelId must be set before readData, because every load reports the new size to it and
 * every navigation step reports unconfirmed answers to it. The answered array, indexed by the
 * current id, marks which questions were already confirmed.
 */
import RVLS.message;
import RVLS.notified;

import java.awt.Button;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.net.URL;

public class questionSetPanel extends Panel
implements showDoc, notified {
	Button button2;
	Button button1;
	questionPanel question1 = null;
	Label label1;
	String url; 
	int height = 300;
	int width = 440;
	boolean OK = false; // if the file is read in check
	boolean startOver = true; // Allow star over etc
	URL theURL;
	int id = 0; // question number
	int thisId; // id of this questionPanel
	questinfo questinfos[] = null; // data information
	boolean resultShow = true; // select wher showResult or not
	int quest_height, quest_width; // get the width and height of the questionPanel
	showDoc showDoc1; // showDoc Interface
	questionPanelOwner questionPanelOwner1 = null; // questionPanelOwner
	questionPanelSelf questionPanelSelf1 = null; // questionPanelSelf
	int label1Length = 0;
	boolean answered[];
	public questionSetPanel() {
		setLayout(null);
		setSize(440,264);
		button2 = new Button();
		button2.setLabel("previous");
		button2.setEnabled(false);
		button2.setBounds(100,200,92,22);
		add(button2);
		button1 = new Button();
		button1.setLabel("next");
		button1.setEnabled(false);
		button1.setBounds(248,200,92,22);
		add(button1);
		label1 = new Label("",Label.CENTER);
		add(label1);
		SymAction lSymAction = new SymAction();
		button1.addActionListener(lSymAction);
		button2.addActionListener(lSymAction);
		setVisible(false);
	}

	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if ( object == button1 )
				button1_ActionPerformed(event);
			else if ( object == button2 )
				button2_ActionPerformed(event);

		}
	}

	/**
	 * Unless the label reads "done", any unconfirmed answer is reported with a false flag, the
	 * index advances and the question is rebuilt. On "done" nothing advances; the last answer is
	 * only reported, with a true flag. Example with 3 questions: id goes 1 to 2, which equals
	 * length-1, so the label becomes "done" if startOver is set, otherwise the button is disabled.
	 */
	void button1_ActionPerformed(java.awt.event.ActionEvent event) {
		if (!button1.getLabel().equals("done")) {
			// execute the next button if the user have not answer the question
			if (!answered[id]) {
				int returnFeedback = questionPanelSelf1.getAnswer();
				questionPanelOwner1.answerConfirmed(thisId, id,returnFeedback, false);
			}
			id++;
			readQuest();	
	   		if ((id == questinfos.length-1)&&startOver)
				button1.setLabel("done");
			else if (id == questinfos.length-1)
				button1.setEnabled(false);
   			if (id > 0)
				button2.setEnabled(true);
		}
		else {
			if (!answered[id]) {
				int returnFeedback = questionPanelSelf1.getAnswer();
				questionPanelOwner1.answerConfirmed(thisId, id,returnFeedback, true);
			}
		}
	}

	/**
	 * Reports any unconfirmed answer, steps the index back and reloads the question.
	 */
	void button2_ActionPerformed(java.awt.event.ActionEvent event) {
		if (!answered[id]) {
			int returnFeedback = questionPanelSelf1.getAnswer();
			questionPanelOwner1.answerConfirmed(thisId, id,returnFeedback, false);
		}
		id--;
		readQuest();
		if (id == 0)
			button2.setEnabled(false);
			// This check is not nested under the id == 0 test. It runs on every step back, so next
			// returns to "next" and is enabled again, whether it last read "done" or was disabled.
			if (id < questinfos.length-1) {
				button1.setLabel("next");
				button1.setEnabled(true);
			}
	}

	/**
	 * Called back by the question panel registered through setInformNot. Setting answered[id]
	 * stops next and previous from reporting the same answer again. Example: feedback 2 marks the
	 * question and confirms it; feedback 3 rebuilds it, and that rebuild clears answered[id].
	 */
	public void dataChanged(int returnFeedback) {
		// values below 3 confirm the answer, otherwise the question is reloaded
		if (returnFeedback < 3) {
			answered[id] = true;
			questionPanelOwner1.answerConfirmed(thisId, id,returnFeedback, true);
		}
		else
			readQuest();
	}	

	/**
	 * A new panel replaces the old one on every load, and it is registered as questionPanelSelf1
	 * so that getAnswer always queries the question on screen.
	 */
	void genQuestion() {
		question1 = new questionPanel();
		question1.setLayout(null);
		question1.setVisible(false);
		question1.setBackground( Color.white );
		question1.setFrameColor(getBackground());
		question1.setBounds( 20, 10, width-40, 190 );
		question1.setFont( getFont() );
		add(question1);
		setInformPanelSelf(question1);
		question1.setInformDoc(this);
		question1.setInformNot(this);
	}
	public void readData (questinfo lquestinfos[]) {
		questinfos = lquestinfos;

		if (questinfos.length > 0) {
			if (questinfos.length > 1) {
				button1.setEnabled(true);
				button1.setLabel("next");
			}
			else {
				if (startOver&&(questinfos.length==1)) {
					button1.setEnabled(true);
					button1.setLabel("done");
				}
				else {
					button1.setEnabled(false);
					button1.setLabel("next");
				}
			}
			// The label width is fixed from the widest possible text, for example "12 of 12" for
			// 12 questions, plus 2 pixels, so the label stays centred for every index.
			label1Length = 2 + getGraphics().getFontMetrics().stringWidth(questinfos.length+" of "+questinfos.length);
			label1.setSize(label1Length, 22);
			label1.setBackground(getBackground());
			button2.setEnabled(false);
			id = 0;
			OK = true;
			// The flags are kept across later readData calls of a set of the same length.
			if (answered == null || answered.length != questinfos.length)
				answered = new boolean[questinfos.length];
			readQuest();
			setVisible(true);
		}
	}

	public void readData (questinfo lquestinfos[], boolean rshow) {
		resultShow = rshow;
		readData (lquestinfos);
	}
	public void readData (questinfo lquestinfos[], boolean rshow, boolean lstartOver) {
		resultShow = rshow;
		startOver = lstartOver;
		readData (lquestinfos);
	}
	/**
	 * OK is set only by readData with a non-empty array, so this guards against loading before any
	 * data exists.
	 */
	public void readQuest() {
		if (!OK)
			new message("The questions have not been read in yet").show();
		else {
			if (question1 != null)
				remove(question1);
			genQuestion();
			// Each load clears the flag, so revisiting a question through next or previous makes
			// it count as unanswered again.
			answered[id] = false;
			question1.setInfo(questinfos[id], resultShow);

			quest_height = question1.getSize().height;
			quest_width = question1.getSize().width;
			// Height is the 10 top margin, the question, a 10 gap, the 22 button row, 5, the 22
			// label and 5; a 190-high question gives 264, the constructor's size.
			height = 10+ quest_height + 10+22+5+22+5;
			// Width only grows, so a narrow question after a wide one keeps the wider panel.
			if (quest_width + 20 > width)
				width = quest_width + 20;
			setSize(width,height);
			questionPanelOwner1.newQuestionLoaded(thisId, id, width, height);
			question1.setBounds( (width - quest_width)/2, 10 , quest_width, quest_height);
			question1.setVisible(true);
			button2.setLocation( (width - quest_width)/2, 10 + quest_height + 10);
			// Next is right-aligned to the question's right edge by subtracting the 92-pixel
			// button width; previous is aligned to its left edge.
			button1.setLocation((width - quest_width)/2 + quest_width -92, 10 + quest_height + 10);
			label1.setText((id+1) + " of " +questinfos.length);
			label1.setLocation(width/2 - label1Length/2, 10+ quest_height + 10 +22+5);
		}
	}
	public void setInformDoc(showDoc lshowDoc) {
		showDoc1 = lshowDoc;
	}
	
	public void setInformPanelId(questionPanelOwner lquestionPanelOwner1, int lthisId) {
		questionPanelOwner1 = lquestionPanelOwner1;
		thisId = lthisId;
	}

	public void setInformPanelSelf(questionPanelSelf lquestionPanelSelf) {
		questionPanelSelf1 = lquestionPanelSelf;
	}
	/**
	 * Links from the question panel reach the document viewer given to setInformDoc through this
	 * panel.
	 */
	public void showHtml(String url) {
		showDoc1.showHtml(url);
	}
}
