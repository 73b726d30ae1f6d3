/*
 * Drives the quiz the way a user would, through its AWT components. Each test first calls open,
 * which loads a page through AppletViewer.open and waits for the applet's readData thread to
 * finish. The test then sends synthetic events on the event dispatch thread and asserts on
 * component state and on applet.Result. The applet field is the only state shared between the
 * helpers. set() and question() read through it, so they need open to have run. close() stops the
 * applet and disposes every window after each test, so frames left by one test cannot be found by
 * showing() in the next.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.TextEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import RVLS.message;

/**
 * Opens pages in the applet host stand-in as its main does and drives the quiz through its own
 * AWT components.
 */
public class questionBaseTest {

    /**
     * The page path is relative to the working directory. The tests expect its question set to
     * hold four questions: single choice, multiple choice, numeric and one with an image.
     */
    static final String EXAMPLE = "example/questions.html";
    static final String RESOURCES = "src/test/resources/";

    questionBase applet;

    /**
     * join(10000) returns quietly on timeout, so a slow load fails the assertions instead of
     * hanging. The empty invokeAndWait waits until every event queued earlier on the FIFO event
     * queue has run, including UI work the loader posted.
     */
    questionBase open(String page) throws Exception {
        applet = (questionBase) AppletViewer.open(page);
        applet.readData.join(10000);
        EventQueue.invokeAndWait(() -> { });
        return applet;
    }

    questionSetPanel set() {
        return applet.questionSetPanel1;
    }

    /**
     * Read afresh on every call rather than cached, because Similar swaps in a new panel (see
     * similarQuestionRewordsTheQuestion, which expects a different object afterwards).
     */
    questionPanel question() {
        return applet.questionSetPanel1.question1;
    }

    /**
     * The first invokeAndWait runs the handler on the event thread and waits for it. The second
     * drains any events that handler posted, so the test sees their effects too.
     */
    static void dispatch(Component c, AWTEvent e) throws Exception {
        EventQueue.invokeAndWait(() -> c.dispatchEvent(e));
        EventQueue.invokeAndWait(() -> { });
    }

    static void click(Button b) throws Exception {
        dispatch(b, new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
    }

    /**
     * Checkbox.setState alone sends no ItemEvent to listeners, so the SELECTED event is dispatched
     * by hand. Boxes are only ever checked, so several calls on one question add up.
     */
    static void check(Checkbox c) throws Exception {
        c.setState(true);
        dispatch(c, new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c, ItemEvent.SELECTED));
    }

    /** Types into the numeric answer box. */
    void type(String text) throws Exception {
        TextField field = question().textField1;
        EventQueue.invokeAndWait(() -> field.setText(text));
        // The TextEvent is sent and waited for, so the panel's reaction has run before the next
        // assertion; numericAnswerIsGradedWithinTolerance expects the check button enabled right
        // after typing.
        dispatch(field, new TextEvent(field, TextEvent.TEXT_VALUE_CHANGED));
    }

    /**
     * An ActionEvent on a TextField is what AWT sends when Enter is pressed. The tests expect it
     * to grade the answer just as the check button does.
     */
    void pressEnter() throws Exception {
        TextField field = question().textField1;
        dispatch(field, new ActionEvent(field, ActionEvent.ACTION_PERFORMED, field.getText()));
    }

    /**
     * Clicks the set's button1 the given number of times. On the example page, next(3) moves from
     * "1 of 4" to "4 of 4".
     */
    void next(int times) throws Exception {
        for (int i = 0; i < times; i++)
            click(set().button1);
    }

    String summary() {
        // Trimming and collapsing whitespace runs make the assertions independent of how the text
        // was broken into lines; "You  answered\n1" becomes "You answered 1".
        return applet.wrappingLabel1.getText().trim().replaceAll("\\s+", " ");
    }

    /** The display position of the choice whose first line reads text. */
    int choiceShowing(String text) {
        // Choices may be shuffled, so tests find them by text rather than by index. Only the
        // trimmed first line of each choice is compared. If nothing matches, the -1 result makes
        // choicechecks[-1] throw ArrayIndexOutOfBoundsException.
        String[][] labels = question().choiceLabels;
        for (int i = 0; i < labels.length; i++)
            if (labels[i][0].trim().equals(text))
                return i;
        return -1;
    }

