/*
 * Steps through Learn Words with Next Page, opens Search on the shown word and comes back to that
 * same word, then checks that the word after the last one is the first again.
 */
import org.junit.Test;

public class LearnWordsTest extends PhoneTestCase
{
	@Test
	public void stepsThroughWordsAndSearchesThem()
	{
		openMenu(1);
		waitForScreen("Learn Words|abandon: abandonner\nn. abandon");
		press(DictionaryMidlet.getNextPageCommand(midlet));
		waitForScreen("Learn Words|able: capable");
		
		press("Search");
		// Search starts from the word Learn Words was showing, so its list begins with able.
		waitForScreen("Search Engine|able|7|able|about|above|accept|account|across|act|www.examplesoft.example");
		press(DictionaryMidlet.getBackCommand(midlet));
		waitForScreen("Learn Words|able: capable");
		
		//After the last word of the dictionary comes the first again.
		for(int f=0; f<14; f++) {press(DictionaryMidlet.getNextPageCommand(midlet));}
		waitForScreen("Learn Words|apple: pomme");
		press(DictionaryMidlet.getNextPageCommand(midlet));
		waitForScreen("Learn Words|abandon: abandonner\nn. abandon");
		
		press(DictionaryMidlet.getBackCommand(midlet));
		waitForScreen(MENU);
	}
}
