import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class DiaryTest extends PhoneTestCase
{
	@Test
	public void savedNotesShowAgain()
	{
		openMenu(2);
		((TextField) ((Form) waitForScreen("Diary|")).get(0)).setString("Bonjour\nMerci");
		press("Save");
		press(DictionaryMidlet.getBackCommand(midlet));
		
		openMenu(2);
		waitForScreen("Diary|Bonjour\nMerci");
	}
}
