/**
 * Callback that receives a URL string naming an HTML document to display.
 */
public interface showDoc
{
	public void showHtml(String url);
}
