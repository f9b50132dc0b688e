/*
 * Opens About, menu entry 3, and checks that each of its four entries shows a screen beginning as
 * expected, and that Back returns to the About list and then to the menu.
 */
import org.junit.Test;

public class AboutTest extends PhoneTestCase
{
	@Test
	public void eachEntryOpensItsScreen()
	{
		String aboutList = "Select|About Product|About Developer|About License|Contact Info";
		String[] screens = {"About Product:|Sun English-French Dictionary...", "Developed By|Example Soft...", "License and agreement|...", "Contact Us:|Company: Example Soft\n..."};
		
		openMenu(3);
		for(int f=0; f<screens.length; f++)
		{
			waitForScreen(aboutList);
			choose(f);
			waitForScreen(screens[f]);
			press(DictionaryMidlet.getBackCommand(midlet));
		}
		
		waitForScreen(aboutList);
		press(DictionaryMidlet.getBackCommand(midlet));
		waitForScreen(MENU);
	}
}