    /**
     * Returns the first showing window of the given type in the order Window.getWindows lists
     * them, or null if none is showing.
     */
    static <T extends Window> T showing(Class<T> type) {
        for (Window w : Window.getWindows())
            if (type.isInstance(w) && w.isShowing())
                return type.cast(w);
        return null;
    }

    /**
     * Searches only the window's direct children, not nested containers, and returns the first
     * match or null.
     */
    static <T extends Component> T child(Window w, Class<T> type) {
        for (Component c : w.getComponents())
            if (type.isInstance(c))
                return type.cast(c);
        return null;
    }

    @After
    public void close() {
        // applet is still null when a test fails before open, hence the check.
        if (applet != null)
            applet.stop();
        for (Window w : Window.getWindows())
            w.dispose();
    }

    // Job 1
    @Test
    public void opensAtTheFirstQuestion() throws Exception {
        open(EXAMPLE);
        assertEquals("1 of 4", set().label1.getText());
        assertFalse(set().button2.isEnabled());
        assertTrue(set().button1.isEnabled());
        assertEquals("next", set().button1.getLabel());
        assertTrue(set().isShowing() && question().isShowing());
    }

    // Job 1, the page opened again after its question set grew
    @Test
    public void reopenedPageStepsThroughALongerSet() throws Exception {
        // The page is written into a fresh temp directory, and its XML parameter points at q.xml,
        // which first holds two.xml. The example set then replaces it before stop and start.
        // Reaching "4 of 4" after three nexts shows that start reloaded the file. The test joins
        // readData again, which assumes start has assigned a new loader thread to it.
        File dir = Files.createTempDirectory("quiz").toFile();
        Files.write(new File(dir, "page.html").toPath(),
                "<applet code=\"questionBase.class\" width=\"500\" height=\"460\"><param name=\"XML\" value=\"q.xml\"></applet>".getBytes("UTF-8"));
        Files.copy(Paths.get(RESOURCES + "two.xml"), new File(dir, "q.xml").toPath());
        open(dir + "/page.html");
        Files.copy(Paths.get("example/questions.xml"), new File(dir, "q.xml").toPath(), StandardCopyOption.REPLACE_EXISTING);
        applet.stop();
        applet.start();
        applet.readData.join(10000);
        next(3);
        assertEquals("4 of 4", set().label1.getText());
    }

    // Job 2
    @Test
    public void singleChoiceIsGradedWithWhyAndSimilar() throws Exception {
        open(EXAMPLE);
        questionPanel q = question();
        assertFalse(q.button2.isEnabled());
        // Choice "1" is a wrong answer, so Result[0], the slot for the first question, is expected
        // to be 0. Regrading with q.correct must turn it into 1.
        check(q.choicechecks[choiceShowing("1")]);
        assertTrue(q.button2.isEnabled());
        click(q.button2);
        assertTrue(q.imageIncorrect.isVisible() && !q.imageCorrect.isVisible());
        assertEquals(0, applet.Result[0]);
        check(q.choicechecks[q.correct]);
        click(q.button2);
        assertTrue(q.imageCorrect.isVisible() && !q.imageIncorrect.isVisible());
        assertTrue(q.button1.isVisible() && q.button3.isVisible());
        assertEquals(1, applet.Result[0]);
    }

    // Job 3
    @Test
    public void multipleChoiceIsRightOnlyForTheExactSet() throws Exception {
        open(EXAMPLE);
        next(1);
        questionPanel q = question();
        // The tests treat the standard deviation plus the range as the exact right set. One of
        // them alone is wrong, and adding the mode makes the answer wrong again.
        check(q.choicechecks[choiceShowing("The standard deviation")]);
        click(q.button2);
        assertTrue(q.imageIncorrect.isVisible());
        check(q.choicechecks[choiceShowing("The range")]);
        click(q.button2);
        assertTrue(q.imageCorrect.isVisible());
        assertEquals(1, applet.Result[1]);
        check(q.choicechecks[choiceShowing("The mode")]);
        click(q.button2);
        assertTrue(q.imageIncorrect.isVisible());
        assertEquals(0, applet.Result[1]);
    }

