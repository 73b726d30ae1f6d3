/**
 * Lets callers read a question's grade; questionPanel returns 1 or 0.
 */
public interface questionPanelSelf {
    public int getAnswer() ;
}
