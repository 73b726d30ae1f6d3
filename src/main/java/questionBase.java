/*
 * Applet that runs a quiz. start launches a thread that reads applet parameters, fetches an XML
 * question file from the code base, parses it into questinfo objects and hands them to a
 * questionSetPanel. It then reacts to the panel through the questionPanelOwner callbacks. Result
 * holds one score per question. The flags second, startOver and changed track whether a full pass
 * has finished, and correctResult carries the summary text that is padded, measured and shown in a
 * wrapping label below the panel. Both callbacks index Result, so they rely on run having parsed
 * the XML first.
 */
import RVLS.message;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;

import symantec.itools.awt.WrappingLabel;
import symantec.itools.lang.Context;

public class questionBase extends Applet implements Runnable, showDoc,
	questionPanelOwner {

    Thread readData = null;
    questionXML qs = null;
    boolean OK = false;
    boolean second = false;
    boolean startOver = false;
    boolean totalCorrect = true;
    boolean changed = false;
    int[] Result = null;
    questinfo[] questinfos = null;
    String correctResult = "";
    int correctResultHeight = 0, questionWidth = 0;
    questionSetPanel questionSetPanel1;
    WrappingLabel wrappingLabel1;
    String endInfo = null;

    @Override
    public void answerConfirmed(int questionSetID, int questionID, int result,
	    boolean confirmed) {

	// Stores the score reported for this question; the scores are summed below once the last one
	// is confirmed.
	Result[questionID] = result;
	// The summary is built only when the last question is confirmed.
	if (questionID == Result.length - 1 && confirmed) {
	    int total = 0;
	    // For scores 1, 0 and 1 the total is 2, which gives "You answered 2 out of 3 questions
	    // correctly."
	    for (int i = 0; i < Result.length; i++) {
		total += Result[i];
	    }
	    if (totalCorrect) {
		correctResult = "You answered " + total + " out of "
			+ Result.length + " questions correctly. ";
	    }
	    if (endInfo != null) {
		// On the first pass the EndInfo text is appended to the summary. On later passes the
		// summary is emptied, so EndInfo shows only once.
		if (!second) {
		    correctResult += endInfo;
		    try {
			wrappingLabel1.setAlignStyle(0);
		    } catch (PropertyVetoException e) {
		    }
		} else
		    correctResult = "";
	    }
	    if (!correctResult.equals("")) {
		// The text is padded first and its height measured afterwards, so the label's size fits
		// the padded text.
		correctResult = calString(correctResult, questionWidth);
		correctResultHeight = calHeight(correctResult, questionWidth);
		try {
		    wrappingLabel1.setText(correctResult);
		} catch (PropertyVetoException e) {
		}
	    }
	    if (!second) {
		second = true;
		// On the first completion with startOver or EndInfo set, the scores are zeroed and the
		// questions are passed to the panel again. Otherwise the summary label is shown in place.
		if (startOver || endInfo != null) {
		    for (int i = 0; i < Result.length; i++) {
			Result[i] = 0;
		    }
		    questionSetPanel1.readData(questinfos, true, startOver);
		} else {

		    if (!correctResult.equals("")) {
			wrappingLabel1.setSize(questionWidth, correctResultHeight);
			wrappingLabel1.setVisible(true);
		    }
		    if (endInfo != null)
			questionSetPanel1.resultShow = true;
		}
	    } else {
		if (!correctResult.equals("")) {
		    wrappingLabel1.setSize(questionWidth, correctResultHeight);
		    wrappingLabel1.setVisible(true);
		}
	    }

	} else {
	    // Answering any question other than a confirmed last one clears a summary left on the
	    // label.
	    if (!wrappingLabel1.getText().equals("")) {
		if (!correctResult.equals("")
			&& !wrappingLabel1.getText().equals("")) {
		    try {
			wrappingLabel1.setText("");
		    } catch (PropertyVetoException e) {
		    }
		}
		correctResult = "";
	    }
	}
    }

    /*
     * height needed to show the text word-wrapped at the given width
     */
    public int calHeight(String str, int w) {
	// Adds words until the measured line plus 2 px reaches w, then starts a new line with that
	// word. One more line is added after the loop. With an ascent of 10 and one wrap, the count is
	// 3 and the height is 12 * 3 = 36.
	StringTokenizer st = new StringTokenizer(str);
	int numberOfLines = 1;
	String line = "";
	String word = "";
	FontMetrics fm = getGraphics().getFontMetrics();
	int h = fm.getAscent() + 2;

	while (st.hasMoreTokens()) {
	    word = st.nextToken();
	    line += word + " ";

	    if (fm.stringWidth(line) + 2 >= w) {
		numberOfLines++;
		line = word;
	    }
	}

	numberOfLines++;

	return h * numberOfLines;

    }

    /*
     * pads the word that would overflow a line with leading spaces
     */
    public String calString(String str, int w) {
	StringTokenizer st = new StringTokenizer(str);
	String line = "";
	String word = "";
	String paddedWord = "";
	String result = "";
	FontMetrics fm = getGraphics().getFontMetrics();
	while (st.hasMoreTokens()) {
	    // The width of the line before this word sizes the padding.
	    int lineWidth = fm.stringWidth(line);
	    paddedWord = st.nextToken();
	    word = paddedWord;
	    line += paddedWord + " ";
	    if (fm.stringWidth(line) + 2 >= w) {
		int tempw = w - lineWidth;
		// A word that would overflow is prefixed with one space per 3 px left on the line. For w =
		// 200 and lineWidth = 185, that is 5 spaces.
		while (tempw >= 3) {
		    paddedWord = " " + paddedWord;
		    tempw -= 3;
		}
		// The new line restarts with only the moved word and no padding, matching how calHeight
		// counts lines.
		line = word;
	    }
	    result += paddedWord + " ";
	}

	return result;

    }

    /**
     * Creates the panel, hidden, with 20 px side margins and a fixed height of 264 px, plus the
     * summary label. The label gets its place and size only in the callbacks.
     */
    public void init() {
	Context.setApplet(this);

	setLayout(null);
	setFont(new Font("Times", Font.PLAIN, 12));
	questionSetPanel1 = new questionSetPanel();
	questionSetPanel1.setLayout(null);
	questionSetPanel1.setVisible(false);
	questionSetPanel1.setBounds(20, 0, this.getSize().width - 40, 264);
	questionSetPanel1.setFont(new Font("Times", Font.PLAIN, 12));
	questionSetPanel1.setBackground(new Color(0xff99cc99));
	add(questionSetPanel1);
	wrappingLabel1 = new WrappingLabel();
	try {
	    wrappingLabel1.setAlignStyle(1);
	} catch (PropertyVetoException e) {
	}
	add(wrappingLabel1);
	// Passes this applet to the panel both as its showDoc and as its questionPanelOwner with id 1.
	questionSetPanel1.setInformDoc(this);
	questionSetPanel1.setInformPanelId(this, 1);

    }

    @Override
    public void newQuestionLoaded(int questionSetID, int curQuestIndex,
	    int width, int height) {

	// When the last question loads, the label is centred horizontally just below the panel, using
	// the width the panel reports.
	int appHeight = this.getSize().height;
	int appWidth = this.getSize().width;
	questionWidth = width;
	if (curQuestIndex == Result.length - 1)
	    wrappingLabel1.setLocation((appWidth - width) / 2,
		    questionSetPanel1.height + 10);
	// If a summary is showing when the first question reloads after a finished pass, startOver is
	// set. The first time this happens, the label is resized and shown and the method returns
	// early. Loading any other question clears the label.
	if (!wrappingLabel1.getText().equals("")) {
	    if (curQuestIndex == 0 && second) {
		startOver = true;
		if (!changed) {
		    changed = true;
		    wrappingLabel1.setLocation((appWidth - width) / 2,
			    questionSetPanel1.height + 10);
		    wrappingLabel1.setSize(questionWidth, correctResultHeight);
		    wrappingLabel1.setVisible(true);
		    return;
		}
	    }
	    if (curQuestIndex != 0) {
		try {
		    wrappingLabel1.setText("");
		} catch (PropertyVetoException e) {
		}
	    }
	}
    }

    @Override
    public void run() {
	// Runs on the thread created by start, so the network read and parsing happen off the applet's
	// init call.
	String xmlFileName = getParameter("XML");
	String FontSize = getParameter("FontSize");

	String Background = getParameter("Background");
	endInfo = getParameter("EndInfo");
	String startO = getParameter("startOver");
	String totalC = getParameter("totalCorrect");
	// Only the exact string "true" turns startOver on, and only "false" turns totalCorrect off. A
	// missing parameter keeps the default.
	if (startO != null && startO.equals("true"))
	    startOver = true;
	if (totalC != null && totalC.equals("false"))
	    totalCorrect = false;

	URL url = null;
	String host = getCodeBase().toString();
	try {
	    // The XML parameter is concatenated onto the code base, so it must be a path relative to
	    // it.
	    if (host.startsWith("http")) {
		url = new URL(host + xmlFileName);
	    } else {
		url = new URL(host + xmlFileName);
	    }
	} catch (Exception e) {
	    (new message("Can not connect the url: " + url)).show();
	    OK = false;
	    stop();
	}

	URLConnection urlconn = null;
	int r = -1;
	String xmlString = "";
	try {

	    // Set up the URL connection
	    urlconn = url.openConnection();
	    urlconn.connect();

	    // Get the input stream from the URL connection
	    BufferedReader ddis = new BufferedReader(new InputStreamReader(
		    urlconn.getInputStream(), "UTF-8"));
	    String l = "";
	    // read lines until the closing questionset tag or the end of the file
	    while (r == -1) {
		l = ddis.readLine();
		if (l == null)
		    break;
		r = l.indexOf("</questionset>", 0);
		// Lines are joined with a carriage return. The line holding the closing tag is kept, and
		// nothing after it is read.
		xmlString += (l + "\r");
	    }
	    ddis.close();

	    qs = new questionXML(xmlString);
	    questinfos = qs.questinfos;
	    Result = new int[questinfos.length];
	    for (int i = 0; i < Result.length; i++)
		Result[i] = 0;
	    if (Background != null) {
		// Background and FontSize are parsed as decimal integers; for example, a FontSize of 16
		// gives a 16-point Times font to both the panel and the applet.
		int rgb = (Integer.valueOf(Background.trim())).intValue();
		questionSetPanel1.setBackground(new Color(rgb));
	    }
	    if (FontSize != null) {
		int fs = (Integer.valueOf(FontSize.trim())).intValue();
		questionSetPanel1.setFont(new Font("Times", Font.PLAIN, fs));
		setFont(new Font("Times", Font.PLAIN, fs));
	    }
	    if (endInfo != null)
		questionSetPanel1.readData(questinfos, false, true);
	    else
		questionSetPanel1.readData(questinfos, true, startOver);

	} catch (IOException ioe) {
	    (new message("IO error: " + ioe.getMessage())).show();
	}
    }

    @Override
    public void showHtml(String theLink) {

	// The link is appended to the code base as text and opened in a window named "_open". If the
	// URL is malformed, a message is shown and nothing opens.
	URL url = null;
	try {
	    url = new URL(getCodeBase() + theLink);
	} catch (Exception e) {
	    (new message("Can not connect the url: " + url)).show();
	}
	if (url != null)
	    getAppletContext().showDocument(url, "_open");
    }

    public void start() {
	// Each start creates a new reading thread, so the XML is fetched again whenever the applet is
	// restarted.
	readData = new Thread(this);
	readData.start();
    }

    public void stop() {
	// Clears the reference after stopping the thread, so a later start creates a fresh one.
	if (readData != null) {
	    readData.stop();
	    readData = null;
	}
    }

}