    // Job 4
    @Test
    public void numericAnswerIsGradedWithinTolerance() throws Exception {
        open(EXAMPLE);
        next(2);
        questionPanel q = question();
        assertFalse(q.button2.isEnabled());
        // The example answer is 5.0 with tolerance 0.01. 5.005 is 0.005 away and so inside it;
        // 5.02 is 0.02 away and outside. Typing again must hide the earlier correct image before
        // anything is graded.
        type("5.005");
        assertTrue(q.button2.isEnabled());
        click(q.button2);
        assertTrue(q.imageCorrect.isVisible());
        assertEquals(1, applet.Result[2]);
        type("5.02");
        assertFalse(q.imageCorrect.isVisible());
        pressEnter();
        assertTrue(q.imageIncorrect.isVisible());
        assertEquals(0, applet.Result[2]);
    }

    // Job 5
    @Test
    public void whyShowsTheFeedbackUntilOk() throws Exception {
        open(EXAMPLE);
        questionPanel q = question();
        // q.correct is used as an index into choicechecks, which is laid out in display order, so
        // it names a right choice as currently shown.
        check(q.choicechecks[q.correct]);
        click(q.button2);
        click(q.button1);
        explanationmsg e = showing(explanationmsg.class);
        assertEquals("Explanation of the answer", e.getTitle());
        assertEquals("The median is the middle value once the data are sorted.", e.textArea1.getText());
        click(e.button1);
        assertFalse(e.isDisplayable());
    }

    // Job 6
    @Test
    public void similarQuestionRewordsTheQuestion() throws Exception {
        open(EXAMPLE);
        questionPanel before = question();
        // The wording is the title lines joined. The reworded text must differ from it and be
        // another entry of the new panel's quest array.
        String wording = String.join("", before.title).trim();
        check(before.choicechecks[before.correct]);
        click(before.button2);
        click(before.button3);
        questionPanel after = question();
        assertNotSame(before, after);
        assertTrue(after.isShowing() && !before.isShowing());
        String reworded = String.join("", after.title).trim();
        assertFalse(reworded.equals(wording));
        assertTrue(Arrays.asList(after.questinfo1.quest).contains(reworded));
        assertFalse(after.button2.isEnabled());
        assertEquals("1 of 4", set().label1.getText());
    }

    // Job 7
    @Test
    public void stepsThroughGradingWhatIsLeft() throws Exception {
        open(EXAMPLE);
        // The answer is checked but never graded with the panel's button. Result[0] is still
        // expected to be 1 after moving on, so leaving a question is expected to grade it.
        check(question().choicechecks[question().correct]);
        next(1);
        assertEquals("2 of 4", set().label1.getText());
        assertTrue(set().button2.isEnabled());
        assertEquals(1, applet.Result[0]);
        // Going back must show the question reset: no box checked and the check button disabled.
        click(set().button2);
        assertEquals("1 of 4", set().label1.getText());
        assertFalse(set().button2.isEnabled());
        for (Checkbox c : question().choicechecks)
            assertFalse(c.getState());
        assertFalse(question().button2.isEnabled());
    }

    // Job 8
    @Test
    public void lastAnswerShowsTheScore() throws Exception {
        open(EXAMPLE);
        next(3);
        assertEquals("4 of 4", set().label1.getText());
        assertFalse(set().button1.isEnabled());
        // The score label has zero height until the last answer. It must then be showing, have
        // gained height and sit below the set panel.
        assertEquals(0, applet.wrappingLabel1.getHeight());
        questionPanel q = question();
        check(q.choicechecks[choiceShowing("Symmetric")]);
        click(q.button2);
        // Only the last question was answered, and correctly, so the other three count as wrong: 1
        // out of 4.
        assertEquals("You answered 1 out of 4 questions correctly.", summary());
        assertTrue(applet.wrappingLabel1.isShowing() && applet.wrappingLabel1.getHeight() > 0);
        assertTrue(applet.wrappingLabel1.getY() > set().getHeight());
    }

    // Job 9, EndInfo
    @Test
    public void endInfoTestsFirstThenGivesFeedback() throws Exception {
        // This page is expected to show no check button and to have no correct image before the
        // end. The answers are graded only when done is clicked, which returns to "1 of 2" with
        // the check buttons shown.
        open(RESOURCES + "endinfo.html");
        questionPanel q = question();
        assertFalse(q.button2.isVisible());
        assertNull(q.imageCorrect);
        check(q.choicechecks[q.correct]);
        next(1);
        assertEquals("done", set().button1.getLabel());
        type("42");
        click(set().button1);
        assertEquals("1 of 2", set().label1.getText());
        assertTrue(question().button2.isVisible());
        assertEquals("You answered 2 out of 2 questions correctly. Thank you for taking the test.", summary());
        assertTrue(applet.wrappingLabel1.isShowing() && applet.wrappingLabel1.getHeight() > 0);
    }

