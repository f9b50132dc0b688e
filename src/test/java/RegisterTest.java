/*
 * Tries wrong activation codes, an empty one among them, on the Register page and checks that each
 * brings the error alert and that dismissing it returns to the form with the code still typed.
 * Then it opens help and goes back, and shows that search still gives the activation notice.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class RegisterTest extends PhoneTestCase
{
	/**
	 * The form's text ends with the code field, so the typed code is appended to this when
	 * comparing.
	 */
	private static final String REGISTER_FORM = "Register Page|Enter code to activate this application.|";
	
	@Test
	public void wrongCodesAreRefused()
	{
		openMenu(4);
		Form registerForm = (Form) waitForScreen(REGISTER_FORM);
		String[] codes = {"", "12345", "12345FTABCDEFGH"};
		
		for(int f=0; f<codes.length; f++)
		{
			((TextField) registerForm.get(1)).setString(codes[f]);
			press(DictionaryMidlet.getActivateCommand(midlet));
			waitForScreen("Error|Please enter correct code.");
			press(Alert.DISMISS_COMMAND);
			waitForScreen(REGISTER_FORM + codes[f]);
		}
		
		press(DictionaryMidlet.getHelpCommand(midlet));
		waitForScreen("How to register|...");
		press(DictionaryMidlet.getBackCommand(midlet));
		waitForScreen(REGISTER_FORM);
		press(DictionaryMidlet.getBackCommand(midlet));
		
		//Still unregistered: words from c to z show the activation notice.
		openMenu(0);
		((TextField) ((Form) waitForScreen("Search Engine|")).get(0)).setString("dog");
		waitForScreen("Search Engine|dog|Activation code:...");
	}
}
