/**
 * Callback for a question panel's owner: confirmed answer results, and each new question's size.
 */
public interface questionPanelOwner {
    public void answerConfirmed(int questionSetID,int questionID,int result,boolean confirmed);
    public void newQuestionLoaded(int questionSetID , int curQuestIndex , int width,int height) ;
}