    // Job 9, startOver
    @Test
    public void startOverBeginsASecondRound() throws Exception {
        // Unlike the EndInfo page, 42 is wrong here, so Result[1] is 0 and the score reads 1 out
        // of 2. After done, the set restarts at "1 of 2" with its button labelled "next" again.
        open(RESOURCES + "startover.html");
        next(1);
        assertEquals("done", set().button1.getLabel());
        type("42");
        click(set().button1);
        assertEquals("1 of 2", set().label1.getText());
        assertEquals("next", set().button1.getLabel());
        assertEquals("You answered 1 out of 2 questions correctly.", summary());
        assertTrue(applet.wrappingLabel1.isShowing() && applet.wrappingLabel1.getHeight() > 0);
        assertEquals(0, applet.Result[1]);
        next(1);
        // The later clicks must again reach the last question and its "done" label.
        click(set().button1);
        click(set().button1);
        assertEquals("2 of 2", set().label1.getText());
        assertEquals("done", set().button1.getLabel());
    }

    // Job 10
    @Test
    public void backgroundAndFontSizeSetTheLook() throws Exception {
        open(RESOURCES + "look.html");
        // The page is expected to set a white background and a font size of 16, passed down to the
        // question panel.
        assertEquals(Color.white, set().getBackground());
        assertEquals(16, set().getFont().getSize());
        assertEquals(16, question().getFont().getSize());
    }

    // Job 11
    @Test
    public void questionImageIsCentredAndWidensThePanel() throws Exception {
        open(EXAMPLE);
        next(3);
        questionPanel q = question();
        assertTrue(q.imageViewer1.isShowing());
        // The image is expected to give a preferred size of 420 by 90. The panel width of 440
        // leaves (440 - 420) / 2 = 10 on each side, which is the x of 10 the test checks. The set
        // panel is expected to be 20 wider again, at 460.
        assertEquals(new Dimension(420, 90), q.imageViewer1.getPreferredSize());
        assertEquals(440, q.getWidth());
        assertEquals(10, q.imageViewer1.getX());
        assertEquals(460, set().getWidth());
    }

    // Job 12
    @Test
    public void missingQuestionFileSaysIoError() throws Exception {
        open(RESOURCES + "missing.html");
        // The page names nosuch.xml. The test expects a message frame whose label starts "IO
        // error: " and names that file, with the set panel left hidden.
        message m = showing(message.class);
        assertNotNull(m);
        assertTrue(child(m, Label.class).getText().startsWith("IO error: "));
        assertTrue(child(m, Label.class).getText().contains("nosuch.xml"));
        assertFalse(set().isVisible());
    }

    @Test
    public void questionSetIsParsed() throws Exception {
        // Parses the example XML directly, with no applet. ctext[1] holds both lines of the second
        // choice. The feedback array is indexed like ctext, and the numeric question has no
        // questChoices.
        questionXML qs = new questionXML(new String(Files.readAllBytes(Paths.get("example/questions.xml")), "UTF-8"));
        assertEquals(4, qs.questinfos.length);
        questinfo sc = qs.questinfos[0];
        assertEquals("sc", sc.questionType);
        assertEquals(2, sc.quest.length);
        assertTrue(sc.randomize);
        assertTrue(sc.questChoices.getRandomize());
        assertArrayEquals(new String[] {"3", "three"}, sc.questChoices.ctext[1]);
        assertEquals("The median is the middle value once the data are sorted.", sc.questChoices.feedback[1]);
        assertEquals("4 is the mean, not the median.", sc.questChoices.feedback[2]);
        assertFalse(qs.questinfos[1].randomize);
        assertFalse(qs.questinfos[1].questChoices.getRandomize());
        numericAnswer n = qs.questinfos[2].numAnswer;
        assertEquals(5.0, n.answer, 0);
        assertEquals(0.01, n.tolerance, 0);
        assertEquals("mean.html", n.feedback);
        assertNull(qs.questinfos[2].questChoices);
        assertEquals("histogram.gif", qs.questinfos[3].imageURL);

        // With qrandomize false, getQuestion must give the first wording, "a".
        questionXML fixed = new questionXML("<questionset><question type=\"sc\"><q>a</q><q>b</q>"
                + "<qrandomize>false</qrandomize><choice><ctext>x</ctext><correct>true</correct></choice>"
                + "</question></questionset>");
        assertFalse(fixed.questinfos[0].randomize);
        assertEquals("a", fixed.questinfos[0].getQuestion());
    }

