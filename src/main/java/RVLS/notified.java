package RVLS;

/**
 * Told by a question panel what became of its question: 1 right, 0 wrong, 3 reload it.
 */
public interface notified {
    public void dataChanged(int returnFeedback);
}
