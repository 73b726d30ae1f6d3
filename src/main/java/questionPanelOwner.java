/**
 * Receives answer and question-load events from a quiz panel.
 */
public interface questionPanelOwner {
    public void answerConfirmed(int num,int score,int answer,boolean confirmed);
    public void newQuestionLoaded(int questionID , int type , int choice_num,int level) ;
}