    @Test
    public void shuffledChoicesKeepCorrectAndFeedbackInDisplayOrder() {
        // Of four choices, b and d are right, and b has two lines, "b" and "B". On each of 20
        // shuffles, feedback and right flags must line up with the shown text, and getCorrect must
        // be the first right display position. The shown line for b must differ from the one
        // before, so with two lines it alternates; lastB starts null, so the first round always
        // passes.
        questChoice c = new questChoice(new String[][] {{"a"}, {"b", "B"}, {"c"}, {"d"}},
                new boolean[] {false, true, false, true}, new String[] {"fa", "fb", "fc", "fd"}, "", true);
        String lastB = null;
        for (int n = 0; n < 20; n++) {
            String[] shown = c.getCtextRandom();
            String[] feedback = c.getFeedback();
            boolean[] right = c.getAllCorrect();
            int first = -1;
            for (int i = 0; i < shown.length; i++) {
                String letter = shown[i].toLowerCase();
                assertEquals("f" + letter, feedback[i]);
                assertEquals(letter.equals("b") || letter.equals("d"), right[i]);
                if (right[i] && first < 0)
                    first = i;
                if (letter.equals("b")) {
                    assertFalse(shown[i].equals(lastB));
                    lastB = shown[i];
                }
            }
            assertEquals(first, c.getCorrect());
        }
    }

    @Test
    public void feedbackListsCheckedChoicesOrOpensAPage() throws Exception {
        open(EXAMPLE);
        next(1);
        questionPanel q = question();
        check(q.choicechecks[choiceShowing("The standard deviation")]);
        check(q.choicechecks[choiceShowing("The mode")]);
        click(q.button2);
        click(q.button1);
        // Each checked choice is expected to give a "Choice n" line followed by its feedback, one
        // line each.
        assertEquals("Choice 1\nIt measures the spread round the mean.\nChoice 3\n"
                + "The mode is the most frequent value, a measure of centre.\n",
                showing(explanationmsg.class).textArea1.getText());

        next(1);
        type("5");
        pressEnter();
        // System.out is swapped to capture the line AppletViewer.showDocument prints. It is
        // restored in finally so that a failing click does not leave output captured.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            click(question().button1);
        } finally {
            System.setOut(out);
        }
        // Built the same way AppletViewer builds documentBase, so mean.html resolves to the same
        // URL string; the target is expected to be "_open".
        assertEquals("showDocument " + new File("example/mean.html").getAbsoluteFile().toURI().toURL() + " _open",
                printed.toString().trim());
    }

    @Test
    public void numericTextThatIsNoNumberAsksForOneAndScoresZero() throws Exception {
        open(EXAMPLE);
        next(2);
        type("5");
        pressEnter();
        assertEquals(1, applet.Result[2]);
        // Text that is not a number must bring up a message asking for one, score 0 and show the
        // incorrect image. The message's OK button must dispose it.
        type("abc");
        click(question().button2);
        message m = showing(message.class);
        assertEquals("Please enter numerical answer.", child(m, Label.class).getText());
        assertEquals(0, applet.Result[2]);
        assertTrue(question().imageIncorrect.isVisible());
        click(child(m, Button.class));
        assertFalse(m.isDisplayable());
    }

    @Test
    public void totalCorrectFalseLeavesTheScoreOut() throws Exception {
        open(RESOURCES + "look.html");
        check(question().choicechecks[question().correct]);
        next(1);
        type("42");
        pressEnter();
        // Both answers are right, so the two Result slots sum to 2. This page is still expected to
        // leave the score label empty and zero in height.
        assertEquals(2, applet.Result[0] + applet.Result[1]);
        assertEquals("", applet.wrappingLabel1.getText());
        assertEquals(0, applet.wrappingLabel1.getHeight());
    }
}
